/*
 * Shows the explore screen as a pull-to-refresh list that SearchPresenter fills through a
 * SearchAdapter tagged "search". The adapter and presenter are created in onCreate, so they
 * outlive the view. onViewCreated then attaches the adapter to a fresh RecyclerView, starts a load
 * and registers the refresh layout with LoadSir. The presenter reports through showState,
 * hideLoading and isFinished, and a pull or a retry tap both reload through presenter.load().
 */
package com.pelvitix.radio.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.radio.search.adapter.SearchAdapter;
import com.pelvitix.radio.widget.CustomEdgeEffectFactory;
import com.transsnet.more.radio.R;

import app.common.CommonUtilsKt;
import app.search.contract.Loader;
import app.search.contract.ResultView;
import app.search.presenter.SearchPresenter;
import app.ui.state.LoadingState;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public class SearchFragment extends BaseFragment implements ResultView, SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public Loader presenter;
    public SearchAdapter adapter;
    public LoadService stateManager;


    @Override
    public boolean isFinished() {
        // For a fragment, finished means detached. Once detached, the presenter is told not to
        // update this view.
        return isDetached();
    }

    @Override
    public void hideLoading() {
        // swipeRefreshLayout is assigned only in onViewCreated, so this must not be reached before
        // the view exists.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onRetryClick(View v) {
        if (stateManager != null) {
            stateManager.showCallback(LoadingState.class);
        }
        presenter.load();
    }

    @Override
    public void showState(Class<? extends Callback> stateType) {
        // stateManager is registered only after presenter.load() in onViewCreated, so states
        // reported before that are ignored by this null check.
        if (stateManager != null) {
            stateManager.showCallback(stateType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here rather than with the view, so the same instance and its data
        // are reused when onViewCreated runs again for a new view.
        adapter = new SearchAdapter("search");
        presenter = new SearchPresenter(this, adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onRefresh() {
        presenter.load();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.explore);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView recycler = view.findViewById(R.id.recycler_view);
        // Attaches CustomEdgeEffectFactory, which supplies the effect drawn when the list is
        // scrolled past its ends.
        recycler.setEdgeEffectFactory(new CustomEdgeEffectFactory());
        recycler.setAdapter(adapter);
        // A new load runs every time a view is created, including when the fragment's view is
        // rebuilt while the adapter already holds results.
        presenter.load();
        stateManager = LoadSir.getDefault().register(swipeRefreshLayout);
        // tapping the retry view shows loading and loads again
        CommonUtilsKt.bindErrorStateRetry(stateManager, this::onRetryClick);
    }

}
