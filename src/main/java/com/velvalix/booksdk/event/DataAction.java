package com.velvalix.booksdk.event;

/**
 * 数据统计点
 */
public class DataAction {

    //开启书页面事件
    public static final String ACTIONG_OPEN_BOOK="";
    //关闭书页面事件
    public static final String ACTIONG_CLOSE_BOOK="";
    //开启资源事件
    public static final String ACTIONG_OPEN_RESOURCE="";
    //关闭资源事件
    public static final String ACTIONG_CLOSE_RESOURCE="";
    //阅读页面停留
    public static final String ACTIONG_READING="";
    //翻页
    public static final String ACTIONG_PAGE_TURNING="";
    //点击照片
    public static final String ACTIONG_CLICK_PHOTO="";
    //打开目录
    public static final String ACTIONG_CATALOG="";
    //选择目录
    public static final String ACTIONG_CATALOG_SELECT="";
    //下载开始
    public static final String ACTIONG_DOWNLOAD_START="";
    //下载结束
    public static final String ACTIONG_DOWNLOAD_EDN="";

}
