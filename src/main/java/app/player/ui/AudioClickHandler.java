/*
 * Click callback for an Audio item in RadioFragment: a status of 1 shows an alert dialog instead
 * of playing, and any other status opens RadioPlayingActivity for that audio.
 */
package app.player.ui;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.fragments.RadioFragment;
import com.pelvitix.radio.fragments.RadioPlayingActivity;
import com.transsnet.more.radio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AudioClickHandler extends Lambda<Unit> implements Function1<Audio, Unit> {
    public final RadioFragment owner;

    public AudioClickHandler(RadioFragment host) {
        // super(1) records the arity of one argument, matching Function1.
        super(1);
        this.owner = host;
    }

    public final Unit invoke(Audio audio) {
        if (audio.status == 1) {
            Context context = this.owner.getContext();
            // A null context, as when the fragment is detached, shows no dialog; the dialog's
            // confirm button only dismisses it.
            if (context != null) {
                new MaterialAlertDialogBuilder(context, R.style.dialog).setMessage(this.owner.getString(R.string.experiencing_problems)).setPositiveButton(R.string.confirm, DismissDialogListener.INSTANCE).show();
            }
        } else {
            RadioPlayingActivity.Companion.start(this.owner.getContext(), audio.id, audio, Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
