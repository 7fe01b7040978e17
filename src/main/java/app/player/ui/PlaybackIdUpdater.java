/*
 * Runnable that scrolls the activity's list to the audio item held by the playing view model; with
 * no current audio, it passes a null id to scrollToAudioOf.
 */
package app.player.ui;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.fragments.InternetRadioActivity;

public final class PlaybackIdUpdater implements Runnable {

    public final InternetRadioActivity activity;

    public PlaybackIdUpdater(InternetRadioActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void run() {
        AudioCommon currentAudio = activity.getPlayingViewModel().currentAudio.getValue();
        InternetRadioActivity.scrollToAudioOf(activity, (currentAudio != null ? currentAudio.getId() : null));
    }
}
