package app.resources;

import com.transsnet.more.radio.R;

/**
 * Each field mirrors the R.layout entry of the same name. Fields are sorted by plain
 * character-code comparison of their names.
 */
public final class LayoutRes {
	public static final int activity_main = R.layout.activity_main;
	public static final int call = R.layout.call;
	public static final int change_region = R.layout.change_region;
	public static final int common_toast = R.layout.common_toast;
	public static final int common_toast_normal = R.layout.common_toast_normal;
	public static final int fragment_add_mobile_number = R.layout.fragment_add_mobile_number;
	public static final int fragment_enter_email = R.layout.fragment_enter_email;
	public static final int fragment_enter_mobile = R.layout.fragment_enter_mobile;
	public static final int fragment_enter_old_passwd = R.layout.fragment_enter_old_passwd;
	public static final int fragment_enter_password = R.layout.fragment_enter_password;
	public static final int fragment_find_account = R.layout.fragment_find_account;
	public static final int fragment_login = R.layout.fragment_login;
	public static final int fragment_reset_password = R.layout.fragment_reset_password;
	public static final int fragment_send_sms = R.layout.fragment_send_sms;
	public static final int fragment_set_password = R.layout.fragment_set_password;
	public static final int nickname_dialog = R.layout.nickname_dialog;
	public static final int password_edit_text = R.layout.password_edit_text;
	public static final int progress_button = R.layout.progress_button;
	public static final int progress_button_new = R.layout.progress_button_new;
	public static final int resend_button = R.layout.resend_button;
}
