/*
 * Collects 355 view IDs as int constants in one final class, each copied name for name from the
 * generated resource class R.id, so callers can reach them through ViewId without importing R. The
 * class has no methods and holds no other state. Each field reads its matching R.id entry, and the
 * Android resource build assigns every number, not this file. The fields follow plain
 * character-code order, so the position of any new entry follows from its name.
 */
package app.resources;

import com.transsnet.more.radio.R;

/**
 * The class is final, so no subclass can add or shadow entries. Every member is static, so callers
 * read values as ViewId.title without an instance. Because each value equals its R.id twin,
 * ViewId.title == R.id.title holds, and either one can be passed to findViewById or compared with
 * a view's getId() result.
 */
public final class ViewId {
	/**
	 * The upper-case names come first because capital letters have lower character codes than
	 * lower-case ones. NO_DEBUG ('N') precedes SHOW_ALL ('S'), and all four capitalised names come
	 * before accelerate. SHOW_PATH follows SHOW_ALL because 'P' sorts after 'A'.
	 */
	public static final int NO_DEBUG = R.id.NO_DEBUG;
	public static final int SHOW_ALL = R.id.SHOW_ALL;
	public static final int SHOW_PATH = R.id.SHOW_PATH;
	public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
	public static final int accelerate = R.id.accelerate;
	public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
	/**
	 * These are thirty-two entries, numbered 0 through 31, sorted as text rather than as numbers.
	 * After _0 and _1 come _10 to _19, then _2, _20 to _29, _3, _30, _31, and only then _4 to _9.
	 * Under the same text order, a _32 would fall between _31 and _4.
	 */
	public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
	public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
	public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
	public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
	public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
	public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
	public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
	public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
	public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
	public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
	public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
	public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
	public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
	public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
	public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
	public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
	public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
	public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
	public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
	public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
	public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
	public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
	public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
	public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
	public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
	public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
	public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
	public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
	public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
	public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
	public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
	public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
	/**
	 * action0 precedes action_bar because the digit '0' has a lower character code than the
	 * underscore. The action_* block below keeps the prefix rule: action_bar comes before
	 * action_bar_activity_content because a string that is a prefix of a longer one sorts first.
	 */
	public static final int action0 = R.id.action0;
	public static final int action_bar = R.id.action_bar;
	public static final int action_bar_activity_content = R.id.action_bar_activity_content;
	public static final int action_bar_container = R.id.action_bar_container;
	public static final int action_bar_root = R.id.action_bar_root;
	public static final int action_bar_spinner = R.id.action_bar_spinner;
	public static final int action_bar_subtitle = R.id.action_bar_subtitle;
	public static final int action_bar_title = R.id.action_bar_title;
	public static final int action_container = R.id.action_container;
	public static final int action_context_bar = R.id.action_context_bar;
	public static final int action_divider = R.id.action_divider;
	public static final int action_image = R.id.action_image;
	public static final int action_menu_divider = R.id.action_menu_divider;
	public static final int action_menu_presenter = R.id.action_menu_presenter;
	public static final int action_mode_bar = R.id.action_mode_bar;
	public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
	public static final int action_mode_close_button = R.id.action_mode_close_button;
	public static final int action_text = R.id.action_text;
	public static final int actions = R.id.actions;
	public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
	public static final int add = R.id.add;
	public static final int adjust_height = R.id.adjust_height;
	public static final int adjust_width = R.id.adjust_width;
	public static final int alertTitle = R.id.alertTitle;
	public static final int aligned = R.id.aligned;
	public static final int all = R.id.all;
	public static final int animateToEnd = R.id.animateToEnd;
	public static final int animateToStart = R.id.animateToStart;
	public static final int arrow = R.id.arrow;
	public static final int asConfigured = R.id.asConfigured;
	public static final int async = R.id.async;
	public static final int auto = R.id.auto;
	public static final int autoComplete = R.id.autoComplete;
	public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
	public static final int autoCompleteToStart = R.id.autoCompleteToStart;
	public static final int automatic = R.id.automatic;
	public static final int back = R.id.back;
	public static final int baseline = R.id.baseline;
	public static final int blocking = R.id.blocking;
	public static final int bottom = R.id.bottom;
	public static final int bounce = R.id.bounce;
	public static final int box_count = R.id.box_count;
	public static final int browser_actions_header_text = R.id.browser_actions_header_text;
	public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
	public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
	public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
	public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
	public static final int button = R.id.button;
	public static final int buttonPanel = R.id.buttonPanel;
	public static final int call = R.id.call;
	public static final int cancel_action = R.id.cancel_action;
	public static final int cancel_button = R.id.cancel_button;
	/**
	 * center, center_horizontal and center_vertical show the prefix rule again. The bare name
	 * comes first, then the two longer names ordered by their first differing letter, 'h' before
	 * 'v'. The same pattern appears for clip_horizontal and clip_vertical, and for fill,
	 * fill_horizontal and fill_vertical further down.
	 */
	public static final int center = R.id.center;
	public static final int center_horizontal = R.id.center_horizontal;
	public static final int center_vertical = R.id.center_vertical;
	public static final int chain = R.id.chain;
	public static final int change_region = R.id.change_region;
	public static final int checkbox = R.id.checkbox;
	public static final int checked = R.id.checked;
	public static final int chronometer = R.id.chronometer;
	public static final int clip_horizontal = R.id.clip_horizontal;
	public static final int clip_vertical = R.id.clip_vertical;
	public static final int close = R.id.close;
	/**
	 * The ten com_ prefixed entries form a block only because they share that prefix in the sort.
	 * Like every other field they hold a plain R.id number chosen by the resource build. A value
	 * written out by one build may name a different view, or no view, after a later build.
	 */
	public static final int com_facebook_body_frame = R.id.com_facebook_body_frame;
	public static final int com_facebook_button_xout = R.id.com_facebook_button_xout;
	public static final int com_facebook_device_auth_instructions = R.id.com_facebook_device_auth_instructions;
	public static final int com_facebook_fragment_container = R.id.com_facebook_fragment_container;
	public static final int com_facebook_login_fragment_progress_bar = R.id.com_facebook_login_fragment_progress_bar;
	public static final int com_facebook_smart_instructions_0 = R.id.com_facebook_smart_instructions_0;
	public static final int com_facebook_smart_instructions_or = R.id.com_facebook_smart_instructions_or;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = R.id.com_facebook_tooltip_bubble_view_bottom_pointer;
	public static final int com_facebook_tooltip_bubble_view_text_body = R.id.com_facebook_tooltip_bubble_view_text_body;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = R.id.com_facebook_tooltip_bubble_view_top_pointer;
	public static final int confirmation_code = R.id.confirmation_code;
	/**
	 * This field reads the app package's own content entry, not the platform's
	 * android.R.id.content. The two are separate resource IDs with different numbers, so a lookup
	 * with one does not find a view tagged with the other.
	 */
	public static final int content = R.id.content;
	public static final int contentPanel = R.id.contentPanel;
	public static final int content_container = R.id.content_container;
	public static final int cos = R.id.cos;
	public static final int countdown = R.id.countdown;
	public static final int create_new = R.id.create_new;
	public static final int custom = R.id.custom;
	public static final int customPanel = R.id.customPanel;
	public static final int dark = R.id.dark;
	public static final int decelerate = R.id.decelerate;
	public static final int decelerateAndComplete = R.id.decelerateAndComplete;
	public static final int decor_content_parent = R.id.decor_content_parent;
	public static final int default_activity_button = R.id.default_activity_button;
	public static final int deltaRelative = R.id.deltaRelative;
	public static final int desc = R.id.desc;
	public static final int dial = R.id.dial;
	public static final int dialed = R.id.dialed;
	public static final int dialog_button = R.id.dialog_button;
	public static final int display_always = R.id.display_always;
	/**
	 * divider, divider1 and divider2 show how trailing digits sort. The bare name comes first
	 * because it is a prefix of the others, and the numbered forms follow in digit order. The same
	 * rule puts error before error2, and error2 before error_email, since '2' sorts below '_'.
	 */
	public static final int divider = R.id.divider;
	public static final int divider1 = R.id.divider1;
	public static final int divider2 = R.id.divider2;
	public static final int dragDown = R.id.dragDown;
	public static final int dragEnd = R.id.dragEnd;
	public static final int dragLeft = R.id.dragLeft;
	public static final int dragRight = R.id.dragRight;
	public static final int dragStart = R.id.dragStart;
	public static final int dragUp = R.id.dragUp;
	/**
	 * easeIn precedes easeInOut as its prefix, and easeInOut precedes easeOut because 'I' sorts
	 * before 'O'. The lower-case edit_query follows all three because at the second character 'd'
	 * sorts after 'a'.
	 */
	public static final int easeIn = R.id.easeIn;
	public static final int easeInOut = R.id.easeInOut;
	public static final int easeOut = R.id.easeOut;
	public static final int edit_query = R.id.edit_query;
	public static final int email = R.id.email;
	public static final int email_container = R.id.email_container;
	public static final int email_img = R.id.email_img;
	public static final int email_tv = R.id.email_tv;
	public static final int end = R.id.end;
	public static final int end_padder = R.id.end_padder;
	public static final int error = R.id.error;
	public static final int error2 = R.id.error2;
	public static final int error_email = R.id.error_email;
	public static final int error_password = R.id.error_password;
	public static final int expand_activities_button = R.id.expand_activities_button;
	public static final int expanded_menu = R.id.expanded_menu;
	public static final int facebook = R.id.facebook;
	public static final int fill = R.id.fill;
	public static final int fill_horizontal = R.id.fill_horizontal;
	public static final int fill_vertical = R.id.fill_vertical;
	public static final int flag = R.id.flag;
	public static final int flip = R.id.flip;
	public static final int forever = R.id.forever;
	public static final int forgot_password = R.id.forgot_password;
	public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
	public static final int fragment_root = R.id.fragment_root;
	public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
	public static final int gone = R.id.gone;
	public static final int group = R.id.group;
	public static final int group_divider = R.id.group_divider;
	public static final int have_account = R.id.have_account;
	public static final int hint_tv = R.id.hint_tv;
	public static final int home = R.id.home;
	public static final int honorRequest = R.id.honorRequest;
	public static final int icon = R.id.icon;
	public static final int icon_group = R.id.icon_group;
	public static final int icon_only = R.id.icon_only;
	public static final int ignore = R.id.ignore;
	public static final int ignoreRequest = R.id.ignoreRequest;
	public static final int image = R.id.image;
	public static final int imagebutton = R.id.imagebutton;
	public static final int img_login_facebook = R.id.img_login_facebook;
	public static final int img_login_google = R.id.img_login_google;
	public static final int info = R.id.info;
	public static final int inline = R.id.inline;
	public static final int invisible = R.id.invisible;
	public static final int italic = R.id.italic;
	public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
	public static final int join_email_btn = R.id.join_email_btn;
	public static final int join_number_btn = R.id.join_number_btn;
	public static final int jumpToEnd = R.id.jumpToEnd;
	public static final int jumpToStart = R.id.jumpToStart;
	public static final int large = R.id.large;
	public static final int layout = R.id.layout;
	public static final int left = R.id.left;
	public static final int left_tv = R.id.left_tv;
	public static final int light = R.id.light;
	/**
	 * line1 and line3 sort before linear because the digits '1' and '3' have lower character codes
	 * than the letter 'a'. listMode then follows at the third character because 's' sorts after
	 * 'n'.
	 */
	public static final int line1 = R.id.line1;
	public static final int line3 = R.id.line3;
	public static final int linear = R.id.linear;
	public static final int listMode = R.id.listMode;
	public static final int list_item = R.id.list_item;
	public static final int load_f = R.id.load_f;
	public static final int log_in = R.id.log_in;
	public static final int login_button = R.id.login_button;
	public static final int login_in_btn = R.id.login_in_btn;
	public static final int login_tip = R.id.login_tip;
	public static final int login_with_social_media = R.id.login_with_social_media;
	public static final int media_actions = R.id.media_actions;
	public static final int message = R.id.message;
	public static final int messenger_send_button = R.id.messenger_send_button;
	public static final int middle = R.id.middle;
	public static final int mobile = R.id.mobile;
	public static final int mobile_container = R.id.mobile_container;
	public static final int motion_base = R.id.motion_base;
	public static final int multiply = R.id.multiply;
	public static final int need_account = R.id.need_account;
	public static final int negativeButton = R.id.negativeButton;
	public static final int neutralButton = R.id.neutralButton;
	public static final int never_display = R.id.never_display;
	public static final int next = R.id.next;
	public static final int none = R.id.none;
	public static final int normal = R.id.normal;
	public static final int notification_background = R.id.notification_background;
	public static final int notification_main_column = R.id.notification_main_column;
	public static final int notification_main_column_container = R.id.notification_main_column_container;
	public static final int number = R.id.number;
	public static final int off = R.id.off;
	public static final int on = R.id.on;
	public static final int open_graph = R.id.open_graph;
	public static final int or = R.id.or;
	public static final int packed = R.id.packed;
	public static final int page = R.id.page;
	public static final int parent = R.id.parent;
	public static final int parentPanel = R.id.parentPanel;
	public static final int parentRelative = R.id.parentRelative;
	/**
	 * The password group starts with the bare name as the shared prefix. Then comes
	 * password_edit_text, then password_hint and password_toggle, ordered by the first letter
	 * after the underscore: 'e', 'h', 't'. path follows the whole group because 't' at the third
	 * character sorts after 's'.
	 */
	public static final int password = R.id.password;
	public static final int password_edit_text = R.id.password_edit_text;
	public static final int password_hint = R.id.password_hint;
	public static final int password_toggle = R.id.password_toggle;
	public static final int path = R.id.path;
	public static final int pathRelative = R.id.pathRelative;
	public static final int percent = R.id.percent;
	public static final int phone_img = R.id.phone_img;
	public static final int phone_tv = R.id.phone_tv;
	public static final int position = R.id.position;
	public static final int positiveButton = R.id.positiveButton;
	public static final int postLayout = R.id.postLayout;
	public static final int prefix = R.id.prefix;
	public static final int privacy = R.id.privacy;
	public static final int progress = R.id.progress;
	public static final int progressBar1 = R.id.progressBar1;
	public static final int progress_bar = R.id.progress_bar;
	public static final int progress_circular = R.id.progress_circular;
	public static final int progress_horizontal = R.id.progress_horizontal;
	public static final int radio = R.id.radio;
	public static final int rectangles = R.id.rectangles;
	public static final int ref_title = R.id.ref_title;
	public static final int resend = R.id.resend;
	public static final int reset = R.id.reset;
	public static final int reverseSawtooth = R.id.reverseSawtooth;
	public static final int right = R.id.right;
	public static final int right_icon = R.id.right_icon;
	public static final int right_side = R.id.right_side;
	public static final int save = R.id.save;
	public static final int sawtooth = R.id.sawtooth;
	public static final int screen = R.id.screen;
	public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
	public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
	public static final int scrollView = R.id.scrollView;
	/**
	 * The ten search_ entries run from search_badge to search_voice_btn in the letter order of
	 * their suffixes. search_edit_frame precedes search_go_btn because 'e' sorts before 'g', and
	 * search_src_text precedes search_voice_btn because 's' sorts before 'v'.
	 */
	public static final int search_badge = R.id.search_badge;
	public static final int search_bar = R.id.search_bar;
	public static final int search_button = R.id.search_button;
	public static final int search_close_btn = R.id.search_close_btn;
	public static final int search_edit_frame = R.id.search_edit_frame;
	public static final int search_go_btn = R.id.search_go_btn;
	public static final int search_mag_icon = R.id.search_mag_icon;
	public static final int search_plate = R.id.search_plate;
	public static final int search_src_text = R.id.search_src_text;
	public static final int search_voice_btn = R.id.search_voice_btn;
	public static final int select_dialog_listview = R.id.select_dialog_listview;
	public static final int send2 = R.id.send2;
	public static final int sent = R.id.sent;
	public static final int set_nick_edit = R.id.set_nick_edit;
	public static final int shortcut = R.id.shortcut;
	public static final int sign_up = R.id.sign_up;
	public static final int sin = R.id.sin;
	public static final int small = R.id.small;
	public static final int sms = R.id.sms;
	public static final int spacer = R.id.spacer;
	public static final int spline = R.id.spline;
	public static final int split_action_bar = R.id.split_action_bar;
	public static final int spread = R.id.spread;
	public static final int spread_inside = R.id.spread_inside;
	public static final int square = R.id.square;
	public static final int src_atop = R.id.src_atop;
	public static final int src_in = R.id.src_in;
	public static final int src_over = R.id.src_over;
	public static final int standard = R.id.standard;
	public static final int start = R.id.start;
	public static final int startHorizontal = R.id.startHorizontal;
	public static final int startVertical = R.id.startVertical;
	public static final int staticLayout = R.id.staticLayout;
	public static final int staticPostLayout = R.id.staticPostLayout;
	public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public static final int stop = R.id.stop;
	public static final int submenuarrow = R.id.submenuarrow;
	public static final int submit_area = R.id.submit_area;
	public static final int switch_phone = R.id.switch_phone;
	public static final int tabMode = R.id.tabMode;
	/**
	 * The eight tag_ entries are ordinary resource IDs like the rest. An ID passed as the key to
	 * View.setTag(int, Object) must be an application resource ID of this kind, and the platform
	 * throws IllegalArgumentException for other keys. tabMode sorts before this group because 'b'
	 * precedes 'g' at the third character.
	 */
	public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
	public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
	public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
	public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
	public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
	public static final int tag_transition_group = R.id.tag_transition_group;
	public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
	public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
	public static final int terms = R.id.terms;
	/**
	 * text through text_container traces the full ordering rule. The bare name comes first, then
	 * the digit form text2, then textSpacerNoButtons and textSpacerNoTitle with 'B' before 'T',
	 * then textView1 with 'S' before 'V'. text_container comes last because '_' has a higher code
	 * than any capital letter or digit.
	 */
	public static final int text = R.id.text;
	public static final int text2 = R.id.text2;
	public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
	public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
	public static final int textView1 = R.id.textView1;
	public static final int text_container = R.id.text_container;
	public static final int time = R.id.time;
	/**
	 * title, title2, title3 and title4 come first, then titleDividerNoCustom before title_divider
	 * because 'D' sorts below '_'. Within the underscore forms, title_divider precedes title_panel
	 * and title_template because 'd' sorts before 'p' and 't'.
	 */
	public static final int title = R.id.title;
	public static final int title2 = R.id.title2;
	public static final int title3 = R.id.title3;
	public static final int title4 = R.id.title4;
	public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
	public static final int title_divider = R.id.title_divider;
	public static final int title_panel = R.id.title_panel;
	public static final int title_template = R.id.title_template;
	public static final int top = R.id.top;
	public static final int topPanel = R.id.topPanel;
	/**
	 * The six tpush_notification_ entries keep their prefix exactly as it appears in R.id. Within
	 * the group, content precedes content_ex by the prefix rule, and img_ex follows icon because
	 * at the second letter 'm' sorts after 'c'.
	 */
	public static final int tpush_notification_btn = R.id.tpush_notification_btn;
	public static final int tpush_notification_content = R.id.tpush_notification_content;
	public static final int tpush_notification_content_ex = R.id.tpush_notification_content_ex;
	public static final int tpush_notification_icon = R.id.tpush_notification_icon;
	public static final int tpush_notification_img_ex = R.id.tpush_notification_img_ex;
	public static final int tpush_notification_title = R.id.tpush_notification_title;
	public static final int triangle = R.id.triangle;
	/**
	 * The double underscore in tw__spinner and tw__web_view is part of the R.id name itself. Each
	 * field name here must match its resource name character for character. Writing it with one
	 * underscore would point at an entry that R.id does not declare, and the file would not
	 * compile.
	 */
	public static final int tw__spinner = R.id.tw__spinner;
	public static final int tw__web_view = R.id.tw__web_view;
	public static final int unchecked = R.id.unchecked;
	public static final int uniform = R.id.uniform;
	public static final int unknown = R.id.unknown;
	public static final int up = R.id.up;
	public static final int view1 = R.id.view1;
	public static final int visible = R.id.visible;
	/**
	 * visible precedes visible_removing_fragment_view_tag by the prefix rule. This longer ID, like
	 * the other names ending in _tag, holds an ordinary R.id number. Its value can serve as a
	 * setTag key on the same terms as the tag_ entries above.
	 */
	public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
	public static final int wide = R.id.wide;
	public static final int wrap = R.id.wrap;
	/**
	 * The list ends with wrap_content, the last name in character order, with wrap before it as
	 * its prefix. Like every field, it equals R.id.wrap_content, so checks written against either
	 * constant give the same result.
	 */
	public static final int wrap_content = R.id.wrap_content;
}
