/*
 * Backs the playing screen. It derives the episode from the current audio in
 * PlayingStateViewModel, merges the favorites map into a subscribed flag, and loads episode info,
 * comments and show recommendations on demand. Each load method remembers the last id it was asked
 * for and skips a repeat of it. It then launches a coroutine loader on the IO dispatcher, which
 * posts results back into this model's LiveData.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.Comment;
import com.pelvitix.radio.data.EpisodesBean;

import app.favorites.FavoritesRepository;
import app.player.ui.DefaultViewModelFactory;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.SingletonViewModelStoreProvider;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EpisodePlayingViewModel extends BaseLoadStateViewModel {

    /**
     * PlayingStateViewModel is created or fetched on the first getValue, from the store given by
     * SingletonViewModelStoreProvider.instance0.
     */
    public final Lazy playingState = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PlayingStateViewModel.class),
            SingletonViewModelStoreProvider.instance0, DefaultViewModelFactory.INSTANCE);

    public final LiveData<EpisodesBean> episodeData;
    public final MutableLiveData<List<Audio>> audioList;

    {
        // Field initializers and initializer blocks run in textual order, so playingState must
        // stay above this block. Calling getPlayingState here resolves the lazy while this model
        // is being constructed. A null current audio maps to a null episode.
        LiveData<EpisodesBean> ed = Transformations.map(getPlayingState(this).currentAudio, audio -> (EpisodesBean) AudioToEpisodeFunction.INSTANCE.apply(audio));
        episodeData = ed;

        audioList = new MutableLiveData<>();
    }

    public final LiveData<Boolean> subscribed;

    {
        // episodeData is assigned in the block above, so this block must stay after it.
        MediatorLiveData<Boolean> data = new MediatorLiveData<>();
        data.addSource(FavoritesRepository.Companion.getInstance().favoritesLive, new PlayingSubscriptionObserver<>(data, this));
        data.addSource(episodeData, new PlayingSavedStateObserver<>(data, this));

        subscribed = data;
    }

    /**
     * Last non-null episode id passed to loadEpisode; null until the first load.
     */
    public String currentEpisodeId;
    public String currentAudioId;
    /**
     * Starts as an empty string, so the first loadRecommendations call with any other id, or with
     * null, clears audioList.
     */
    public String currentShowId = "";
    public final MutableLiveData<List<Comment>> comments = new MutableLiveData<>();
    public final MutableLiveData<String> commentCount = new MutableLiveData<>();

    /**
     * Static so the loaders can reach the playing state through a model reference.
     */
    public static final PlayingStateViewModel getPlayingState(EpisodePlayingViewModel model) {
        return (PlayingStateViewModel) model.playingState.getValue();
    }

    public final void loadEpisode(String episodeId) {
        // The same id as last time returns without reloading; this includes null before anything
        // was loaded.
        if (Intrinsics.areEqual(currentEpisodeId, episodeId))
            return;
        if (episodeId != null) {
            currentEpisodeId = episodeId;
            currentAudioId = null;// reset so that comments are loaded again for the new episode
            // 在 viewModelScope 中启动加载协程
            BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                    Dispatchers.getIO(),
                    CoroutineStart.DEFAULT,
                    new EpisodePlayingInfoLoader(null, this, episodeId));
        }
    }

    public final void loadComments(String audioId, boolean force) {
        // force skips the same-id check, so loadComments(id, true) always launches a new request
        // for a non-null id.
        if (!force && Intrinsics.areEqual(currentAudioId, audioId))
            return;

        // A null id launches nothing and keeps the remembered id.
        if (audioId != null) {
            currentAudioId = audioId;
            // 在 viewModelScope 中启动加载协程
            BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                    Dispatchers.getIO(),
                    CoroutineStart.DEFAULT,
                    new PostCommentsLoader(null, this, audioId));
        }
    }

    public final void loadRecommendations(String showId) {
        if (!Intrinsics.areEqual(currentShowId, showId)) {
            // The old list is cleared before the null check, so a null showId empties audioList
            // without starting a load or changing currentShowId.
            audioList.postValue(null);
            if (showId != null) {
                currentShowId = showId;
                // 在 viewModelScope 中启动加载协程
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(this),
                        Dispatchers.getIO(),
                        CoroutineStart.DEFAULT,
                        new ShowRecommendLoader(null, this, showId));
            }
        }
    }

    public static final class Factory implements ViewModelProvider.Factory {

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always returns a new EpisodePlayingViewModel.
            T t = (T) new EpisodePlayingViewModel();
            return t;
        }

    }

}
