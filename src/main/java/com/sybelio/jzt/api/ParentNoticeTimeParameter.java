/*
 * Builds the notice-list request from two values. The selected child's id is read at build time,
 * and the notice time is given to the constructor.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.jzt.cache.UserInfoManager;

/**
 * 系统通知列表请求的参数信息
 */
public class ParentNoticeTimeParameter implements ParamBuilder {
    /**
     * The empty default is always overwritten by the constructor, so a null argument is stored and
     * sent as null.
     */
    private String noticeTime = "";

    public ParentNoticeTimeParameter(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    @Override
    public ParamMap buildParameter() {
        String childId = UserInfoManager.getInstance().getSelectedChildUserId();

        ParamMap params = new ParamMap();
        params.put("sid", new ParamMap.ParamValue(childId, true));
        params.put("notice_time", new ParamMap.ParamValue(noticeTime, true));

        return params;
    }
}
