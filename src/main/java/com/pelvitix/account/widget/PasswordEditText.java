/*
 * Provides a password field inflated with a show/hide toggle beside the EditText. The toggle is
 * visible only while there is text, and room at the end of the field is kept free for it. A filter
 * strips whitespace from any input. Clicking the toggle flips passwordHidden and reapplies the
 * transformation. Errors appear in a TextView that must be set with setErrorView before setError
 * is used.
 */
package com.pelvitix.account.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;

import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewId;
import app.format.ErrorTipBuilder;

public class PasswordEditText extends FrameLayout implements TextWatcher, View.OnClickListener {

    public TextView toggleView;
    public EditText editText;
    public TextView errorView;
    public boolean passwordHidden = true;
    public Drawable endDrawable;

    public PasswordEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(getContext(), LayoutRes.password_edit_text, this);
        editText = findViewById(ViewId.password);
        toggleView = findViewById(ViewId.password_toggle);

        editText.addTextChangedListener(this);
        InputFilter noSpaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds each insertion without whitespace; for example, pasting "ab c" inserts
                // "abc".
                StringBuilder filter = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (!Character.isWhitespace(source.charAt(i))) {
                        filter.append(source.charAt(i));
                    }
                }
                return filter.toString();
            }
        };
        // This array replaces any filters the inflated layout set on the field.
        editText.setFilters(new InputFilter[]{
                noSpaceFilter,
        });
        toggleView.setOnClickListener(this);

        // Applies the starting hidden state, so the toggle shows the show label and the text is
        // masked.
        updateToggleState();
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setHint(@StringRes int resId) {
        editText.setHint(resId);
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setErrorView(TextView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        passwordHidden = !passwordHidden;
        updateToggleState();
    }

    public final void updateToggleState() {
        // The caret position is read before the transformation changes and then restored, so the
        // caret stays where it was.
        int selection = editText.getSelectionEnd();
        if (passwordHidden) {
            toggleView.setText(StringIds.show);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            toggleView.setText(StringIds.hide);
            editText.setTransformationMethod(null);
        }
        editText.setSelection(selection);
    }

    /**
     * Same handling as ClearEditText.setError: errorView must be set first, and ErrorTipBuilder
     * text gets link handling.
     */
    public void setError(CharSequence error) {
        if (error == null) {
            setActivated(false);
            errorView.setVisibility(GONE);
        } else {
            setActivated(true);
            errorView.setText(error);
            errorView.setVisibility(VISIBLE);
            if (error instanceof ErrorTipBuilder) {
                errorView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                errorView.setMovementMethod(null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This clears the inner EditText's own error, not the text in errorView.
        editText.setError(null);
        if (TextUtils.isEmpty(s)) {
            toggleView.setVisibility(GONE);
        } else {
            if (endDrawable == null) {
                // A ColorDrawable with no color draws nothing. It is 1 pixel tall and as wide as
                // the toggle, so it only reserves end space and keeps the text from running under
                // the toggle.
                endDrawable = new ColorDrawable();
            }
            endDrawable.setBounds(0, 0, toggleView.getMeasuredWidth(), 1);
            TextViewCompat.setCompoundDrawablesRelative(editText, null, null, endDrawable, null);
            // Copies the field's padding so the toggle label lines up with the typed text.
            toggleView.setPadding(
                    editText.getPaddingLeft(),
                    editText.getPaddingTop(),
                    editText.getPaddingRight(),
                    editText.getPaddingBottom()
            );
            toggleView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
