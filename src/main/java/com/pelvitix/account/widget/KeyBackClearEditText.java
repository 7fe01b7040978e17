/*
 * Makes the back key clear focus before the IME handles it. Through ClearEditText's focus
 * listener, that hides the clear icon and the keyboard.
 */
package com.pelvitix.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class KeyBackClearEditText extends ClearEditText {

    public KeyBackClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.clearFocus();
            setCursorVisible(false);
        }

        // The event still goes on to the normal pre-IME handling.
        return super.dispatchKeyEventPreIme(event);
    }
}
