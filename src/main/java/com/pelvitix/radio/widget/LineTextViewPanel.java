package com.pelvitix.radio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row: the label from android:text on the left and a value on the right, set with
 * setRightText.
 */
public class LineTextViewPanel extends LinearLayout {

    private final TextView leftText;
    private final TextView rightText;

    public LineTextViewPanel(Context context) {
        this(context, null);
    }

    public LineTextViewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        leftText = new TextView(context);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftText.setText(a.getText(0));
        a.recycle();
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
