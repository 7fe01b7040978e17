/*
 * Shows a paged list of episodes (Audio) for one channel. start launches the screen only for a
 * non-empty channelId. onCreate wires the views, LoadSir status and an EpisodePagedListAdapter
 * that receives this activity as its list listener. An EpisodeViewModel, built with the channel
 * id, supplies pagedList to the adapter. Whenever the current list changes, the list's
 * EpisodeDataSource loadState drives the spinner and status view; refresh and retry call
 * viewModel.invalidateSource.
 */
package com.pelvitix.radio.audiolist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.App;
import com.pelvitix.radio.audiolist.adapter.EpisodePagedListAdapter;
import com.pelvitix.radio.audiolist.datasource.EpisodeDataSource;
import com.pelvitix.radio.audiolist.viewmodel.EpisodeViewModel;
import com.pelvitix.radio.audiolist.viewmodel.EpisodeViewModelFactory;
import com.pelvitix.radio.data.Audio;
import com.transsnet.more.radio.R;

import app.widget.ItemAnimatorHelper;
import app.common.CommonUtilsKt;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import app.paging.state.LoadState;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public class EpisodeListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        AsyncPagedListDiffer.PagedListListener<Audio> {

    public static void start(Context context, String channelId, String channelName) {

        // A null or empty channelId starts nothing, so onCreate always receives a non-empty id
        // when launched through this method.
        if (TextUtils.isEmpty(channelId)) return;

        if (context == null) {
            context = App.getAppContext();
        }

        Intent intent = new Intent(context, EpisodeListActivity.class);
        intent.putExtra("extra_chanel_id", channelId);
        intent.putExtra("extra_chanel_name", channelName);
        // A non-Activity context, including the application context fallback, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String channelId;
    public String channelName;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EpisodePagedListAdapter adapter;

    public EpisodeViewModel viewModel;
    public LoadService statusManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channelId = getIntent().getStringExtra("extra_chanel_id");
        channelName = getIntent().getStringExtra("extra_chanel_name");

        setContentView(R.layout.activity_episode_list);

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        new ItemAnimatorHelper().setAnimatorEnabled(recyclerView, false);

        TextView toolbarTitle = findViewById(R.id.title);
        AppCompatImageView back = findViewById(R.id.iv_back);
        toolbarTitle.setText(channelName);
        back.setOnClickListener(v -> onBackPressed());

        refreshLayout.setOnRefreshListener(this);

        statusManager = LoadSir.getDefault().register(refreshLayout);
        // The retry lambda reads viewModel, which is assigned later in onCreate. A click can only
        // be handled after onCreate returns, so viewModel is set by then.
        CommonUtilsKt.bindErrorStateRetry(statusManager, v -> {
            statusManager.showCallback(LoadingState.class);
            viewModel.invalidateSource();
        });

        // This activity is passed as the PagedListListener so list swaps reach
        // onCurrentListChanged.
        adapter = new EpisodePagedListAdapter(channelId, this);
        recyclerView.setAdapter(adapter);

        // The factory carries channelId into the ViewModel. Scoping to this activity keeps the
        // same instance across configuration changes.
        viewModel = new ViewModelProvider(this, new EpisodeViewModelFactory(channelId))
                    .get(EpisodeViewModel.class);
        viewModel.pagedList.observe(this, adapter::submitList);

    }

    @Override
    public void onCurrentListChanged(@Nullable PagedList<Audio> previousList, @Nullable PagedList<Audio> currentList) {

        // A null list has no data source whose state could be observed.
        if (currentList == null) return;

        DataSource<?, Audio> dataSource = currentList.getDataSource();

        // Only an EpisodeDataSource exposes loadState. For other sources the spinner and status
        // view stay as they are.
        if (dataSource instanceof EpisodeDataSource) {
            ((EpisodeDataSource) dataSource).loadState.observe(EpisodeListActivity.this, status -> {
                // ordinal 1: loading finished, ordinal 2: loading failed
                int ordinal = ((LoadState) status).ordinal();
                // Other ordinals are ignored. Ordinal 1 with an empty list gives EmptyState.
                // Ordinal 2 gives ErrorState only when nothing is loaded; otherwise the loaded
                // episodes stay visible.
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        hideRefresh();
                        if (currentList.isEmpty()) {
                            showStatus(ErrorState.class);
                        } else {
                            showStatus(SuccessCallback.class);
                        }
                    }
                } else {
                    hideRefresh();
                    if (currentList.isEmpty()) {
                        showStatus(EmptyState.class);
                    } else {
                        showStatus(SuccessCallback.class);
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stays up until a later loadState of 1 or 2 reaches onCurrentListChanged.
        viewModel.invalidateSource();
    }

    public final void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public final void showStatus(Class<? extends Callback> targetState) {
        if (statusManager != null) {
            statusManager.showCallback(targetState);
        }
    }
}
