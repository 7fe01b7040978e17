package app.resources;

import com.transsnet.more.radio.R;

/**
 * Each field mirrors the R.drawable entry of the same name. Fields are sorted by plain
 * character-code comparison of their names.
 */
public final class DrawableIds {
	public static final int bg_join_button = R.drawable.bg_join_button;
	public static final int flag_gh = R.drawable.flag_gh;
	public static final int flag_ke = R.drawable.flag_ke;
	public static final int flag_ng = R.drawable.flag_ng;
	public static final int ic_cancel_black_24dp = R.drawable.ic_cancel_black_24dp;
	public static final int ic_keyboard_arrow_right_black_18dp = R.drawable.ic_keyboard_arrow_right_black_18dp;
	public static final int progress_btn_bg = R.drawable.progress_btn_bg;
	public static final int progress_btn_bg_stroke = R.drawable.progress_btn_bg_stroke;
	public static final int shape_nick_dialog__bg = R.drawable.shape_nick_dialog__bg;
}
