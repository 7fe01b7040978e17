package com.pelvitix.radio.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.transsnet.more.radio.R;

/**
 * Input bar that swaps the soft keyboard and an input pane (the emoji panel) without a jump: it
 * tells from its own height changes whether the keyboard is up, remembers the keyboard height and
 * gives the pane that height. inputView is the child input_comment, inputPane the child
 * emoji_container.
 */
public class SmoothInputLayout extends LinearLayout {

    public interface OnVisibilityChangeListener {
        /**
         * type 0: the input pane is showing; 1: the keyboard replaced it.
         */
        void onEmojiPanelChanged(int type);
    }

    public View inputView;
    public View inputPane;
    public boolean keyboardShowing;
    public boolean showPaneAfterKeyboardHidden;
    public OnVisibilityChangeListener visibilityChangeListener;

    private final int minKeyboardHeight;
    private int keyboardHeight;
    private int maxHeight;

    public SmoothInputLayout(Context context) {
        this(context, null);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        minKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                context.getResources().getDisplayMetrics());
        keyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250,
                context.getResources().getDisplayMetrics());
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        visibilityChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputView = findViewById(R.id.input_comment);
        inputPane = findViewById(R.id.emoji_container);
    }

    /**
     * Gives the input pane the height the keyboard had, so swapping one for the other keeps the
     * input in place.
     */
    public void prepareInputPane() {
        if (inputPane == null) {
            return;
        }
        ViewGroup.LayoutParams params = inputPane.getLayoutParams();
        if (params != null && params.height != keyboardHeight) {
            params.height = keyboardHeight;
            inputPane.setLayoutParams(params);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        View root = getRootView();
        int windowHeight = root != null ? root.getHeight() : h;
        if (windowHeight > maxHeight) {
            maxHeight = windowHeight;
        }
        int covered = maxHeight - windowHeight;
        if (covered > minKeyboardHeight) {
            keyboardHeight = covered;
            onKeyboardChanged(true);
        } else if (keyboardShowing) {
            onKeyboardChanged(false);
        }
    }

    private void onKeyboardChanged(boolean showing) {
        keyboardShowing = showing;
        if (showing) {
            if (inputPane != null && inputPane.getVisibility() == VISIBLE) {
                inputPane.setVisibility(GONE);
                if (visibilityChangeListener != null) {
                    visibilityChangeListener.onEmojiPanelChanged(1);
                }
            }
        } else if (showPaneAfterKeyboardHidden) {
            showPaneAfterKeyboardHidden = false;
            if (inputPane != null) {
                prepareInputPane();
                inputPane.setVisibility(VISIBLE);
                if (visibilityChangeListener != null) {
                    visibilityChangeListener.onEmojiPanelChanged(0);
                }
            }
        }
    }
}
