package app.player.ui;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.fragments.InternetRadioActivity;
import com.pelvitix.radio.fragments.InternetRadioActivity.AudioListObserver;

public final class PlaybackIdUpdater implements Runnable {

    public final AudioListObserver listener;

    public PlaybackIdUpdater(AudioListObserver listener) {
        this.listener = listener;

    }

    @Override
    public final void run() {
        AudioCommon currentAudio = listener.playingViewModel.currentAudio.getValue();
        // With nothing playing, the id passed to scrollToAudioOf is null rather than the call
        // being skipped.
        InternetRadioActivity.scrollToAudioOf(listener.activity, (currentAudio != null ? currentAudio.getId() : null));
    }
}
