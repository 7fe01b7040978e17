/*
 * Runnable that shows the given popup as a drop-down anchored to the activity's popular-radio
 * view, offset 45 dp horizontally.
 */
package app.player.ui;

import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import com.pelvitix.radio.fragments.InternetRadioActivity;

import app.city.AppUtils;

public final class PopupDropDownAltRunnable implements Runnable {

    public final InternetRadioActivity activity;
    public final PopupWindow popupWindow;

    public PopupDropDownAltRunnable(InternetRadioActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        // 8388691 is Gravity.BOTTOM | Gravity.START; the 45 dp offset is converted to pixels and
        // negated, moving the popup against the start edge.
        PopupWindowCompat.showAsDropDown(popupWindow, InternetRadioActivity.bindingOf(activity).popularRadio, -AppUtils.dipToPx(activity, 45), 0, 8388691);
    }
}
