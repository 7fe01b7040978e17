/*
 * Handles clicks for episode comments, with kind choosing the action: 0 opens the comment list for
 * the episode's topic id, 1 adds a comment-input dialog fragment for that topic. Both branches
 * cast episodeActivity to EpisodePlayingActivity and do nothing when the episode or its topic id
 * is null.
 */
package unnamed;

import android.view.View;

import com.pelvitix.radio.comment.CommentInputDialogFragment;
import com.pelvitix.radio.comment.CommentListActivity;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;

public final class EpisodeCommentClickListener implements View.OnClickListener {
  /**
   * Only 0 and 1 are handled; any other value makes onClick throw a NullPointerException.
   */
  public final int kind;
  /** Activity */
  public final Object episodeActivity;
  /** nullable */
  public final Object episode;

  public EpisodeCommentClickListener(int kind, Object episodeActivity, Object episode) {
    this.kind = kind;
    this.episodeActivity = episodeActivity;
    this.episode = episode;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {
      case 0:
        EpisodesBean ep0 = (EpisodesBean) episode;
        if (ep0 != null) {
          String topicId0 = ep0.getTopicId();
          if (topicId0 != null) {
            EpisodePlayingActivity context0 = ((EpisodePlayingActivity) episodeActivity);
            CommentListActivity.start(
                    context0,
                    topicId0,
                    context0.getClass().getName()
            );
          }
        }
        break;
      case 1:
        EpisodesBean data = (EpisodesBean) episode;
        if (data != null) {
          String topicId1 = data.getTopicId();
          if (topicId1 != null) {
            // commitAllowingStateLoss lets the click work after the activity has saved its
            // instance state, though the added dialog may then be lost when the activity is
            // restored.
            CommentInputDialogFragment commentInputDialogFragment =
                    CommentInputDialogFragment.
                    newInstance(topicId1);
            ((EpisodePlayingActivity) episodeActivity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(
                            commentInputDialogFragment,
                            "episode_playing"
                    )
                    .commitAllowingStateLoss();
          }
        }
        break;
      default:
        throw null;
    }
  }
}
