/*
 * Holds one episode's details and its subscribed flag for a detail screen. loadEpisode launches
 * EpisodeDetailInfoLoader, which posts into episode and loadState. subscribed merges the favorites
 * map with the loaded episode, and prefers the map's entry for the episode id.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.pelvitix.radio.data.EpisodesBean;

import app.favorites.FavoritesRepository;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EpisodeDetailViewModel extends BaseLoadStateViewModel {

    public final MutableLiveData<EpisodesBean> episode = new MutableLiveData<>();
    /**
     * Same object as episode, exposed under the read-only LiveData type.
     */
    public final LiveData<EpisodesBean> episodeData = episode;
    public final LiveData<Boolean> subscribed;

    {
        // Each source's observer recomputes the flag; the sources feed the mediator only while
        // subscribed has an active observer.
        MediatorLiveData<Boolean> data = new MediatorLiveData<>();
        data.addSource(FavoritesRepository.Companion.getInstance().favoritesLive, new SubscriptionStateObserver<>(data, this));
        data.addSource(episode, new SavedStateObserver<>(data, this));

        subscribed = data;
    }

    public final void loadEpisode(String id) {
        // A null id is ignored; repeated calls with the same id each start a new request.
        if (id != null) {
            // 在 viewModelScope 中启动加载协程
            BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                    Dispatchers.getIO(),
                    CoroutineStart.DEFAULT,
                    new EpisodeDetailInfoLoader(null, this, id));
        }
    }

    public static final class Factory implements ViewModelProvider.Factory {

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds an EpisodeDetailViewModel.
            T t = (T) new EpisodeDetailViewModel();
            return t;
        }

    }

}
