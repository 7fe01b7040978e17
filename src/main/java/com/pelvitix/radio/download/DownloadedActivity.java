/*
 * Shows the screen of finished downloads, with a panel above it that counts downloads still in
 * progress. DownloadViewModel feeds the unfinished count, which drives the panel and the empty
 * state, and a paged list of finished episodes. A PlayingStateViewModel from the shared store
 * feeds the now-playing item and the playing flag. Each change to either invalidates the current
 * list's data source, so a fresh PagedList arrives through finishedEpisodes. updateList then marks
 * the playing episode before submitting that list. The fields list and playingItem are read and
 * written only inside synchronized blocks on lock.
 */
package com.pelvitix.radio.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.App;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.download.adapter.DownloadPagedListAdapter;
import com.pelvitix.radio.download.view.DownloadingPanel;
import com.pelvitix.radio.download.viewmodel.DownloadViewModel;
import com.pelvitix.radio.fragments.SingletonViewModelStore;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;
import com.transsnet.more.radio.R;

import app.player.ui.NowPlayingMetadata;
import app.player.ui.PlayerStateAttacher;
import app.ui.state.EmptyState;
import lib.app.common.base.App2;
import app.media.di.AppViewModels;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.callback.SuccessCallback;

/**
 * Downloaded Episodes List
 */
public class DownloadedActivity extends BaseActivity {

    /**
     * A null context falls back to the application context. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, because Android requires it when an activity is started from outside
     * an activity.
     */
    public static void start(Context context) {
        if (context == null) {
            context = App.getAppContext();
        }
        Intent starter = new Intent(context, DownloadedActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    public DownloadingPanel downloadingPanel;
    public RecyclerView recyclerView;
    public DownloadPagedListAdapter adapter;
    public LoadService emptyState;

    public NowPlayingMetadata playingItem;
    public DownloadViewModel viewModel;
    public PlayingStateViewModel playingViewModel;
    public PagedList<EpisodesBean> list;
    /**
     * Every observer that touches list or playingItem holds this monitor, so marking and
     * invalidation never interleave.
     */
    public final Object lock = new Object();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);

        TextView tvTitle = findViewById(R.id.title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        downloadingPanel = findViewById(R.id.downloading_panel);
        recyclerView = findViewById(R.id.recycler_view);

        tvTitle.setText(R.string.downloaded);
        ivBack.setOnClickListener(v -> onBackPressed());

        // Registering wraps the RecyclerView, so the LoadSir callbacks replace what is shown. The
        // EmptyState callback gets this screen's own text.
        emptyState = LoadSir.getDefault().register(recyclerView);
        emptyState.setCallBack(EmptyState.class, (context, container) -> {
            TextView tvInfo = container.findViewById(R.id.tv_info);
            if (tvInfo != null) {
                tvInfo.setText(R.string.download_empty_info);
            }
        });

        adapter = new DownloadPagedListAdapter(true);
        recyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // A count change can alone flip the empty state while the list itself stays empty.
        viewModel.unfinishedCount.observe(this, count -> {
            updateDownloadingCount(count);
            updateEmptyState();
        });
        viewModel.finishedEpisodes.observe(this, episodes -> {
            synchronized (lock) {
                // The list is kept so that later playing-state changes can invalidate its data
                // source.
                this.list = episodes;
                updateList(episodes);
            }
        });

        // The ViewModel comes from the singleton store rather than from this activity. Screens
        // that use the same store therefore share one instance.
        playingViewModel = new ViewModelProvider(
                SingletonViewModelStore.Companion.getInstance(),
                new PlayingStateViewModel.Factory(App2.instance, AppViewModels.providePlaybackConnection(App.getAppContext()))
        ).get(PlayingStateViewModel.class);
        playingViewModel.nowPlayingInfo.observe(this, info -> {
            synchronized (lock) {
                this.playingItem = info;
                if (list != null) {
                    // Invalidating makes the paging source reload. The new PagedList comes back
                    // through finishedEpisodes, where updateList marks the playing episode again.
                    list.getDataSource().invalidate();
                }
            }
        });
        playingViewModel.playingFlag.observe(this, isPlaying -> {
            synchronized (lock) {
                if (list != null) {
                    list.getDataSource().invalidate();
                }
            }
        });

        PlayerStateAttacher.COMPANION.show(this, 0);
    }

    public final void updateList(PagedList<EpisodesBean> list) {
        // Only loaded items are visited, and null placeholders are skipped. A row is marked only
        // when its id equals playingItem.mediaId and the flag is true. A null flag counts as
        // paused. For example, with id "a" matching but the flag false, every row ends up
        // unmarked.
        Boolean isPlaying = playingViewModel.playingFlag.getValue();
        // Mark the currently playing episode before submitting the list
        for (EpisodesBean episode : list) {
            if (episode == null) continue;
            if (this.playingItem != null && TextUtils.equals(episode.getId(), playingItem.mediaId) && isPlaying != null && isPlaying) {
                episode.setPlaying(true);
            } else {
                episode.setPlaying(false);
            }
        }
        // The empty state is checked in the commit callback, because getItemCount reflects the new
        // list only after the diff is applied.
        adapter.submitList(list, () -> {
            updateEmptyState();
        });
    }

    public final void updateDownloadingCount(int count) {
        downloadingPanel.setDownloadingCount(count);
        // A count of zero or less hides the panel entirely.
        if (count > 0) {
            downloadingPanel.setVisibility(View.VISIBLE);
        } else {
            downloadingPanel.setVisibility(View.GONE);
        }
    }

    public final void updateEmptyState() {
        boolean empty = true;

        // The count is read back from the panel. It is current only because updateDownloadingCount
        // runs before this method in the count observer.
        if (downloadingPanel.getDownloadingCount() > 0) {
            empty = false;
        }
        if (adapter.getItemCount() > 0) {
            empty = false;
        }
        if (empty) {
            if (emptyState != null) emptyState.getLoadLayout()
                    .showCallback(EmptyState.class);
        } else {
            if (emptyState != null) emptyState.getLoadLayout()
                    .showCallback(SuccessCallback.class);
        }
    }

}
