/*
 * Applies the quality level picked in the track dialog's rate list. It stores the level in the
 * playing-state view model and in preferences, rebuilds and restarts the play queue for two source
 * types, and then closes the dialog.
 */
package app.player.ui;

import android.view.View;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.fragments.TrackListDialogFragment;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import app.common.CommonUtilsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class TrackRateClickListener implements View.OnClickListener {

    public final TrackListDialogFragment.RateListAdapter dialog;
    public final int position;

    @Override
    public final void onClick(View v) {
        PlayingStateViewModel aview = (PlayingStateViewModel) dialog.dialogFragment.playingStateViewModel.getValue();
        // The level comes from the rates entry at this row's position.
        int rateLevel = dialog.rates.get(position).level;
        aview.rateLevel.setValue(rateLevel);
        // apply() writes the preference asynchronously, so saving doesn't block the click.
        CommonUtilsKt.getRadioPrefs().edit().putInt("radio_rate_level", rateLevel).apply();
        int sourcePlayType = aview.sourceType;
        // Only source types 31 and 32 rebuild the queue; for other types the level is only
        // recorded.
        if (sourcePlayType == 32 || sourcePlayType == 31) {
            AudioCommon currentPlayAudio = aview.currentAudio.getValue();
            String currentMediaId = currentPlayAudio != null ? currentPlayAudio.getId() : null;

            Iterable queue = aview.queue;
            ArrayList newQueue = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queue, 10));

            for (AudioCommon item : (Iterable<AudioCommon>) queue) {
                newQueue.add(AudioMappers.toAudio(item));
            }

            // Each queued item is converted to Audio, and playback restarts from the current
            // audio's id, which is null when nothing is current.
            PlayingStateViewModel.setQueueAndPlay(aview, currentMediaId, newQueue, null, true, aview.sourceType);

        }

        dialog.dialogFragment.dismissAllowingStateLoss();
    }

    public TrackRateClickListener(TrackListDialogFragment.RateListAdapter dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }
}
