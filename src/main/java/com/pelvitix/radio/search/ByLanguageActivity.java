/*
 * Shows a pull-to-refresh list of search results for browsing by language, loaded by
 * ByLanguagePresenter into a SearchAdapter tagged "bylan". onCreate builds the views, creates the
 * presenter with this activity as its ResultView and the adapter as its target, and starts the
 * first load. It then wraps the refresh layout in a LoadSir service so loading, error and other
 * state views can take the list's place. The presenter reports back through showState, hideLoading
 * and isFinished, and both a pull and a retry tap call the same presenter.load().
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
import com.pelvitix.radio.search.adapter.SearchAdapter;
import com.transsnet.more.radio.R;

import app.common.CommonUtilsKt;
import app.search.contract.Loader;
import app.search.contract.ResultView;
import app.search.presenter.ByLanguagePresenter;
import app.ui.state.LoadingState;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public class ByLanguageActivity extends BaseActivity implements 
        SwipeRefreshLayout.OnRefreshListener, ResultView {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LoadService stateManager;
    public Loader presenter;
    public SearchAdapter adapter;

    /**
     * A null context falls back to the application context. Any context that is not an Activity
     * gets FLAG_ACTIVITY_NEW_TASK, because Android requires a new task when an activity is started
     * from outside an activity.
     */
    public static void start(Context context) {
        if (context == null) {
            context = App.getContext();
        }
        Intent intent = new Intent(context, ByLanguageActivity.class);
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
        // Stops the pull-to-refresh spinner once a load has ended, whether it was started by a
        // pull or by onCreate.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showState(Class<? extends Callback> stateType) {
        // The null check is needed because presenter.load() runs in onCreate before stateManager
        // is assigned, so a state reported at once would otherwise reach a null field.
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
        setContentView(R.layout.activity_by_language);
        TextView tvTitle = findViewById(R.id.title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        tvTitle.setText(R.string.by_language);
        ivBack.setOnClickListener(v -> onBackPressed());
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new SearchAdapter("bylan");
        recyclerView.setAdapter(adapter);

        presenter = new ByLanguagePresenter(this, adapter);
        // The adapter must be set on the RecyclerView and passed to the presenter before this
        // first load, since the presenter fills that same adapter.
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
