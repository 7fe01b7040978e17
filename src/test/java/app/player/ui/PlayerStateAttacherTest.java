package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MediaSessionRelay;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.fragments.PlayChecks;
import com.pelvitix.radio.databinding.LayoutPlayertStateBinding;
import com.pelvitix.radio.fragments.EpisodeDetailActivity;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.pelvitix.radio.fragments.PlayListDialogFragment;
import com.pelvitix.radio.fragments.PlayerStateView;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.RadioTestRunner;

/**
 * The mini player bar of MainActivity shows what plays, pauses and resumes it, opens the
 * queue sheet and the playing page.
 */
@RunWith(RadioTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class})
public class PlayerStateAttacherTest {

    @Test
    public void miniPlayerFollowsPlaybackAndOpensQueueAndPage() {
        PlayChecks.onWifi();
        MainActivity main = Host.startApp("soundi://episode_playing?id=ep-tech-1");
        Host.next(EpisodePlayingActivity.class);
        PlayerStateView bar = main.getWindow().getDecorView().findViewWithTag("playerStateView");
        LayoutPlayertStateBinding binding = bar.binding;
        PlayChecks.waitPlaying("ep-tech-1");
        ExoPlayer player = PlayChecks.service().exoPlayer;
        Waits.until("the bar to show what plays", () -> bar.getVisibility() == View.VISIBLE
                && "Fintech in 2024".contentEquals(binding.durationText.getText())
                && PlayChecks.icon(binding.playButton) == R.drawable.ic_pause_white_24dp);

        // Each tap is made once the button shows what it will do, as a listener sees it.
        binding.playButton.performClick();
        Waits.until("the pause", () -> !player.getPlayWhenReady() && PlayChecks.icon(binding.playButton) == R.drawable.ic_play_white_24dp);
        binding.playButton.performClick();
        Waits.until("the resume", () -> player.isPlaying() && PlayChecks.icon(binding.playButton) == R.drawable.ic_pause_white_24dp);

        // The queue sheet lists the episode; its details button opens the episode's page.
        binding.nextButton.performClick();
        PlayListDialogFragment[] sheet = new PlayListDialogFragment[1];
        Waits.until("the queue sheet", () -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PlayListDialogFragment && f.getView() != null) {
                    sheet[0] = (PlayListDialogFragment) f;
                }
            }
            return sheet[0] != null;
        });
        RecyclerView list = sheet[0].getView().findViewById(com.transsnet.more.radio.R.id.list);
        Waits.until("the queue row", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.transsnet.more.radio.R.id.details_button).performClick();
        assertTrue(Host.nextIntent(EpisodeDetailActivity.class).hasExtra("id"));

        // A tap on the bar opens the playing page.
        bar.performClick();
        Host.nextIntent(EpisodePlayingActivity.class);
    }
}
