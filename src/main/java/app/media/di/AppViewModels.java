package app.media.di;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.example.android.uamp.common.MusicServiceConnection;
import com.example.android.uamp.media.MusicService;
import com.pelvitix.radio.fragments.SingletonViewModelStore;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import lib.app.common.base.App2;

/**
 * Hands out the one playback connection of the process and the one PlayingStateViewModel, kept
 * in the app-wide SingletonViewModelStore so every screen and the mini player share it.
 */
public final class AppViewModels {

    public static MusicServiceConnection providePlaybackConnection(Context context) {
        return MusicServiceConnection.getInstance(context, new ComponentName(context, MusicService.class));
    }

    public static PlayingStateViewModel getPlayingStateViewModel() {
        Application application = App2.instance;
        return new ViewModelProvider(SingletonViewModelStore.Companion.getInstance(),
                new PlayingStateViewModel.Factory(application, providePlaybackConnection(application)))
                .get(PlayingStateViewModel.class);
    }
}
