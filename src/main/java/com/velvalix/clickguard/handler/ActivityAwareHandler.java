package com.velvalix.clickguard.handler;

import android.app.Activity;

import com.velvalix.analytics.clickguard.api.Tracker;

/**
 * Class Name: ActivityAwareHandler
 * Description: 事件对象的补充属性, 分发时由 ActivityGuard 补上所在 Activity 和来源处理器
 */
public interface ActivityAwareHandler {

    void setActivity(Activity activity);

    void setTracker(Tracker tracker);
}
