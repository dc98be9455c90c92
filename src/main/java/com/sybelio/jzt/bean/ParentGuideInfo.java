package com.sybelio.jzt.bean;

/**
 * 此类别用于记录引导页的状态
 *
 */
public class ParentGuideInfo {
    /**
     * 是否有欢迎页面
     */
    public boolean isHasAds;
    /**
     * 是否有新的名师风采
     */
    public boolean isHasLiveMinds;
}
