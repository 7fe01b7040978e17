/*
 * Shows the full, unpaged list of ContentData for one channel or language. start packs the type,
 * id and name into intent extras and reports an open event; onCreate reads them back, builds the
 * views and calls loadContent. loadContent picks an endpoint by groupType, replaces the shared
 * contents list and submits a copy to the adapter. After the adapter commits, refreshState chooses
 * the empty or success view. The contents list is the state every path consults: errors show the
 * error view only while it is empty, otherwise the last loaded items stay visible.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.App;
import com.pelvitix.radio.audiolist.adapter.AudioGroupListAdapter;
import com.pelvitix.radio.data.ContentData;
import com.pelvitix.radio.network.ApiService;
import com.transsnet.more.radio.R;

import app.core.common.network.ServiceFactory;
import app.widget.ItemAnimatorHelper;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.player.ui.PlayerStateAttacher;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import download.util.RadioUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AudioGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public enum GroupType {
        Channel,
        Language,
    }

    /**
     * Only Language maps to "content_lan_pg"; Channel, and any other value, gives "content_pg".
     * The tag becomes the refer of the open event.
     */
    public static String pageTag(GroupType type) {
        return GroupType.Language == type ? "content_lan_pg" : "content_pg";
    }

    /**
     * A null context falls back to the application context. Any non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, GroupType type, String channelId, String channelName) {

        if (context == null) {
            context = App.getAppContext();
        }
        Intent intent = new Intent(context, AudioGroupActivity.class);
        // These extra keys must match the ones onCreate reads, including their exact spelling.
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_chanel_id", channelId);
        intent.putExtra("extra_chanel_name", channelName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        // The open event is sent from the caller's side right after startActivity, with refer set
        // by pageTag.
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.channelId = channelId;
        builder.action = "open_content_pg";
        builder.refer = pageTag(type);
        RadioUtils.reportNewsEvent(builder.build());
    }

    public LoadService statusManager;
    public GroupType groupType;
    public String channelId;
    public String channelName;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AudioGroupListAdapter adapter;

    /**
     * Holds the items from the last successful response. Emptiness of this list decides between
     * error and success in onError, and between empty and success in refreshState.
     */
    public List<ContentData> contents = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        groupType = (GroupType) getIntent().getSerializableExtra("extra_type");
        channelId = getIntent().getStringExtra("extra_chanel_id");
        channelName = getIntent().getStringExtra("extra_chanel_name");

        setContentView(R.layout.activity_audio_group);

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        TextView toolbarTitle = findViewById(R.id.title);
        AppCompatImageView back = findViewById(R.id.iv_back);
        toolbarTitle.setText(channelName);
        back.setOnClickListener(v -> onBackPressed());

        refreshLayout.setOnRefreshListener(this);

        adapter = new AudioGroupListAdapter(groupType, channelId, channelName);
        recyclerView.setAdapter(adapter);
        new ItemAnimatorHelper().setAnimatorEnabled(recyclerView, false);

        // The request starts before statusManager is registered. showStatus tolerates a null
        // statusManager, so a result arriving before registration only skips the status change.
        loadContent();

        // LoadSir wraps refreshLayout so status views can replace it. Retry on the error view is
        // routed to onRetryClick.
        statusManager = LoadSir.getDefault().register(refreshLayout);
        CommonUtilsKt.bindErrorStateRetry(statusManager, this::onRetryClick);

        PlayerStateAttacher.COMPANION.show(this, 0);
    }

    public final void loadContent() {
        ApiService service = ServiceFactory.create(ApiService.class);
        Observable<BaseResponse<List<ContentData>>> request = null;
        // Both endpoints receive channelId as their argument; only the call chosen differs between
        // the two group types.
        switch (groupType) {
            case Channel:
                request = service.getChannelContent(channelId);
                break;
            case Language:
                request = service.getLanguageContent(channelId);
                break;
        }
        // The response passes through CommonUtilsKt.ioToMainThread before subscribing.
        request.compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new Observer<BaseResponse<List<ContentData>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the inherited disposables container.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ContentData>> response) {
                        // Results that arrive while the activity is finishing are dropped, so no
                        // views of a closing screen are touched.
                        if (isFinishing()) return;

                        // Only bizCode 10000 counts as success. Any other code is sent down the
                        // same path as a network failure, via onError(null).
                        if (response.bizCode == 10000) {
                            contents.clear();
                            contents.addAll(response.data);
                            if (adapter != null) {
                                // A fresh copy is submitted each time, so the adapter never holds
                                // the list object that contents later clears and refills.
                                // refreshState runs once the adapter has committed the list.
                                adapter.submitList(new ArrayList<>(contents), AudioGroupActivity.this::refreshState);
                            }
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isFinishing()) return;

                        // Stops the pull-to-refresh spinner on failure.
                        refreshLayout.setRefreshing(false);
                        // Example: a pull-to-refresh fails after an earlier load returned 5 items.
                        // contents still holds 5, so the success view stays and the old items
                        // remain shown instead of the error view.
                        if (contents.isEmpty()) {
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
        // The spinner stays up until refreshState or onError clears it.
        loadContent();
    }

    /**
     * Shows the loading view first, so the error view is not left on screen while the retry
     * request runs.
     */
    public void onRetryClick(View v) {

        showStatus(LoadingState.class);

        loadContent();
    }

    /**
     * Called after the adapter commits the new list. An empty successful response shows EmptyState
     * rather than ErrorState.
     */
    public void refreshState() {
        hideRefresh();
        if (contents.isEmpty()) {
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
