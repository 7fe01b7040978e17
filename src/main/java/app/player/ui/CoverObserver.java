/*
 * Observes the current audio item and loads its cover into the player bar's state icon; a null
 * item still triggers a load call, with a null cover.
 */
package app.player.ui;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.fragments.PlayerStateView;

import app.common.CommonUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoverObserver<T> implements Observer<AudioCommon> {
    public final PlayerStateView view;

    public CoverObserver(PlayerStateView view) {
        this.view = view;
    }

    @Override
    public void onChanged(AudioCommon audioCommon) {
        ImageView iv = this.view.binding.stateIcon;
        Intrinsics.checkExpressionValueIsNotNull(iv, "binding.cover");
        // A null item passes a null cover instead of throwing, so the fallback is left to
        // loadImageOrPlaceholder.
        CommonUtilsKt.loadImageOrPlaceholder(iv,audioCommon!=null?audioCommon.getCover():null);
    }


}
