/*
 * Keeps the event handlers of one activity: it wraps the window's decor view in a gesture tracker
 * and installs handlers from a config, creating each kind at most once and starting it against
 * this guard and the activity. applyConfig can run again later to enable, disable or remove
 * handlers, and destroy cancels all of them and releases the tracker. Events come back through
 * dispatchEvent, which stamps activity-aware events with the activity and source, hands them to
 * the single interceptor, then resets them.
 */
package com.velvalix.clickguard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velvalix.clickguard.handler.ActivityAwareHandler;
import com.velvalix.clickguard.handler.ClickHandler;
import com.velvalix.clickguard.handler.FocusHandler;
import com.velvalix.clickguard.handler.GestureHandler;
import com.velvalix.clickguard.handler.HandlerBase;
import com.velvalix.clickguard.handler.InputHandler;
import com.velvalix.clickguard.handler.PreventClickHandler;
import com.velvalix.analytics.clickguard.api.Interceptor;
import com.velvalix.analytics.clickguard.api.Target;
import com.velvalix.analytics.clickguard.api.Tracker;
import com.velvalix.analytics.clickguard.touch.GestureTracker;

/**
 * Class Name: ActivityGuard
 * Description: 单个Activity的事件处理器管理
 */
public class ActivityGuard {
    private Activity activity = null;
    private Interceptor interceptor;
    private GestureTracker decorHolder;   // Activity的根节点DecorView的触摸

    private InputHandler inputHandler;
    private GestureHandler gestureHandler;
    private FocusHandler focusHandler;
    private PreventClickHandler preventClickHandler;
    private ClickHandler clickHandler;

    ActivityGuard(Activity activity, GuardConfig config) {
        this.activity = activity;

        ViewGroup rootView = null;
        View decorView = activity.getWindow().getDecorView();
        // If the decor view is not a ViewGroup, the tracker is built with a null root.
        if (decorView instanceof ViewGroup)
            rootView = (ViewGroup) activity.getWindow().getDecorView();

        decorHolder = new GestureTracker(rootView);
        // A null config installs nothing, so the guard has no handlers until applyConfig gets a
        // real one.
        applyConfig(config);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getRootView() {
        return decorHolder.getTarget();
    }

    /**
     * Branches are tested in order and the first one the type is assignable to wins; with
     * createIfNotExisted a missing handler is built, started through attachHandler and stored,
     * otherwise the slot's current value, possibly null, is returned. A null type or one matching
     * no branch yields null.
     */
    protected <T extends Tracker> T obtainHandler(Class<T> clazz, boolean createIfNotExisted) {
        Tracker trackHandler = null;

        if (clazz == null)
            return null;

        if (PreventClickHandler.class.isAssignableFrom(clazz)) {
            if (preventClickHandler == null && createIfNotExisted) {
                preventClickHandler = new PreventClickHandler("prevent-click");
                attachHandler(preventClickHandler);
            }

            trackHandler = preventClickHandler;
        } else if (ClickHandler.class.isAssignableFrom(clazz)) {
            if (clickHandler == null && createIfNotExisted) {
                clickHandler = new ClickHandler("click");
                attachHandler(clickHandler);
            }

            trackHandler = clickHandler;
        } else if (InputHandler.class.isAssignableFrom(clazz)) {
            if (inputHandler == null && createIfNotExisted) {
                inputHandler = new InputHandler("input");
                attachHandler(inputHandler);
            }

            trackHandler = inputHandler;
        } else if (GestureHandler.class.isAssignableFrom(clazz)) {
            if (gestureHandler == null && createIfNotExisted) {
                gestureHandler = new GestureHandler("gesture");
                // The decor tracker is on only while a gesture handler exists; removeHandler turns
                // it off again.
                decorHolder.setEnabled(true);
                attachHandler(gestureHandler);
            }

            trackHandler = gestureHandler;
        } else if (FocusHandler.class.isAssignableFrom(clazz)) {
            if (focusHandler == null && createIfNotExisted) {
                focusHandler = new FocusHandler("focus");
                attachHandler(focusHandler);
            }

            trackHandler = focusHandler;
        }

        return (T) trackHandler;
    }

    /**
     * Compares by identity against every slot, cancels and clears the match and returns it, or
     * null if none matched. A null argument matches every empty slot, so it returns null but still
     * disables the decor tracker when the gesture slot is empty.
     */
    public <T extends Tracker> T removeHandler(T handler) {
        HandlerBase trackHandler = null;

        if (handler == focusHandler) {
            trackHandler = focusHandler;
            focusHandler = releaseHandler(focusHandler);
        }

        if (handler == inputHandler) {
            trackHandler = inputHandler;
            inputHandler = releaseHandler(inputHandler);
        }

        if (handler == gestureHandler) {
            trackHandler = gestureHandler;
            gestureHandler = releaseHandler(gestureHandler);
            decorHolder.setEnabled(false);
        }

        if (handler == clickHandler) {
            trackHandler = clickHandler;
            clickHandler = releaseHandler(clickHandler);
        }

        if (handler == preventClickHandler) {
            trackHandler = preventClickHandler;
            preventClickHandler = releaseHandler(preventClickHandler);
        }

        return (T) trackHandler;
    }

    /**
     * Always returns null so callers cancel and clear a slot in one assignment.
     */
    private <T extends Tracker> T releaseHandler(Tracker trackHandler) {
        if (trackHandler != null) {
            trackHandler.cancel();
        }
        return null;
    }

    private boolean attachHandler(Tracker trackHandler) {
        if (trackHandler != null) {
            trackHandler.start(this, activity);
        }
        // True only for a non-null handler that reports itself enabled after start.
        return trackHandler != null && trackHandler.isEnabled();
    }

    public void applyConfig(GuardConfig config) {
        if (config == null)
            return;
        // Click, input, gesture and focus also need GuardConfig.globalEnabled; prevent-click does
        // not. With globalEnabled false and clickInstalled true, install is false, so an existing
        // click handler is removed and none is created.
        applyHandler(ClickHandler.class, config.clickInstalled && GuardConfig.globalEnabled, config.clickEnabled);
        applyHandler(PreventClickHandler.class, config.preventClickInstalled, config.preventClickEnabled);
        applyHandler(InputHandler.class, config.inputInstalled && GuardConfig.globalEnabled, config.inputEnabled);
        applyHandler(GestureHandler.class, config.gestureInstalled && GuardConfig.globalEnabled, config.gestureEnabled);
        applyHandler(FocusHandler.class, config.focusInstalled && GuardConfig.globalEnabled, config.focusEnabled);
    }

    /**
     * With install true the handler is created if missing, then enabled or disabled; with install
     * false lookup never creates one, so only an existing handler is removed.
     */
    public void applyHandler(Class<? extends Tracker> type, boolean install, boolean enable) {
        Tracker trackHandler = obtainHandler(type, install);
        if (trackHandler != null) {
            if (install) {
                trackHandler.setEnabled(enable);
            } else {
                removeHandler(trackHandler);
            }
        }
    }

    public void destroy() {
        clickHandler = releaseHandler(clickHandler);
        preventClickHandler = releaseHandler(preventClickHandler);
        gestureHandler = releaseHandler(gestureHandler);
        inputHandler = releaseHandler(inputHandler);
        focusHandler = releaseHandler(focusHandler);

        if (decorHolder != null) {
            decorHolder.release();
            decorHolder = null;
        }

        activity = null;
    }

    public boolean dispatchEvent(Tracker fromTarget, Target event) {
        // 补充/更新一些属性
        if (event instanceof ActivityAwareHandler) {
            ActivityAwareHandler handler = (ActivityAwareHandler) event;
            handler.setActivity(activity);
            handler.setTracker(fromTarget);
        }

        // No interceptor means not intercepted; reset runs after intercept returns, so the
        // interceptor must read what it needs during the call.
        boolean intercept = interceptor == null ? false : interceptor.intercept(event);
        event.reset();
        return intercept;
    }
}
