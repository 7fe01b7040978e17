/*
 * Holds a flat table of 153 named int constants, with no methods and no mutable state. The fields
 * are listed in ASCII order of their names, and their values strictly rise along that order, so
 * every value is distinct. Callers read a field by name. Because each field is a public static
 * final int with a literal initializer, the compiler copies the number into the calling code, so a
 * changed value reaches a caller only after that caller is recompiled.
 */
package app.res;

/**
 * Declared final so no subclass can add or shadow constants; with no declared constructor, Java
 * still supplies a public no-argument one, though an instance carries no fields of its own.
 */
public final class ResourceIds {

    /**
     * First of an unbroken run: each field from here through abc_vector_test is exactly one above
     * the previous, 2131165204 up to 2131165289, which gives 86 values for 86 fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165204;

    public static final int abc_action_bar_item_background_material = 2131165205;

    public static final int abc_btn_borderless_material = 2131165206;

    public static final int abc_btn_check_material = 2131165207;

    public static final int abc_btn_check_material_anim = 2131165208;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165209;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165210;

    public static final int abc_btn_colored_material = 2131165211;

    public static final int abc_btn_default_mtrl_shape = 2131165212;

    public static final int abc_btn_radio_material = 2131165213;

    public static final int abc_btn_radio_material_anim = 2131165214;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165215;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165216;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165217;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165218;

    public static final int abc_cab_background_internal_bg = 2131165219;

    public static final int abc_cab_background_top_material = 2131165220;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165221;

    public static final int abc_control_background_material = 2131165222;

    public static final int abc_dialog_material_background = 2131165223;

    public static final int abc_edit_text_material = 2131165224;

    public static final int abc_ic_ab_back_material = 2131165225;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165226;

    public static final int abc_ic_clear_material = 2131165227;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165228;

    public static final int abc_ic_go_search_api_material = 2131165229;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165230;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165231;

    public static final int abc_ic_menu_overflow_material = 2131165232;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165233;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165234;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165235;

    public static final int abc_ic_search_api_material = 2131165236;

    /**
     * The 16dp, 36dp and 48dp names compare character by character, '1' before '3' before '4',
     * which matches the ascending values 2131165237, 2131165238 and 2131165239.
     */
    public static final int abc_ic_star_black_16dp = 2131165237;

    public static final int abc_ic_star_black_36dp = 2131165238;

    public static final int abc_ic_star_black_48dp = 2131165239;

    public static final int abc_ic_star_half_black_16dp = 2131165240;

    public static final int abc_ic_star_half_black_36dp = 2131165241;

    public static final int abc_ic_star_half_black_48dp = 2131165242;

    public static final int abc_ic_voice_search_api_material = 2131165243;

    public static final int abc_item_background_holo_dark = 2131165244;

    public static final int abc_item_background_holo_light = 2131165245;

    public static final int abc_list_divider_material = 2131165246;

    public static final int abc_list_divider_mtrl_alpha = 2131165247;

    public static final int abc_list_focused_holo = 2131165248;

    public static final int abc_list_longpressed_holo = 2131165249;

    public static final int abc_list_pressed_holo_dark = 2131165250;

    public static final int abc_list_pressed_holo_light = 2131165251;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165252;

    public static final int abc_list_selector_background_transition_holo_light = 2131165253;

    public static final int abc_list_selector_disabled_holo_dark = 2131165254;

    public static final int abc_list_selector_disabled_holo_light = 2131165255;

    public static final int abc_list_selector_holo_dark = 2131165256;

    public static final int abc_list_selector_holo_light = 2131165257;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165258;

    public static final int abc_popup_background_mtrl_mult = 2131165259;

    public static final int abc_ratingbar_indicator_material = 2131165260;

    public static final int abc_ratingbar_material = 2131165261;

    public static final int abc_ratingbar_small_material = 2131165262;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165263;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165264;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165265;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165266;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165267;

    public static final int abc_seekbar_thumb_material = 2131165268;

    public static final int abc_seekbar_tick_mark_material = 2131165269;

    public static final int abc_seekbar_track_material = 2131165270;

    public static final int abc_spinner_mtrl_am_alpha = 2131165271;

    public static final int abc_spinner_textfield_background_material = 2131165272;

    public static final int abc_switch_thumb_material = 2131165273;

    public static final int abc_switch_track_mtrl_alpha = 2131165274;

    public static final int abc_tab_indicator_material = 2131165275;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165276;

    public static final int abc_text_cursor_material = 2131165277;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131165278;

    public static final int abc_text_select_handle_left_mtrl_light = 2131165279;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165280;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131165281;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131165282;

    public static final int abc_text_select_handle_right_mtrl_light = 2131165283;

    /**
     * abc_textfield_ names come after every abc_text_ name because the underscore (code 95) sorts
     * before 'f' (code 102), so the last abc_text_ value, 2131165283, is followed by 2131165284
     * here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165284;

    public static final int abc_textfield_default_mtrl_alpha = 2131165285;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165286;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165287;

    public static final int abc_textfield_search_material = 2131165288;

    public static final int abc_vector_test = 2131165289;

    /**
     * all_off is 2131165295, six above abc_vector_test at 2131165289, so neighbouring fields do
     * not always differ by one; code must never compute one constant by adding an offset to
     * another and should name each field directly.
     */
    public static final int all_off = 2131165295;

    public static final int arrow_down = 2131165297;

    public static final int auto = 2131165300;

    public static final int avd_hide_password = 2131165301;

    public static final int avd_show_password = 2131165302;

    /**
     * The four btn_checkbox_ fields take 2131165313 to 2131165316 in a row, and the four
     * btn_radio_ fields take 2131165321 to 2131165324 the same way; both groups sort before
     * button_bg because 't' (116) precedes 'u' (117).
     */
    public static final int btn_checkbox_checked_mtrl = 2131165313;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165314;

    public static final int btn_checkbox_unchecked_mtrl = 2131165315;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165316;

    public static final int btn_radio_off_mtrl = 2131165321;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165322;

    public static final int btn_radio_on_mtrl = 2131165323;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165324;

    public static final int button_bg = 2131165327;

    /**
     * copy at 2131165379 is 52 above button_bg at 2131165327; after it, the six design_ fields run
     * from 2131165383 to 2131165388 without gaps.
     */
    public static final int copy = 2131165379;

    public static final int design_bottom_navigation_item_background = 2131165383;

    public static final int design_fab_background = 2131165384;

    public static final int design_ic_visibility = 2131165385;

    public static final int design_ic_visibility_off = 2131165386;

    public static final int design_password_eye = 2131165387;

    public static final int design_snackbar_background = 2131165388;

    public static final int edit_bg = 2131165391;

    /**
     * ic_keyboard_arrow_right_black_24dp at 2131165492 is 101 above edit_bg at 2131165391, the
     * largest step between neighbouring fields in the table.
     */
    public static final int ic_keyboard_arrow_right_black_24dp = 2131165492;

    public static final int ic_mtrl_checked_circle = 2131165500;

    public static final int ic_mtrl_chip_checked_black = 2131165501;

    public static final int ic_mtrl_chip_checked_circle = 2131165502;

    public static final int ic_mtrl_chip_close_circle = 2131165503;

    /**
     * kvc, log and manual step by two: 2131165543, 2131165545 and 2131165547.
     */
    public static final int kvc = 2131165543;

    public static final int log = 2131165545;

    public static final int manual = 2131165547;

    /**
     * From mtrl_dialog_background at 2131165570 through notify_panel_notification_icon_bg at
     * 2131165592 the values are unbroken again, with 23 fields on 23 consecutive ints.
     */
    public static final int mtrl_dialog_background = 2131165570;

    public static final int mtrl_dropdown_arrow = 2131165571;

    public static final int mtrl_ic_arrow_drop_down = 2131165572;

    public static final int mtrl_ic_arrow_drop_up = 2131165573;

    public static final int mtrl_ic_cancel = 2131165574;

    public static final int mtrl_ic_error = 2131165575;

    public static final int mtrl_popupmenu_background = 2131165576;

    public static final int mtrl_popupmenu_background_dark = 2131165577;

    public static final int mtrl_tabs_default_indicator = 2131165578;

    public static final int navigation_empty_icon = 2131165579;

    public static final int notification = 2131165580;

    public static final int notification_action_background = 2131165581;

    public static final int notification_bg = 2131165582;

    public static final int notification_bg_low = 2131165583;

    public static final int notification_bg_low_normal = 2131165584;

    public static final int notification_bg_low_pressed = 2131165585;

    public static final int notification_bg_normal = 2131165586;

    public static final int notification_bg_normal_pressed = 2131165587;

    public static final int notification_icon_background = 2131165588;

    public static final int notification_template_icon_bg = 2131165589;

    public static final int notification_template_icon_low_bg = 2131165590;

    public static final int notification_tile_bg = 2131165591;

    /**
     * notify sorts after every notification name because the sixth letter 'y' follows 'i', which
     * keeps 2131165592 last in this run.
     */
    public static final int notify_panel_notification_icon_bg = 2131165592;

    /**
     * screen_shot, select_off and select_on take 2131165618 to 2131165620 in a row.
     */
    public static final int screen_shot = 2131165618;

    public static final int select_off = 2131165619;

    public static final int select_on = 2131165620;

    /**
     * spinner_bg at 2131165657 sits 37 above select_on at 2131165620.
     */
    public static final int spinner_bg = 2131165657;

    /**
     * switch_bg through test_custom_background form another unbroken run, 2131165697 to 2131165702
     * over six fields; tb_ sorts between switch_ and test_ on the first letter, then on 'b' before
     * 'e'.
     */
    public static final int switch_bg = 2131165697;

    public static final int switch_off = 2131165698;

    public static final int switch_on = 2131165699;

    public static final int tb_off = 2131165700;

    public static final int tb_on = 2131165701;

    public static final int test_custom_background = 2131165702;

    /**
     * The two tooltip_frame_ fields take 2131165709 and 2131165710, and transparent follows at
     * 2131165713.
     */
    public static final int tooltip_frame_dark = 2131165709;

    public static final int tooltip_frame_light = 2131165710;

    public static final int transparent = 2131165713;

    /**
     * view holds the largest value, 2131165738, which is 16317909 below Integer.MAX_VALUE
     * (2147483647); adding more than that to this constant in int arithmetic wraps to a negative
     * number.
     */
    public static final int view = 2131165738;
}
