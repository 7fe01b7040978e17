package app.format;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Tip or error text with clickable actions drawn in their own colour. Views showing it must use a
 * LinkMovementMethod for the actions to receive clicks.
 */
public class ErrorTipBuilder extends SpannableStringBuilder {

    public interface TipActionListener {
        void onAction();
    }

    public ErrorTipBuilder() {
        super();
    }

    public ErrorTipBuilder(String text) {
        super(text);
    }

    public ErrorTipBuilder appendText(String text) {
        append(text);
        return this;
    }

    /**
     * Appends text that is drawn in color, without underline, and calls the listener when clicked.
     */
    public ErrorTipBuilder appendClickable(String text, final int color, final TipActionListener listener) {
        int start = length();
        append(text);
        setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onAction();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
