package com.sybelio.library.recordengine;

public final class R {
	public static final class style {
		public static final int framework_dialog = 2131362279;
	}

	public static final class string {
		public static final int app_name = 2131230748;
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

	public static final class layout {
		public static final int framework_filter_dialog = 2130968887;
		public static final int framework_log_item = 2130968888;
		public static final int framework_remote_log_listview = 2130968889;
		public static final int framework_update_error_dialog = 2130968890;
		public static final int framework_update_notify = 2130968891;
		public static final int framework_update_progress_dialog = 2130968892;
		public static final int franework_custom_toast = 2130968893;
	}

	public static final class id {
		public static final int base_upversion_rate = 2131691088;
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
	}

	public static final class drawable {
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

	public static final class dimen {
		public static final int framework_remote_log_filter_height = 2131296508;
		public static final int framework_remote_log_filter_marginleft = 2131296509;

		public static final int framework_remote_log_filter_marginright = 2131296510;

		public static final int framework_remote_log_filter_textsize = 2131296511;

	}

	public static final class color {
		public static final int framework_filter_dialog_spilt_line = 2131558615;
		public static final int framework_remote_log_color_black = 2131558616;

	}
}
