/*
 * Handles the play button on the episodes list's resume bar. It looks for the history entry's
 * episode among the list's loaded items, reports a play event, and opens the playing screen. When
 * the episode is found, the loaded list goes along; otherwise no list is passed.
 */
package app.player.ui;

import android.view.View;

import androidx.paging.PagedList;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.pelvitix.radio.fragments.EpisodesFragment;

import app.report.ReportItem;
import download.util.RadioUtils;

import java.util.Iterator;
import java.util.Objects;

public final class ResumePlayClickListener implements View.OnClickListener {

    public final EpisodesFragment fragment;
    public final History history;

    @Override
    public final void onClick(View v) {
        PagedList<EpisodesBean> lst = EpisodesFragment.viewModelOf(fragment).getPagedList()
                        .getValue();
        EpisodesBean episodesBean = null;
        // getValue() is null before a paged list has been delivered; the search is then skipped
        // and episodesBean stays null.
        if (lst != null) {
            Iterator<EpisodesBean> episodesBeanIterator = lst.iterator();

            Object it;
            while (episodesBeanIterator.hasNext()) {
                it = episodesBeanIterator.next();
                EpisodesBean candidate = (EpisodesBean) it;
                // Objects.equals compares ids by value and accepts null on either side; the first
                // match ends the loop.
                if (Objects.equals(candidate.getId(), history.id)) {
                    episodesBean = (EpisodesBean) it;
                    break;
                }
            }
        }

        // Reported before launching, with the same tags as the close listener except for action
        // "play".
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.itemId = history.id;
        builder.sourceType = "5";
        builder.action = "play";
        builder.refer = "resume_bar";
        RadioUtils.reportNewsEvent(builder.build());
        // In both branches the episode is rebuilt from history, not taken from the matched bean;
        // the match only decides whether lst is passed.
        if (episodesBean != null) {
            EpisodePlayingActivity.launch(fragment.getContext(),
                    AudioMappers.historyToEpisodesBean(history), lst, fragment
                    .source);
        } else {
            EpisodePlayingActivity.launch(
                            fragment.getContext(), AudioMappers.historyToEpisodesBean(history),
                            null, fragment.source);
        }

    }

    public ResumePlayClickListener(EpisodesFragment fragment, History history) {
        this.fragment = fragment;
        this.history = history;
    }
}
