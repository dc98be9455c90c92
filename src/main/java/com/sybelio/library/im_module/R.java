package com.sybelio.library.im_module;

public final class R {
	public static final class attr {
		public static final int base_deleIcon = 0x7f010290;
		public static final int base_riv_border_color = 0x7f010297;
		public static final int base_riv_border_width = 0x7f010296;
		public static final int base_riv_corner_radius = 0x7f010295;
		public static final int base_riv_corner_radius_left_bottom = 0x7f010294;
		public static final int base_riv_corner_radius_right_bottom = 0x7f010293;
		public static final int base_riv_corner_radius_left_top = 0x7f010291;
		public static final int base_riv_corner_radius_right_top = 0x7f010292;
		public static final int base_riv_mutate_background = 0x7f010298;
		public static final int base_riv_oval = 0x7f010299;
		public static final int base_riv_tile_mode = 0x7f01029a;
		public static final int base_riv_tile_mode_x = 0x7f01029b;
		public static final int base_riv_tile_mode_y = 0x7f01029c;
		public static final int base_auto_download_view_circle_color = 0x7f0102a4;
		public static final int base_auto_download_view_circle_size = 0x7f0102a1;
		public static final int base_auto_download_view_circle_width = 0x7f0102a3;
		public static final int base_auto_download_view_is_adjust = 0x7f0102a5;
		public static final int base_auto_download_view_is_circle = 0x7f0102a0;
		public static final int base_auto_download_view_is_relative_x = 0x7f0102a2;
		public static final int base_auto_download_view_max_img_height = 0x7f01029d;
		public static final int base_auto_download_view_max_img_width = 0x7f01029e;
		public static final int base_auto_download_view_xyscale = 0x7f01029f;
		public static final int base_dividerColor = 0x7f0102ac;
		public static final int base_gravity = 0x7f0102a8;
		public static final int base_textColorCenter = 0x7f0102ab;
		public static final int base_textColorOut = 0x7f0102aa;
		public static final int base_wheelViewTextSize = 0x7f0102a9;
	}

	public static final class color {
		public static final int base_background_transparent = 0x7f0d001b;
		public static final int base_bgColor_overlay = 0x7f0d001c;
		public static final int base_btn_gradient_end = 0x7f0d001d;
		public static final int base_btn_gradient_start = 0x7f0d001e;
		public static final int base_dialog_line = 0x7f0d001f;
		public static final int base_font_color_dark = 0x7f0d0020;
		public static final int base_loading_dialog_bg = 0x7f0d0021;
		public static final int base_login_register = 0x7f0d0022;
		public static final int base_new_left_btn_end = 0x7f0d0023;
		public static final int base_new_left_btn_start = 0x7f0d0024;
		public static final int base_new_right_btn_end = 0x7f0d0025;
		public static final int base_new_right_btn_start = 0x7f0d0026;
		public static final int base_pickerview_bg_topbar = 0x7f0d0027;
		public static final int base_pickerview_timebtn_nor = 0x7f0d0028;
		public static final int base_pickerview_timebtn_pre = 0x7f0d0029;
		public static final int base_pickerview_topbar_title = 0x7f0d002a;
		public static final int base_pickerview_wheelview_textcolor_center = 0x7f0d002b;
		public static final int base_pickerview_wheelview_textcolor_divider = 0x7f0d002c;
		public static final int base_pickerview_wheelview_textcolor_out = 0x7f0d002d;
		public static final int base_red = 0x7f0d002e;
		public static final int base_seekbar_title_text_color = 0x7f0d002f;
		public static final int base_setting_backgroud = 0x7f0d0030;
		public static final int base_white = 0x7f0d0031;
		public static final int framework_filter_dialog_spilt_line = 0x7f0d00d7;
		public static final int framework_remote_log_color_black = 0x7f0d00d8;
	}

	public static final class drawable {
		public static final int base_default_normal_loading = 0x7f020100;
		public static final int base_dialog_border = 0x7f020101;
		public static final int base_dialog_checkbox = 0x7f020102;
		public static final int base_dialog_checked_box_i = 0x7f020103;
		public static final int base_dialog_left_btn_border = 0x7f020104;
		public static final int base_dialog_only_btn_border = 0x7f020105;
		public static final int base_dialog_right_btn_border = 0x7f020106;
		public static final int base_dialog_unchecked_box_i = 0x7f020107;
		public static final int base_icon_dele = 0x7f020108;
		public static final int base_loading_style = 0x7f020109;
		public static final int base_pulltorefresh_arrow = 0x7f02010a;
		public static final int base_selector_pickerview_btn = 0x7f02010b;
		public static final int base_slideswitch_bottom = 0x7f02010c;
		public static final int base_slideswitch_mask = 0x7f02010d;
		public static final int base_toast_transparent = 0x7f02010e;
		public static final int base_transparent = 0x7f02010f;
		public static final int base_very_bright = 0x7f020110;
		public static final int base_very_dark = 0x7f020111;
		public static final int base_very_default = 0x7f020112;
		public static final int base_very_good = 0x7f020113;
		public static final int framework_button_normal_white = 0x7f0202f8;
		public static final int framework_common_button_normal = 0x7f0202f9;
		public static final int framework_common_button_pressed = 0x7f0202fa;
		public static final int framework_dialog_full_holo_light = 0x7f0202fb;
		public static final int framework_ic_btn_right_angle = 0x7f0202fc;
		public static final int framework_ratio_button_normal = 0x7f0202fd;
		public static final int framework_ratio_button_selected = 0x7f0202fe;
		public static final int framework_toast_transparent = 0x7f0202ff;
		public static final int framework_update_common_progress_styles = 0x7f020300;
		public static final int framework_update_notification_down_icon = 0x7f020301;
		public static final int framework_update_progress_bg = 0x7f020302;
	}

	public static final class id {
		public static final int base_alert_listView = 0x7f0f03ce;
		public static final int base_alert_title_text = 0x7f0f03c5;
		public static final int base_btnCancel = 0x7f0f03d6;
		public static final int base_btnSubmit = 0x7f0f03d8;
		public static final int base_clamp = 0x7f0f008a;
		public static final int base_confirm_checkbox = 0x7f0f03cc;
		public static final int base_confirm_title_text = 0x7f0f03ca;
		public static final int base_content_container = 0x7f0f03da;
		public static final int base_custom_alert_dialog_msg_text = 0x7f0f03c7;
		public static final int base_custom_alert_dialog_negative_button = 0x7f0f03c9;
		public static final int base_custom_alert_dialog_positive_button = 0x7f0f03c8;
		public static final int base_custom_confirm_dialog_button = 0x7f0f03cd;
		public static final int base_custom_confirm_dialog_msg_text = 0x7f0f03cb;
		public static final int base_custom_progress_dialog_image = 0x7f0f03d1;
		public static final int base_custom_progress_dialog_msg_text = 0x7f0f03d2;
		public static final int base_custom_progress_dialog_negative_button = 0x7f0f03d4;
		public static final int base_custom_progress_dialog_progress_bar = 0x7f0f03d3;
		public static final int base_custom_toast_message_text = 0x7f0f03d5;
		public static final int base_day = 0x7f0f03e5;
		public static final int base_hori_black_line = 0x7f0f03c6;
		public static final int base_hour = 0x7f0f03e6;
		public static final int base_layout_root = 0x7f0f03c4;
		public static final int base_ll_container = 0x7f0f03db;
		public static final int base_loading_view_progressBar = 0x7f0f03cf;
		public static final int base_loading_view_text = 0x7f0f03d0;
		public static final int base_min = 0x7f0f03e7;
		public static final int base_mirror = 0x7f0f008b;
		public static final int base_month = 0x7f0f03e4;
		public static final int base_options1 = 0x7f0f03df;
		public static final int base_options2 = 0x7f0f03e0;
		public static final int base_options3 = 0x7f0f03e1;
		public static final int base_optionspicker = 0x7f0f03de;
		public static final int base_outmost_container = 0x7f0f03d9;
		public static final int base_repeat = 0x7f0f008c;
		public static final int base_timepicker = 0x7f0f03e2;
		public static final int base_tvTitle = 0x7f0f03d7;
		public static final int base_upversion_rate = 0x7f0f0650;
		public static final int base_view_line = 0x7f0f03dd;
		public static final int base_view_more_btn1 = 0x7f0f03ea;
		public static final int base_view_more_btn2 = 0x7f0f03e9;
		public static final int base_view_more_btn3 = 0x7f0f03e8;
		public static final int base_view_more_btn4 = 0x7f0f03eb;
		public static final int base_wv_option = 0x7f0f03dc;
		public static final int base_year = 0x7f0f03e3;
		public static final int center = 0x7f0f005b;
		public static final int framework_alert_title_text = 0x7f0f0647;
		public static final int framework_button_filter = 0x7f0f0643;
		public static final int framework_button_log = 0x7f0f0640;
		public static final int framework_button_save_beginend = 0x7f0f0642;
		public static final int framework_button_save_current = 0x7f0f0641;
		public static final int framework_custom_alert_dialog_negative_button = 0x7f0f064b;
		public static final int framework_custom_alert_dialog_positive_button = 0x7f0f064c;
		public static final int framework_custom_progress_msg_text = 0x7f0f0653;
		public static final int framework_custom_toast_message_text = 0x7f0f0655;
		public static final int framework_error_info = 0x7f0f0649;
		public static final int framework_filter_dialog_main_layout = 0x7f0f0624;
		public static final int framework_filter_dialog_spilt_line = 0x7f0f0627;
		public static final int framework_filter_dialog_title = 0x7f0f0626;
		public static final int framework_filter_dialog_title_layout = 0x7f0f0625;
		public static final int framework_history_item_rigth_layout = 0x7f0f063b;
		public static final int framework_layout_root = 0x7f0f0646;
		public static final int framework_list_item_debug = 0x7f0f062d;
		public static final int framework_list_item_debug_button = 0x7f0f062e;
		public static final int framework_list_item_debug_layout = 0x7f0f062c;
		public static final int framework_list_item_error = 0x7f0f0636;
		public static final int framework_list_item_error_button = 0x7f0f0637;
		public static final int framework_list_item_error_layout = 0x7f0f0635;
		public static final int framework_list_item_info = 0x7f0f0630;
		public static final int framework_list_item_info_button = 0x7f0f0631;
		public static final int framework_list_item_info_layout = 0x7f0f062f;
		public static final int framework_list_item_special = 0x7f0f0639;
		public static final int framework_list_item_special_button = 0x7f0f063a;
		public static final int framework_list_item_special_layout = 0x7f0f0638;
		public static final int framework_list_item_verbose = 0x7f0f062a;
		public static final int framework_list_item_verbose_button = 0x7f0f062b;
		public static final int framework_list_item_verbose_layout = 0x7f0f0629;
		public static final int framework_list_item_warn = 0x7f0f0633;
		public static final int framework_list_item_warn_button = 0x7f0f0634;
		public static final int framework_list_item_warn_layout = 0x7f0f0632;
		public static final int framework_list_layout = 0x7f0f0628;
		public static final int framework_listendown_progressBar = 0x7f0f0654;
		public static final int framework_log_horizontalscrollview = 0x7f0f0644;
		public static final int framework_log_level = 0x7f0f063c;
		public static final int framework_log_listview = 0x7f0f0645;
		public static final int framework_log_message = 0x7f0f063f;
		public static final int framework_log_tag = 0x7f0f063e;
		public static final int framework_log_time = 0x7f0f063d;
		public static final int framework_upversion_error_info = 0x7f0f0651;
		public static final int framework_upversion_iv = 0x7f0f064d;
		public static final int framework_upversion_layout = 0x7f0f064e;
		public static final int framework_upversion_prgbar = 0x7f0f0652;
		public static final int framework_upversion_tv = 0x7f0f064f;
		public static final int framework_view_line = 0x7f0f064a;
		public static final int framework_view_line2 = 0x7f0f0648;
		public static final int left = 0x7f0f0060;
		public static final int right = 0x7f0f0061;
	}

	public static final class layout {
		public static final int base_custom_alert_dialog = 0x7f04009a;
		public static final int base_custom_confirm_checkbox_dialog = 0x7f04009b;
		public static final int base_custom_confirm_dialog = 0x7f04009c;
		public static final int base_custom_list_dialog = 0x7f04009d;
		public static final int base_custom_loading_progress_dialog = 0x7f04009e;
		public static final int base_custom_progress_dialog = 0x7f04009f;
		public static final int base_custom_toast = 0x7f0400a0;
		public static final int base_include_pickerview_topbar = 0x7f0400a1;
		public static final int base_layout_basepickerview = 0x7f0400a2;
		public static final int base_layout_bottom_wheel_option = 0x7f0400a3;
		public static final int base_normal_alert_dialog = 0x7f0400a4;
		public static final int base_pickerview_options = 0x7f0400a5;
		public static final int base_pickerview_time = 0x7f0400a6;
		public static final int base_single_alert_dialog = 0x7f0400a7;
		public static final int base_view_more_footer = 0x7f0400a8;
		public static final int framework_filter_dialog = 0x7f040137;
		public static final int framework_log_item = 0x7f040138;
		public static final int framework_remote_log_listview = 0x7f040139;
		public static final int framework_update_error_dialog = 0x7f04013a;
		public static final int framework_update_notify = 0x7f04013b;
		public static final int framework_update_progress_dialog = 0x7f04013c;
		public static final int franework_custom_toast = 0x7f04013d;
	}

	public static final class string {
		public static final int app_name = 0x7f08001c;

		public static final int base_remote_log_setting = 0x7f080105;

		public static final int base_custom_loading_hint = 0x7f0800e5;
		public static final int base_new_capital = 0x7f0800f6;
		public static final int base_new_update = 0x7f0800f7;
		public static final int base_refresh_label = 0x7f080102;
		public static final int base_refresh_pull_label = 0x7f080103;
		public static final int base_refresh_release_label = 0x7f080104;
		public static final int framework_server_now_update_loading = 0x7f080206;
		public static final int framework_src_file_create_error = 0x7f080207;
		public static final int framework_src_file_not_found = 0x7f080208;
		public static final int framework_update_connection_timeout = 0x7f080209;
		public static final int framework_update_donwload_ioexception = 0x7f08020a;
		public static final int framework_update_fail = 0x7f08020b;
		public static final int framework_update_now_update_loading = 0x7f08020c;
		public static final int framework_update_space_notenough = 0x7f08020d;
		public static final int base_update_no_update = 0x7f080107;
		public static final int base_update_notice = 0x7f080108;
		public static final int base_update_now_update = 0x7f080109;

		public static final int base_back_button_text = 0x7f0800e4;
		public static final int base_day_pre = 0x7f0800e6;
		public static final int base_download_error_network = 0x7f0800e7;
		public static final int base_download_fail = 0x7f0800e8;
		public static final int base_download_jzt = 0x7f0800e9;
		public static final int base_download_jzt_message = 0x7f0800ea;
		public static final int base_error_data_parse = 0x7f0800eb;
		public static final int base_error_network_connect = 0x7f0800ec;
		public static final int base_error_no_network = 0x7f0800ed;
		public static final int base_error_no_network_app_update = 0x7f0800ee;
		public static final int base_get_download_url_error = 0x7f0800f0;
		public static final int base_hour_pre = 0x7f0800f1;
		public static final int base_minute_pre = 0x7f0800f4;
		public static final int base_second_pre = 0x7f080106;
		public static final int base_install_jzt = 0x7f0800f2;
		public static final int base_install_jzt_tip = 0x7f0800f3;
		public static final int base_neg_button_text = 0x7f0800f5;
		public static final int base_no_more_item = 0x7f0800f8;
		public static final int base_pickerview_cancel = 0x7f0800f9;
		public static final int base_pickerview_day = 0x7f0800fa;
		public static final int base_pickerview_hours = 0x7f0800fb;
		public static final int base_pickerview_minutes = 0x7f0800fc;
		public static final int base_pickerview_month = 0x7f0800fd;
		public static final int base_pickerview_seconds = 0x7f0800fe;
		public static final int base_pickerview_submit = 0x7f0800ff;
		public static final int base_pickerview_year = 0x7f080100;

		public static final int base_finish_button_text = 0x7f0800ef;
		public static final int base_pos_button_text = 0x7f080101;

		public static final int framework_no_network = 0x7f080205;
	}

	public static final class style {
		public static final int base_loading_dialog = 0x7f0a01c6;
		public static final int base_pull_to_refresh_subtext_style = 0x7f0a01c7;
		public static final int base_pull_to_refresh_subtext_style_1 = 0x7f0a01c8;
		public static final int base_pull_to_refresh_text_style = 0x7f0a01c9;
		public static final int base_pull_to_refresh_text_style_1 = 0x7f0a01ca;

		public static final int framework_dialog = 0x7f0a01e7;
	}

	public static final class styleable {
		public static final int[] base_ClearEditText = { 0x7f010290 };
		public static final int base_ClearEditText_base_deleIcon = 0;
		public static final int[] base_RoundedImageView = { 0x0101011d, 0x7f010291,
				0x7f010292, 0x7f010293, 0x7f010294, 0x7f010295, 0x7f010296,
				0x7f010297, 0x7f010298, 0x7f010299, 0x7f01029a, 0x7f01029b,
				0x7f01029c };
		public static final int base_RoundedImageView_android_scaleType = 0;
		public static final int base_RoundedImageView_base_riv_border_color = 7;
		public static final int base_RoundedImageView_base_riv_border_width = 6;
		public static final int base_RoundedImageView_base_riv_corner_radius = 5;
		public static final int base_RoundedImageView_base_riv_corner_radius_left_bottom = 4;
		public static final int base_RoundedImageView_base_riv_corner_radius_right_bottom = 3;
		public static final int base_RoundedImageView_base_riv_corner_radius_left_top = 1;
		public static final int base_RoundedImageView_base_riv_corner_radius_right_top = 2;
		public static final int base_RoundedImageView_base_riv_mutate_background = 8;
		public static final int base_RoundedImageView_base_riv_oval = 9;
		public static final int base_RoundedImageView_base_riv_tile_mode = 10;
		public static final int base_RoundedImageView_base_riv_tile_mode_x = 11;
		public static final int base_RoundedImageView_base_riv_tile_mode_y = 12;
		public static final int[] base_auto_download_view = { 0x7f01029d,
				0x7f01029e, 0x7f01029f, 0x7f0102a0, 0x7f0102a1, 0x7f0102a2,
				0x7f0102a3, 0x7f0102a4, 0x7f0102a5, 0x7f0102a6, 0x7f0102a7 };
		public static final int base_auto_download_view_base_auto_download_view_max_img_height = 0;
		public static final int base_auto_download_view_base_auto_download_view_max_img_width = 1;
		public static final int base_auto_download_view_base_auto_download_view_xyscale = 2;
		public static final int base_auto_download_view_base_auto_download_view_is_circle = 3;
		public static final int base_auto_download_view_base_auto_download_view_circle_size = 4;
		public static final int base_auto_download_view_base_auto_download_view_is_relative_x = 5;
		public static final int base_auto_download_view_base_auto_download_view_circle_width = 6;
		public static final int base_auto_download_view_base_auto_download_view_circle_color = 7;
		public static final int base_auto_download_view_base_auto_download_view_is_adjust = 8;
		public static final int[] base_wheelview = { 0x7f0102a8, 0x7f0102a9,
				0x7f0102aa, 0x7f0102ab, 0x7f0102ac };
		public static final int base_wheelview_base_gravity = 0;
		public static final int base_wheelview_base_wheelViewTextSize = 1;
		public static final int base_wheelview_base_textColorOut = 2;
		public static final int base_wheelview_base_textColorCenter = 3;
		public static final int base_wheelview_base_dividerColor = 4;
	}

	public static final class dimen {
		public static final int base_group_id_stroke = 0x7f090082;
		public static final int base_pickerview_textsize = 0x7f090083;
		public static final int base_pickerview_topbar_btn_textsize = 0x7f090084;
		public static final int base_pickerview_topbar_height = 0x7f090085;
		public static final int base_pickerview_topbar_paddingleft = 0x7f090086;
		public static final int base_pickerview_topbar_paddingright = 0x7f090087;
		public static final int base_pickerview_topbar_title_textsize = 0x7f090088;
		public static final int base_seekbar_title_text_size = 0x7f090089;
		public static final int base_view_more_footer = 0x7f09008a;
		public static final int framework_remote_log_filter_height = 0x7f0900fc;
		public static final int framework_remote_log_filter_marginleft = 0x7f0900fd;
		public static final int framework_remote_log_filter_marginright = 0x7f0900fe;
		public static final int framework_remote_log_filter_textsize = 0x7f0900ff;
	}

	public static final class bool {
		public static final int base_pickerview_customTextSize = 0x7f0b0005;
	}

	public static final class anim {
		public static final int base_slide_in_bottom = 0x7f05001c;
		public static final int base_slide_out_bottom = 0x7f05001d;
	}
}
