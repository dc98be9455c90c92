package com.velvalix.clickguard.handler;

import android.app.Activity;

import com.velvalix.analytics.clickguard.api.Tracker;
import com.velvalix.clickguard.ActivityGuard;

/**
 * Class Name: HandlerBase
 * Description: 事件处理器基类: 名称、所属的 ActivityGuard 与启用状态
 */
public abstract class HandlerBase implements Tracker {
    protected final String name;
    protected ActivityGuard guard;
    protected Activity activity;
    private boolean enabled;

    public HandlerBase(String name) {
        this.name = name;
    }

    @Override
    public void start(ActivityGuard guard, Activity activity) {
        this.guard = guard;
        this.activity = activity;
    }

    @Override
    public void cancel() {
        guard = null;
        activity = null;
        enabled = false;
    }

    @Override
    public void setEnabled(boolean b) {
        enabled = b;
    }

    @Override
    public boolean isEnabled() {
        return enabled && guard != null;
    }
}
