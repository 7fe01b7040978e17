package app.resources;

import com.transsnet.more.radio.R;

/**
 * Each field mirrors the R.integer entry of the same name. Fields are sorted by plain
 * character-code comparison of their names.
 */
public final class IntegerRes {
	public static final int mobile_max_length = R.integer.mobile_max_length;
}
