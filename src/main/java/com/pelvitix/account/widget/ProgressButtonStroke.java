/*
 * A bordered button that swaps its label for a spinner while busy. The constructor inflates a
 * layout into this LinearLayout and styles its text view and progress bar. setText and
 * setLoadingText record the two labels, and setLoading switches between them. While loading,
 * setLoading removes the click listener that the overridden setOnClickListener stored, and it puts
 * that listener back when loading ends.
 */
package com.pelvitix.account.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutRes;
import app.resources.ViewId;
import app.common.CommonUtilsKt;

public class ProgressButtonStroke extends LinearLayout {
    public boolean loading;
    public String text;
    public CharSequence loadingText;
    public final TextView textView;
    public final ProgressBar progressBar;
    public OnClickListener clickListener;

    public ProgressButtonStroke(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), LayoutRes.progress_button_new, this);
        setClickable(true);
        this.setGravity(Gravity.CENTER_VERTICAL);
        textView = findViewById(ViewId.text);
        textView.setTextColor(getResources().getColorStateList(ColorIds.dark_green));
        textView.setTypeface(Typeface.DEFAULT);

        // The size is converted from 12 dp by dpToPx and applied in raw pixels, so the unit has to
        // stay COMPLEX_UNIT_PX.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtilsKt.dpToPx(getContext(), 12));
        progressBar = findViewById(ViewId.progress);
        // SRC_IN keeps the spinner drawable's shape but replaces its pixels with the given color.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#2cef9c"), PorterDuff.Mode.SRC_IN);
        setBackgroundResource(DrawableIds.progress_btn_bg_stroke);
        loadingText = "";
    }

    public void setBackgroundDrawableResource(int backgroundResource){
        setBackgroundResource(backgroundResource);
    }

    public void setLoading(boolean loading) {
        // Asking for the current state again returns early, so the labels and listener are not
        // reapplied.
        if(this.loading == loading){
            return;
        }
        this.loading = loading;
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText(loadingText);
            // Detaches through super, so the stored clickListener field is kept and can be
            // restored when loading ends.
            super.setOnClickListener(null);
            setClickable(false);
            setActivated(true);
        } else {
            setActivated(false);
            progressBar.setVisibility(GONE);
            textView.setText(text);
            // A non-null listener passed to View.setOnClickListener also makes the view clickable
            // again, which undoes setClickable(false) above; with a null listener the view stays
            // unclickable.
            super.setOnClickListener(clickListener);
        }
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        if (this.loading) {
            textView.setText(loadingText);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // Stored so setLoading can reattach the same listener after removing it for loading.
        this.clickListener = l;
    }

    public void setText(final String text) {
        this.text = text;
        // While loading, only the stored text changes; it appears once setLoading(false) runs.
        if (!loading) {
            textView.setText(text);
        }
    }

    public void setText(@StringRes int resId) {
        this.setText(getResources().getString(resId));
    }
}
