/*
 * Shows the home screen as a swipe-to-refresh list of content groups, with loading, error and
 * retry views managed by LoadSir. The fragment hands loading to a HomePresenter, which shares the
 * same HomeListAdapter that it fills. The view model's audio list becomes a "recently" group that
 * is stored on the presenter and refreshed in the background. Connection events, swipe refreshes
 * and error retries all call loadData again. onViewCreated must run before the view-based methods,
 * since they use the views it binds.
 */
package com.pelvitix.radio.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.radio.adapter.HomeListAdapter;
import com.pelvitix.radio.data.ContentGroup;
import com.pelvitix.radio.home.viewmodel.HomeViewModel;
import com.pelvitix.radio.widget.CustomEdgeEffectFactory;
import com.transsnet.more.radio.R;

import app.country.CountryManager;
import app.event.ConnectionEvent;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.common.ThreadPools;
import app.core.common.view.ShimmerHelper;
import base.app.core.report.view.exposure.ReportingView;
import app.home.view.DetachableView;
import app.home.view.HomeMarker;
import app.home.presenter.HomePresenter;
import app.ui.state.LoadingState;
import download.util.RadioShortcuts;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;


public class HomeFragment extends BaseFragment implements DetachableView, SwipeRefreshLayout.OnRefreshListener {
    public HomeListAdapter adapter;
    /**
     * True until the first scrollToTopAndAnimate call that finds a RecyclerView; only that first
     * call delays the shimmer.
     */
    public boolean firstLoad = true;
    /**
     * Null until onViewCreated registers it; navigateTo and onRetryClick skip it while it is null.
     */
    public LoadService navigator;
    public HomeMarker presenter;
    public RecyclerView recyclerView;
    public ShimmerHelper shimmerHelper;
    public SwipeRefreshLayout swipeRefreshLayout;
    public HomeViewModel viewModel;
    public View guideHighlightView;

    public void stopRefreshing() {
        // Valid only after onViewCreated has set swipeRefreshLayout; it ends the spinner that
        // onRefresh starts.
        this.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each call replaces the recent group. isFirst must be read before extraGroup is overwritten,
     * or it would always be false.
     */
    public void showRecentContents(List contents) {
        HomePresenter homePresenter = (HomePresenter) this.presenter;
        boolean isFirst = homePresenter.extraGroup == null;
        ContentGroup group = new ContentGroup();
        group.channelId = "recently";
        group.showStyle = 10002;
        group.contents = contents;
        homePresenter.extraGroup = group;
        // isFirst is captured as a local, so the background refresh sees the value from before
        // extraGroup was replaced.
        RadioShortcuts.runInBackground(() -> homePresenter.refresh(isFirst));
    }

    public void navigateTo(Class<? extends com.kingja.loadsir.callback.Callback> stateClass) {
        // Shows the given LoadSir callback class, such as LoadingState, over the registered swipe
        // layout.
        LoadService currentNavigator = this.navigator;
        if (currentNavigator != null) {
            currentNavigator.showCallback(stateClass);
        }
    }

    /**
     * Runs for each ConnectionEvent. City loading goes to the shared pool, and data loading starts
     * on the calling thread, which is the main thread after observeOnMainFlowable.
     */
    public void onRefreshEvent(ConnectionEvent busEvent) throws Exception {
        HomePresenter homePresenter = (HomePresenter) this.presenter;
        ThreadPools.getInstance().threadPool.execute(homePresenter::loadCity);
        ((HomePresenter) this.presenter).loadData();
    }

    public void onRetryClick(View view) {
        // The loading view is shown before loadData, so the error view is replaced right away
        // instead of after the response.
        LoadService currentNavigator = this.navigator;
        if (currentNavigator != null) {
            currentNavigator.showCallback(LoadingState.class);
        }
        ((HomePresenter) this.presenter).loadData();
    }

    public void animateRecyclerView() {
        // prepare must come before start, since this is the only path that prepares the shimmer.
        this.shimmerHelper.prepare(this.recyclerView, false);
        this.shimmerHelper.start(this.recyclerView);
    }

    public void scrollToTopAndAnimate() {
        RecyclerView currentRecyclerView = this.recyclerView;
        if (currentRecyclerView != null) {
            currentRecyclerView.scrollToPosition(0);
            if (this.firstLoad) {
                // On the first load, the shimmer is prepared and started 3000 ms after the scroll;
                // later calls start it at once without preparing again.
                this.recyclerView.postDelayed(new Runnable() {
                    public final void run() {
                        HomeFragment.this.animateRecyclerView();
                    }
                }, 3000);
            } else {
                this.shimmerHelper.start(this.recyclerView);
            }
            // Cleared only when a RecyclerView exists, so calls made before the view exists leave
            // the first-load delay in place.
            this.firstLoad = false;
        }
    }

    public void showGuide() {
        // No guide is shown when the country is "none", or when the fragment has no activity, is
        // not added, or is detached.
        if (!"none".equals(CountryManager.getCountry())) {
            if (getActivity() != null && isAdded() && !isDetached()) {
                // show() displays the guide only while it is under its show limit and not already
                // showing.
                NewbieGuide.with(this)
                        .setLabel("guide_internet_radio")
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(this.guideHighlightView, HighLight.Shape.RECTANGLE, 0, 0, null)
                                .setBackgroundColor(Color.parseColor("#dd000000"))
                                .setLayoutRes(R.layout.layout_guide_internet_radio, R.id.tv_okay))
                        .show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        HomeListAdapter homeListAdapter = new HomeListAdapter();
        this.adapter = homeListAdapter;
        // The presenter gets the same adapter instance that onViewCreated later attaches to the
        // RecyclerView.
        this.presenter = new HomePresenter(this, homeListAdapter);
        this.viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Each new audio list rebuilds the "recently" group through showRecentContents.
        this.viewModel.audioList.observe(this, new Observer() {
            @Override
            public final void onChanged(Object contents) {
                HomeFragment.this.showRecentContents((List) contents);
            }
        });
        // The subscription is added to the fragment's disposables, and events are moved to the
        // main thread before onRefreshEvent handles them.
        addDisposable(EventBus.InstanceHolder.instance.observe(ConnectionEvent.class).compose(CommonUtilsKt::observeOnMainFlowable).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object event) throws Exception {
                HomeFragment.this.onRefreshEvent((ConnectionEvent) event);
            }
        }));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Uses recyclerView, so it expects the view to have been created.
        super.onHiddenChanged(hidden);
        boolean visible = !hidden;
        // Pass the visibility change down to reporting item views nested inside the rows
        for (int i = 0; i < this.recyclerView.getChildCount(); i++) {
            View row = this.recyclerView.getChildAt(i);
            if (row instanceof ReportingView) {
                ReportingView reportingView = (ReportingView) row;
                // Only rows that are ReportingView and also ViewGroup are searched, and only one
                // level deep for nested RecyclerViews. The rows themselves are not notified; only
                // ReportingView items in those nested lists are.
                if (reportingView instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) reportingView;
                    for (int j = 0; j < viewGroup.getChildCount(); j++) {
                        View rowChild = viewGroup.getChildAt(j);
                        if (rowChild instanceof RecyclerView) {
                            RecyclerView nestedRecyclerView = (RecyclerView) rowChild;
                            for (int k = 0; k < nestedRecyclerView.getChildCount(); k++) {
                                View nestedChild = nestedRecyclerView.getChildAt(k);
                                if (nestedChild instanceof ReportingView) {
                                    ((ReportingView) nestedChild).onVisibilityChanged(visible);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        ((HomePresenter) this.presenter).loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.guideHighlightView = view.findViewById(R.id.view_guide_highlight);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.recyclerView.setEdgeEffectFactory(new CustomEdgeEffectFactory());
        // The adapter is attached before any load starts, so results the presenter puts into it
        // are shown.
        this.recyclerView.setAdapter(this.adapter);
        this.shimmerHelper = new ShimmerHelper();
        HomePresenter homePresenter = (HomePresenter) this.presenter;
        ThreadPools.getInstance().threadPool.execute(homePresenter::loadCity);
        HomePresenter groupsPresenter = (HomePresenter) this.presenter;
        ThreadPools.getInstance().threadPool.execute(groupsPresenter::loadCachedGroups);
        ((HomePresenter) this.presenter).loadData();
        // Registered after loadData starts, so a state change asked for before this line is
        // dropped by navigateTo's null check. register wraps swipeRefreshLayout so the state views
        // can take its place.
        this.navigator = LoadSir.getDefault().register(this.swipeRefreshLayout);
        // The reload listener on the error state routes to onRetryClick, which shows loading and
        // calls loadData again.
        CommonUtilsKt.bindErrorStateRetry(this.navigator, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            public final void onReload(View view) {
                HomeFragment.this.onRetryClick(view);
            }
        });
    }
}
