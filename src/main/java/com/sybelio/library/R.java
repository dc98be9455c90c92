package com.sybelio.library;

public final class R {
    public static final class anim {
        public static final int base_slide_in_bottom = 2131034140;
        public static final int base_slide_out_bottom = 2131034141;
    }

    public static final class attr {
        public static final int base_auto_download_view_blur = 2130772646;
        public static final int base_auto_download_view_blur_circle_size = 2130772647;
        public static final int base_auto_download_view_circle_color = 2130772644;
        public static final int base_auto_download_view_circle_size = 2130772641;
        public static final int base_auto_download_view_circle_width = 2130772643;
        public static final int base_auto_download_view_is_adjust = 2130772645;
        public static final int base_auto_download_view_is_circle = 2130772640;
        public static final int base_auto_download_view_is_relative_x = 2130772642;
        public static final int base_auto_download_view_max_img_height = 2130772637;
        public static final int base_auto_download_view_max_img_width = 2130772638;
        public static final int base_auto_download_view_xyscale = 2130772639;
        public static final int base_deleIcon = 2130772624;
        public static final int base_dividerColor = 2130772652;
        public static final int base_gravity = 2130772648;
        public static final int base_riv_border_color = 2130772631;
        public static final int base_riv_border_width = 2130772630;
        public static final int base_riv_corner_radius = 2130772629;
        public static final int base_riv_corner_radius_left_bottom = 2130772628;
        public static final int base_riv_corner_radius_left_top = 2130772625;
        public static final int base_riv_corner_radius_right_bottom = 2130772627;
        public static final int base_riv_corner_radius_right_top = 2130772626;
        public static final int base_riv_mutate_background = 2130772632;
        public static final int base_riv_oval = 2130772633;
        public static final int base_riv_tile_mode = 2130772634;
        public static final int base_riv_tile_mode_x = 2130772635;
        public static final int base_riv_tile_mode_y = 2130772636;
        public static final int base_textColorCenter = 2130772651;
        public static final int base_textColorOut = 2130772650;
        public static final int base_wheelViewTextSize = 2130772649;
        public static final int webp_src = 2130772678;
    }

    public static final class bool {
        public static final int base_pickerview_customTextSize = 2131427333;
    }

    public static final class color {
        public static final int base_background_transparent = 2131558427;
        public static final int base_bgColor_overlay = 2131558428;
        public static final int base_btn_gradient_end = 2131558429;
        public static final int base_btn_gradient_start = 2131558430;
        public static final int base_dialog_line = 2131558431;
        public static final int base_font_color_dark = 2131558432;
        public static final int base_loading_dialog_bg = 2131558433;
        public static final int base_login_register = 2131558434;
        public static final int base_new_left_btn_end = 2131558435;
        public static final int base_new_left_btn_start = 2131558436;
        public static final int base_new_right_btn_end = 2131558437;
        public static final int base_new_right_btn_start = 2131558438;
        public static final int base_pickerview_bg_topbar = 2131558439;
        public static final int base_pickerview_timebtn_nor = 2131558440;
        public static final int base_pickerview_timebtn_pre = 2131558441;
        public static final int base_pickerview_topbar_title = 2131558442;
        public static final int base_pickerview_wheelview_textcolor_center = 2131558443;
        public static final int base_pickerview_wheelview_textcolor_divider = 2131558444;
        public static final int base_pickerview_wheelview_textcolor_out = 2131558445;
        public static final int base_red = 2131558446;
        public static final int base_seekbar_title_text_color = 2131558447;
        public static final int base_setting_backgroud = 2131558448;
        public static final int base_white = 2131558449;
        public static final int framework_filter_dialog_spilt_line = 2131558615;
        public static final int framework_remote_log_color_black = 2131558616;
    }

    public static final class dimen {
        public static final int base_group_id_stroke = 2131296386;
        public static final int base_pickerview_textsize = 2131296387;
        public static final int base_pickerview_topbar_btn_textsize = 2131296388;
        public static final int base_pickerview_topbar_height = 2131296389;
        public static final int base_pickerview_topbar_paddingleft = 2131296390;
        public static final int base_pickerview_topbar_paddingright = 2131296391;
        public static final int base_pickerview_topbar_title_textsize = 2131296392;
        public static final int base_seekbar_title_text_size = 2131296393;
        public static final int base_view_more_footer = 2131296394;
        public static final int framework_remote_log_filter_height = 2131296508;
        public static final int framework_remote_log_filter_marginleft = 2131296509;
        public static final int framework_remote_log_filter_marginright = 2131296510;
        public static final int framework_remote_log_filter_textsize = 2131296511;
    }

    public static final class drawable {
        public static final int base_default_normal_loading = 2130837760;
        public static final int base_dialog_border = 2130837761;
        public static final int base_dialog_checkbox = 2130837762;
        public static final int base_dialog_checked_box_i = 2130837763;
        public static final int base_dialog_left_btn_border = 2130837764;
        public static final int base_dialog_only_btn_border = 2130837765;
        public static final int base_dialog_right_btn_border = 2130837766;
        public static final int base_dialog_unchecked_box_i = 2130837767;
        public static final int base_icon_dele = 2130837768;
        public static final int base_loading_style = 2130837769;
        public static final int base_pulltorefresh_arrow = 2130837770;
        public static final int base_selector_pickerview_btn = 2130837771;
        public static final int base_slideswitch_bottom = 2130837772;
        public static final int base_slideswitch_mask = 2130837773;
        public static final int base_toast_transparent = 2130837774;
        public static final int base_transparent = 2130837775;
        public static final int base_very_bright = 2130837776;
        public static final int base_very_dark = 2130837777;
        public static final int base_very_default = 2130837778;
        public static final int base_very_good = 2130837779;
        public static final int framework_button_normal_white = 2130838264;
        public static final int framework_common_button_normal = 2130838265;
        public static final int framework_common_button_pressed = 2130838266;
        public static final int framework_dialog_full_holo_light = 2130838267;
        public static final int framework_ic_btn_right_angle = 2130838268;
        public static final int framework_ratio_button_normal = 2130838269;
        public static final int framework_ratio_button_selected = 2130838270;
        public static final int framework_toast_transparent = 2130838271;
        public static final int framework_update_common_progress_styles = 2130838272;
        public static final int framework_update_notification_down_icon = 2130838273;
        public static final int framework_update_progress_bg = 2130838274;
    }

    public static final class id {
        public static final int base_alert_listView = 2131690446;
        public static final int base_alert_title_text = 2131690437;
        public static final int base_btnCancel = 2131690454;
        public static final int base_btnSubmit = 2131690456;
        public static final int base_clamp = 2131689610;
        public static final int base_confirm_checkbox = 2131690444;
        public static final int base_confirm_title_text = 2131690442;
        public static final int base_content_container = 2131690458;
        public static final int base_custom_alert_dialog_msg_text = 2131690439;
        public static final int base_custom_alert_dialog_negative_button = 2131690441;
        public static final int base_custom_alert_dialog_positive_button = 2131690440;
        public static final int base_custom_confirm_dialog_button = 2131690445;
        public static final int base_custom_confirm_dialog_msg_text = 2131690443;
        public static final int base_custom_progress_dialog_image = 2131690449;
        public static final int base_custom_progress_dialog_msg_text = 2131690450;
        public static final int base_custom_progress_dialog_negative_button = 2131690452;
        public static final int base_custom_progress_dialog_progress_bar = 2131690451;
        public static final int base_custom_toast_message_text = 2131690453;
        public static final int base_day = 2131690469;
        public static final int base_hori_black_line = 2131690438;
        public static final int base_hour = 2131690470;
        public static final int base_layout_root = 2131690436;
        public static final int base_ll_container = 2131690459;
        public static final int base_loading_view_progressBar = 2131690447;
        public static final int base_loading_view_text = 2131690448;
        public static final int base_min = 2131690471;
        public static final int base_mirror = 2131689611;
        public static final int base_month = 2131690468;
        public static final int base_options1 = 2131690463;
        public static final int base_options2 = 2131690464;
        public static final int base_options3 = 2131690465;
        public static final int base_optionspicker = 2131690462;
        public static final int base_outmost_container = 2131690457;
        public static final int base_repeat = 2131689612;
        public static final int base_timepicker = 2131690466;
        public static final int base_tvTitle = 2131690455;
        public static final int base_upversion_rate = 2131691088;
        public static final int base_view_line = 2131690461;
        public static final int base_view_more_btn1 = 2131690474;
        public static final int base_view_more_btn2 = 2131690473;
        public static final int base_view_more_btn3 = 2131690472;
        public static final int base_view_more_btn4 = 2131690475;
        public static final int base_wv_option = 2131690460;
        public static final int base_year = 2131690467;
        public static final int center = 2131689563;
        public static final int framework_alert_title_text = 2131691079;
        public static final int framework_button_filter = 2131691075;
        public static final int framework_button_log = 2131691072;
        public static final int framework_button_save_beginend = 2131691074;
        public static final int framework_button_save_current = 2131691073;
        public static final int framework_custom_alert_dialog_negative_button = 2131691083;
        public static final int framework_custom_alert_dialog_positive_button = 2131691084;
        public static final int framework_custom_progress_msg_text = 2131691091;
        public static final int framework_custom_toast_message_text = 2131691093;
        public static final int framework_error_info = 2131691081;
        public static final int framework_filter_dialog_main_layout = 2131691044;
        public static final int framework_filter_dialog_spilt_line = 2131691047;
        public static final int framework_filter_dialog_title = 2131691046;
        public static final int framework_filter_dialog_title_layout = 2131691045;
        public static final int framework_history_item_rigth_layout = 2131691067;
        public static final int framework_layout_root = 2131691078;
        public static final int framework_list_item_debug = 2131691053;
        public static final int framework_list_item_debug_button = 2131691054;
        public static final int framework_list_item_debug_layout = 2131691052;
        public static final int framework_list_item_error = 2131691062;
        public static final int framework_list_item_error_button = 2131691063;
        public static final int framework_list_item_error_layout = 2131691061;
        public static final int framework_list_item_info = 2131691056;
        public static final int framework_list_item_info_button = 2131691057;
        public static final int framework_list_item_info_layout = 2131691055;
        public static final int framework_list_item_special = 2131691065;
        public static final int framework_list_item_special_button = 2131691066;
        public static final int framework_list_item_special_layout = 2131691064;
        public static final int framework_list_item_verbose = 2131691050;
        public static final int framework_list_item_verbose_button = 2131691051;
        public static final int framework_list_item_verbose_layout = 2131691049;
        public static final int framework_list_item_warn = 2131691059;
        public static final int framework_list_item_warn_button = 2131691060;
        public static final int framework_list_item_warn_layout = 2131691058;
        public static final int framework_list_layout = 2131691048;
        public static final int framework_listendown_progressBar = 2131691092;
        public static final int framework_log_horizontalscrollview = 2131691076;
        public static final int framework_log_level = 2131691068;
        public static final int framework_log_listview = 2131691077;
        public static final int framework_log_message = 2131691071;
        public static final int framework_log_tag = 2131691070;
        public static final int framework_log_time = 2131691069;
        public static final int framework_upversion_error_info = 2131691089;
        public static final int framework_upversion_iv = 2131691085;
        public static final int framework_upversion_layout = 2131691086;
        public static final int framework_upversion_prgbar = 2131691090;
        public static final int framework_upversion_tv = 2131691087;
        public static final int framework_view_line = 2131691082;
        public static final int framework_view_line2 = 2131691080;
        public static final int left = 2131689568;
        public static final int right = 2131689569;
    }

    public static final class layout {
        public static final int base_custom_alert_dialog = 2130968730;
        public static final int base_custom_confirm_checkbox_dialog = 2130968731;
        public static final int base_custom_confirm_dialog = 2130968732;
        public static final int base_custom_list_dialog = 2130968733;
        public static final int base_custom_loading_progress_dialog = 2130968734;
        public static final int base_custom_progress_dialog = 2130968735;
        public static final int base_custom_toast = 2130968736;
        public static final int base_include_pickerview_topbar = 2130968737;
        public static final int base_layout_basepickerview = 2130968738;
        public static final int base_layout_bottom_wheel_option = 2130968739;
        public static final int base_normal_alert_dialog = 2130968740;
        public static final int base_pickerview_options = 2130968741;
        public static final int base_pickerview_time = 2130968742;
        public static final int base_single_alert_dialog = 2130968743;
        public static final int base_view_more_footer = 2130968744;
        public static final int framework_filter_dialog = 2130968887;
        public static final int framework_log_item = 2130968888;
        public static final int framework_remote_log_listview = 2130968889;
        public static final int framework_update_error_dialog = 2130968890;
        public static final int framework_update_notify = 2130968891;
        public static final int framework_update_progress_dialog = 2130968892;
        public static final int franework_custom_toast = 2130968893;
    }

    public static final class string {
        public static final int app_name = 2131230748;
        public static final int base_back_button_text = 2131230948;
        public static final int base_custom_loading_hint = 2131230949;
        public static final int base_day_pre = 2131230950;
        public static final int base_download_error_network = 2131230951;
        public static final int base_download_fail = 2131230952;
        public static final int base_download_jzt = 2131230953;
        public static final int base_download_jzt_message = 2131230954;
        public static final int base_error_data_parse = 2131230955;
        public static final int base_error_network_connect = 2131230956;
        public static final int base_error_no_network = 2131230957;
        public static final int base_error_no_network_app_update = 2131230958;
        public static final int base_finish_button_text = 2131230959;
        public static final int base_get_download_url_error = 2131230960;
        public static final int base_hour_pre = 2131230961;
        public static final int base_install_jzt = 2131230962;
        public static final int base_install_jzt_tip = 2131230963;
        public static final int base_minute_pre = 2131230964;
        public static final int base_neg_button_text = 2131230965;
        public static final int base_new_capital = 2131230966;
        public static final int base_new_update = 2131230967;
        public static final int base_no_more_item = 2131230968;
        public static final int base_pickerview_cancel = 2131230969;
        public static final int base_pickerview_day = 2131230970;
        public static final int base_pickerview_hours = 2131230971;
        public static final int base_pickerview_minutes = 2131230972;
        public static final int base_pickerview_month = 2131230973;
        public static final int base_pickerview_seconds = 2131230974;
        public static final int base_pickerview_submit = 2131230975;
        public static final int base_pickerview_year = 2131230976;
        public static final int base_pos_button_text = 2131230977;
        public static final int base_refresh_label = 2131230978;
        public static final int base_refresh_pull_label = 2131230979;
        public static final int base_refresh_release_label = 2131230980;
        public static final int base_remote_log_setting = 2131230981;
        public static final int base_second_pre = 2131230982;
        public static final int base_update_no_update = 2131230983;
        public static final int base_update_notice = 2131230984;
        public static final int base_update_now_update = 2131230985;
        public static final int framework_no_network = 2131231237;
        public static final int framework_server_now_update_loading = 2131231238;
        public static final int framework_src_file_create_error = 2131231239;
        public static final int framework_src_file_not_found = 2131231240;
        public static final int framework_update_connection_timeout = 2131231241;
        public static final int framework_update_donwload_ioexception = 2131231242;
        public static final int framework_update_fail = 2131231243;
        public static final int framework_update_now_update_loading = 2131231244;
        public static final int framework_update_space_notenough = 2131231245;
    }

    public static final class style {
        public static final int base_loading_dialog = 2131362246;
        public static final int base_pull_to_refresh_subtext_style = 2131362247;
        public static final int base_pull_to_refresh_subtext_style_1 = 2131362248;
        public static final int base_pull_to_refresh_text_style = 2131362249;
        public static final int base_pull_to_refresh_text_style_1 = 2131362250;
        public static final int framework_dialog = 2131362279;
    }

    public static final class styleable {
        public static final int[] base_ClearEditText = {R.attr.base_deleIcon};
        public static final int base_ClearEditText_base_deleIcon = 0;
        public static final int[] base_RoundedImageView = {android.R.attr.scaleType, R.attr.base_riv_corner_radius_left_top, R.attr.base_riv_corner_radius_right_top, R.attr.base_riv_corner_radius_right_bottom, R.attr.base_riv_corner_radius_left_bottom, R.attr.base_riv_corner_radius, R.attr.base_riv_border_width, R.attr.base_riv_border_color, R.attr.base_riv_mutate_background, R.attr.base_riv_oval, R.attr.base_riv_tile_mode, R.attr.base_riv_tile_mode_x, R.attr.base_riv_tile_mode_y};
        public static final int base_RoundedImageView_android_scaleType = 0;
        public static final int base_RoundedImageView_base_riv_border_color = 7;
        public static final int base_RoundedImageView_base_riv_border_width = 6;
        public static final int base_RoundedImageView_base_riv_corner_radius = 5;
        public static final int base_RoundedImageView_base_riv_corner_radius_left_bottom = 4;
        public static final int base_RoundedImageView_base_riv_corner_radius_left_top = 1;
        public static final int base_RoundedImageView_base_riv_corner_radius_right_bottom = 3;
        public static final int base_RoundedImageView_base_riv_corner_radius_right_top = 2;
        public static final int base_RoundedImageView_base_riv_mutate_background = 8;
        public static final int base_RoundedImageView_base_riv_oval = 9;
        public static final int base_RoundedImageView_base_riv_tile_mode = 10;
        public static final int base_RoundedImageView_base_riv_tile_mode_x = 11;
        public static final int base_RoundedImageView_base_riv_tile_mode_y = 12;
        public static final int[] base_auto_download_view = {R.attr.base_auto_download_view_max_img_height, R.attr.base_auto_download_view_max_img_width, R.attr.base_auto_download_view_xyscale, R.attr.base_auto_download_view_is_circle, R.attr.base_auto_download_view_circle_size, R.attr.base_auto_download_view_is_relative_x, R.attr.base_auto_download_view_circle_width, R.attr.base_auto_download_view_circle_color, R.attr.base_auto_download_view_is_adjust, R.attr.base_auto_download_view_blur, R.attr.base_auto_download_view_blur_circle_size};
        public static final int base_auto_download_view_base_auto_download_view_blur = 9;
        public static final int base_auto_download_view_base_auto_download_view_blur_circle_size = 10;
        public static final int base_auto_download_view_base_auto_download_view_circle_color = 7;
        public static final int base_auto_download_view_base_auto_download_view_circle_size = 4;
        public static final int base_auto_download_view_base_auto_download_view_circle_width = 6;
        public static final int base_auto_download_view_base_auto_download_view_is_adjust = 8;
        public static final int base_auto_download_view_base_auto_download_view_is_circle = 3;
        public static final int base_auto_download_view_base_auto_download_view_is_relative_x = 5;
        public static final int base_auto_download_view_base_auto_download_view_max_img_height = 0;
        public static final int base_auto_download_view_base_auto_download_view_max_img_width = 1;
        public static final int base_auto_download_view_base_auto_download_view_xyscale = 2;
        public static final int[] base_wheelview = {R.attr.base_gravity, R.attr.base_wheelViewTextSize, R.attr.base_textColorOut, R.attr.base_textColorCenter, R.attr.base_dividerColor};
        public static final int base_wheelview_base_dividerColor = 4;
        public static final int base_wheelview_base_gravity = 0;
        public static final int base_wheelview_base_textColorCenter = 3;
        public static final int base_wheelview_base_textColorOut = 2;
        public static final int base_wheelview_base_wheelViewTextSize = 1;
        public static final int[] webp = {R.attr.webp_src};
        public static final int webp_webp_src = 0;
    }

    public R() {
    }
}
