/*
 * Shows a pull-to-refresh list of locations that ByLocationPresenter loads into a
 * ByLocationAdapter. onCreate wires the back button and the refresh listener, creates the
 * presenter with this activity as its ResultView, and starts loading. It then registers the
 * refresh layout with LoadSir so that state views can cover it. The presenter drives the screen
 * through showState, hideLoading and isFinished, and every reload, whether from a pull or a retry
 * tap, goes through presenter.load().
 */
package com.pelvitix.radio.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.App;
import com.pelvitix.radio.search.adapter.ByLocationAdapter;
import com.transsnet.more.radio.R;

import app.common.CommonUtilsKt;
import app.search.contract.Loader;
import app.search.contract.ResultView;
import app.search.presenter.ByLocationPresenter;
import app.ui.state.LoadingState;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public class ByLocationActivity extends BaseActivity implements 
        SwipeRefreshLayout.OnRefreshListener, ResultView {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LoadService stateManager;
    public Loader presenter;
    public ByLocationAdapter adapter;

    /**
     * Falls back to the application context when given null, and adds FLAG_ACTIVITY_NEW_TASK for
     * any non-Activity context, as Android requires when launching from outside an activity.
     */
    public static void start(Context context) {
        if (context == null) {
            context = App.getContext();
        }
        Intent intent = new Intent(context, ByLocationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isFinished() {
        // Lets the presenter see, through ResultView, whether this activity is closing before it
        // touches the views.
        return isFinishing();
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showState(Class<? extends Callback> stateType) {
        // stateManager is still null while the first presenter.load() in onCreate runs, so any
        // state reported during that window is skipped rather than shown.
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
        setContentView(R.layout.activity_by_location);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        ivBack.setOnClickListener(v -> onBackPressed());
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new ByLocationAdapter();
        recyclerView.setAdapter(adapter);

        presenter = new ByLocationPresenter(this, adapter);
        // The load starts before LoadSir registration. Only reports that arrive after stateManager
        // is set can switch state views.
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
