/*
 * Lists downloads that are not yet finished, with one button that pauses or starts all of them.
 * unfinishedEpisodes feeds the adapter. After each submit, it picks the empty state and hides the
 * button, or the list with the button shown. downloadingCount sets hasDownloading and the button
 * label. toggleAll reads that flag to decide whether to cancel everything or start downloads.
 */
package com.pelvitix.radio.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.App;
import com.pelvitix.radio.download.adapter.DownloadingPagedListAdapter;
import com.pelvitix.radio.download.viewmodel.DownloadViewModel;
import com.transsnet.more.radio.R;

import app.ui.state.EmptyState;
import app.common.ClickGuard;
import download.util.RadioUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.callback.Callback;

public class DownloadingActivity extends BaseActivity {

    public static void start(Context context) {
        if (context == null) {
            context = App.getAppContext();
        }
        Intent starter = new Intent(context, DownloadingActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    public TextView startPauseButton;
    public RecyclerView recyclerView;
    public DownloadingPagedListAdapter adapter;
    public LoadService emptyState;
    public DownloadViewModel viewModel;

    /**
     * True only while downloadingCount is above zero. It stays false until the first count
     * arrives, so an early tap takes the start path.
     */
    public boolean hasDownloading;

    /**
     * Does nothing if registration has not happened yet.
     */
    public final void showState(Class<? extends Callback> type) {
        LoadService emptyState = this.emptyState;
        if (emptyState != null) {
            emptyState.getLoadLayout().showCallback(type);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);

        TextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        startPauseButton = findViewById(R.id.btn_start_pause);
        recyclerView = findViewById(R.id.recycler_view);

        tvTitle.setText(R.string.downloading);
        ivBack.setOnClickListener(v -> onBackPressed());

        startPauseButton.setOnClickListener(v -> toggleAll());

        // No callback is customised here, so the empty state uses EmptyState's default look.
        emptyState = LoadSir.getDefault().register(recyclerView);

        adapter = new DownloadingPagedListAdapter();
        recyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        viewModel.unfinishedEpisodes.observe(this, list -> {
            // State is chosen after the diff commits. An empty list also hides the start/pause
            // button.
            adapter.submitList(list, () -> {
                if (list.isEmpty()) {
                    showState(EmptyState.class);
                    startPauseButton.setVisibility(View.GONE);
                } else {
                    showState(SuccessCallback.class);
                    startPauseButton.setVisibility(View.VISIBLE);
                }
            });
        });
        viewModel.downloadingCount.observe(this, count -> {
            hasDownloading = count > 0;
            // The label shows the action a tap will perform: pause when something is downloading,
            // otherwise start.
            startPauseButton.setText(hasDownloading ? R.string.pause_all : R.string.start_all);
        });
    }

    public final void toggleAll() {
        // Repeated fast taps are dropped, so one burst triggers a single cancel or start.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (hasDownloading) {
            RadioUtils.cancelAllDownloads();
        } else {
            RadioUtils.startDownloadAfterNetworkCheck(false);
        }
    }

}
