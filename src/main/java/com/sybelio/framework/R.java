package com.sybelio.framework;

/** 模块R */
public final class R {
	/**
	 * id对象
	 */
	public static final class id {
		public static final int framework_upversion_iv=2131691085;
		public static final int framework_upversion_layout=2131691086;
		public static final int framework_upversion_tv=2131691087;
		public static final int framework_upversion_prgbar=2131691090;// 引用控件内部进度条
		public static final int framework_upversion_error_info=2131691089;// 升级错误信息
		public static final int base_upversion_rate=2131691088;// 新版本大小
		public static final int framework_listendown_progressBar=2131691092;//listview加载更多，下拉刷新
		public static final int framework_layout_root=2131691078; //自定义Toast
		public static final int framework_custom_toast_message_text=2131691093;//Toast的时候显示的文字
		public static final int framework_custom_progress_msg_text=2131691091;//获取服务器进度条显示正在加载
		public static final int framework_custom_alert_dialog_positive_button=2131691084;//自定义提示框确定按钮
		public static final int framework_custom_alert_dialog_negative_button=2131691083;//自定义提示框取消按钮
		public static final int framework_alert_title_text=2131691079;
		public static final int framework_view_line2 =2131691080;
		public static final int framework_error_info = 2131691081;//显示提示内容
		public static final int framework_view_line=2131691082;// 与按钮之间的分隔线
		
		public static final int framework_log_listview =2131691077;//显示日志列表
		public static final int framework_log_horizontalscrollview =2131691076;//显示筛选日志级别按钮 
		public static final int framework_log_level =2131691068;//日志级别
		public static final int framework_log_time =2131691069;//日志时间
		public static final int framework_log_tag =2131691070;//日志TAG
		public static final int framework_log_message =2131691071;//日志message
		public static final int framework_button_log =2131691072;//上传日志按钮 
		public static final int framework_button_save_current =2131691073;//保存当前日志按钮 
		public static final int framework_button_save_beginend =2131691074;//保存所有日志按钮 
		public static final int framework_button_filter =2131691075;//日志筛选按钮 
		
		public static final int framework_filter_dialog_main_layout =2131691044;//远程调试级别日志筛选选择框main布局 
		public static final int framework_filter_dialog_title_layout =2131691045;//远程调试级别日志筛选选择标题布局 
		public static final int framework_filter_dialog_title =2131691046;//远程调试日志筛选标题布局 
		public static final int framework_filter_dialog_spilt_line =2131691047;//远程调试日志筛选标题与列表直接划线 
		public static final int framework_list_layout =2131691048;//远程调试日志列表布局
		
		public static final int framework_list_item_verbose_layout =2131691049;//verbose日志级别布局
		public static final int framework_list_item_verbose =2131691050;//verbose日志级别
		public static final int framework_list_item_verbose_button =2131691051;//verbose日志级别按钮
		public static final int framework_list_item_debug_layout =2131691052;//debug布局
		public static final int framework_list_item_debug =2131691053;//debug日志级别
		public static final int framework_list_item_debug_button =2131691054;//debug日志级别按钮
		public static final int framework_list_item_info_layout =2131691055;//info布局
		public static final int framework_list_item_info =2131691056;//info日志级别
		public static final int framework_list_item_info_button =2131691057;//info日志级别按钮
		public static final int framework_list_item_warn_layout =2131691058;//warn布局
		public static final int framework_list_item_warn =2131691059;//warn日志级别
		public static final int framework_list_item_warn_button =2131691060;//warn日志级别按钮
		public static final int framework_list_item_error_layout =2131691061;//error布局
		public static final int framework_list_item_error =2131691062;//error日志级别
		public static final int framework_list_item_error_button =2131691063;//error日志级别按钮
		public static final int framework_list_item_special_layout =2131691064;//special布局
		public static final int framework_list_item_special =2131691065;//special日志级别
		public static final int framework_list_item_special_button =2131691066;//special日志级别按钮
	
		public static final int framework_history_item_rigth_layout =2131691067;//行
	}
	/**
	 * 布局对象
	 */
	public static final class layout {
		
		public static final int framework_update_notify=2130968891;//通知栏布局
		public static final int framework_update_error_dialog=2130968890;//异常更新提示框
		public static final int framework_update_progress_dialog=2130968892;// 进度条
		public static final int framework_filter_dialog=2130968887;//远程调试级别筛选框
		public static final int framework_log_item=2130968888;//远程调试远来啊表里面的每一项日志的布局
		public static final int framework_remote_log_listview=2130968889;//远程调试列表布局
		public static final int franework_custom_toast=2130968893;//自定义Toast布局
	}
	/**
	 * 资源字符串
	 */
	public static final class string {
		public static final int framework_server_now_update_loading=2131231238;
		public static final int framework_update_now_update_loading=2131231244;
		public static final int framework_update_connection_timeout=2131231241;// 下载连接失败报错信息
		public static final int framework_update_donwload_ioexception=2131231242;// 文件创建失败报错信息
		public static final int framework_src_file_not_found=2131231240;// 文件找不到导致的安装失败报错信息
		public static final int framework_src_file_create_error=2131231239;//文件创建失败
		public static final int framework_update_fail=2131231243; //系统下载管理器崩溃时，应用程序自动下载的提示信息
		public static final int framework_update_space_notenough = 2131231245;
		public static final int framework_no_network=2131231237;// 无网络信息
	}
	/**
	 * 色彩
	 */
	public static final class color {
		public static final int framework_filter_dialog_spilt_line=2131558615;
		public static final int framework_remote_log_color_black=2131558616;
		
	}
	/**
	 * dimen
	 */
	public static final class dimen {
		public static final int framework_remote_log_filter_height=2131296508;//日志筛选高度 
		public static final int framework_remote_log_filter_marginleft=2131296509;//日志筛选左边距 
		public static final int framework_remote_log_filter_marginright=2131296510;//日志筛选右边距 
		public static final int framework_remote_log_filter_textsize=2131296511;//日志筛选textsize 

	}
	/**背景资源对象
	 * 表示在values资源文件下style。xml中定义的样式
	 */
	public static final class style {
		public static final int framework_dialog=2131362279; //弹出提示框 对话框自定义样式 
	}
	/**
	 * 表示drawable资源文件下的资源对象
	 */
	public static final class drawable {
		public static final int framework_dialog_full_holo_light=2130838267;//对话框背景
		public static final int framework_common_button_normal=2130838265; // 按钮背景 
		public static final int framework_common_button_pressed=2130838266;// 按钮按下状态背景 
		public static final int framework_ic_btn_right_angle=2130838268; //按钮右角
		public static final int framework_ratio_button_normal=2130838269;
		public static final int framework_ratio_button_selected=2130838270;
		public static final int framework_button_normal_white=2130838264; // 升级按钮背景
		public static final int framework_update_notification_down_icon=2130838273;// 通知栏升级提示图标
		public static final int framework_toast_transparent=2130838271;// 提示信息背景
		public static final int framework_update_common_progress_styles=2130838272;// 进度条样式
		public static final int framework_update_progress_bg=2130838274;// 进度条背景
	} 
	
	/**
	 * 表示在values资源文件下styleable.xml中定义的样式. 可以用于控件自定义属性:
	 * 1. 在 styleable.xml中定义  
	 * 2. 在布局文件中使用
	 * 3. 在控件中获取并使用
	 */
	public static final class styleable {
		public static final int[] webp = { R.attr.webp_src };
		public static final int webp_webp_src = 0;
	} 
	/**
	 * 自定义属性
	 */
	public static final class attr {
		public static final int webp_src=2130772678;
	}
}
