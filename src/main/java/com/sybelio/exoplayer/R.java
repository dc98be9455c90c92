package com.sybelio.exoplayer;

public final class R {
    public static final class anim {
        public static final int exoplayer_quit_fullscreen = 2131034148;
        public static final int exoplayer_start_fullscreen = 2131034149;
        public anim() {}
    }

    public static final class attr {
        public static final int controller_layout_id = 2130771968;
        public static final int fastforward_increment = 2130771970;
        public static final int player_layout_id = 2130771974;
        public static final int resize_mode = 2130771977;
        public static final int rewind_increment = 2130771978;
        public static final int show_timeout = 2130771981;
        public static final int surface_type = 2130771995;
        public static final int use_artwork = 2130772486;
        public static final int use_controller = 2130772487;
        public attr() {}
    }

    public static final class color {
        public static final int exoplayer_tv_current_progress_back_bg_color = 2131558611;
        public static final int exoplayer_tv_current_progress_color = 2131558612;
        public color() {}
    }

    public static final class dimen {
        public static final int exo_media_button_height = 2131296501;
        public static final int exo_media_button_width = 2131296502;
        public static final int exoplayer_progress_dialog_margin_top = 2131296503;
        public static final int exoplayer_progress_text_size = 2131296504;
        public static final int exoplayer_volume_dialog_margin_left = 2131296505;
        public dimen() {}
    }

    public static final class drawable {
        public static final int exo_controls_fastforward = 2130838214;
        public static final int exo_controls_next = 2130838215;
        public static final int exo_controls_pause = 2130838216;
        public static final int exo_controls_play = 2130838217;
        public static final int exo_controls_previous = 2130838218;
        public static final int exo_controls_rewind = 2130838219;
        public static final int exoplayer_back_tiny_normal = 2130838220;
        public static final int exoplayer_back_tiny_pressed = 2130838221;
        public static final int exoplayer_backward_icon = 2130838222;
        public static final int exoplayer_click_back_tiny_selector = 2130838223;
        public static final int exoplayer_click_error_selector = 2130838224;
        public static final int exoplayer_click_pause_selector = 2130838225;
        public static final int exoplayer_click_play_selector = 2130838226;
        public static final int exoplayer_dialog_progress = 2130838227;
        public static final int exoplayer_dialog_progress_bg = 2130838228;
        public static final int exoplayer_enlarge = 2130838229;
        public static final int exoplayer_error_normal = 2130838230;
        public static final int exoplayer_error_pressed = 2130838231;
        public static final int exoplayer_forward_icon = 2130838232;
        public static final int exoplayer_jc_back = 2130838233;
        public static final int exoplayer_loading = 2130838234;
        public static final int exoplayer_loading_bg = 2130838235;
        public static final int exoplayer_parent_bottom_video_pause = 2130838236;
        public static final int exoplayer_parent_bottom_video_start = 2130838238;
        public static final int exoplayer_parent_click_close_selector = 2130838240;
        public static final int exoplayer_parent_player_error = 2130838241;
        public static final int exoplayer_parent_seek_thumb = 2130838242;
        public static final int exoplayer_parent_video_colse = 2130838244;
        public static final int exoplayer_parent_video_colse_press = 2130838245;
        public static final int exoplayer_pause_normal = 2130838246;
        public static final int exoplayer_pause_pressed = 2130838247;
        public static final int exoplayer_play_normal = 2130838248;
        public static final int exoplayer_play_pressed = 2130838249;
        public static final int exoplayer_progress = 2130838250;
        public static final int exoplayer_seek_progress = 2130838251;
        public static final int exoplayer_seek_thumb = 2130838252;
        public static final int exoplayer_seek_thumb_normal = 2130838253;
        public static final int exoplayer_seek_thumb_pressed = 2130838254;
        public static final int exoplayer_shrink = 2130838255;
        public static final int exoplayer_title_bg = 2130838256;
        public static final int exoplayer_volume_icon = 2130838257;
        public static final int exoplayer_volume_progress_bg = 2130838258;
        public drawable() {}
    }

    public static final class id {
        public static final int exo_artwork = 2131690878;
        public static final int exo_content_frame = 2131690876;
        public static final int exo_controller_placeholder = 2131690880;
        public static final int exo_duration = 2131690875;
        public static final int exo_ffwd = 2131690871;
        public static final int exo_next = 2131690872;
        public static final int exo_overlay = 2131690881;
        public static final int exo_pause = 2131690870;
        public static final int exo_play = 2131690869;
        public static final int exo_position = 2131690873;
        public static final int exo_prev = 2131690867;
        public static final int exo_progress = 2131690874;
        public static final int exo_rew = 2131690868;
        public static final int exo_shutter = 2131690877;
        public static final int exo_subtitles = 2131690879;
        public static final int exoplayer_back = 2131690885;
        public static final int exoplayer_back_tiny = 2131690884;
        public static final int exoplayer_bottom_progressbar = 2131690883;
        public static final int exoplayer_current = 2131690390;
        public static final int exoplayer_duration_image_tip = 2131690887;
        public static final int exoplayer_duration_progressbar = 2131690890;
        public static final int exoplayer_fullscreen = 2131690393;
        public static final int exoplayer_layout_bottom = 2131690388;
        public static final int exoplayer_layout_top = 2131690394;
        public static final int exoplayer_loading = 2131690396;
        public static final int exoplayer_progress = 2131690391;
        public static final int exoplayer_start = 2131690389;
        public static final int exoplayer_surface_container = 2131690387;
        public static final int exoplayer_thumb = 2131690882;
        public static final int exoplayer_title = 2131690886;
        public static final int exoplayer_total = 2131690392;
        public static final int exoplayer_tv_current = 2131690888;
        public static final int exoplayer_tv_duration = 2131690889;
        public static final int exoplayer_volume_progressbar = 2131690891;
        public static final int fill = 2131689531;
        public static final int fit = 2131689532;
        public static final int fixed_height = 2131689533;
        public static final int fixed_width = 2131689534;
        public static final int none = 2131689535;
        public static final int surface_view = 2131689536;
        public static final int texture_view = 2131689537;
        public id() {}
    }

    public static final class layout {
        public static final int exo_playback_control_view = 2130968859;
        public static final int exo_simple_player_view = 2130968860;
        public static final int exoplayer_layout_base = 2130968861;
        public static final int exoplayer_layout_standard = 2130968862;
        public static final int exoplayer_progress_dialog = 2130968863;
        public static final int exoplayer_volume_dialog = 2130968864;
        public layout() {}
    }

    public static final class string {
        public static final int exo_controls_fastforward_description = 2131230741;
        public static final int exo_controls_next_description = 2131230742;
        public static final int exo_controls_pause_description = 2131230743;
        public static final int exo_controls_play_description = 2131230744;
        public static final int exo_controls_previous_description = 2131230745;
        public static final int exo_controls_rewind_description = 2131230746;
        public static final int exo_controls_stop_description = 2131230747;
        public static final int exoplayer_no_url = 2131230749;
        public static final int exoplayer_status_error_info = 2131230750;
        public static final int exoplayer_status_error_no_info = 2131230751;
        public static final int exoplayer_status_loading_info = 2131230752;
        public static final int exoplayer_tips_not_wifi = 2131230753;
        public static final int exoplayer_tips_not_wifi_cancel = 2131230754;
        public static final int exoplayer_tips_not_wifi_confirm = 2131230755;
        public string() {}
    }

    public static final class style {
        public static final int ExoMediaButton = 2131362045;
        public static final int ExoMediaButton_FastForward = 2131362046;
        public static final int ExoMediaButton_Next = 2131362047;
        public static final int ExoMediaButton_Pause = 2131362048;
        public static final int ExoMediaButton_Play = 2131362049;
        public static final int ExoMediaButton_Previous = 2131362050;
        public static final int ExoMediaButton_Rewind = 2131362051;
        public static final int exoplayer_popup_toast_anim = 2131362275;
        public static final int exoplayer_style_dialog_progress = 2131362276;
        public static final int exoplayer_vertical_progressBar = 2131362277;
        public style() {}
    }

    public static final class styleable {
        public static final int[] AspectRatioFrameLayout = {2130771977};
        public static final int AspectRatioFrameLayout_resize_mode = 0;
        public static final int[] PlaybackControlView = {2130771968, 2130771970, 2130771978, 2130771981};
        public static final int PlaybackControlView_controller_layout_id = 0;
        public static final int PlaybackControlView_fastforward_increment = 1;
        public static final int PlaybackControlView_rewind_increment = 2;
        public static final int PlaybackControlView_show_timeout = 3;
        public static final int[] SimpleExoPlayerView = {2130771968, 2130771970, 2130771974, 2130771977, 2130771978, 2130771981, 2130771995, 2130772486, 2130772487};
        public static final int SimpleExoPlayerView_controller_layout_id = 0;
        public static final int SimpleExoPlayerView_fastforward_increment = 1;
        public static final int SimpleExoPlayerView_player_layout_id = 2;
        public static final int SimpleExoPlayerView_resize_mode = 3;
        public static final int SimpleExoPlayerView_rewind_increment = 4;
        public static final int SimpleExoPlayerView_show_timeout = 5;
        public static final int SimpleExoPlayerView_surface_type = 6;
        public static final int SimpleExoPlayerView_use_artwork = 7;
        public static final int SimpleExoPlayerView_use_controller = 8;

        public styleable() {}
    }

}
