package app.base.resources;

import com.transsnet.more.radio.R;

/**
 * Each field mirrors the R.styleable entry of the same name. Fields are sorted by plain
 * character-code comparison of their names.
 */
public final class Styleables {
	public static final int[] CircleImageView = R.styleable.CircleImageView;
	public static final int[] SmsInputView = R.styleable.SmsInputView;
	public static final int SmsInputView_box_color = R.styleable.SmsInputView_box_color;
	public static final int SmsInputView_box_color_fill = R.styleable.SmsInputView_box_color_fill;
	public static final int SmsInputView_box_count = R.styleable.SmsInputView_box_count;
	public static final int SmsInputView_radius = R.styleable.SmsInputView_radius;
	public static final int SmsInputView_text_color = R.styleable.SmsInputView_text_color;
}
