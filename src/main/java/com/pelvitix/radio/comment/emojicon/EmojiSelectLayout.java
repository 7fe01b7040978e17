package com.pelvitix.radio.comment.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import comment.emoji.ActivityEmojis;
import comment.emoji.AnimalEmojis;
import comment.emoji.Emoji;
import comment.emoji.PeopleEmojis;

/**
 * Emoji picker panel: a scrolling grid of emoji (each a TextView holding the emoji text) and a
 * delete key (an ImageView). Every key reports to the listener set with setEmojiClickListener,
 * which inserts a TextView's text and handles the ImageView as backspace.
 */
public class EmojiSelectLayout extends ScrollView {

    private static final int COLUMNS = 8;
    // The app's emoji sets, in the order of the pane.
    private static final Emoji[][] SETS = {PeopleEmojis.emojis, AnimalEmojis.emojis, ActivityEmojis.emojis};

    private final LinearLayout grid;
    private final ImageView deleteKey;
    private OnClickListener emojiClickListener;

    public EmojiSelectLayout(Context context) {
        this(context, null);
    }

    public EmojiSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                context.getResources().getDisplayMetrics());
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = null;
        int i = 0;
        for (Emoji[] set : SETS) {
            for (Emoji emoji : set) {
                if (i++ % COLUMNS == 0) {
                    row = new LinearLayout(context);
                    grid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
                }
                TextView key = new TextView(context);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                key.setText(emoji.value);
                key.setOnClickListener(new KeyClick());
                row.addView(key, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        deleteKey = new ImageView(context);
        deleteKey.setImageResource(android.R.drawable.ic_input_delete);
        deleteKey.setScaleType(ImageView.ScaleType.CENTER);
        deleteKey.setOnClickListener(new KeyClick());
        grid.addView(deleteKey, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
    }

    public void setEmojiClickListener(OnClickListener listener) {
        emojiClickListener = listener;
    }

    private final class KeyClick implements OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            if (emojiClickListener != null) {
                emojiClickListener.onClick(v);
            }
        }
    }
}
