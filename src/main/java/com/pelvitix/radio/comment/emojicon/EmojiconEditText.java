package com.pelvitix.radio.comment.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Comment input. Emoji are plain Unicode text, so an EditText shows and edits them as they are.
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
