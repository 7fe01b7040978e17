/*
 * Lists the user's subscribed episodes in a pull-to-refresh list, fetched from the API, marked
 * with download state from DownloadViewModel and filtered by listening history from
 * SubscribeViewModel. Three inputs feed the one shared list `episodes`: the network result in
 * loadEpisodes, the downloaded-episode LiveData and the history LiveData. Each of these paths ends
 * in refreshList, which merges them and submits a copy to the adapter, holding `lock` while it
 * does. A LoadSir layout wrapped around the refresh view switches between loading, error, empty
 * and content views. A retry on the error view, an auth result event or a pull-to-refresh reloads
 * the list.
 */
package com.pelvitix.radio.user.subscribe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.download.viewmodel.DownloadViewModel;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.user.adapter.SubscribeEpisodeAdapter;
import com.pelvitix.radio.user.viewmodel.SubscribeViewModel;
import com.transsnet.more.radio.R;

import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import app.core.common.event.AuthResultEvent;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.common.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscribeEpisodeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public DownloadViewModel downloadViewModel;
    public SubscribeViewModel subscribeViewModel;

    /**
     * Stays null until DownloadViewModel first emits, and while it is null refreshList skips the
     * download merge.
     */
    public List<EpisodesBean> downloadedEpisodes;
    /**
     * Stays null until the first history emission; any episode whose id appears here is removed
     * from `episodes`.
     */
    public List<History> histories;
    /**
     * Holds the last successful response, changed in place by refreshList (elements replaced by
     * clones, listened ones removed), while the adapter only ever receives copies.
     */
    public List<EpisodesBean> episodes = new ArrayList<>();

    /**
     * Guards the merge of `episodes` with the two LiveData lists, so an observer update and a
     * network result never rebuild the list at the same time.
     */
    public final Object lock = new Object();

    public SubscribeEpisodeAdapter adapter;

    public LoadService stateLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribe_episode, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // Download updates that arrive before the first fetch are only stored here, and they are
        // applied when the fetch result reaches refreshList.
        downloadViewModel.allEpisodes.observe(this, epList -> {
            synchronized (lock) {
                downloadedEpisodes = epList;
                if (!episodes.isEmpty()) {
                    refreshList();
                }
            }
        });

        subscribeViewModel = new ViewModelProvider(this).get(SubscribeViewModel.class);
        subscribeViewModel.subscriptionStates.observe(this, subs -> {
            // The first emission is skipped because onViewCreated already starts a load, and later
            // subscription changes reload only while nothing is shown.
            if (!firstLoad && episodes.isEmpty()) {
                loadEpisodes();
            }
            firstLoad = false;
        });

        subscribeViewModel.histories.observe(this, his -> {
            synchronized (lock) {
                histories = his;
                if (!episodes.isEmpty()) {
                    refreshList();
                }
            }
        });

        // Every AuthResultEvent, observed on the main thread, reloads the list, and the
        // subscription goes through addDisposable like the request disposables.
        addDisposable(EventBus.InstanceHolder.instance.bus.ofType(AuthResultEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(res -> loadEpisodes()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout.setOnRefreshListener(this);
        adapter = new SubscribeEpisodeAdapter("sub_ep");
        recyclerView.setAdapter(adapter);
        // The request starts before stateLayout is registered, and switchState ignores any state
        // change while stateLayout is still null.
        loadEpisodes();

        // Registering on refreshLayout lets the loading, error and empty views take its place in
        // the layout.
        stateLayout = LoadSir.getDefault().register(refreshLayout);

        CommonUtilsKt.bindErrorStateRetry(stateLayout, view1 -> {
            switchState(LoadingState.class);
            loadEpisodes();
        });
    }

    @Override
    public void onRefresh() {
        loadEpisodes();
    }

    /**
     * Stays true until the first subscriptionStates emission, which is used only to clear it.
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

    public final void loadEpisodes() {
        ServiceFactory.create(ApiService.class)
                .getSubscribedEpisodes()
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new Observer<BaseResponse<List<EpisodesBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<EpisodesBean>> response) {
                        if (isDetached()) {
                            return;
                        }
                        // 10000 is the success code of the response
                        if (response.bizCode == 10000) {
                            // The contents are replaced and merged under the lock so an observer
                            // merge cannot run on a half-replaced list.
                            synchronized (lock) {
                                episodes.clear();
                                episodes.addAll(response.data);
                                refreshList();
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
                        // Earlier content stays on screen after a failed reload, and the error
                        // view is shown only when nothing has loaded yet.
                        if (episodes.isEmpty()) {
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
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Does nothing before onViewCreated has created the adapter; the lists keep their data and a
     * later call applies it. All callers hold `lock`.
     */
    public final void refreshList() {
        if (adapter == null) {
            return;
        }

        if (downloadedEpisodes != null && !episodes.isEmpty()) {

            for (int i = 0; i < episodes.size(); i++) {
                try {
                    // The items in the new list should be different from the items in the old list to properly refresh the list.
                    episodes.set(i, (EpisodesBean) episodes.get(i).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                //Compare downloaded items and set the download status
                boolean downloaded = false;
                // Each episode is matched by id against every downloaded entry, and the last match
                // wins, e.g. episode "a" with a downloaded "a" at status 2 and progress 50 takes
                // status 2 and progress 50.
                for (int j = 0; j < downloadedEpisodes.size(); j++) {
                    if (TextUtils.equals(episodes.get(i).getId(), downloadedEpisodes.get(j).getId())) {
                        episodes.get(i).setDownloadStatus(downloadedEpisodes.get(j).getDownloadStatus());
                        episodes.get(i).setDownloadProgress(downloadedEpisodes.get(j).getDownloadProgress());
                        downloaded = true;
                    }
                }
                //Set the status in case this item is not in the downloading cache list.
                if (!downloaded) {
                    // Clones carry the values from the previous merge, so an episode no longer in
                    // the download list is reset to 0 here.
                    episodes.get(i).setDownloadStatus(0);
                    episodes.get(i).setDownloadProgress(0);
                }
            }
        }

        //Remove the items that were listened to.
        if (histories != null && histories.size() > 0) {
            // Removal goes through the iterator to avoid ConcurrentModificationException. Removed
            // episodes stay out of `episodes` until the next fetch fills it again.
            Iterator<EpisodesBean> iter = episodes.iterator();
            while (iter.hasNext()) {
                EpisodesBean episode = iter.next();
                for (History history : histories) {
                    if (TextUtils.equals(history.id, episode.getId())) {
                        iter.remove();
                        break;
                    }
                }
            }
        }

        // The callback runs after the adapter has applied the list, so the refresh spinner and the
        // state view change only then; for example, three fetched episodes that are all in history
        // leave an empty list and show EmptyState.
        adapter.submitList(new ArrayList<>(episodes), () -> {
            stopRefreshing();
            if (episodes.isEmpty()) {
                switchState(EmptyState.class);
            } else {
                switchState(SuccessCallback.class);
            }
        });
    }
}
