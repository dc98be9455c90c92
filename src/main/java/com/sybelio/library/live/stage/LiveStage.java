package com.sybelio.library.live.stage;

/**
 * 直播间状态
 */
public enum LiveStage {
    STAGE_IDLE, // idle
    STAGE_BANK,// 答题卡
    STAGE_LIST, // 榜单
    STAGE_OUT;  // 退出页面

}
