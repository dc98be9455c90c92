package com.sybelio.library.live_module;

public final class R {

	public static final class anim {
		public static final int base_slide_in_bottom = 0x7f05001c;
		public static final int base_slide_out_bottom = 0x7f05001d;

		public static final int live_reward_count_animation = 0x7f050034;
	}

	public static final class attr {
		
		/* base_ClearEditText */
		public static final int base_deleIcon = 0x7f010290;
		
		/* base_RoundedImageView */
		public static final int base_riv_corner_radius_left_top = 0x7f010291;
		public static final int base_riv_corner_radius_right_top = 0x7f010292;
		public static final int base_riv_corner_radius_right_bottom = 0x7f010293;
		public static final int base_riv_corner_radius_left_bottom = 0x7f010294;
		public static final int base_riv_corner_radius = 0x7f010295;
		public static final int base_riv_border_width = 0x7f010296;
		public static final int base_riv_border_color = 0x7f010297;
		public static final int base_riv_mutate_background = 0x7f010298;
		public static final int base_riv_oval = 0x7f010299;
		public static final int base_riv_tile_mode = 0x7f01029a;
		public static final int base_riv_tile_mode_x = 0x7f01029b;
		public static final int base_riv_tile_mode_y = 0x7f01029c;
	
		/* base_auto_download_view */
		public static final int base_auto_download_view_max_img_height = 0x7f01029d;
		public static final int base_auto_download_view_max_img_width = 0x7f01029e;
		public static final int base_auto_download_view_xyscale = 0x7f01029f;
		public static final int base_auto_download_view_is_circle = 0x7f0102a0;
		public static final int base_auto_download_view_circle_size = 0x7f0102a1;
		public static final int base_auto_download_view_is_relative_x = 0x7f0102a2;
		public static final int base_auto_download_view_circle_width = 0x7f0102a3;
		public static final int base_auto_download_view_circle_color = 0x7f0102a4;
		public static final int base_auto_download_view_is_adjust = 0x7f0102a5;
		public static final int base_auto_download_view_blur = 0x7f0102a6;
		public static final int base_auto_download_view_blur_circle_size = 0x7f0102a7;
	
		/* base_wheelview */
		public static final int base_gravity = 0x7f0102a8;
		public static final int base_wheelViewTextSize = 0x7f0102a9;
		public static final int base_textColorOut = 0x7f0102aa;
		public static final int base_textColorCenter = 0x7f0102ab;
		public static final int base_dividerColor = 0x7f0102ac;
	}

	public static final class color {
		public static final int base_background_transparent = 0x7f0d001b;
		public static final int base_bgColor_overlay = 0x7f0d001c;
		public static final int base_btn_gradient_end = 0x7f0d001d;
		public static final int base_btn_gradient_start = 0x7f0d001e;
		public static final int base_dialog_line = 0x7f0d001f;
		public static final int text_color_dark = 0x7f0d028d;
		public static final int text_color_yellow = 0x7f0d028e;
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
		public static final int dialog_dark_bg = 0x7f0d009a;
		public static final int framework_filter_dialog_spilt_line = 0x7f0d00d7;
		public static final int framework_remote_log_color_black = 0x7f0d00d8;
		public static final int live_black = 0x7f0d011c;
		public static final int live_bg_color_h = 0x7f0d011b;
		public static final int live_chat_bg = 0x7f0d011d;
		public static final int live_chat_content_color = 0x7f0d011e;
		public static final int live_chat_forbid_font_color_v = 0x7f0d011f;
		public static final int live_chat_forbid_mask_color = 0x7f0d0120;
		public static final int live_chat_head_icon_bg = 0x7f0d0121;
		public static final int live_chat_input_bg = 0x7f0d0122;
		public static final int live_chat_input_font_color = 0x7f0d0123;
		public static final int live_chat_input_shadow_end = 0x7f0d0124;
		public static final int live_chat_input_shadow_start = 0x7f0d0125;
		public static final int live_chat_send_font_color = 0x7f0d0126;
		public static final int live_chat_student_name_font_color = 0x7f0d0127;
		public static final int live_chat_teacher_name_font_color = 0x7f0d0128;
		public static final int live_colorAccent = 0x7f0d0129;
		public static final int live_colorPrimary = 0x7f0d012a;
		public static final int live_colorPrimaryDark = 0x7f0d012b;
		public static final int live_color_back = 0x7f0d012c;
		public static final int live_color_white = 0x7f0d012d;
		public static final int live_commom_background = 0x7f0d012e;
		public static final int live_font_blue = 0x7f0d012f;
		public static final int live_font_common_1 = 0x7f0d0130;
		public static final int live_font_common_2 = 0x7f0d0131;
		public static final int live_font_gray = 0x7f0d0132;
		public static final int live_font_gray_b = 0x7f0d0133;
		public static final int live_font_green = 0x7f0d0134;
		public static final int live_font_red = 0x7f0d0135;
		public static final int live_font_tab_0 = 0x7f0d0136;
		public static final int live_font_tab_1 = 0x7f0d0137;
		public static final int live_head_text_font_color = 0x7f0d0138;
		public static final int live_head_view_bg = 0x7f0d0139;
		public static final int live_input_font = 0x7f0d013a;
		public static final int live_input_font_disabled = 0x7f0d013b;
		public static final int live_mainColor = 0x7f0d013c;
		public static final int live_rank_item_bean_font_color = 0x7f0d013d;
		public static final int live_rank_item_name_color = 0x7f0d013e;
		public static final int live_rank_item_num_font_color = 0x7f0d013f;
		public static final int live_rank_item_num_font_color_default = 0x7f0d0140;
		public static final int live_rank_item_self_bg = 0x7f0d0141;
		public static final int live_rank_list_divider_color = 0x7f0d0142;
		public static final int live_student_bg_color = 0x7f0d0143;
		public static final int live_student_video_float_color = 0x7f0d0144;
		public static final int live_switch_line_item_color_default = 0x7f0d0145;
		public static final int live_switch_line_item_color_select = 0x7f0d0146;
		public static final int live_tab_font_color_default = 0x7f0d0147;
		public static final int live_tab_font_color_select = 0x7f0d0148;
		public static final int live_tab_text_selector = 0x7f0d02e1;
		public static final int live_video_item_disable_bg = 0x7f0d0149;
		public static final int live_white = 0x7f0d014a;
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
		public static final int close = 0x7f02017c;
		public static final int close_black = 0x7f02017d;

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
		public static final int live_animation_reward_step1 = 0x7f02049e;
		public static final int live_animation_reward_step2 = 0x7f02049f;
		public static final int live_animation_reward_step3 = 0x7f0204a0;
		public static final int live_arrow = 0x7f0204a1;
		public static final int live_bad_network_panel_bg = 0x7f0204a2;
		public static final int live_bg_dialog_left_white = 0x7f0204a3;
		public static final int live_bg_dialog_right_white = 0x7f0204a4;
		public static final int live_bg_round_black = 0x7f0204a5;
		public static final int live_bg_round_white = 0x7f0204a6;
		public static final int live_boat = 0x7f0204a7;
		public static final int live_boat_window_background_selector = 0x7f0204a8;
		public static final int live_btn_record_bg = 0x7f0204a9;

		public static final int live_bubble_landscape_normal = 0x7f0204aa;
		public static final int live_bubble_landscape_press = 0x7f0204ab;
		public static final int live_bubble_normal = 0x7f0204ac;
		public static final int live_bubble_press = 0x7f0204ad;

		public static final int live_chat_all_info = 0x7f0204ae;
		public static final int live_chat_bg_circle = 0x7f0204af;
		public static final int live_chat_bubble_other = 0x7f0204b0;
		public static final int live_chat_bubble_other_land = 0x7f0204b1;
		public static final int live_chat_bubble_self = 0x7f0204b2;
		public static final int live_chat_bubble_self_land = 0x7f0204b3;
		public static final int live_chat_head_round_bg = 0x7f0204b4;
		public static final int live_chat_input_bg = 0x7f0204b5;
		public static final int live_chat_input_circle = 0x7f0204b6;
		public static final int live_chat_input_panel_bg = 0x7f0204b7;
		public static final int live_chat_input_panel_bg_h = 0x7f0204b8;
		public static final int live_chat_only_teacher_info = 0x7f0204b9;
		public static final int live_countdown_bg = 0x7f0204ba;
		public static final int live_countdown_left = 0x7f0204bb;
		public static final int live_head_back = 0x7f0204bc;
		public static final int live_line_v = 0x7f0204bd;
		public static final int live_media_audio_circle = 0x7f0204be;

		public static final int live_notice_arrow = 0x7f0204bf;
		public static final int live_ok_btn = 0x7f0204c0;
		public static final int live_online_num_bg = 0x7f0204c1;
		public static final int live_only_see_teacher_selector = 0x7f0204c2;	
		public static final int live_purchase_course_bg = 0x7f0204c3;
		public static final int live_rank_bean = 0x7f0204c4;
		public static final int live_rank_copper = 0x7f0204c5;
		public static final int live_rank_gold = 0x7f0204c6;
		public static final int live_rank_silver = 0x7f0204c7;
		public static final int live_rank_tab_select_left_shape = 0x7f0204c8;
		public static final int live_rank_tab_select_right_shape = 0x7f0204c9;
		public static final int live_rank_tab_unselect_left_shape = 0x7f0204ca;
		public static final int live_rank_tab_unselect_right_shape = 0x7f0204cb;
		public static final int live_read_sentence_repetition_bg = 0x7f0204cc;
		public static final int live_read_sentence_submit_bg = 0x7f0204cd;

		public static final int live_reward_10_bg = 0x7f0204ce;
		public static final int live_reward_3_bg = 0x7f0204cf;

		public static final int live_reward_animation_end_png_00 = 0x7f0204d0;
		public static final int live_reward_animation_end_png_01 = 0x7f0204d1;
		public static final int live_reward_animation_end_png_02 = 0x7f0204d2;
		public static final int live_reward_animation_end_png_03 = 0x7f0204d3;
		public static final int live_reward_animation_end_png_04 = 0x7f0204d4;
		public static final int live_reward_animation_end_png_05 = 0x7f0204d5;
		public static final int live_reward_animation_end_png_06 = 0x7f0204d6;
		public static final int live_reward_animation_end_png_07 = 0x7f0204d7;
		public static final int live_reward_animation_end_png_08 = 0x7f0204d8;
		public static final int live_reward_animation_end_png_09 = 0x7f0204d9;
		public static final int live_reward_animation_end_png_10 = 0x7f0204da;
		public static final int live_reward_animation_end_png_11 = 0x7f0204db;
		public static final int live_reward_animation_end_png_12 = 0x7f0204dc;
		public static final int live_reward_animation_end_png_13 = 0x7f0204dd;
		public static final int live_reward_animation_end_png_14 = 0x7f0204de;
		public static final int live_reward_animation_end_png_15 = 0x7f0204df;
		public static final int live_reward_animation_end_png_16 = 0x7f0204e0;
		public static final int live_reward_animation_end_png_17 = 0x7f0204e1;
		public static final int live_reward_animation_loop_png_00 = 0x7f0204e2;
		public static final int live_reward_animation_loop_png_01 = 0x7f0204e3;
		public static final int live_reward_animation_loop_png_02 = 0x7f0204e4;
		public static final int live_reward_animation_start_png_00 = 0x7f0204e5;
		public static final int live_reward_animation_start_png_01 = 0x7f0204e6;
		public static final int live_reward_animation_start_png_02 = 0x7f0204e7;
		public static final int live_reward_animation_start_png_03 = 0x7f0204e8;
		public static final int live_reward_animation_start_png_04 = 0x7f0204e9;
		public static final int live_reward_animation_start_png_05 = 0x7f0204ea;
		public static final int live_reward_animation_start_png_06 = 0x7f0204eb;
		public static final int live_reward_animation_start_png_07 = 0x7f0204ec;
		public static final int live_reward_animation_start_png_08 = 0x7f0204ed;
		public static final int live_reward_animation_start_png_09 = 0x7f0204ee;
		public static final int live_reward_animation_start_png_10 = 0x7f0204ef;
		public static final int live_reward_animation_start_png_11 = 0x7f0204f0;

		public static final int live_rtc_camera_disabled = 0x7f0204f1;
		public static final int live_screen_switch_icon = 0x7f0204f2;

		public static final int live_setting_bt_circle = 0x7f0204f3;

		public static final int live_student_def_icon = 0x7f0204f4;
		public static final int live_student_video_item_corner = 0x7f0204f5;
		public static final int live_student_video_micro = 0x7f0204f6;
		public static final int live_student_video_micro1 = 0x7f0204f7;
		public static final int live_student_video_micro2 = 0x7f0204f8;
		public static final int live_student_video_micro3 = 0x7f0204f9;
		public static final int live_student_video_micro4 = 0x7f0204fa;
		public static final int live_student_video_micro_disabled = 0x7f0204fb;

		public static final int live_switch_line = 0x7f0204fc;
		public static final int live_switch_line_item_select_selector = 0x7f0204fd;
		public static final int live_switch_line_panel_bg = 0x7f0204fe;
		public static final int live_tab_line_v = 0x7f0204ff;
		public static final int live_tab_select_drawable_default = 0x7f020500;
		public static final int live_tab_select_drawable_select = 0x7f020501;
		public static final int live_tab_select_selector = 0x7f020502;

		public static final int live_teacher_def_icon = 0x7f020503;
		public static final int live_teacher_default_icon = 0x7f020504;
		public static final int live_teacher_leave_icon = 0x7f020505;

		public static final int live_video_header_driver = 0x7f020506;
		public static final int live_video_mask_h = 0x7f020507;

		public static final int live_voice_permission_denied = 0x7f020508;

		public static final int live_voice_report_score_1 = 0x7f020509;
		public static final int live_voice_report_score_2 = 0x7f02050a;
		public static final int live_voice_report_score_3 = 0x7f02050b;
		public static final int live_voice_report_score_4 = 0x7f02050c;
		public static final int live_voice_report_score_5 = 0x7f02050d;

		public static final int live_voice_reward_starfish_submit_btn = 0x7f02050e;
		public static final int live_voice_view_close_button = 0x7f02050f;

		public static final int live_volume_indcation1 = 0x7f020510;
		public static final int live_volume_indcation2 = 0x7f020511;
		public static final int live_volume_indcation3 = 0x7f020512;
		public static final int live_volume_indcation4 = 0x7f020513;
		public static final int live_volume_indcation5 = 0x7f020514;
		public static final int live_volume_indcation6 = 0x7f020515;
		public static final int live_volume_indcation7 = 0x7f020516;

		public static final int live_vote_background_landscape_selector = 0x7f020517;
		public static final int live_vote_background_selector = 0x7f020518;

		public static final int live_vote_bg_circle = 0x7f020519;

		public static final int live_vote_button_focused_short = 0x7f02051a;
		public static final int live_vote_button_normal_long = 0x7f02051b;
		public static final int live_vote_button_press_long = 0x7f02051c;
		public static final int live_vote_button_unfocused_long = 0x7f02051d;
		public static final int live_vote_button_unfocused_short = 0x7f02051e;

		public static final int live_vote_error_page = 0x7f02051f;
		public static final int live_vote_landscape_bg = 0x7f020520;
		public static final int live_vote_submit_background_selector = 0x7f020521;

		public static final int live_water_wave_circle = 0x7f020522;
		public static final int live_window_bg = 0x7f020523;
		public static final int live_window_normal = 0x7f020524;
		public static final int live_window_pressed = 0x7f020525;
		public static final int progressbar_horizontal_1 = 0x7f020911;
		public static final int audio = 0x7f0200f5;
		public static final int pencil_unselected = 0x7f0208ee;
		public static final int circular = 0x7f020175;
		public static final int pencil_selected = 0x7f0208ed;
		public static final int point = 0x7f0208f3;
		public static final int line_selected = 0x7f020489;
		public static final int line_unselected = 0x7f02048b;
		public static final int line_selector = 0x7f02048a;
		public static final int pen_selector = 0x7f0208ec;
		public static final int vote_bg = 0x7f020b14;
		public static final int chat = 0x7f020165;
		public static final int dati_dark = 0x7f02019f;
		public static final int dati_light = 0x7f0201a0;
		public static final int hands = 0x7f02030f;

		public static final int star_dark = 0x7f0209bf;
		public static final int star_light = 0x7f0209fc;
		public static final int setting = 0x7f020995;
		public static final int ranking_list = 0x7f02091b;
		public static final int chat_dark = 0x7f020168;
		public static final int chat_close = 0x7f020167;
		public static final int star_of_answer = 0x7f0209fd;
		public static final int star_of_answer_head1 = 0x7f0209fe;
		public static final int star_of_answer_head2 = 0x7f0209ff;
		public static final int star_of_answer_head3 = 0x7f020a00;
		public static final int esc = 0x7f0202c5;		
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
		public static final int chat_input_placeholder_size = 0x7f090096;
		public static final int framework_remote_log_filter_height = 0x7f0900fc;
		public static final int framework_remote_log_filter_marginleft = 0x7f0900fd;
		public static final int framework_remote_log_filter_marginright = 0x7f0900fe;
		public static final int framework_remote_log_filter_textsize = 0x7f0900ff;
		public static final int live_animation_landscape_size = 0x7f090123;
		public static final int live_bad_network_popup_margin_bottom_land = 0x7f090124;
		public static final int live_bad_network_popup_margin_left_land = 0x7f090125;
		public static final int live_bad_network_popup_margin_right_land = 0x7f090126;
		public static final int live_bad_network_popup_margin_top = 0x7f090127;
		public static final int live_bad_network_popup_margin_top_land = 0x7f090128;
		public static final int live_chat_container_width = 0x7f09001a;
		public static final int live_chat_content_font_size = 0x7f090129;
		public static final int live_chat_head_icon_margin = 0x7f09012a;
		public static final int live_chat_head_icon_size = 0x7f09012b;
		public static final int live_chat_head_margin_name = 0x7f09012c;
		public static final int live_chat_input_font_size = 0x7f09012d;
		public static final int live_chat_input_height = 0x7f09012e;
		public static final int live_chat_input_margin_left_right = 0x7f09012f;
		public static final int live_chat_list_divede_height = 0x7f090130;
		public static final int live_chat_min_width_landscap = 0x7f090131;
		public static final int live_chat_name_font_size = 0x7f090132;
		public static final int live_chat_name_margin_v = 0x7f090133;
		public static final int live_chat_send_font_size = 0x7f090134;
		public static final int live_chat_send_height = 0x7f090135;
		public static final int live_chat_send_width = 0x7f090136;
		public static final int live_chat_text_font_size = 0x7f090137;
		public static final int live_chat_user_font_size = 0x7f090138;
		public static final int live_common_dialog_btn_text_size = 0x7f090139;
		public static final int live_common_dialog_content_size = 0x7f09013a;
		public static final int live_common_dialog_title_size = 0x7f09013b;
		public static final int live_edit_font_size = 0x7f09013c;
		public static final int live_head_font_size = 0x7f09013d;
		public static final int live_head_text_padding_drawable = 0x7f09013e;
		public static final int live_head_text_padding_h = 0x7f09013f;
		public static final int live_head_text_padding_v = 0x7f090140;
		public static final int live_land_teacher_view_height = 0x7f090141;
		public static final int live_land_teacher_view_width = 0x7f090142;
		public static final int live_landscape_voice_dialog_height = 0x7f090143;
		public static final int live_landscape_voice_dialog_margin_left = 0x7f090144;
		public static final int live_landscape_voice_dialog_width = 0x7f090145;
		public static final int live_landscape_voice_reward_landscape_dialog_height = 0x7f090146;
		public static final int live_landscape_voice_reward_landscape_dialog_width = 0x7f090147;
		public static final int live_list_view_postion_y = 0x7f090148;
		public static final int live_padding_input_edit = 0x7f090149;
		public static final int live_paint_text_h_offset = 0x7f09014a;
		public static final int live_port_webview_height = 0x7f09014b;
		public static final int live_portrait_voice_dialog_height = 0x7f09014c;
		public static final int live_ppt_margin_landscape = 0x7f09014d;
		public static final int live_rank_bean_icon_margin_right = 0x7f09014e;
		public static final int live_rank_bean_num_font_size = 0x7f09014f;
		public static final int live_rank_bean_num_margin_right = 0x7f090150;
		public static final int live_rank_font_size = 0x7f090151;
		public static final int live_rank_head_icon_size = 0x7f090152;
		public static final int live_rank_head_margin_name = 0x7f090153;
		public static final int live_rank_item_height = 0x7f090154;
		public static final int live_rank_item_num_font_size = 0x7f090155;
		public static final int live_rank_list_container_margin_right = 0x7f09001b;
		public static final int live_rank_list_container_width = 0x7f09001c;
		public static final int live_rank_list_divide_height = 0x7f090156;
		public static final int live_rank_name_font_size = 0x7f090157;
		public static final int live_rank_tab_text_size = 0x7f090158;
		public static final int live_read_sentence_submit_dialog_height = 0x7f090159;
		public static final int live_read_sentence_submit_dialog_width = 0x7f09015a;
		public static final int live_read_sentence_submit_result_dialog_height = 0x7f09015b;
		public static final int live_read_sentence_submit_result_dialog_width = 0x7f09015c;
		public static final int live_reward_animation_txt_size = 0x7f09015d;
		public static final int live_student_float_menu_size = 0x7f09015e;
		public static final int live_student_header_margin_top = 0x7f09001d;
		public static final int live_student_media_audio_height = 0x7f09015f;
		public static final int live_student_media_audio_width = 0x7f090160;
		public static final int live_student_media_video_height = 0x7f090161;
		public static final int live_student_media_video_width = 0x7f090162;
		public static final int live_student_video_float_micro_small_padding = 0x7f09001e;
		public static final int live_student_video_float_name_min_font_size = 0x7f09001f;
		public static final int live_student_video_float_small_height = 0x7f090020;
		public static final int live_student_video_float_text_small_padding = 0x7f090021;
		public static final int live_student_video_header_height = 0x7f090022;
		public static final int live_student_video_header_margin = 0x7f090163;
		public static final int live_student_video_max_height = 0x7f090023;
		public static final int live_student_video_max_width = 0x7f090024;
		public static final int live_switch_line_popup_margin_bottom = 0x7f090164;
		public static final int live_switch_line_popup_margin_left = 0x7f090165;
		public static final int live_switch_padding = 0x7f090166;
		public static final int live_tab_2_height = 0x7f090167;
		public static final int live_tab_font_size = 0x7f090168;
		public static final int live_tab_height = 0x7f090169;
		public static final int live_video_local_view_size = 0x7f09016a;
		public static final int live_video_margin_h = 0x7f09016b;
		public static final int live_video_margin_v = 0x7f09016c;
		public static final int live_video_remote_view_size = 0x7f09016d;
		public static final int live_video_view_max_size_width = 0x7f09016e;
		public static final int live_video_view_min_size_width = 0x7f09016f;
		public static final int live_video_view_size_height = 0x7f090170;
		public static final int live_video_view_size_width = 0x7f090171;
		public static final int live_vote_margin_bottom = 0x7f090172;
		public static final int live_vote_radio_button_margin = 0x7f090173;
	}

	public static final class string {
		public static final int app_name = 0x7f08001c;
		public static final int base_back_button_text = 0x7f0800e4;
		public static final int base_custom_loading_hint = 0x7f0800e5;
		public static final int base_day_pre = 0x7f0800e6;
		public static final int base_download_error_network = 0x7f0800e7;
		public static final int base_download_fail = 0x7f0800e8;
		public static final int base_download_jzt = 0x7f0800e9;
		public static final int base_download_jzt_message = 0x7f0800ea;
		public static final int base_error_data_parse = 0x7f0800eb;
		public static final int base_error_network_connect = 0x7f0800ec;
		public static final int base_error_no_network = 0x7f0800ed;
		public static final int base_error_no_network_app_update = 0x7f0800ee;
		public static final int base_finish_button_text = 0x7f0800ef;
		public static final int base_get_download_url_error = 0x7f0800f0;
		public static final int base_hour_pre = 0x7f0800f1;
		public static final int base_install_jzt = 0x7f0800f2;
		public static final int base_install_jzt_tip = 0x7f0800f3;
		public static final int base_minute_pre = 0x7f0800f4;
		public static final int base_neg_button_text = 0x7f0800f5;
		public static final int base_new_capital = 0x7f0800f6;
		public static final int base_new_update = 0x7f0800f7;
		public static final int base_no_more_item = 0x7f0800f8;
		public static final int base_pickerview_cancel = 0x7f0800f9;
		public static final int base_pickerview_day = 0x7f0800fa;
		public static final int base_pickerview_hours = 0x7f0800fb;
		public static final int base_pickerview_minutes = 0x7f0800fc;
		public static final int base_pickerview_month = 0x7f0800fd;
		public static final int base_pickerview_seconds = 0x7f0800fe;
		public static final int base_pickerview_submit = 0x7f0800ff;
		public static final int base_pickerview_year = 0x7f080100;
		public static final int base_pos_button_text = 0x7f080101;
		public static final int base_refresh_label = 0x7f080102;
		public static final int base_refresh_pull_label = 0x7f080103;
		public static final int base_refresh_release_label = 0x7f080104;
		public static final int base_remote_log_setting = 0x7f080105;
		public static final int base_second_pre = 0x7f080106;
		public static final int base_update_no_update = 0x7f080107;
		public static final int base_update_notice = 0x7f080108;
		public static final int base_update_now_update = 0x7f080109;
		public static final int framework_no_network = 0x7f080205;
		public static final int framework_server_now_update_loading = 0x7f080206;
		public static final int framework_src_file_create_error = 0x7f080207;
		public static final int framework_src_file_not_found = 0x7f080208;
		public static final int framework_update_connection_timeout = 0x7f080209;
		public static final int framework_update_donwload_ioexception = 0x7f08020a;
		public static final int framework_update_fail = 0x7f08020b;
		public static final int framework_update_now_update_loading = 0x7f08020c;
		public static final int framework_update_space_notenough = 0x7f08020d;
		public static final int live_app_name = 0x7f080241;
		public static final int live_chat_placeholder = 0x7f080246;
		public static final int live_dialog_cancel = 0x7f080247;
		public static final int live_dialog_try_again = 0x7f080248;
		public static final int live_get_reward_success = 0x7f080249;
		public static final int live_is_late_come_to_class_reward_num = 0x7f08024b;
		public static final int live_is_ontime_come_to_class_reward_num = 0x7f08024c;
		public static final int live_logout_confirm = 0x7f08024d;
		public static final int live_mic_permission_text = 0x7f08024e;
		public static final int live_net_mobile = 0x7f08024f;
		public static final int live_net_reconnect = 0x7f080250;
		public static final int live_net_wifi = 0x7f080252;
		public static final int live_network_time_out = 0x7f080253;
		public static final int live_no_network = 0x7f080254;
		public static final int live_pull_to_no_anymore = 0x7f080256;
		public static final int live_send_empty = 0x7f08025c;
		public static final int live_send_fast = 0x7f08025d;
		public static final int live_stage_confirm = 0x7f08025e;
		public static final int live_update_online_num = 0x7f080261;
		public static final int live_user_is_kick_tip = 0x7f080262;
		public static final int live_user_unauthorized = 0x7f080263;
		public static final int live_vote_finish = 0x7f080264;
		public static final int live_vote_praise_words = 0x7f080265;
		public static final int live_vote_result_right = 0x7f080266;

		public static final int live_chat_forbid = 0x7f080243;
		public static final int live_chat_all_forbid = 0x7f080242;
		public static final int live_rank_answer = 0x7f080259;
		public static final int live_rank_starfish = 0x7f08025b;
		public static final int live_rank_no_data = 0x7f08025a;
		public static final int live_chat_name_teacher_formate = 0x7f080244;
		public static final int live_pull_to_refrush_label = 0x7f080257;
		public static final int live_pull_to_release_label = 0x7f080258;
		public static final int live_pull_to_loading_label = 0x7f080255;
		public static final int live_net_reconnect_show_num = 0x7f080251;
		public static final int live_tab_right_rank = 0x7f080260;
		public static final int live_chat_othre_forbid = 0x7f080245;
		public static final int live_vote_result_wrong = 0x7f080267;
		public static final int live_tab_left_chart = 0x7f08025f;
		public static final int live_head_text = 0x7f08024a;
	}

	public static final class style {
		public static final int base_pull_to_refresh_subtext_style = 0x7f0a01c7;
		public static final int base_pull_to_refresh_subtext_style_1 = 0x7f0a01c8;
		public static final int base_pull_to_refresh_text_style = 0x7f0a01c9;
		public static final int base_pull_to_refresh_text_style_1 = 0x7f0a01ca;
		public static final int dialog = 0x7f0a01db;
		public static final int framework_dialog = 0x7f0a01e7;
		public static final int live_NormalActivityTheme = 0x7f0a01e9;
		public static final int base_loading_dialog = 0x7f0a01c6;
		public static final int mProgress_horizontal = 0x7f0a01ed;
	}

	public static final class layout {

		public static final int activity_live_student = 0x7f040041;
		public static final int live_main_activity_layout = 0x7f040197;
		public static final int audio_view = 0x7f040090;
		public static final int video_view = 0x7f04030b;
		public static final int setting_fragment = 0x7f0402dd;
		public static final int chat_fragment = 0x7f0400ac;
		public static final int rank_main_fragment = 0x7f0402bc;
		public static final int live_read_sentence = 0x7f04019d;
		public static final int live_read_sentence_land = 0x7f04019e;
		public static final int live_voice_reward_static_dialog = 0x7f0401a7;
		public static final int live_voice_error_toast = 0x7f0401a4;
		public static final int live_voice_read = 0x7f0401a5;
		public static final int live_voice_read_land = 0x7f0401a6;
		public static final int live_read_sentence_submit_ok = 0x7f04019f;
		public static final int star_of_answer_dialog = 0x7f0402e2;
		public static final int live_permission_dialog = 0x7f040198;
		public static final int live_chat_fragment = 0x7f04018c;
		public static final int live_common_tab_2 = 0x7f040191;
		public static final int live_chat_other_info_layout = 0x7f04018e;
		public static final int live_chat_self_info_layout = 0x7f04018f;

		public static final int coordination_menu_view = 0x7f0400c5;
		public static final int live_bad_network_pop_window = 0x7f04018a;
		public static final int live_chat_input_edit_text_view = 0x7f04018d;
		public static final int live_head_view = 0x7f040194;
		public static final int live_ppt_paint_view = 0x7f040199;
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
		public static final int live_boat = 0x7f04018b;
		public static final int live_come_to_class_reward_dialog = 0x7f040190;
		public static final int live_dialog_common = 0x7f040192;
		public static final int live_extracurricular_view = 0x7f040193;
		public static final int live_line_item = 0x7f040195;
		public static final int live_logout_dialog = 0x7f040196;
		public static final int live_rank_fragment = 0x7f04019a;
		public static final int live_rank_item_layout = 0x7f04019b;
		public static final int live_rank_main_fragment = 0x7f04019c;
		public static final int live_student_video_header = 0x7f0401a0;
		public static final int live_student_video_item = 0x7f0401a1;
		public static final int live_student_video_pad = 0x7f0401a2;
		public static final int live_switch_line_pop_window = 0x7f0401a3;
		public static final int live_vote_item_horizontal = 0x7f0401a8;
		public static final int live_vote_item_vertical = 0x7f0401a9;
		public static final int live_vote_landscape = 0x7f0401aa;
		public static final int live_vote_landscape_new = 0x7f0401ab;
		public static final int live_vote_portrait = 0x7f0401ac;
		public static final int live_vote_portrait_new = 0x7f0401ad;
		public static final int live_vote_result = 0x7f0401ae;
		public static final int live_water_wave_layout = 0x7f0401af;
		public static final int progress_view = 0x7f0402b4;
		public static final int vote_view = 0x7f04030f;
		public static final int contest_view = 0x7f0400c4;
		public static final int chat_item = 0x7f0400ad;
		public static final int rank_fragment = 0x7f0402ba;
		public static final int rank_item_layout = 0x7f0402bb;

	}

	public static final class bool {
		public static final int base_pickerview_customTextSize = 0x7f0b0005;
	}

	public static final class id {
		public static final int base_alert_title_text = 0x7f0f03c5;
		public static final int base_hori_black_line = 0x7f0f03c6;
		public static final int base_custom_alert_dialog_msg_text = 0x7f0f03c7;
		public static final int base_custom_alert_dialog_positive_button = 0x7f0f03c8;
		public static final int base_custom_alert_dialog_negative_button = 0x7f0f03c9;
		public static final int base_confirm_title_text = 0x7f0f03ca;
		public static final int base_custom_confirm_dialog_msg_text = 0x7f0f03cb;
		public static final int base_confirm_checkbox = 0x7f0f03cc;
		public static final int base_custom_confirm_dialog_button = 0x7f0f03cd;
		public static final int base_alert_listView = 0x7f0f03ce;
		public static final int base_loading_view_progressBar = 0x7f0f03cf;
		public static final int base_loading_view_text = 0x7f0f03d0;
		public static final int base_custom_progress_dialog_image = 0x7f0f03d1;
		public static final int base_custom_progress_dialog_msg_text = 0x7f0f03d2;
		public static final int base_custom_progress_dialog_progress_bar = 0x7f0f03d3;
		public static final int base_custom_progress_dialog_negative_button = 0x7f0f03d4;
		public static final int base_custom_toast_message_text = 0x7f0f03d5;
		public static final int base_btnCancel = 0x7f0f03d6;
		public static final int base_tvTitle = 0x7f0f03d7;
		public static final int base_btnSubmit = 0x7f0f03d8;
		public static final int base_content_container = 0x7f0f03da;
		public static final int base_outmost_container = 0x7f0f03d9;
		public static final int base_ll_container = 0x7f0f03db;
		public static final int base_wv_option = 0x7f0f03dc;
		public static final int base_view_line = 0x7f0f03dd;
		public static final int base_optionspicker = 0x7f0f03de;
		public static final int base_options1 = 0x7f0f03df;
		public static final int base_options2 = 0x7f0f03e0;
		public static final int base_options3 = 0x7f0f03e1;
		public static final int base_timepicker = 0x7f0f03e2;
		public static final int base_year = 0x7f0f03e3;
		public static final int base_month = 0x7f0f03e4;
		public static final int base_day = 0x7f0f03e5;
		public static final int base_hour = 0x7f0f03e6;
		public static final int base_min = 0x7f0f03e7;
		public static final int base_view_more_btn3 = 0x7f0f03e8;
		public static final int base_view_more_btn2 = 0x7f0f03e9;
		public static final int base_view_more_btn1 = 0x7f0f03ea;
		public static final int base_view_more_btn4 = 0x7f0f03eb;
		public static final int framework_filter_dialog_main_layout = 0x7f0f0624;
		public static final int framework_filter_dialog_title_layout = 0x7f0f0625;
		public static final int framework_filter_dialog_title = 0x7f0f0626;
		public static final int framework_filter_dialog_spilt_line = 0x7f0f0627;
		public static final int framework_list_layout = 0x7f0f0628;
		public static final int framework_list_item_verbose_layout = 0x7f0f0629;
		public static final int framework_list_item_verbose_button = 0x7f0f062b;
		public static final int framework_list_item_verbose = 0x7f0f062a;
		public static final int framework_list_item_debug_layout = 0x7f0f062c;
		public static final int framework_list_item_debug_button = 0x7f0f062e;
		public static final int framework_list_item_debug = 0x7f0f062d;
		public static final int framework_list_item_info_layout = 0x7f0f062f;
		public static final int framework_list_item_info_button = 0x7f0f0631;
		public static final int framework_list_item_info = 0x7f0f0630;
		public static final int framework_list_item_warn_layout = 0x7f0f0632;
		public static final int framework_list_item_warn_button = 0x7f0f0634;
		public static final int framework_list_item_warn = 0x7f0f0633;
		public static final int framework_list_item_error_layout = 0x7f0f0635;
		public static final int framework_list_item_error_button = 0x7f0f0637;
		public static final int framework_list_item_error = 0x7f0f0636;
		public static final int framework_list_item_special_layout = 0x7f0f0638;
		public static final int framework_list_item_special_button = 0x7f0f063a;
		public static final int framework_list_item_special = 0x7f0f0639;
		public static final int framework_history_item_rigth_layout = 0x7f0f063b;
		public static final int framework_log_level = 0x7f0f063c;
		public static final int framework_log_time = 0x7f0f063d;
		public static final int framework_log_tag = 0x7f0f063e;
		public static final int framework_log_message = 0x7f0f063f;
		public static final int framework_button_log = 0x7f0f0640;
		public static final int framework_button_save_current = 0x7f0f0641;
		public static final int framework_button_save_beginend = 0x7f0f0642;
		public static final int framework_button_filter = 0x7f0f0643;
		public static final int framework_log_horizontalscrollview = 0x7f0f0644;
		public static final int framework_log_listview = 0x7f0f0645;
		public static final int framework_view_line = 0x7f0f064a;
		public static final int framework_alert_title_text = 0x7f0f0647;
		public static final int framework_custom_alert_dialog_positive_button = 0x7f0f064c;
		public static final int framework_custom_alert_dialog_negative_button = 0x7f0f064b;
		public static final int framework_layout_root = 0x7f0f0646;
		public static final int framework_error_info = 0x7f0f0649;
		public static final int framework_view_line2 = 0x7f0f0648;
		public static final int framework_custom_progress_msg_text = 0x7f0f0653;
		public static final int framework_custom_toast_message_text = 0x7f0f0655;
		public static final int framework_listendown_progressBar = 0x7f0f0654;
		public static final int framework_upversion_layout = 0x7f0f064e;
		public static final int framework_upversion_iv = 0x7f0f064d;
		public static final int framework_upversion_tv = 0x7f0f064f;
		public static final int framework_upversion_error_info = 0x7f0f0651;
		public static final int framework_upversion_prgbar = 0x7f0f0652;

		public static final int answer_layout = 0x7f0f0bb5;
		public static final int star_layout = 0x7f0f0bb2;
		public static final int tv_star_tab = 0x7f0f0bb3;
		public static final int answer_line = 0x7f0f0bb7;
		public static final int tv_answer_tab = 0x7f0f0bb6;
		public static final int star_line = 0x7f0f0bb4;

		public static final int base_upversion_rate = 0x7f0f0650;
		public static final int line = 0x7f0f03f5;
		public static final int radio_btn_pen = 0x7f0f044b;
		public static final int radio_btn_line = 0x7f0f044c;
		public static final int iv_star = 0x7f0f0bb1;
		public static final int tv_progress = 0x7f0f0bad;
		public static final int chat_input = 0x7f0f03f7;
		public static final int iv_close = 0x7f0f0bb8;
		public static final int tv_star_of_answer_name2 = 0x7f0f0c3e;
		public static final int iv_star_of_answer_close = 0x7f0f0c3c;
		public static final int iv_star_of_answer_head1 = 0x7f0f0c3f;
		public static final int tv_star_of_answer_name1 = 0x7f0f0c40;
		public static final int iv_star_of_answer_head3 = 0x7f0f0c41;
		public static final int tv_star_of_answer_name3 = 0x7f0f0c42;
		public static final int left = 0x7f0f0060;	
		public static final int chat_content = 0x7f0f03f9;
		public static final int live_ppt_paint_layout = 0x7f0f0779;
		public static final int live_paint_layout = 0x7f0f077b;
		public static final int live_head_chronometer = 0x7f0f0766;
		public static final int live_head_left = 0x7f0f0764;
		public static final int live_head_center = 0x7f0f0765;
		public static final int live_head_right = 0x7f0f0768;
		public static final int live_chat_title = 0x7f0f03f4;
		public static final int live_content = 0x7f0f075f;
		public static final int live_chat_input = 0x7f0f0751;
		public static final int live_chat_send = 0x7f0f0753;
		public static final int live_cancel = 0x7f0f0760;


		public static final int live_chat_head_icon_layout = 0x7f0f0755;
		public static final int live_ll_left_container = 0x7f0f074d;
		public static final int live_rank_head_icon_layout = 0x7f0f0785;
		public static final int live_rank_bean = 0x7f0f0788;
		public static final int live_rank_head_icon = 0x7f0f0786;
		public static final int live_rank_name = 0x7f0f0787;
		public static final int live_rank_item_right_text = 0x7f0f0789;
		public static final int live_rank_list_view = 0x7f0f0781;
		public static final int live_webview = 0x7f0f077a;
		public static final int live_tab_left_bt = 0x7f0f075a;
		public static final int live_rank_tab_layout = 0x7f0f078a;
		public static final int live_rank_no_data = 0x7f0f0782;
		public static final int live_rank_num_layout = 0x7f0f0783;
		public static final int live_rank_num = 0x7f0f0784;
		public static final int live_answer_tab = 0x7f0f078c;
		public static final int live_tab_left_text = 0x7f0f075b;
		public static final int live_tab_right_bt = 0x7f0f075c;
		public static final int live_tab_right_text = 0x7f0f075d;
		public static final int live_setting_camera_info = 0x7f0f0c23;
		public static final int live_setting_camera_bt = 0x7f0f0c24;
		public static final int live_setting_micro_bt = 0x7f0f0c26;
		public static final int setting_container = 0x7f0f01e8;
		public static final int live_starfish_tab = 0x7f0f078b;
		public static final int live_chat_name = 0x7f0f03f8;
		public static final int live_video_container = 0x7f0f0797;
		public static final int chat_container = 0x7f0f01e7;
		public static final int live_extracurricular_webview = 0x7f0f077d;

		public static final int audio_icon = 0x7f0f03a1;
		public static final int audio_view_time = 0x7f0f03a2;
		public static final int audio_view_title = 0x7f0f03a3;
		public static final int base_clamp = 0x7f0f008a;
		public static final int base_layout_root = 0x7f0f03c4;
		public static final int base_mirror = 0x7f0f008b;
		public static final int base_repeat = 0x7f0f008c;
		public static final int center = 0x7f0f005b;
		public static final int floatView = 0x7f0f0799;
		public static final int float_menu_container = 0x7f0f01eb;
		public static final int gv_vote_options = 0x7f0f07a6;
		public static final int iv_star_of_answer_head2 = 0x7f0f0c3d;
		public static final int kstexture_layout = 0x7f0f0ccf;
		public static final int live_activity_root = 0x7f0f076a;
		public static final int live_board_layout = 0x7f0f077c;
		public static final int live_btn_come_to_class_reward = 0x7f0f0759;
		public static final int live_btn_get_reward = 0x7f0f07b0;
		public static final int live_btn_read_sentence_ok_countdown = 0x7f0f0796;
		public static final int live_btn_read_sentence_submit = 0x7f0f0795;
		public static final int live_btn_record = 0x7f0f0791;
		public static final int live_btn_repetition = 0x7f0f0794;
		public static final int live_chat_content = 0x7f0f0757;
		public static final int live_chat_forbid_mask = 0x7f0f0754;
		public static final int live_chat_head_icon = 0x7f0f0756;
		public static final int live_chat_input_layout = 0x7f0f0770;
		public static final int live_chat_only_teacher = 0x7f0f074f;
		public static final int live_common2_tab_layout = 0x7f0f076e;
		public static final int live_default_video_view = 0x7f0f0798;
		public static final int live_fl_read_sentence_record = 0x7f0f078f;
		public static final int live_fl_vote_animation_loop = 0x7f0f07aa;
		public static final int live_head_duration_time = 0x7f0f0767;
		public static final int live_head_layout = 0x7f0f0775;
		public static final int live_im_voice_view_close = 0x7f0f078d;
		public static final int live_iv_error_page = 0x7f0f07af;
		public static final int live_iv_notice_arrow = 0x7f0f0748;
		public static final int live_iv_notice_arrow_land = 0x7f0f077f;
		public static final int live_iv_vote_animation_end = 0x7f0f07ad;
		public static final int live_iv_vote_animation_loop = 0x7f0f07ab;
		public static final int live_iv_vote_animation_start = 0x7f0f07a9;
		public static final int live_line_listview = 0x7f0f079e;
		public static final int live_ll_read_sentence_submit = 0x7f0f0793;
		public static final int live_ll_vote = 0x7f0f07a2;
		public static final int live_local_video_container = 0x7f0f0773;
		public static final int live_notice_tip = 0x7f0f03fa;
		public static final int live_ppt_mask = 0x7f0f076c;
		public static final int live_ppt_paint = 0x7f0f076b;
		public static final int live_pull_to_refresh_listview = 0x7f0f03f6;
		public static final int live_remote_video_container = 0x7f0f0771;
		public static final int live_rl_notice = 0x7f0f0747;
		public static final int live_rl_notice_land = 0x7f0f077e;
		public static final int live_rl_vote_animation_end = 0x7f0f07ac;
		public static final int live_setting_micro_info = 0x7f0f0c25;
		public static final int live_submit = 0x7f0f0761;
		public static final int live_switch_img = 0x7f0f076d;
		public static final int live_switch_line = 0x7f0f074e;
		public static final int live_switch_line_panel = 0x7f0f079d;
		public static final int live_tab_content_layout = 0x7f0f076f;
		public static final int live_teacher_default_video_view = 0x7f0f0772;
		public static final int live_title = 0x7f0f075e;
		public static final int live_tv_bad_network_tip = 0x7f0f074a;
		public static final int live_tv_come_to_class_reward_num = 0x7f0f0758;
		public static final int live_tv_line = 0x7f0f0769;
		public static final int live_tv_notice = 0x7f0f0749;
		public static final int live_tv_notice_land = 0x7f0f0780;
		public static final int live_tv_online_num = 0x7f0f074b;
		public static final int live_tv_purchase_course_link = 0x7f0f074c;
		public static final int live_tv_record_text = 0x7f0f078e;
		public static final int live_tx_contest = 0x7f0f0746;
		public static final int live_tx_countdown = 0x7f0f01e4;
		public static final int live_tx_extracurricular = 0x7f0f0762;
		public static final int live_tx_extracurricular_extend = 0x7f0f0763;
		public static final int live_tx_permission_camera_icon = 0x7f0f0776;
		public static final int live_tx_permission_click = 0x7f0f0778;
		public static final int live_tx_permission_mic_icon = 0x7f0f0777;
		public static final int live_tx_reward_count = 0x7f0f07ae;
		public static final int live_tx_submit_vote = 0x7f0f07a5;
		public static final int live_txt_record_countdown = 0x7f0f0792;
		public static final int live_v_line_0 = 0x7f0f0750;
		public static final int live_v_line_1 = 0x7f0f0752;
		public static final int live_video_mask = 0x7f0f0774;
		public static final int live_voice_error_img = 0x7f0f079f;
		public static final int live_voice_error_line_1 = 0x7f0f07a0;
		public static final int live_vote_result_tips = 0x7f0f07a7;
		public static final int live_vote_reward_beans = 0x7f0f07a8;
		public static final int live_water_wave = 0x7f0f0790;
		public static final int live_water_wave_circle_first = 0x7f0f07b3;
		public static final int live_water_wave_circle_second = 0x7f0f07b2;
		public static final int live_water_wave_circle_third = 0x7f0f07b1;
		public static final int ll_vote_content = 0x7f0f07a4;
		public static final int mainStageView = 0x7f0f01e2;
		public static final int media_controller_view = 0x7f0f01e5;
		public static final int microView = 0x7f0f079a;
		public static final int pop_chat_setting_rank = 0x7f0f01e6;
		public static final int ppt_and_paint_container = 0x7f0f01e3;
		public static final int pro_view = 0x7f0f0bac;
		public static final int radio_group_coordination_view = 0x7f0f044a;
		public static final int radiogroup_select_vote = 0x7f0f07a3;
		public static final int rank_list_container = 0x7f0f01e9;
		public static final int right = 0x7f0f0061;
		public static final int root_container = 0x7f0f01e0;
		public static final int tv_contest = 0x7f0f0449;
		public static final int tv_option = 0x7f0f07a1;
		public static final int tv_time = 0x7f0f0497;
		public static final int userName = 0x7f0f079b;
		public static final int videoHeaderView = 0x7f0f01e1;
		public static final int videoWhiteBoardView = 0x7f0f079c;
		public static final int video_container = 0x7f0f01ea;
		public static final int vote_container = 0x7f0f0cd5;

	}

	public static final class styleable {

		/** Attributes that can be used with a base_ClearEditText.
		* <p>Includes the following attributes:</p>
		* <table>
		* <colgroup align="left" />
		* <colgroup align="left" />
		* <tr><th>Attribute</th><th>Description</th></tr>
		* <tr><td><code>{@link #base_ClearEditText_base_deleIcon base_deleIcon}</code></td><td></td></tr>
		* </table>
		* @see #base_ClearEditText_base_deleIcon
		*/
		public static final int[] base_ClearEditText = {
				0x7f010290
		};

		/** Attributes that can be used with a base_auto_download_view.
		* <p>Includes the following attributes:</p>
		* <table>
		* <colgroup align="left" />
		* <colgroup align="left" />
		* <tr><th>Attribute</th><th>Description</th></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_max_img_height base_auto_download_view_max_img_height}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_max_img_width base_auto_download_view_max_img_width}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_xyscale base_auto_download_view_xyscale}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_is_circle base_auto_download_view_is_circle}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_circle_size base_auto_download_view_circle_size}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_is_relative_x base_auto_download_view_is_relative_x}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_circle_width base_auto_download_view_circle_width}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_circle_color base_auto_download_view_circle_color}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_is_adjust base_auto_download_view_is_adjust}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_blur base_auto_download_view_blur}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_auto_download_view_base_auto_download_view_blur_circle_size base_auto_download_view_blur_circle_size}</code></td><td></td></tr>
		* </table>
		* @see #base_auto_download_view_base_auto_download_view_max_img_height
		* @see #base_auto_download_view_base_auto_download_view_max_img_width
		* @see #base_auto_download_view_base_auto_download_view_xyscale
		* @see #base_auto_download_view_base_auto_download_view_is_circle
		* @see #base_auto_download_view_base_auto_download_view_circle_size
		* @see #base_auto_download_view_base_auto_download_view_is_relative_x
		* @see #base_auto_download_view_base_auto_download_view_circle_width
		* @see #base_auto_download_view_base_auto_download_view_circle_color
		* @see #base_auto_download_view_base_auto_download_view_is_adjust
		* @see #base_auto_download_view_base_auto_download_view_blur
		* @see #base_auto_download_view_base_auto_download_view_blur_circle_size
		*/
		public static final int[] base_auto_download_view = {
				0x7f01029d, 0x7f01029e, 0x7f01029f, 0x7f0102a0,
				0x7f0102a1, 0x7f0102a2, 0x7f0102a3, 0x7f0102a4,
				0x7f0102a5, 0x7f0102a6, 0x7f0102a7
		};

		/** Attributes that can be used with a base_RoundedImageView.
		* <p>Includes the following attributes:</p>
		* <table>
		* <colgroup align="left" />
		* <colgroup align="left" />
		* <tr><th>Attribute</th><th>Description</th></tr>
		* <tr><td><code>{@link #base_RoundedImageView_android_scaleType android:scaleType}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_corner_radius_left_top base_riv_corner_radius_left_top}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_corner_radius_right_top base_riv_corner_radius_right_top}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_corner_radius_right_bottom base_riv_corner_radius_right_bottom}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_corner_radius_left_bottom base_riv_corner_radius_left_bottom}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_corner_radius base_riv_corner_radius}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_border_width base_riv_border_width}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_border_color base_riv_border_color}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_mutate_background base_riv_mutate_background}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_oval base_riv_oval}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_tile_mode base_riv_tile_mode}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_tile_mode_x base_riv_tile_mode_x}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_RoundedImageView_base_riv_tile_mode_y base_riv_tile_mode_y}</code></td><td></td></tr>
		* </table>
		* @see #base_RoundedImageView_android_scaleType
		* @see #base_RoundedImageView_base_riv_corner_radius_left_top
		* @see #base_RoundedImageView_base_riv_corner_radius_right_top
		* @see #base_RoundedImageView_base_riv_corner_radius_right_bottom
		* @see #base_RoundedImageView_base_riv_corner_radius_left_bottom
		* @see #base_RoundedImageView_base_riv_corner_radius
		* @see #base_RoundedImageView_base_riv_border_width
		* @see #base_RoundedImageView_base_riv_border_color
		* @see #base_RoundedImageView_base_riv_mutate_background
		* @see #base_RoundedImageView_base_riv_oval
		* @see #base_RoundedImageView_base_riv_tile_mode
		* @see #base_RoundedImageView_base_riv_tile_mode_x
		* @see #base_RoundedImageView_base_riv_tile_mode_y
		*/
		public static final int[] base_RoundedImageView = {
				0x0101011d, 0x7f010291, 0x7f010292, 0x7f010293,
				0x7f010294, 0x7f010295, 0x7f010296, 0x7f010297,
				0x7f010298, 0x7f010299, 0x7f01029a, 0x7f01029b,
				0x7f01029c
		};

		/** Attributes that can be used with a base_wheelview.
		* <p>Includes the following attributes:</p>
		* <table>
		* <colgroup align="left" />
		* <colgroup align="left" />
		* <tr><th>Attribute</th><th>Description</th></tr>
		* <tr><td><code>{@link #base_wheelview_base_gravity base_gravity}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_wheelview_base_wheelViewTextSize base_wheelViewTextSize}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_wheelview_base_textColorOut base_textColorOut}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_wheelview_base_textColorCenter base_textColorCenter}</code></td><td></td></tr>
		* <tr><td><code>{@link #base_wheelview_base_dividerColor base_dividerColor}</code></td><td></td></tr>
		* </table>
		* @see #base_wheelview_base_gravity
		* @see #base_wheelview_base_wheelViewTextSize
		* @see #base_wheelview_base_textColorOut
		* @see #base_wheelview_base_textColorCenter
		* @see #base_wheelview_base_dividerColor
		*/
		public static final int[] base_wheelview = {
				0x7f0102a8, 0x7f0102a9, 0x7f0102aa, 0x7f0102ab,
				0x7f0102ac
		};

		
		/**
		* <p>This symbol is the offset where the {@link android.R.attr#scaleType}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		* @attr name android:scaleType
		*/
		public static final int base_RoundedImageView_android_scaleType = 0;
		
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_deleIcon}
		* attribute's value can be found in the {@link #base_ClearEditText} array.
		*/
		public static final int base_ClearEditText_base_deleIcon = 0;
		
		
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_corner_radius_left_top}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_corner_radius_left_top = 1;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_corner_radius_right_top}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_corner_radius_right_top = 2;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_corner_radius_right_bottom}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_corner_radius_right_bottom = 3;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_corner_radius_left_bottom}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_corner_radius_left_bottom = 4;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_corner_radius}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_corner_radius = 5;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_border_width}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_border_width = 6;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_border_color}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_border_color = 7;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_mutate_background}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_mutate_background = 8;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_oval}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_oval = 9;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_tile_mode}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_tile_mode = 10;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_tile_mode_x}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_tile_mode_x = 11;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_riv_tile_mode_y}
		* attribute's value can be found in the {@link #base_RoundedImageView} array.
		*/
		public static final int base_RoundedImageView_base_riv_tile_mode_y = 12;
 
		public static final int base_auto_download_view_base_auto_download_view_max_img_height = 0;
		public static final int base_auto_download_view_base_auto_download_view_max_img_width = 1;
		public static final int base_auto_download_view_base_auto_download_view_xyscale = 2;
		public static final int base_auto_download_view_base_auto_download_view_is_circle = 3;
		public static final int base_auto_download_view_base_auto_download_view_circle_size = 4;
		public static final int base_auto_download_view_base_auto_download_view_is_relative_x = 5;
		public static final int base_auto_download_view_base_auto_download_view_circle_width = 6;
		public static final int base_auto_download_view_base_auto_download_view_circle_color = 7;
		public static final int base_auto_download_view_base_auto_download_view_is_adjust = 8;
		public static final int base_auto_download_view_base_auto_download_view_blur = 9;
		public static final int base_auto_download_view_base_auto_download_view_blur_circle_size = 10;
		public static final int base_wheelview_base_gravity = 0;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_wheelViewTextSize}
		* attribute's value can be found in the {@link #base_wheelview} array.
		*/
		public static final int base_wheelview_base_wheelViewTextSize = 1;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_textColorOut}
		* attribute's value can be found in the {@link #base_wheelview} array.
		*/
		public static final int base_wheelview_base_textColorOut = 2;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_textColorCenter}
		* attribute's value can be found in the {@link #base_wheelview} array.
		*/
		public static final int base_wheelview_base_textColorCenter = 3;
		/**
		* <p>This symbol is the offset where the {@link R.attr#base_dividerColor}
		* attribute's value can be found in the {@link #base_wheelview} array.
		*/
		public static final int base_wheelview_base_dividerColor = 4;

	}

}
