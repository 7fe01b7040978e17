/*
 * A custom view that collects a numeric SMS code one digit at a time and draws it in a row of
 * outlined boxes. Digits arrive as key-up events, and deletions and the Done action come through
 * the input connection. All of them edit the shared digits builder, which onDraw renders. When the
 * count reaches boxCount, the code goes to the listener through verifyCode, so the listener must
 * be a VerifySmsFragment. onMeasure sets boxWidth and boxHeight, which onDraw then uses for
 * layout.
 */
package com.pelvitix.account.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelvitix.account.auth.fragment.VerifySmsFragment;

import app.base.resources.Styleables;
import app.util.KeyboardUtil;
import app.common.CommonUtilsKt;

public class SmsInputView extends View {
    public final StringBuilder digits = new StringBuilder();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Applies only when no attributes are given; with attributes, a missing box_count gives 4.
     */
    public int boxCount = 6;// 框的个数
    /**
     * Zero means not yet computed; onDraw fills it on the first draw and reuses it afterwards.
     */
    public float baseline = 0;
    private RectF boxRect = new RectF();
    public GradientDrawable boxDrawable = new GradientDrawable();
    public int textColor;
    public int boxColor;
    public int boxFillColor;
    public int boxWidth;
    public int boxHeight;
    public int  textSize;

    public SmsInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float radius = 0;
        int defAttrColor = ContextCompat.getColor(context, android.R.color.primary_text_dark);
        if (attrs != null) {
            TypedArray tr = context.obtainStyledAttributes(attrs, Styleables.SmsInputView);
            // Each color attribute falls back to the primary_text_dark color when it is missing.
            boxCount = tr.getInteger(Styleables.SmsInputView_box_count, 4);
            textColor = tr.getColor(Styleables.SmsInputView_text_color, defAttrColor);
            boxColor = tr.getColor(Styleables.SmsInputView_box_color, defAttrColor);
            boxFillColor = tr.getColor(Styleables.SmsInputView_box_color_fill, defAttrColor);
            radius = tr.getDimension(Styleables.SmsInputView_radius, 0);
            tr.recycle();
        }
        boxWidth = CommonUtilsKt.dpToPx(getContext(),50);
        boxHeight = CommonUtilsKt.dpToPx(getContext(),50);
        textSize = CommonUtilsKt.dpToPx(getContext(),16);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(boxColor);
        paint.setStrokeWidth(CommonUtilsKt.dpToPx(getContext(),1));
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Lets a touch give the view focus, so it can receive key events and an input connection.
        setFocusableInTouchMode(true);
    }

    private int getDefaultHeight() {
        return boxHeight;
    }

    private int getDefaultWidth() {
        return boxWidth * boxCount;
    }

    public void clear() {
        digits.setLength(0);
        invalidate();
    }

    public CharSequence getCurrentNumber() {
        // Returns the live builder rather than a copy, so callers see later edits, and clear()
        // empties what they hold.
        return digits;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Takes focus and opens the keyboard as soon as the view is attached, so typing can start
        // at once.
        requestFocus();
        KeyboardUtil.showKeyboard(this);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for a numeric layout with a Done key.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // The wrapper below takes over backward deletes and the Done action; other calls pass to
        // this BaseInputConnection.
        BaseInputConnection baseInputConnection = new BaseInputConnection(this, false);
        return new InputConnectionWrapper(baseInputConnection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a purely backward delete trims digits, clamped at zero: with 3 digits and
                // beforeLength 5, the builder becomes empty. Other deletes go to the wrapped
                // connection.
                if (beforeLength > 0 && afterLength == 0) {
                    digits.setLength(Math.max(digits.length() - beforeLength, 0));
                    invalidate();
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean performEditorAction(int actionCode) {
                if (actionCode == EditorInfo.IME_ACTION_DONE) {
                    InputListener inputListener = SmsInputView.this.inputListener;
                    // Verifies only when the digit count equals boxCount. The listener must
                    // be a VerifySmsFragment because of the cast.
                    if (inputListener != null && ((VerifySmsFragment) inputListener).smsInput.getCurrentNumber().length()== boxCount) {
                        ((VerifySmsFragment) inputListener).verifyCode(((VerifySmsFragment) inputListener).smsInput.getCurrentNumber().toString());
                    }
                }
                // Returns the wrapped connection's result whether or not verification ran.
                return super.performEditorAction(actionCode);
            }
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < boxCount; i++) {
            boxDrawable.setShape(GradientDrawable.RECTANGLE);
            final int cornerRadius2 = CommonUtilsKt.dpToPx(getContext(), 2);
            boxDrawable.setCornerRadii(new float[]{cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2
            , cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2});
            // Each box spans the middle 80% of its slot: with boxWidth 100 px, box 1 runs from 110
            // to 190 px, leaving 20 px gaps between boxes.
            boxDrawable.setBounds((int) (i * boxWidth + 0.1f * boxWidth), 0, (int) (i * boxWidth + 0.9f * boxWidth), boxHeight);
            // Boxes up to index digits.length() get boxFillColor, so the filled boxes and the next
            // empty one are highlighted. With 2 digits, boxes 0, 1 and 2 use the fill color and
            // the rest use boxColor.
            boxDrawable.setStroke(CommonUtilsKt.dpToPx(getContext(),1),i > digits.length() ? boxColor : boxFillColor);
            boxDrawable.setColor(Color.TRANSPARENT);
            boxDrawable.draw(canvas);
        }
        // text
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float height = fontMetrics.bottom - fontMetrics.top;
        if (baseline == 0) {
            // Centres the text height vertically: with a view height of 150, a text height of 40
            // and a bottom of 8, the baseline is 150 - 55 - 8 = 87.
            baseline = getHeight() - (getHeight() - height) / 2 - fontMetrics.bottom;
        }
        int y = (int) baseline;
        if (!TextUtils.isEmpty(digits)) {
            if (digits.length() > boxCount) {
                digits.delete(boxCount, digits.length() - 1);
            }
            for (int i = 0; i < digits.length(); i++) {
                final String pwd = new StringBuilder("").append(digits.charAt(i)).toString();
                // Each digit is centred in its slot at boxWidth * i + boxWidth / 2, for example at
                // 250 px for box 2 when boxWidth is 100.
                canvas.drawText(pwd, boxWidth * i + (boxWidth >> 1), y, textPaint);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Keys pressed with any modifier, such as Shift, go to the default handling and add no
        // digit.
        if (event != null && event.getMetaState() != 0) {
            return super.onKeyUp(keyCode, event);
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // A digit typed when every box is full is not added and falls through to the default
            // handling below.
            if (digits.length() < boxCount) {
                digits.append(keyCode - KeyEvent.KEYCODE_0);
                // Verification starts as soon as the last box is filled, before the redraw.
                if (digits.length()==boxCount){
                    if (inputListener != null) {
                        ((VerifySmsFragment) inputListener).verifyCode(digits.toString());
                    }
                }
                invalidate();
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Removes one digit; on an empty builder the length stays 0.
            digits.setLength(Math.max(digits.length() - 1, 0));
            invalidate();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset on each pass, so an earlier exact height does not carry over when the height is
        // not exact.
        boxHeight = CommonUtilsKt.dpToPx(getContext(),50);
        final int widthSMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSMode = MeasureSpec.getMode(heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        int defaultWidth = getDefaultWidth();
        int defaultHeight = getDefaultHeight();
        switch (widthSMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                defaultWidth = getDefaultWidth();
                break;
            case MeasureSpec.EXACTLY:
                defaultWidth = width;
                // An exact width is split evenly, so 600 px with 6 boxes gives a boxWidth of 100;
                // any remainder from the integer division goes unused.
                boxWidth = width / boxCount;
                break;
        }
        switch (heightSMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                defaultHeight = getDefaultHeight();
                break;
            case MeasureSpec.EXACTLY:
                defaultHeight = height;
                // An exact height becomes the box height that onDraw uses.
                boxHeight = height;
                break;
        }
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    public InputListener inputListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                requestFocus();
                KeyboardUtil.showKeyboard(this);
                break;
        }
        // Every touch event is consumed; lifting the finger takes focus and reopens the keyboard.
        return true;
    }

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }

    /**
     * Has no methods. The code casts it to VerifySmsFragment to call verifyCode, so any other
     * implementation would fail at the cast.
     */
    public interface InputListener {
    }
}
