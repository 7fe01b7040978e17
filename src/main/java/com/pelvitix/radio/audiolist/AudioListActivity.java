/*
 * Shows a paged list of Audio for a channel, language or location. start packs the type, id, name
 * and contentType into extras and reports an open event. onCreate builds the views, the LoadSir
 * status manager and an adapter that receives this activity as its list listener. A ViewModel
 * created through AudioViewModelFactory exposes pagedList, which feeds the adapter. Each time the
 * adapter's current list changes, onCurrentListChanged observes that list's AudioDataSource
 * loadState to stop the spinner and pick the status view; refresh and retry both go through
 * viewModel.invalidateSource.
 */
package com.pelvitix.radio.audiolist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.pelvitix.radio.audiolist.adapter.AudioPagedListAdapter;
import com.pelvitix.radio.audiolist.datasource.AudioDataSource;
import com.pelvitix.radio.audiolist.viewmodel.AudioListViewModel;
import com.pelvitix.radio.audiolist.viewmodel.AudioViewModelFactory;
import com.pelvitix.radio.data.Audio;
import com.transsnet.more.radio.R;

import app.widget.ItemAnimatorHelper;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.player.ui.PlayerStateAttacher;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import app.paging.state.LoadState;
import download.util.RadioUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public class AudioListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        AsyncPagedListDiffer.PagedListListener<Audio> {

    public enum ListType {
        Channel,
        Language,
        Location
    }

    /**
     * Each ListType gets its own tag, used as the refer of the open event and passed to the
     * adapter. The return after the switch is a fallback for any value the switch does not list.
     */
    public static String pageTag(ListType type) {
        switch (type) {
            case Channel:
                return "full_pg";
            case Language:
                return "full_lan_pg";
            case Location:
                return "full_loc_pg";
        }
        return "full_pg";
    }

    public static void start(Context context, ListType type,
                             String channelId, String channelName,
                             int contentType) {

        if (context == null) {
            context = App.getAppContext();
        }

        Intent intent = new Intent(context, AudioListActivity.class);
        intent.putExtra("extra_type", type);
        // onCreate reads this back with a default of -1 when the extra is missing.
        intent.putExtra("extra_content_type", contentType);
        intent.putExtra("extra_chanel_id", channelId);
        intent.putExtra("extra_chanel_name", channelName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        ReportItem.Builder builder = new ReportItem.Builder();
        builder.channelId = channelId;
        builder.action = "open_full_pg";
        builder.refer = pageTag(type);
        // contentType is reported as text, so 3 becomes "3".
        builder.actionParam = String.valueOf(contentType);
        RadioUtils.reportNewsEvent(builder.build());
    }

    public int contentType;

    public ListType listType;
    public String channelId;
    public String channelName;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AudioPagedListAdapter adapter;

    public AudioListViewModel viewModel;
    public LoadService statusManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These keys must match those written in start.
        listType = (ListType) getIntent().getSerializableExtra("extra_type");
        contentType = getIntent().getIntExtra("extra_content_type", -1);
        channelId = getIntent().getStringExtra("extra_chanel_id");
        channelName = getIntent().getStringExtra("extra_chanel_name");

        setContentView(R.layout.activity_audio_list);

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        new ItemAnimatorHelper().setAnimatorEnabled(recyclerView, false);

        TextView toolbarTitle = findViewById(R.id.title);
        AppCompatImageView back = findViewById(R.id.iv_back);
        toolbarTitle.setText(channelName);
        back.setOnClickListener(v -> onBackPressed());

        refreshLayout.setOnRefreshListener(this);

        // Registered before the adapter and ViewModel exist, so any loadState update already finds
        // a non-null statusManager.
        statusManager = LoadSir.getDefault().register(refreshLayout);
        CommonUtilsKt.bindErrorStateRetry(statusManager, this::onRetryClick);

        // This activity implements AsyncPagedListDiffer.PagedListListener and is passed to the
        // adapter so list swaps can reach onCurrentListChanged.
        adapter = new AudioPagedListAdapter(channelId, pageTag(listType), this);
        recyclerView.setAdapter(adapter);

        AudioViewModelFactory factory = new AudioViewModelFactory(listType, channelId, contentType);
        // The factory supplies listType, channelId and contentType. ViewModelProvider scoped to
        // this activity returns the same ViewModel across configuration changes.
        viewModel = new ViewModelProvider(this, factory).get(AudioListViewModel.class);
        // Observing with this activity as the lifecycle owner stops updates once the activity is
        // destroyed. Each emitted list goes straight to the adapter.
        viewModel.pagedList.observe(this, adapter::submitList);

        PlayerStateAttacher.COMPANION.show(this, 0);
    }

    @Override
    public void onCurrentListChanged(@Nullable PagedList<Audio> previousList, @Nullable PagedList<Audio> currentList) {

        // A null current list has no data source to observe.
        if (currentList == null) return;

        DataSource<?, Audio> dataSource = currentList.getDataSource();

        // Only an AudioDataSource exposes loadState. Any other source leaves the spinner and
        // status view untouched.
        if (dataSource instanceof AudioDataSource) {
            ((AudioDataSource) dataSource).loadState.observe(AudioListActivity.this, status -> {
                // ordinal 1: loading finished, ordinal 2: loading failed
                int ordinal = ((LoadState) status).ordinal();
                // Any ordinal other than 1 or 2 is ignored. Both handled branches stop the
                // spinner; on ordinal 2 a non-empty list still shows success. Example: a refresh
                // fails with 20 items already loaded, so SuccessCallback keeps them visible.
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
        // The spinner is cleared only when a later loadState reports ordinal 1 or 2 in
        // onCurrentListChanged.
        viewModel.invalidateSource();
    }

    public void onRetryClick(View v) {

        // No null check is needed here: this retry is bound only after statusManager is assigned.
        statusManager.showCallback(LoadingState.class);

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
