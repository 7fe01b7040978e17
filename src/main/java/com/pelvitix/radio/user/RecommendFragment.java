/*
 * Loads a recommended show list, shows it in a swipe-to-refresh list, and switches a LoadSir state
 * layout between loading, error, empty and content. onViewCreated wires the views, starts the
 * first loadShows and then registers navigator around the refresh layout. Pull-to-refresh and the
 * error-state retry both call loadShows again. A successful response replaces showList and submits
 * a copy to the adapter, whose callback showResult stops refreshing and picks the empty or content
 * state. Failures go through onError, which shows the error state only when no shows are already
 * held.
 */
package com.pelvitix.radio.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.common.base.BaseFragment;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.user.adapter.RecommendAdapter;
import com.transsnet.more.radio.R;

import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.widget.ItemAnimatorHelper;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecommendFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener
{
  public SwipeRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public RecommendAdapter adapter;
  /**
   * Last successfully loaded shows. Each successful response clears and refills it, and onError
   * and showResult read it to choose a state.
   */
  public List<ShowInfoBean> showList = new ArrayList<>();

  /**
   * State layout wrapping refreshLayout. It is null until it is registered after the first
   * loadShows call has started, so every use of it is null-checked and a state change is skipped
   * while it is still null.
   */
  public LoadService navigator;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recommend,container,false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
    recyclerView = view.findViewById(R.id.recycler_view);

    recyclerView.setItemAnimator(null);

    refreshLayout.setOnRefreshListener(this);

    adapter = new RecommendAdapter();
    recyclerView.setAdapter(adapter);

    loadShows();

    navigator = LoadSir.getDefault().register(refreshLayout);

    // retry from the state layout: show loading and request again
    CommonUtilsKt.bindErrorStateRetry(navigator, v -> {
      switchState(LoadingState.class);
      loadShows();
    });
  }

  @Override
  public void onRefresh() {
    loadShows();
  }

  public final void loadShows() {
    ApiService apiService = ServiceFactory.create(ApiService.class);
    apiService.getRecommendShowList("Me",null)
        .compose(CommonUtilsKt::ioToMainThread)
        .subscribe(new Observer<BaseResponse<List<ShowInfoBean>>>() {
          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onNext(BaseResponse<List<ShowInfoBean>> response) {
            // A response that arrives after the fragment is detached is dropped without touching
            // the views or showList.
            if (isDetached() == false) {
              // 10000 marks a successful response
              if (response.bizCode == 10000) {
                showList.clear();
                showList.addAll(response.data);

                if (adapter != null) {
                  // A separate copy is submitted, so the next clear and addAll on showList cannot
                  // alter the list the adapter holds; showResult is passed as the callback for the
                  // submission.
                  adapter.submitList(new ArrayList<>(showList), RecommendFragment.this::showResult);
                }
              } else {
                // A non-success bizCode takes the same path as a transport error, with a null
                // Throwable.
                onError(null);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            if (isDetached())
              return;

            stopRefreshing();

            // When shows are already on screen, a failed refresh keeps the content state instead
            // of swapping in the error layout.
            if (showList.isEmpty()) {
              if(navigator != null) {
                navigator.showCallback(ErrorState.class);
              }
            } else {
              if(navigator != null) {
                navigator.showCallback(SuccessCallback.class);
              }
            }
          }

          @Override
          public void onComplete() {
          }
        });
  }

  public final void stopRefreshing() {
    refreshLayout.setRefreshing(false);
    // Also turns list item animations off through ItemAnimatorHelper each time a load ends.
    new ItemAnimatorHelper().setAnimatorEnabled(recyclerView,false);
  }

  public final void switchState(Class<? extends Callback> stateClass) {
    if(navigator != null) {
      navigator.showCallback(stateClass);
    }
  }

  public void showResult() {
    stopRefreshing();
    if (showList.isEmpty()) {
      // An empty but successful response shows the empty layout rather than an empty list.
      switchState(EmptyState.class);
    } else {
      switchState(SuccessCallback.class);
    }
  }
}
