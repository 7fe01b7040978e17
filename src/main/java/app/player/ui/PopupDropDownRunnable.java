/*
 * Runnable that shows the given popup as a drop-down anchored to the activity's location label,
 * offset 200 dp horizontally.
 */
package app.player.ui;

import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import com.pelvitix.radio.fragments.InternetRadioActivity;

import app.city.AppUtils;

public final class PopupDropDownRunnable implements Runnable {

    public final InternetRadioActivity activity;
    public final PopupWindow popupWindow;

    public PopupDropDownRunnable(InternetRadioActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        // 8388691 is Gravity.BOTTOM | Gravity.START; the 200 dp offset is converted to pixels and
        // negated, moving the popup against the start edge.
        PopupWindowCompat.showAsDropDown(popupWindow, InternetRadioActivity.bindingOf(activity).location, -AppUtils.dipToPx(activity, 200), 0, 8388691);
    }
}
