package com.common.share.library;

public final class R {
	public static final class drawable {
		public static final int teacher_share_item_name_text_color = 0x7f020a3c;
		public static final int umeng_socialize_back_icon = 0x7f020a64;
		public static final int umeng_socialize_btn_bg = 0x7f020a68;
		public static final int umeng_socialize_copy = 0x7f020a7a;
		public static final int umeng_socialize_copyurl = 0x7f020a7b;
		public static final int umeng_socialize_delete = 0x7f020a7d;
		public static final int umeng_socialize_edit_bg = 0x7f020a85;
		public static final int umeng_socialize_fav = 0x7f020a89;
		public static final int umeng_socialize_menu_default = 0x7f020a9d;
		public static final int umeng_socialize_more = 0x7f020a9e;
		public static final int umeng_socialize_qq = 0x7f020aa6;
		public static final int umeng_socialize_qzone = 0x7f020aaa;
		public static final int umeng_socialize_share_music = 0x7f020ab8;
		public static final int umeng_socialize_share_video = 0x7f020abc;
		public static final int umeng_socialize_share_web = 0x7f020abd;
		public static final int umeng_socialize_wechat = 0x7f020ad8;
		public static final int umeng_socialize_wxcircle = 0x7f020adb;
	}

	public static final class id {
		public static final int progress_bar_parent = 0x7f0f0c78;
		public static final int root = 0x7f0f05cf;
		public static final int socialize_image_view = 0x7f0f0c3a;
		public static final int socialize_text_view = 0x7f0f0c3b;
		public static final int umeng_back = 0x7f0f0c74;
		public static final int umeng_del = 0x7f0f0c80;
		public static final int umeng_image_edge = 0x7f0f0c7d;
		public static final int umeng_share_btn = 0x7f0f0c75;
		public static final int umeng_share_icon = 0x7f0f0c7e;
		public static final int umeng_socialize_follow = 0x7f0f0c76;
		public static final int umeng_socialize_follow_check = 0x7f0f0c77;
		public static final int umeng_socialize_share_bottom_area = 0x7f0f0c7c;
		public static final int umeng_socialize_share_edittext = 0x7f0f0c7a;
		public static final int umeng_socialize_share_titlebar = 0x7f0f0c79;
		public static final int umeng_socialize_share_word_num = 0x7f0f0c7b;
		public static final int umeng_socialize_titlebar = 0x7f0f0c72;
		public static final int umeng_title = 0x7f0f0c73;
		public static final int umeng_web_title = 0x7f0f0c7f;
		public static final int webView = 0x7f0f03a6;
	}

	public static final class layout {
		public static final int socialize_share_menu_item = 0x7f0402e1;
		public static final int umeng_socialize_oauth_dialog = 0x7f0402f3;
		public static final int umeng_socialize_share = 0x7f0402f4;
	}

	public static final class string {
		public static final int app_name = 0x7f08001c;
		public static final int umeng_socialize_sharetodouban = 0x7f08052d;
		public static final int umeng_socialize_sharetolinkin = 0x7f08052e;
		public static final int umeng_socialize_sharetorenren = 0x7f08052f;
		public static final int umeng_socialize_sharetosina = 0x7f080530;
		public static final int umeng_socialize_sharetotencent = 0x7f080531;
		public static final int umeng_socialize_sharetotwitter = 0x7f080532;
	}

	public static final class style {
		public static final int Theme_UMDefault = 0x7f0a0163;
		public static final int umeng_socialize_popup_dialog = 0x7f0a0217;
	}
}
