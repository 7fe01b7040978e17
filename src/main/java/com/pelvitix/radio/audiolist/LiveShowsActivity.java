/*
 * Shows an unpaged list of live shows (Audio) fetched from getLiveShows. onCreate sets up the
 * toolbar, the refresh layout, the adapter with a SpanLayoutManager and the LoadSir status, and
 * calls loadShows. loadShows replaces the shared shows list on success and submits a copy to the
 * adapter; refreshState then picks the empty or success view. Errors fall back to the error view
 * only while shows is empty, so a failed refresh keeps the old items.
 */
package com.pelvitix.radio.audiolist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.App;
import com.pelvitix.radio.audiolist.adapter.LiveShowsAdapter;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.network.ApiService;
import com.transsnet.more.radio.R;

import app.core.common.network.ServiceFactory;
import app.widget.ItemAnimatorHelper;
import app.common.CommonUtilsKt;
import shared.app.radio.layout.SpanLayoutManager;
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

public class LiveShowsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Takes no extras. A null context falls back to the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {

        if (context == null) {
            context = App.getAppContext();
        }

        Intent intent = new Intent(context, LiveShowsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public LoadService statusManager;
    /**
     * Holds the last successful result. Its emptiness decides error versus success in onError and
     * empty versus success in refreshState.
     */
    public List<Audio> shows = new ArrayList<>();
    public SwipeRefreshLayout refreshLayout;
    public LiveShowsAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_shows);

        TextView tvTitle = findViewById(R.id.title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        tvTitle.setText(R.string.live_shows);
        ivBack.setOnClickListener(v -> onBackPressed());

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        adapter = new LiveShowsAdapter();

        recyclerView.setAdapter(adapter);
        new ItemAnimatorHelper().setAnimatorEnabled(
                recyclerView,
                false);
        recyclerView.setLayoutManager(new SpanLayoutManager(this, this,2));


        // Called before statusManager exists. showStatus skips a null statusManager, so an early
        // result only misses the status change.
        loadShows();

        statusManager = LoadSir.getDefault().register(refreshLayout);
        // Retry shows the loading view, then fetches again.
        CommonUtilsKt.bindErrorStateRetry(statusManager, v -> {
            showStatus(LoadingState.class);
            loadShows();
        });
    }

    public final void loadShows() {

        ServiceFactory.create(ApiService.class)
                .getLiveShows()
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new Observer<BaseResponse<List<Audio>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the inherited disposables container.
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(BaseResponse<List<Audio>> response) {
                        // Results that arrive while the activity is finishing are dropped before
                        // any view is touched.
                        if (isFinishing()) return;

                        // Only bizCode 10000 is treated as success. Any other code goes to
                        // onError(null), the same path as a request failure.
                        if (response.bizCode == 10000) {
                            shows.clear();
                            shows.addAll(response.data);
                            if (adapter != null) {
                                // A new copy is submitted so the adapter never holds the list
                                // object that shows later clears. refreshState runs after the
                                // adapter commits.
                                adapter.submitList(new ArrayList<>(shows), LiveShowsActivity.this::refreshState);
                            }
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isFinishing()) return;

                        refreshLayout.setRefreshing(false);
                        // Example: a refresh fails while 8 shows are loaded. shows is not empty,
                        // so the success view stays and the 8 items remain.
                        if (shows.isEmpty()) {
                            showStatus(ErrorState.class);
                        } else {
                            showStatus(SuccessCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared later by refreshState or onError.
        loadShows();
    }

    public void refreshState() {
        // An empty successful response shows EmptyState rather than ErrorState.
        hideRefresh();
        if (shows.isEmpty()) {
            showStatus(EmptyState.class);
        } else {
            showStatus(SuccessCallback.class);
        }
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
