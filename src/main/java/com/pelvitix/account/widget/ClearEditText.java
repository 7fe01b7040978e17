/*
 * Provides an EditText that shows a clear icon in its end compound slot while it has focus and
 * holds text, and empties the text when that icon is tapped. The focus listener and the text
 * watcher are the view itself, and both keep the icon in step with the content. Losing focus also
 * hides the keyboard. Errors appear in a separate TextView that must be set first with
 * setErrorView. When a change listener is set, each edit also updates a counter and clears the
 * error on that listener's screen.
 */
package com.pelvitix.account.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelvitix.radio.user.ChangeUserInfoActivity;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.format.ErrorTipBuilder;

import java.util.Locale;
import app.util.KeyboardUtil;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Taken from an end drawable set in the layout, or else from a tinted default icon. Hiding it
     * means putting null in the end slot.
     */
    public Drawable clearIcon;
    /**
     * Mirrors focus so that text set while the field is unfocused does not show the icon.
     */
    public boolean focused;
    public TextView errorView;
    public TextChangeListener textChangedListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Index 2 of the relative array is the end slot; the order is start, top, end, bottom.
        clearIcon = getCompoundDrawablesRelative()[2];
        if (clearIcon == null) {
            clearIcon = AppCompatResources.getDrawable(getContext(), DrawableIds.ic_cancel_black_24dp);
            DrawableCompat.setTint(clearIcon, ContextCompat.getColor(getContext(), ColorIds.pale_grey_two));
        }
        // setCompoundDrawablesRelative keeps the bounds a drawable already has, so without this
        // the icon would draw with zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
            // Only the losing-focus branch hides the keyboard.
            KeyboardUtil.hideKeyboard(ClearEditText.this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
        if (textChangedListener != null) {
            // Any listener passed in must be a ChangeUserInfoActivity, otherwise this cast throws
            // ClassCastException.
            ChangeUserInfoActivity activity = (ChangeUserInfoActivity) textChangedListener;
            if (activity.titleProperty == 1) {
                // Locale.US keeps the digits ASCII; for example, 12 characters show as "12/30".
                activity.leftNumberView.setText(String.format(Locale.US, "%d/30", s.length()));
            }
            activity.editText.setError(null);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit testing runs only on finger-up, and only while the icon is actually in the end slot.
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawablesRelative()[2] != null) {

            int totalPaddingEnd = getTotalPaddingEnd();
            int paddingEnd = getPaddingEnd();
            // The end padding band is tested in each direction. In LTR, with width 500,
            // totalPaddingEnd 80 and paddingEnd 16, a tap counts when x is strictly between 420
            // and 484. In RTL the same band sits between 16 and 80.
            boolean touchable = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? event.getX() > paddingEnd && event.getX() < totalPaddingEnd
                    : event.getX() > getWidth() - totalPaddingEnd && event.getX() < getWidth() - paddingEnd;
            if (touchable) {
                // Clearing the text goes through onTextChanged, which hides the icon again.
                setText("");
                // A copy of the up event, turned into ACTION_CANCEL, is sent on the next loop pass
                // so the gesture ends as cancelled. Returning true keeps the up event itself from
                // reaching the text view.
                final MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                });
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        // Only the end slot changes; the start, top and bottom drawables are kept as they are.
        Drawable end = visible ? clearIcon : null;
        setCompoundDrawablesRelative(
                getCompoundDrawablesRelative()[0],
                getCompoundDrawablesRelative()[1],
                end,
                getCompoundDrawablesRelative()[3]
        );
    }

    public void setErrorView(TextView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void setError(CharSequence error) {
        // errorView must be set before this is called. The activated flag switches with the error,
        // so state-list backgrounds can react to it.
        if (error == null) {
            setActivated(false);
            errorView.setVisibility(GONE);
        } else {
            setActivated(true);
            errorView.setText(error);
            errorView.setVisibility(VISIBLE);
            // Tips built with ErrorTipBuilder get LinkMovementMethod so their clickable spans
            // respond to taps; any other text has no movement method.
            if (error instanceof ErrorTipBuilder) {
                errorView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                errorView.setMovementMethod(null);
            }
        }
    }

    public void setTextChangedListener(TextChangeListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setMaxLength(int maxLength) {
        // This array replaces every filter already on the field.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Has no methods; onTextChanged only checks that a listener is non-null and then casts it.
     */
    public interface TextChangeListener {
    }
}
