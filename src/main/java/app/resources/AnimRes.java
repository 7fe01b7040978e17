package app.resources;

import com.transsnet.more.radio.R;

/**
 * Each field mirrors the R.anim entry of the same name. Fields are sorted by plain
 * character-code comparison of their names.
 */
public final class AnimRes {
	public static final int gone = R.anim.gone;
	public static final int hold = R.anim.hold;
	public static final int slide_in_left = R.anim.slide_in_left;
	public static final int slide_in_right = R.anim.slide_in_right;
	public static final int slide_out_bottom = R.anim.slide_out_bottom;
	public static final int slide_out_left = R.anim.slide_out_left;
	public static final int slide_out_right = R.anim.slide_out_right;
}
