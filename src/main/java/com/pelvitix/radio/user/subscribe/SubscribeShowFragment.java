/*
 * Lists the user's subscribed shows in a pull-to-refresh list. loadShows fetches them, replaces
 * `shows` and submits a copy to the adapter, then onLoadFinished chooses the empty or content view
 * once the adapter has applied it. Loads start on view creation, pull-to-refresh, an error retry,
 * an AuthResultEvent and subscription changes after the first one. A LoadSir layout around the
 * refresh view shows the loading, error, empty or content state, with its own text on the empty
 * view.
 */
package com.pelvitix.radio.user.subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.user.adapter.SubscribeShowAdapter;
import com.pelvitix.radio.user.viewmodel.SubscribeViewModel;
import com.transsnet.more.radio.R;

import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import app.core.common.event.AuthResultEvent;
import app.widget.ItemAnimatorHelper;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SubscribeShowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public SubscribeViewModel viewModel;

    /**
     * Holds the last successful response and is kept after a failure, so the error path can leave
     * earlier content visible.
     */
    public List<ShowInfoBean> shows = new ArrayList<>();

    public SubscribeShowAdapter adapter;

    public LoadService stateLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe_show, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SubscribeViewModel.class);
        // The first emission is skipped because onViewCreated already loads; unlike the episode
        // tab, every later change reloads whatever the list holds.
        viewModel.subscriptionStates.observe(this, subs -> {
            if (!firstLoad) {
                loadShows();
            }
            firstLoad = false;
        });
        addDisposable(EventBus.InstanceHolder.instance.bus.ofType(AuthResultEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(res -> loadShows()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Item animations are turned off for this list.
        new ItemAnimatorHelper().setAnimatorEnabled(recyclerView, false);
        refreshLayout.setOnRefreshListener(this);
        adapter = new SubscribeShowAdapter();
        recyclerView.setAdapter(adapter);
        loadShows();

        stateLayout = LoadSir.getDefault().register(refreshLayout);
        // Gives the shared empty view this tab's message, and the null check leaves the view alone
        // when it has no tv_info.
        stateLayout.setCallBack(EmptyState.class, (ctx, root) -> {
            TextView info = root.findViewById(R.id.tv_info);
            if (info != null) {
                info.setText(R.string.subscribe_show_empty_info);
            }
        });

        CommonUtilsKt.bindErrorStateRetry(stateLayout, view1 -> {
            switchState(LoadingState.class);
            loadShows();
        });
    }

    @Override
    public void onRefresh() {
        loadShows();
    }

    /**
     * Stays true until the first subscriptionStates emission, which clears it.
     */
    public boolean firstLoad = true;


    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public final void switchState(Class<? extends Callback> stateCls) {
        if (stateLayout != null) {
            stateLayout.showCallback(stateCls);
        }
    }

    /**
     * Runs as the submitList commit callback, so the state changes only after the list is on
     * screen; for example, zero shows leads to EmptyState with the subscribe_show_empty_info text.
     */
    public void onLoadFinished() {
        stopRefreshing();
        if (shows.isEmpty()) {
            switchState(EmptyState.class);
        } else {
            switchState(SuccessCallback.class);
        }
    }

    public final void loadShows() {
        ServiceFactory.create(ApiService.class)
                .getSubscribedShows()
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new Observer<BaseResponse<List<ShowInfoBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ShowInfoBean>> response) {
                        if (isDetached()) {
                            return;
                        }
                        // 10000 is the success code of the response
                        if (response.bizCode == 10000) {
                            // `shows` is updated even before the adapter exists, but then nothing
                            // is submitted and neither the spinner nor the state view changes.
                            shows.clear();
                            shows.addAll(response.data);
                            if (adapter != null) {
                                adapter.submitList(new ArrayList<>(shows), SubscribeShowFragment.this::onLoadFinished);
                            }
                            return;
                        }
                        // Any bizCode other than 10000 goes to the error path with a null
                        // throwable, which onError never reads.
                        onError(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDetached()) {
                            return;
                        }
                        stopRefreshing();
                        // The error view is shown only when no shows are loaded; otherwise the
                        // previous list stays.
                        if (shows.isEmpty()) {
                            switchState(ErrorState.class);
                        } else {
                            switchState(SuccessCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The request disposable goes to addDisposable, like the event-bus
                        // subscription in onCreate.
                        addDisposable(disposable);
                    }
                });
    }
}
