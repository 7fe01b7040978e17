/*
 * Declares 730 named int constants as a fixed table: each field binds one identifier to one
 * literal value, and the class has no methods, no mutable state and no logic. Callers use a field
 * by name wherever an int identifier is expected. Because every field is a static final int
 * initialised from a literal, each one is a Java compile-time constant: the compiler may copy its
 * value straight into the calling class, and it can serve as a switch case label. The values lie
 * between 2131755008 and 2131756010. In the surrounding lines they rise in the same order as the
 * names sort, except where a declaration is placed out of that order.
 */
package app.resources;

/**
 * Declared final, so no subclass can add or hide fields. All members are static, so callers reach
 * them through the class name and never need an instance. Each field is a constant variable, so
 * the Java compiler inlines its value into every class that reads it. If a number here is edited
 * and a caller is not recompiled, that caller keeps the old number, which then no longer matches
 * this table.
 */
public final class StringIds {
	/**
	 * VS holds the smallest value in the table, 2131755008. The next field, a, holds 2131755010,
	 * so 2131755009 has no name here. The values are not packed one after another. An id therefore
	 * cannot be reached by adding an offset to a neighbouring field; always refer to the named
	 * field.
	 */
	public static final int VS=2131755008;
	/**
	 * Uppercase letters sort before lowercase ones in ASCII, and that is why VS comes before a in
	 * both name order and value order. Every field is a compile-time constant, so any of them, a
	 * included, can label a switch case. The compiler rejects a switch in which two case labels
	 * have the same value, so two fields that share a number cannot both be used as labels in one
	 * switch.
	 */
	public static final int a=2131755010;
	public static final int a_better_newsfeed_and_communication_with_others=2131755011;
	/**
	 * The abc_ fields from here through abc_toolbar_collapse_description take 27 consecutive
	 * values, 2131755012 to 2131755038. The check is 38 − 12 = 26 steps over 27 fields, so the run
	 * has no gap. Inserting a new name in the middle of this run would change the spacing.
	 */
	public static final int abc_action_bar_home_description=2131755012;
	public static final int abc_action_bar_up_description=2131755013;
	public static final int abc_action_menu_overflow_description=2131755014;
	public static final int abc_action_mode_done=2131755015;
	public static final int abc_activity_chooser_view_see_all=2131755016;
	public static final int abc_activitychooserview_choose_application=2131755017;
	public static final int abc_capital_off=2131755018;
	public static final int abc_capital_on=2131755019;
	public static final int abc_menu_alt_shortcut_label=2131755020;
	public static final int abc_menu_ctrl_shortcut_label=2131755021;
	public static final int abc_menu_delete_shortcut_label=2131755022;
	public static final int abc_menu_enter_shortcut_label=2131755023;
	public static final int abc_menu_function_shortcut_label=2131755024;
	public static final int abc_menu_meta_shortcut_label=2131755025;
	public static final int abc_menu_shift_shortcut_label=2131755026;
	public static final int abc_menu_space_shortcut_label=2131755027;
	public static final int abc_menu_sym_shortcut_label=2131755028;
	public static final int abc_prepend_shortcut_label=2131755029;
	public static final int abc_search_hint=2131755030;
	public static final int abc_searchview_description_clear=2131755031;
	public static final int abc_searchview_description_query=2131755032;
	public static final int abc_searchview_description_search=2131755033;
	public static final int abc_searchview_description_submit=2131755034;
	public static final int abc_searchview_description_voice=2131755035;
	public static final int abc_shareactionprovider_share_with=2131755036;
	public static final int abc_shareactionprovider_share_with_application=2131755037;
	public static final int abc_toolbar_collapse_description=2131755038;
	/**
	 * After the abc_ run the values keep rising but are not contiguous. For example, account_type
	 * is 2131755042 and ad_or_spam is 2131755044, with 2131755043 unnamed here. Code that loops
	 * from one id to another by steps of one will hit numbers that have no field in this class.
	 */
	public static final int about_copyright=2131755039;
	public static final int about_us=2131755040;
	public static final int account_frozen=2131755041;
	public static final int account_type=2131755042;
	public static final int ad_or_spam=2131755044;
	public static final int add=2131755045;
	public static final int add_email_address=2131755046;
	public static final int add_public_comment=2131755047;
	public static final int add_public_reply=2131755048;
	public static final int again=2131755049;
	public static final int all_comments=2131755052;
	public static final int all_comments_s=2131755053;
	public static final int all_replies=2131755055;
	public static final int allow=2131755056;
	public static final int allow_to_write_to_storage=2131755057;
	public static final int already_completed=2131755059;
	public static final int already_h=2131755060;
	public static final int already_have_an_account=2131755061;
	public static final int already_registered=2131755062;
	public static final int and=2131755063;
	public static final int app_name=2131755064;
	public static final int article_wrong=2131755066;
	public static final int articles_about_kb_data=2131755067;
	public static final int articles_per_channel=2131755068;
	public static final int assist=2131755069;
	public static final int auth_toke_type=2131755070;
	public static final int autoplay_under_non_wifi_network=2131755071;
	public static final int avatar_failed=2131755072;
	public static final int avatar_gallery=2131755073;
	public static final int avatar_saved=2131755074;
	public static final int boutique=2131755077;
	public static final int browse_categories=2131755078;
	public static final int btn_subscribe=2131755079;
	public static final int btn_subscribed=2131755080;
	public static final int buzz=2131755081;
	public static final int cache_cleared=2131755083;
	public static final int call=2131755084;
	/**
	 * call, call_1 and call_2 hold 2131755084, 2131755085 and 2131755086. The digit in each name
	 * is only part of the name. Here it happens to match the distance from call, but the class
	 * enforces no such rule, so read each value from its own field.
	 */
	public static final int call_1=2131755085;
	public static final int call_2=2131755086;
	public static final int can_not_vote=2131755087;
	public static final int can_read_stories_saved_offline=2131755088;
	public static final int cancel=2131755089;
	public static final int cancelled=2131755090;
	public static final int change=2131755092;
	public static final int change_avatar=2131755093;
	public static final int change_back_to_previous_language=2131755094;
	public static final int change_email=2131755095;
	public static final int change_nick_name_tips=2131755096;
	public static final int change_number=2131755097;
	public static final int change_passwd=2131755098;
	public static final int change_password=2131755099;
	public static final int changing_region=2131755101;
	public static final int channels=2131755102;
	public static final int check_connection_try=2131755106;
	public static final int check_update=2131755107;
	public static final int checking_update=2131755108;
	public static final int choose_channels_to_download=2131755110;
	public static final int clear=2131755114;
	public static final int clear_all_cache=2131755115;
	public static final int clear_cache=2131755117;
	public static final int clear_offline_tip=2131755119;
	public static final int click_to_refresh=2131755121;
	public static final int clickbait=2131755122;
	public static final int close=2131755123;
	/**
	 * cnt_delete (2131755124) and delete_cnt (2131755216) use the same words in a different order,
	 * yet they are separate fields 92 apart. Pick the intended one by its exact spelling. One
	 * cannot stand in for the other, and neither value can be worked out from the other.
	 */
	public static final int cnt_delete=2131755124;
	public static final int cnt_delete_successfully=2131755125;
	public static final int code_expired=2131755126;
	public static final int code_sent=2131755127;
	public static final int code_wrong=2131755128;
	public static final int code_wrong2=2131755129;
	public static final int code_wrong3=2131755130;
	/**
	 * The com_facebook_ fields from here through com_facebook_tooltip_default form a run of 23
	 * consecutive values, 2131755132 to 2131755154 (154 − 132 = 22 steps). Each is an ordinary int
	 * like the rest of the table. Their prefix groups them by name only.
	 */
	public static final int com_facebook_device_auth_instructions=2131755132;
	public static final int com_facebook_image_download_unknown_error=2131755133;
	public static final int com_facebook_internet_permission_error_message=2131755134;
	public static final int com_facebook_internet_permission_error_title=2131755135;
	public static final int com_facebook_like_button_liked=2131755136;
	public static final int com_facebook_like_button_not_liked=2131755137;
	public static final int com_facebook_loading=2131755138;
	public static final int com_facebook_loginview_cancel_action=2131755139;
	public static final int com_facebook_loginview_log_in_button=2131755140;
	public static final int com_facebook_loginview_log_in_button_continue=2131755141;
	public static final int com_facebook_loginview_log_in_button_long=2131755142;
	public static final int com_facebook_loginview_log_out_action=2131755143;
	public static final int com_facebook_loginview_log_out_button=2131755144;
	public static final int com_facebook_loginview_logged_in_as=2131755145;
	public static final int com_facebook_loginview_logged_in_using_facebook=2131755146;
	public static final int com_facebook_send_button_text=2131755147;
	public static final int com_facebook_share_button_text=2131755148;
	public static final int com_facebook_smart_device_instructions=2131755149;
	public static final int com_facebook_smart_device_instructions_or=2131755150;
	public static final int com_facebook_smart_login_confirmation_cancel=2131755151;
	public static final int com_facebook_smart_login_confirmation_continue_as=2131755152;
	public static final int com_facebook_smart_login_confirmation_title=2131755153;
	public static final int com_facebook_tooltip_default=2131755154;
	public static final int comeon=2131755155;
	public static final int comment=2131755156;
	public static final int comment_p=2131755158;
	public static final int comments=2131755159;
	public static final int comments_count_prefix=2131755160;
	/**
	 * The common_google_play_services_ fields run from 2131755161 to 2131755175, 15 consecutive
	 * values. The common_ run then carries on without a break through
	 * common_signin_button_text_long at 2131755178, after which confirm is 2131755179.
	 */
	public static final int common_google_play_services_enable_button=2131755161;
	public static final int common_google_play_services_enable_text=2131755162;
	public static final int common_google_play_services_enable_title=2131755163;
	public static final int common_google_play_services_install_button=2131755164;
	public static final int common_google_play_services_install_text=2131755165;
	public static final int common_google_play_services_install_title=2131755166;
	public static final int common_google_play_services_notification_channel_name=2131755167;
	public static final int common_google_play_services_notification_ticker=2131755168;
	public static final int common_google_play_services_unknown_issue=2131755169;
	public static final int common_google_play_services_unsupported_text=2131755170;
	public static final int common_google_play_services_update_button=2131755171;
	public static final int common_google_play_services_update_text=2131755172;
	public static final int common_google_play_services_update_title=2131755173;
	public static final int common_google_play_services_updating_text=2131755174;
	public static final int common_google_play_services_wear_update_text=2131755175;
	public static final int common_open_on_phone=2131755176;
	public static final int common_signin_button_text=2131755177;
	public static final int common_signin_button_text_long=2131755178;
	public static final int confirm=2131755179;
	public static final int congratulations=2131755180;
	public static final int content_provider_authority=2131755182;
	public static final int copied=2131755183;
	public static final int copy_link=2131755184;
	public static final int copyright_declaration=2131755186;
	public static final int copyright_issues=2131755187;
	public static final int copyright_issues_email_content=2131755188;
	public static final int copyright_issues_select_email_app=2131755189;
	public static final int count_podcasts=2131755190;
	public static final int countdown=2131755191;
	public static final int country_language=2131755192;
	public static final int crash_clean_content=2131755193;
	public static final int crash_clean_title=2131755194;
	public static final int create_an_account_with_your_email=2131755195;
	public static final int create_an_account_with_your_mobile_number=2131755196;
	public static final int create_new=2131755197;
	public static final int current_location=2131755199;
	public static final int customize=2131755201;
	public static final int customize_failed=2131755202;
	public static final int customize_interests=2131755203;
	public static final int customize_setting_tips=2131755204;
	public static final int customize_successfully=2131755205;
	/**
	 * d_ago_suffix (2131755206) sits one below d_suffix (2131755207). The same pairing holds for
	 * h_ago_suffix/h_suffix (2131755393/2131755394) and min_ago_suffix/min_suffix
	 * (2131755507/2131755508). In each pair the _ago_ form sorts first and so gets the lower
	 * number.
	 */
	public static final int d_ago_suffix=2131755206;
	public static final int d_suffix=2131755207;
	public static final int daemon_account_auth_provider=2131755208;
	public static final int daemon_account_auth_type=2131755209;
	public static final int date_birth=2131755211;
	public static final int date_birth_tip=2131755212;
	public static final int default_over_limit_desc=2131755213;
	public static final int delete=2131755215;
	/**
	 * Here delete_cnt is 2131755216, the counterpart of cnt_delete above. The next field, deny, is
	 * 2131755221, so the four values from 2131755217 to 2131755220 have no name in this class.
	 */
	public static final int delete_cnt=2131755216;
	public static final int deny=2131755221;
	public static final int deposit_no_connectivity=2131755222;
	public static final int dial=2131755226;
	public static final int dial_1=2131755227;
	public static final int dial_2=2131755228;
	public static final int dial_3=2131755229;
	public static final int dial_exit=2131755230;
	public static final int dialed=2131755231;
	public static final int discard=2131755232;
	public static final int discard_content=2131755233;
	public static final int discard_title=2131755234;
	public static final int disk_space_not_enough=2131755235;
	public static final int do_not_ask_again=2131755236;
	public static final int done=2131755238;
	public static final int double_tap_like=2131755239;
	public static final int doubtful=2131755240;
	public static final int dowload_error=2131755241;
	public static final int downloa_new_articles=2131755242;
	public static final int download=2131755243;
	public static final int download_cancel=2131755244;
	public static final int download_completed=2131755245;
	public static final int download_failed=2131755247;
	public static final int download_percent=2131755249;
	public static final int download_startimes_app_for_related_videos=2131755250;
	public static final int downloading=2131755252;
	public static final int downloading_articles_prefix=2131755253;
	public static final int drag_up_to_switch=2131755257;
	public static final int edit=2131755260;
	public static final int edit_hint=2131755261;
	public static final int edit_profile=2131755262;
	public static final int email=2131755263;
	public static final int email_address=2131755264;
	public static final int email_already_registered=2131755265;
	public static final int email_error=2131755266;
	public static final int email_not_registered=2131755267;
	public static final int emptu_schedule=2131755268;
	public static final int empty=2131755269;
	public static final int empty_comment=2131755270;
	public static final int empty_matches=2131755271;
	public static final int empty_results=2131755272;
	public static final int empty_subscribed=2131755273;
	public static final int end=2131755274;
	public static final int enter_it_blow_to_verify_email=2131755275;
	public static final int enter_it_blow_to_verify_number=2131755276;
	public static final int error=2131755280;
	public static final int error_fail_to_get_version=2131755281;
	public static final int exit=2131755284;
	/**
	 * exit holds 2131755284 and expect_new_activity holds 2131755328, a jump of 44. The 43 values
	 * between them are not named here. This is one of the widest gaps in the table, which is
	 * another reason not to treat a run of ids as a dense range.
	 */
	public static final int expect_new_activity=2131755328;
	public static final int explore=2131755330;
	public static final int facebook_app_id=2131755334;
	public static final int facebook_error=2131755335;
	public static final int facebook_login=2131755336;
	public static final int failed=2131755337;
	public static final int failed_delete=2131755338;
	public static final int failed_download=2131755339;
	public static final int failed_load_data=2131755340;
	public static final int failed_load_gallery=2131755341;
	public static final int failed_send=2131755342;
	public static final int fake_news=2131755343;
	public static final int fast_read_mode_description=2131755344;
	public static final int fb_login_protocol_scheme=2131755346;
	public static final int fcm_fallback_notification_channel_label=2131755347;
	public static final int feedback=2131755348;
	public static final int female=2131755349;
	public static final int find_account=2131755350;
	public static final int find_account2=2131755351;
	public static final int first_name=2131755353;
	public static final int fixture=2131755354;
	public static final int follow=2131755355;
	public static final int follow_dialog=2131755356;
	public static final int follow_label_share_default=2131755357;
	public static final int follow_more_topics=2131755358;
	public static final int follow_some_topics=2131755359;
	public static final int follow_topics_num=2131755360;
	public static final int followed_successfully=2131755361;
	public static final int followers=2131755362;
	public static final int following=2131755363;
	public static final int football=2131755364;
	public static final int football_all=2131755365;
	public static final int football_comments=2131755366;
	public static final int football_gd=2131755367;
	public static final int football_pl=2131755368;
	public static final int football_pts=2131755369;
	public static final int football_recommend=2131755370;
	public static final int football_team=2131755371;
	public static final int for_you=2131755373;
	public static final int force_update=2131755374;
	public static final int forgot_password=2131755375;
	public static final int full_text=2131755377;
	public static final int gender=2131755379;
	public static final int gender_none=2131755380;
	public static final int ghana=2131755382;
	public static final int ghana_english=2131755383;
	public static final int go_to_settings=2131755385;
	public static final int goal=2131755386;
	public static final int google_smart_lock=2131755390;
	public static final int got_it=2131755392;
	/**
	 * Each time-suffix pair follows the same pattern. h_ago_suffix is 2131755393 and h_suffix is
	 * 2131755394. The _ago_ variant and the plain variant are distinct ints, so code that needs
	 * both forms must name each one separately.
	 */
	public static final int h_ago_suffix=2131755393;
	public static final int h_suffix=2131755394;
	public static final int has_claimed=2131755395;
	public static final int headline=2131755396;
	public static final int headline_more=2131755397;
	public static final int headline_more_count=2131755398;
	public static final int headline_update_time=2131755399;
	public static final int hide=2131755401;
	public static final int hide_all_from_this_author=2131755402;
	public static final int hide_channels=2131755404;
	public static final int history=2131755406;
	public static final int hit_your_phone=2131755407;
	public static final int home=2131755408;
	public static final int hot=2131755409;
	public static final int hot_comments=2131755410;
	public static final int htoh=2131755411;
	public static final int image_saved=2131755413;
	public static final int includes_notifications_about_n_headlins_and_videos=2131755414;
	public static final int injured=2131755415;
	public static final int install=2131755416;
	public static final int install_error=2131755417;
	public static final int install_success=2131755418;
	public static final int install_twitter_first=2131755419;
	public static final int install_warning=2131755420;
	public static final int install_warning_content=2131755421;
	public static final int installing=2131755422;
	public static final int installing_warning=2131755423;
	public static final int invalid_email_address=2131755426;
	public static final int invite_upgrade_tips=2131755427;
	public static final int join_with_email_address=2131755429;
	public static final int join_with_mobile_number=2131755430;
	public static final int just_now=2131755431;
	public static final int just_now_2=2131755432;
	public static final int just_updated=2131755433;
	public static final int ke=2131755434;
	public static final int kenya=2131755435;
	public static final int kenya_english=2131755436;
	public static final int last_name=2131755441;
	public static final int latest=2131755442;
	public static final int latest_news=2131755443;
	public static final int like=2131755444;
	public static final int like_hint=2131755445;
	public static final int like_sign=2131755446;
	public static final int likes=2131755447;
	public static final int line_busy=2131755448;
	public static final int linesup=2131755449;
	public static final int live=2131755450;
	public static final int load_bundle_error=2131755453;
	public static final int load_failed=2131755456;
	public static final int loading=2131755458;
	public static final int loading_finish=2131755459;
	public static final int loading_more=2131755460;
	public static final int loading_more_comments=2131755461;
	public static final int loading_more_news=2131755462;
	public static final int local_area_change_hint=2131755463;
	public static final int local_selected=2131755464;
	public static final int local_view_history=2131755465;
	/**
	 * Several similar names here are distinct. log_in is 2131755467, log_in_with_dot is
	 * 2131755470, log_out is 2131755471, log_out_hint is 2131755472, login is 2131755473 and
	 * login2 is 2131755474. The underscore in log_in versus login alone separates values six
	 * apart, so a lookup that drops or adds an underscore gets a different constant.
	 */
	public static final int log_in=2131755467;
	public static final int log_in_with_dot=2131755470;
	public static final int log_out=2131755471;
	public static final int log_out_hint=2131755472;
	public static final int login=2131755473;
	public static final int login2=2131755474;
	public static final int login_failed=2131755475;
	public static final int login_or_reg=2131755476;
	public static final int login_successful=2131755477;
	public static final int login_to_check_saved_content=2131755478;
	public static final int login_with_email=2131755479;
	public static final int login_with_mobile_number=2131755480;
	public static final int login_with_your_social_media=2131755481;
	public static final int longer_than_16_characters=2131755483;
	public static final int main_matches=2131755484;
	public static final int male=2131755485;
	public static final int match_details_share_default=2131755487;
	public static final int match_language_err=2131755488;
	public static final int match_subscribed=2131755489;
	public static final int matches=2131755490;
	public static final int matches_for_you=2131755491;
	public static final int may_miss_important_notices=2131755494;
	public static final int me=2131755495;
	public static final int me_line=2131755496;
	public static final int media=2131755497;
	public static final int media_wont_load=2131755498;
	public static final int message=2131755500;
	public static final int message_boutique_comment=2131755501;
	public static final int message_permission_always_failed=2131755502;
	public static final int message_permission_rationale=2131755503;
	public static final int messenger_send_button_text=2131755504;
	public static final int micro_blogs=2131755505;
	public static final int min_ago_suffix=2131755507;
	public static final int min_suffix=2131755508;
	public static final int mobile_error=2131755509;
	public static final int mobile_hint=2131755510;
	public static final int mobile_hint2=2131755511;
	public static final int mobile_number=2131755512;
	public static final int more=2131755513;
	public static final int more_channels=2131755514;
	public static final int more_topics=2131755515;
	public static final int more_videos=2131755516;
	/**
	 * more_videos is 2131755516 and my_following is 2131755552, a jump of 36 with 35 values
	 * unnamed between them. Like the gap after exit, this shows that the number of fields between
	 * two names says nothing exact about the distance between their values.
	 */
	public static final int my_following=2131755552;
	public static final int my_team=2131755554;
	public static final int n_new_videos=2131755555;
	public static final int net_error=2131755559;
	/**
	 * net_error (2131755559) and network_error (2131755560) are adjacent but separate constants. A
	 * switch may list both as case labels because their values differ. The same applies to
	 * no_connect, no_connectivity, no_internet and no_network further down.
	 */
	public static final int network_error=2131755560;
	public static final int network_error_hint=2131755561;
	public static final int network_failed=2131755562;
	public static final int new_password=2131755565;
	public static final int new_sign=2131755566;
	public static final int new_tips=2131755567;
	public static final int new_version_found=2131755568;
	public static final int news=2131755569;
	public static final int next=2131755570;
	public static final int ng=2131755572;
	public static final int ng_english=2131755573;
	public static final int ng_mobile_prefix=2131755574;
	public static final int nick_name=2131755575;
	public static final int nick_save=2131755576;
	public static final int nickname_failed=2131755577;
	public static final int nickname_later=2131755578;
	public static final int nickname_saved=2131755579;
	public static final int nickname_taken=2131755580;
	public static final int nickname_too_short=2131755581;
	public static final int nickname_was_taken=2131755582;
	public static final int nigeria=2131755583;
	public static final int nike_name_edit_frequency_tip=2131755584;
	public static final int nike_name_not_allowed=2131755585;
	public static final int no_call=2131755586;
	public static final int no_channel_toast=2131755587;
	public static final int no_code=2131755588;
	public static final int no_comments=2131755589;
	public static final int no_comments_available=2131755590;
	public static final int no_comments_yet=2131755591;
	public static final int no_connect=2131755592;
	public static final int no_connectivity=2131755593;
	public static final int no_content_selected=2131755594;
	public static final int no_followings_yet=2131755595;
	public static final int no_headlines=2131755596;
	public static final int no_internet=2131755597;
	public static final int no_messages=2131755598;
	public static final int no_more_comments=2131755599;
	public static final int no_more_comments_line=2131755600;
	public static final int no_more_info=2131755601;
	public static final int no_more_notifications=2131755602;
	public static final int no_more_replies=2131755603;
	public static final int no_more_short_videos=2131755604;
	public static final int no_more_stories=2131755605;
	public static final int no_more_videos=2131755606;
	public static final int no_network=2131755607;
	public static final int no_new_article=2131755609;
	public static final int no_new_version=2131755610;
	public static final int no_pligun_warning=2131755611;
	public static final int no_recent_articles=2131755612;
	public static final int no_recent_standings=2131755613;
	public static final int no_recent_videos=2131755614;
	public static final int no_recomended_topics=2131755615;
	public static final int no_related_content=2131755616;
	public static final int no_related_try_again=2131755617;
	public static final int no_replies=2131755618;
	public static final int no_replies_available=2131755619;
	public static final int no_reply=2131755620;
	public static final int no_update=2131755621;
	public static final int not_interested=2131755622;
	public static final int not_now=2131755623;
	public static final int not_registered=2131755624;
	public static final int not_show_again=2131755625;
	public static final int noti_from_more_news=2131755626;
	public static final int notification=2131755627;
	/**
	 * notification is 2131755627 and notifications is 2131755634, seven apart, though the names
	 * differ by one letter. The plural is a separate field, not a derived value.
	 */
	public static final int notifications=2131755634;
	public static final int num=2131755635;
	public static final int obsolete_content=2131755636;
	public static final int official=2131755637;
	public static final int official_account=2131755638;
	public static final int offline=2131755639;
	public static final int offline_download_tips=2131755640;
	public static final int offline_moved_here=2131755641;
	public static final int offline_no_internet=2131755642;
	public static final int offline_reading=2131755643;
	public static final int offline_reading_settings=2131755644;
	public static final int ok=2131755645;
	public static final int old_password=2131755647;
	public static final int open=2131755650;
	public static final int open_vskit_tip=2131755651;
	public static final int opps=2131755652;
	public static final int or=2131755653;
	public static final int original_mode=2131755654;
	public static final int other=2131755655;
	public static final int other_news=2131755656;
	public static final int own_goal=2131755657;
	public static final int password=2131755660;
	/**
	 * password_error through password_hint8 form a run of 12 consecutive values, 2131755661 to
	 * 2131755672. The numeric suffixes in these names (password_error2, password_hint5 and so on)
	 * sort as text within their prefix. Their numbers follow that text order, not any arithmetic
	 * on the suffix.
	 */
	public static final int password_error=2131755661;
	public static final int password_error2=2131755662;
	public static final int password_error3=2131755663;
	public static final int password_error4=2131755664;
	public static final int password_hint=2131755665;
	public static final int password_hint2=2131755666;
	public static final int password_hint3=2131755667;
	public static final int password_hint4=2131755668;
	public static final int password_hint5=2131755669;
	public static final int password_hint6=2131755670;
	public static final int password_hint7=2131755671;
	public static final int password_hint8=2131755672;
	public static final int path_email=2131755674;
	public static final int path_first_name=2131755675;
	public static final int path_last_name=2131755676;
	public static final int path_nick_name=2131755677;
	public static final int penalty=2131755685;
	public static final int penalty_saved=2131755686;
	public static final int permission_name_phone=2131755687;
	public static final int permission_name_storage=2131755688;
	public static final int pick_3_or_more_interests=2131755689;
	public static final int pick_interest_tips=2131755690;
	public static final int pick_more_interests=2131755691;
	public static final int players=2131755694;
	public static final int playlist=2131755695;
	public static final int pls_enter_nickname=2131755696;
	public static final int podcast_for_you=2131755697;
	public static final int podcast_info=2131755698;
	public static final int pop_up_window_hint=2131755699;
	public static final int popular_on_more=2131755700;
	public static final int postponed=2131755703;
	public static final int pre_download=2131755704;
	public static final int privay_1=2131755705;
	public static final int privay_2=2131755706;
	public static final int proceed=2131755707;
	public static final int pull_down_to_refresh=2131755709;
	public static final int pull_to_view_past_matches=2131755710;
	public static final int push_notification=2131755711;
	public static final int read=2131755719;
	public static final int read_more=2131755720;
	public static final int read_more_from_the_special_topic=2131755721;
	public static final int read_more_symbol=2131755722;
	public static final int read_original_source=2131755723;
	public static final int read_other_news=2131755724;
	public static final int reader_dialog_cancel=2131755725;
	public static final int reader_dialog_switch_to_reader_mode=2131755726;
	public static final int reader_dialog_title=2131755727;
	public static final int reader_mode=2131755728;
	public static final int recent_comments=2131755729;
	public static final int recommend_news_based_on_your_selection=2131755731;
	public static final int recommended=2131755732;
	public static final int recommended_for_you=2131755734;
	public static final int recommended_read=2131755735;
	public static final int recommending=2131755737;
	public static final int refresh=2131755738;
	public static final int refresh_hint=2131755739;
	public static final int reg_or_login=2131755740;
	public static final int register_hint=2131755741;
	public static final int register_hint2=2131755742;
	public static final int register_or_login=2131755743;
	public static final int register_or_login2=2131755744;
	public static final int registered_cannot_change=2131755745;
	public static final int registration_successful=2131755746;
	public static final int related_news=2131755747;
	public static final int related_stories=2131755749;
	public static final int related_topics=2131755750;
	public static final int release_to_refresh=2131755751;
	public static final int reload=2131755753;
	public static final int remain_n_sms=2131755754;
	public static final int remove_from_saved=2131755755;
	public static final int removed=2131755756;
	public static final int replay=2131755757;
	public static final int replies=2131755758;
	public static final int reply=2131755759;
	public static final int reply_hint=2131755760;
	public static final int reply_num=2131755761;
	public static final int reply_sign=2131755763;
	public static final int reply_to_prefix=2131755764;
	public static final int reply_to_this_comment=2131755765;
	public static final int report=2131755766;
	public static final int report_copyright=2131755767;
	public static final int report_copyright_issues=2131755768;
	public static final int resend_code=2131755769;
	public static final int reset_password=2131755770;
	public static final int reset_password2=2131755771;
	public static final int reset_password_done=2131755772;
	public static final int result=2131755773;
	public static final int results=2131755774;
	public static final int retry=2131755776;
	public static final int s_will_recommended_more=2131755777;
	public static final int same_passwd_error=2131755778;
	public static final int save=2131755779;
	public static final int save_data_hint=2131755780;
	public static final int save_data_mode=2131755781;
	public static final int save_error=2131755782;
	public static final int save_for_later=2131755783;
	public static final int save_nick=2131755784;
	public static final int saved=2131755785;
	public static final int saving=2131755786;
	public static final int schedule=2131755787;
	public static final int search_menu_title=2131755788;
	public static final int select_all=2131755789;
	public static final int select_area_all_hint=2131755790;
	public static final int select_city_or_state=2131755791;
	public static final int select_continue=2131755792;
	public static final int select_prefix_to_continue=2131755793;
	public static final int select_region=2131755795;
	public static final int select_your_country_amp_language=2131755796;
	public static final int select_your_favorite_team=2131755797;
	public static final int send=2131755798;
	public static final int send_code2=2131755799;
	public static final int send_code3=2131755800;
	public static final int send_sms=2131755801;
	public static final int send_sms_again=2131755802;
	public static final int sending_code=2131755803;
	public static final int sent_sms=2131755804;
	public static final int service_error=2131755805;
	public static final int set_nick_desc=2131755806;
	public static final int set_nick_hint=2131755807;
	public static final int set_nick_hint_new=2131755808;
	public static final int set_nick_name=2131755809;
	public static final int setting=2131755810;
	public static final int sexual_content=2131755811;
	public static final int share=2131755812;
	public static final int share_download_tip=2131755813;
	public static final int share_to=2131755814;
	public static final int share_to_my_friend=2131755815;
	public static final int short_video=2131755816;
	public static final int short_videos_for_you=2131755817;
	public static final int shorter_than_6_characters=2131755818;
	public static final int show=2131755819;
	public static final int show_change_country_tip=2131755820;
	public static final int show_less_like_this=2131755822;
	public static final int sign_up=2131755826;
	public static final int sign_up_hint_1=2131755827;
	public static final int sign_up_hint_2=2131755828;
	public static final int sign_up_hint_3=2131755829;
	public static final int single_reply=2131755830;
	public static final int skip=2131755831;
	public static final int source_from=2131755836;
	public static final int special_topic_share=2131755837;
	public static final int standings=2131755840;
	/**
	 * standings_GD (2131755841) comes before standings_d (2131755842) because uppercase G sorts
	 * before lowercase d in ASCII, the same rule that puts VS first in the class. The five
	 * standings fields hold the five consecutive values 2131755840 to 2131755844.
	 */
	public static final int standings_GD=2131755841;
	public static final int standings_d=2131755842;
	public static final int standings_l=2131755843;
	public static final int standings_w=2131755844;
	public static final int start_download=2131755846;
	public static final int start_reading=2131755847;
	public static final int start_to_play=2131755848;
	public static final int status_bar_notification_info_overflow=2131755849;
	public static final int step_prefix=2131755850;
	public static final int step_second=2131755851;
	public static final int story_saved=2131755852;
	public static final int submit=2131755853;
	public static final int submitting_more=2131755857;
	public static final int subscribe_podcast_tip=2131755859;
	public static final int subscribed=2131755861;
	public static final int subscribed_num=2131755862;
	public static final int subscribed_tip=2131755863;
	public static final int subscribers=2131755864;
	public static final int succeed_sent=2131755865;
	public static final int succeeded=2131755866;
	public static final int successfully_downloaded_prefix=2131755867;
	public static final int suspended=2131755868;
	public static final int switch_to_phone_number=2131755869;
	public static final int table=2131755874;
	public static final int tap_channel=2131755877;
	public static final int tap_to_update=2131755878;
	public static final int tell_us_more=2131755879;
	public static final int temp_user=2131755880;
	public static final int thank_you_for_reporting=2131755886;
	public static final int thanks_report_check_it=2131755887;
	public static final int third_login_successful=2131755888;
	public static final int thirdpart_error=2131755889;
	/**
	 * time_out (2131755890) and timeout (2131755896) are separate fields six apart. Which name a
	 * caller writes decides which int it passes. The compiler cannot tell the two apart by
	 * meaning, only by name.
	 */
	public static final int time_out=2131755890;
	public static final int timeline=2131755891;
	public static final int timeline_loading_more_schedule_info=2131755892;
	public static final int timeline_match_no_timeline_yet=2131755893;
	public static final int timeline_matches_end=2131755894;
	public static final int timeline_matches_halftime=2131755895;
	public static final int timeout=2131755896;
	public static final int title_name=2131755898;
	public static final int to_nickname_prefix=2131755899;
	public static final int today=2131755902;
	public static final int tomorrow=2131755904;
	public static final int topic_following=2131755905;
	public static final int topics=2131755906;
	public static final int topics_following=2131755907;
	public static final int topics_will_recommended_more=2131755908;
	/**
	 * token_expired is declared after topics_will_recommended_more (2131755908), but its value is
	 * 2131755903. In name order it falls between today (2131755902) and tomorrow (2131755904), and
	 * its value fits that slot. Declaration order is therefore not value order at this point. Code
	 * that assumes the fields appear in ascending value order, for example when reading them by
	 * reflection, would see the order break here.
	 */
	public static final int token_expired=2131755903;
	public static final int try_again=2131755909;
	public static final int try_follow_5_interests=2131755910;
	public static final int try_now=2131755911;
	public static final int turn_on=2131755912;
	public static final int turn_on_permission=2131755913;
	public static final int turn_on_push_notification=2131755914;
	public static final int turn_on_this_save_data=2131755915;
	public static final int tw__login_btn_txt=2131755916;
	public static final int twitter=2131755917;
	public static final int uncertain=2131755926;
	public static final int unfollow=2131755928;
	public static final int update=2131755929;
	public static final int update_articles=2131755930;
	public static final int update_now=2131755931;
	public static final int update_stories=2131755932;
	public static final int update_str=2131755933;
	public static final int update_warning=2131755934;
	public static final int update_warning_content=2131755935;
	public static final int updated_1_d_ago=2131755936;
	public static final int updated_h_prefix_ago=2131755937;
	public static final int updated_min_prefix_ago=2131755938;
	public static final int use_another_email=2131755941;
	public static final int username=2131755943;
	public static final int verified=2131755945;
	public static final int verified_email=2131755946;
	public static final int verify=2131755947;
	public static final int verify_account=2131755948;
	public static final int verify_failed=2131755949;
	public static final int verify_mobile=2131755950;
	public static final int verify_mobile2=2131755951;
	public static final int verify_phone_number=2131755952;
	public static final int verify_success=2131755953;
	public static final int version=2131755954;
	public static final int video=2131755958;
	public static final int video_tag_key=2131755959;
	public static final int view_all=2131755961;
	public static final int view_all_articles_prefix=2131755962;
	public static final int view_all_comments=2131755963;
	public static final int view_in_web_mode=2131755965;
	public static final int view_more=2131755967;
	public static final int view_more_channels=2131755968;
	public static final int view_original=2131755970;
	public static final int view_replies_prefix=2131755973;
	public static final int violent_content=2131755976;
	public static final int vote=2131755977;
	public static final int voted=2131755978;
	/**
	 * vskit through vskit_wifi_disconnected take nine consecutive values, 2131755979 to
	 * 2131755987. we_sent_you_a_code follows at 2131755989, so 2131755988 has no name here.
	 */
	public static final int vskit=2131755979;
	public static final int vskit_continue=2131755980;
	public static final int vskit_load_failed=2131755981;
	public static final int vskit_no_comments=2131755982;
	public static final int vskit_no_more_comments=2131755983;
	public static final int vskit_non_net=2131755984;
	public static final int vskit_non_wifi=2131755985;
	public static final int vskit_pause=2131755986;
	public static final int vskit_wifi_disconnected=2131755987;
	public static final int we_sent_you_a_code=2131755989;
	public static final int we_will_never_post_anything_without_your_permission=2131755990;
	public static final int web_mode=2131755991;
	public static final int what_do_you_love_reading_about=2131755993;
	public static final int what_is_your_gender=2131755994;
	public static final int will_not_miss_info=2131755995;
	public static final int will_see_less_content=2131755996;
	public static final int withdraw_error3=2131755997;
	public static final int write_a_comment=2131755998;
	public static final int write_comment=2131755999;
	public static final int write_yours=2131756001;
	public static final int wrong=2131756002;
	public static final int wrong_connect_server=2131756003;
	public static final int wrong_password=2131756004;
	public static final int you_have_d_left_to_request_another_one=2131756005;
	public static final int you_ll_need_a_password=2131756006;
	public static final int you_may_like=2131756007;
	public static final int you_need_a_more_account=2131756008;
	public static final int you_need_a_more_account_to_communicate_with_others=2131756009;
	/**
	 * you_sure_to_unfollow holds the largest value, 2131756010. The table spans 2131756010 −
	 * 2131755008 = 1002, so the inclusive range holds 1003 numbers, but only 730 fields are
	 * declared, leaving 273 values in the range unnamed. All values are positive and stay below
	 * Integer.MAX_VALUE (2147483647) by more than 15 million. The difference between any two of
	 * them is at most 1002, so subtracting one id from another cannot overflow an int.
	 */
	public static final int you_sure_to_unfollow=2131756010;
}
