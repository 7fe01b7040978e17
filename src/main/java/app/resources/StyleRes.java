package app.resources;

import com.transsnet.more.radio.R;

/**
 * Each field mirrors the R.style entry of the same name. Fields are sorted by plain
 * character-code comparison of their names.
 */
public final class StyleRes {
	public static final int AnimBottom = R.style.AnimBottom;
	public static final int BottomDialog = R.style.BottomDialog;
	public static final int customAlertDialogStyle = R.style.customAlertDialogStyle;
}
