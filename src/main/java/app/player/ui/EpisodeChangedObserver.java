package app.player.ui;

import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;

/**
 * Handles a change of the current episode on the play screen. A null episode is allowed: null ids
 * are passed on, and bindEpisode still receives it.
 */
public final class EpisodeChangedObserver<T> implements Observer {

    public final EpisodePlayingActivity.PlayListClickListener owner;

    @Override
    public void onChanged(Object o) {
        EpisodesBean it = (EpisodesBean) o;
        // debug message, not emitted
        String message = "EpisodePlayingActivity+handleIntent " + it;
        // The current id is set before the episode and its topic are loaded.
        EpisodePlayingActivity.episodeViewModelOf(owner.activity).setCurrentEpisodeId(it != null ? it.getId() : null);
        owner.activity.getEpisodeViewModel().loadEpisode(it != null ? it.getId() : null);
        owner.activity.getEpisodeViewModel().loadTopic(it != null ? it.getTopicId() : null, false);
        EpisodePlayingActivity.bindEpisode(owner.activity, it);
    }

    public EpisodeChangedObserver(EpisodePlayingActivity.PlayListClickListener owner) {
        this.owner = owner;

    }
}
