/*
 * Opens the detail screen for one episode in a list when its row is tapped.
 */
package app.player.ui;

import android.view.View;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.fragments.EpisodeDetailActivity;
import com.pelvitix.radio.fragments.EpisodesViewHolder;

import java.util.List;

public final class EpisodeItemClickListener implements View.OnClickListener {

    public final EpisodesBean item;
    public final EpisodesBean episode;

    @Override
    public final void onClick(View v) {
        // Only the episode's id is passed to EpisodeDetailActivity.Companion.start, with the
        // tapped view's context launching it.
        EpisodeDetailActivity.Companion.start(v.getContext(), episode.getId());
    }

    public EpisodeItemClickListener(EpisodesBean item, EpisodesViewHolder holder, List list, EpisodesBean episode,
            Object ref) {
        this.item = item;
        this.episode = episode;
    }
}
