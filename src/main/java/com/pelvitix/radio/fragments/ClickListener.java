/*
 * Forwards a click on a playlist row, or on one of its buttons, to a Kotlin callback, passing the
 * audio item currently bound to the holder. The holder and callback are stored untyped and cast
 * when the click happens. The which code only picks a branch, and codes 0, 1 and 2 behave the
 * same.
 */
package com.pelvitix.radio.fragments;

import android.view.View;

import com.pelvitix.radio.data.AudioCommon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickListener implements View.OnClickListener {
    public final int which;
    public final Object holder;
    public final Object clickListener;

    @Override
    public final void onClick(View view) {
        // Any which value other than 0, 1 or 2 throws a NullPointerException through throw null.
        switch (this.which) {
            case 0:
                // A holder with no audio bound yet ignores the click instead of calling back with
                // null.
                if (((PlayListViewholder) this.holder).audio != null) {
                    ((Function1<AudioCommon, Unit>) this.clickListener).invoke(((PlayListViewholder) this.holder).audio);
                    return;
                }
                return;
            case 1:
                if (((PlayListViewholder) this.holder).audio != null) {
                    ((Function1<AudioCommon, Unit>) this.clickListener).invoke(((PlayListViewholder) this.holder).audio);
                    return;
                }
                return;
            case 2:
                if (((PlayListViewholder) this.holder).audio != null) {
                    ((Function1<AudioCommon, Unit>) this.clickListener).invoke(((PlayListViewholder) this.holder).audio);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public ClickListener(int which, Object holder, Object clickListener) {
        this.which = which;
        this.holder = holder;
        this.clickListener = clickListener;
    }
}
