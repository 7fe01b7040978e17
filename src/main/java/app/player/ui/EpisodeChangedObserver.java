/*
 * Reacts to a new current episode on the playing screen by recording its id in the activity's
 * episode view model, loading the episode and its comments, then binding it to the views.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;

public final class EpisodeChangedObserver<T> implements Observer {

    public final EpisodePlayingActivity activity;

    @Override
    public void onChanged(Object o) {
        EpisodesBean it = (EpisodesBean) o;
        // debug message, not emitted
        String message = "EpisodePlayingActivity+handleIntent " + it;
        // A null episode is passed on as a null id and topic id rather than skipped, so every step
        // still runs.
        EpisodePlayingActivity.episodeViewModelOf(activity).currentEpisodeId = it != null ? it.getId() : null;
        activity.getEpisodeViewModel().loadEpisode(it != null ? it.getId() : null);
        activity.getEpisodeViewModel().loadComments(it != null ? it.getTopicId() : null, false);
        EpisodePlayingActivity.bindEpisode(activity, it);
    }

    public EpisodeChangedObserver(EpisodePlayingActivity activity) {
        this.activity = activity;

    }
}
