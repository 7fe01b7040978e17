package app.resources;

import com.transsnet.more.radio.R;

/**
 * Each field mirrors the R.color entry of the same name. Fields are sorted by plain
 * character-code comparison of their names.
 */
public final class ColorIds {
	public static final int blue1 = R.color.blue1;
	public static final int dark_green = R.color.dark_green;
	public static final int pale_grey_two = R.color.pale_grey_two;
}
