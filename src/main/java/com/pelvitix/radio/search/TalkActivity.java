/*
 * Shows a pull-to-refresh list for one talk channel, with the channel name passed in by start and
 * shown as the title. TalkPresenter loads into a TalkAdapter and reports back through showState,
 * hideLoading and isFinished. onCreate reads the extra, builds the views, starts the first load
 * and then registers the refresh layout with LoadSir for loading and error states. Pulls and retry
 * taps both call presenter.load().
 */
package com.pelvitix.radio.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.App;
import com.pelvitix.radio.search.adapter.TalkAdapter;
import com.transsnet.more.radio.R;

import app.common.CommonUtilsKt;
import app.search.contract.Loader;
import app.search.contract.ResultView;
import app.search.presenter.TalkPresenter;
import app.ui.state.LoadingState;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public class TalkActivity extends BaseActivity implements ResultView,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the intent in onCreate. Here it is used only as the screen title.
     */
    public String channelName;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LoadService stateManager;
    public Loader presenter;
    public TalkAdapter adapter;

    /**
     * A null context falls back to the application context, and FLAG_ACTIVITY_NEW_TASK is added
     * for any non-Activity context, which Android needs to start an activity from outside one.
     */
    public static void start(Context context, String channelName) {
        if (context == null) {
            context = App.getContext();
        }
        Intent intent = new Intent(context, TalkActivity.class);
        // The key must match the one read in onCreate; a mismatch would leave the title null.
        intent.putExtra("extra_chanel_name", channelName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isFinished() {
        return isFinishing();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh spinner after a load finishes, including loads started by the retry
        // tap.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showState(Class<? extends Callback> stateType) {
        // Ignores the state while stateManager is still unset, which is the case during the first
        // load started in onCreate.
        if (stateManager != null) {
            stateManager.showCallback(stateType);
        }
    }

    public void onRetryClick(View v) {
        if (stateManager != null) {
            stateManager.showCallback(LoadingState.class);
        }
        presenter.load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The name is taken before the layout is set, because it is needed for the title right
        // after.
        channelName = intent.getStringExtra("extra_chanel_name");
        setContentView(R.layout.activity_talk);
        TextView tvTitle = findViewById(R.id.title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        tvTitle.setText(channelName);
        ivBack.setOnClickListener(v -> onBackPressed());
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new TalkAdapter();
        recyclerView.setAdapter(adapter);
        // The presenter receives only this view and the adapter. The channel name is not passed to
        // it here.
        presenter = new TalkPresenter(this, adapter);
        // The first load starts before LoadSir wraps the refresh layout, so its earliest state
        // reports can fall into the null-check window in showState.
        presenter.load();
        stateManager = LoadSir.getDefault().register(swipeRefreshLayout);
        // tapping the retry view shows loading and loads again
        CommonUtilsKt.bindErrorStateRetry(stateManager, this::onRetryClick);
    }

    @Override
    public void onRefresh() {
        presenter.load();
    }
}
