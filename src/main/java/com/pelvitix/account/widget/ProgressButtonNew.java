/*
 * Provides the same loading button logic as ProgressButton, but on a RelativeLayout with its own
 * layout and the spinner tinted with a parsed color. While loading, the label shows loadingText
 * and clicks are detached. Normal text and the listener are restored when loading ends.
 */
package com.pelvitix.account.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.resources.DrawableIds;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewId;

public class ProgressButtonNew extends RelativeLayout {

    public final TextView textView;
    public final ProgressBar progressBar;
    public OnClickListener clickListener;
    public boolean loading;
    public CharSequence loadingText;
    public String text;



    public ProgressButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), LayoutRes.progress_button_new, this);

        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = findViewById(ViewId.text);
        // The looked-up view is not kept.
        findViewById(ViewId.arrow);
        progressBar = findViewById(ViewId.progress);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#1b1e25"), PorterDuff.Mode.SRC_IN);

        setBackgroundResource(DrawableIds.progress_btn_bg);

        loadingText = getResources().getText(StringIds.loading);
    }

    public void setLoading(boolean loading) {
        // Setting the current state again returns immediately.
        if (this.loading == loading) {
            return;
        }

        this.loading = loading;
        if (loading) {
            progressBar.setVisibility(VISIBLE);
            textView.setText(loadingText);
            super.setOnClickListener(null);
            // Must follow super.setOnClickListener, which makes the view clickable.
            setClickable(false);
            setActivated(true);
        } else {
            setActivated(false);
            progressBar.setVisibility(GONE);
            textView.setText(text);
            // Restores the stored listener without replacing it, and makes the view clickable
            // again.
            super.setOnClickListener(clickListener);
        }
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        if (loading) {
            textView.setText(loadingText);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // Stores the listener so loading can detach it and later reattach it.
        clickListener = l;
    }

    public void setBackgroundDrawableResource(int resId){
        setBackgroundResource(resId);
    }

    public void setText(String text) {
        // Updates the stored label, and shows it now only when the button is not loading.
        this.text = text;
        if (!loading) {
            textView.setText(text);
        }
    }

    public void setText(@StringRes int resId) {
        setText(getResources().getString(resId));
    }

}
