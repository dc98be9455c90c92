/*
 * Process-wide registry that gives each started activity its own ActivityGuard and routes every
 * guard's events into one shared list of interceptors. install registers lifecycle callbacks and
 * an interceptor; afterwards an activity's first start creates its guard with the current config
 * and its destruction destroys and removes it. setConfig pushes a new config to every live guard,
 * and the static dispatchEvent lets events from outside any guard reach the same interceptors.
 */
package com.velvalix.clickguard;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.velvalix.analytics.clickguard.api.Interceptor;
import com.velvalix.analytics.clickguard.api.Target;

import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Class Name: ClickGuard
 * Description: ClickGuard, 事件防御者
 */
public abstract class ClickGuard {
    /**
     * Copy-on-write, so install can add interceptors while a dispatch is iterating the list.
     */
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * At most one guard per activity, added on start and removed on destroy.
     */
    private static final WeakHashMap<Activity, ActivityGuard> guards = new WeakHashMap<Activity, ActivityGuard>();
    private static GuardConfig config;
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Start can fire many times for one activity; attachGuard skips activities that
            // already have a guard.
            ClickGuard.attachGuard(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ClickGuard.releaseActivity(activity);
        }
    };
    /**
     * Set on every guard so each guard's events reach the shared interceptor list.
     */
    private static Interceptor defaultInterceptor = new Interceptor() {
        @Override
        public boolean intercept(Target event) {
            return ClickGuard.dispatchToInterceptors(event);
        }
    };

    public static void install(Application context, Interceptor interceptor) {
        // Lifecycle callbacks need API 14; below that, or with a null application, only the
        // interceptor is registered and no guards are created automatically.
        if (context != null && Build.VERSION.SDK_INT >= 14) {
            context.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        // The same interceptor instance is added only once.
        if (!interceptors.contains(interceptor))
            interceptors.add(interceptor);
    }

    public static void setConfig(GuardConfig cfg) {
        config = cfg;

        // 重新应用配置
        if (cfg != null && guards.size() > 0) {
            Collection<ActivityGuard> guardArr = guards.values();
            if (guardArr != null) {
                for (ActivityGuard activityGuard : guardArr) {
                    activityGuard.applyConfig(cfg);
                }
            }
        }
    }

    public static GuardConfig getConfig() {
        // Lazily builds a default with every handler installed and enabled, using double-checked
        // locking on GuardConfig.class.
        if (config == null) {
            synchronized (GuardConfig.class) {
                if (config == null) {
                    config = new GuardConfig();
                    config.focusEnabled = true;
                    config.inputEnabled = true;
                    config.gestureEnabled = true;
                    config.clickEnabled = true;
                    config.preventClickEnabled = true;
                    config.focusInstalled = true;
                    config.inputInstalled = true;
                    config.gestureInstalled = true;
                    config.clickInstalled = true;
                    config.preventClickInstalled = true;
                }
            }
        }

        return config;
    }

    public static void releaseActivity(Activity activity) {
        detachGuard(activity);
    }

    private static void attachGuard(Activity activity) {
        if (guards.containsKey(activity))
            return;

        // Reads the config field directly, so before setConfig or getConfig stores one, a new
        // guard starts with no handlers.
        ActivityGuard guard = new ActivityGuard(activity, config);
        guard.setInterceptor(defaultInterceptor);
        guards.put(activity, guard);
    }

    private static void detachGuard(Activity activity) {
        if (guards.containsKey(activity)) {
            ActivityGuard guard = guards.get(activity);
            if (guard != null) {
                guard.destroy();
            }
            guards.remove(activity);
        }
    }

    /**
     * Asks interceptors in list order and stops at the first that returns true; an empty list
     * yields false.
     */
    private static boolean dispatchToInterceptors(Target event) {
        boolean deliveried = false;

        for (Interceptor interceptor : interceptors) {
            if (deliveried = interceptor.intercept(event))
                break;
        }
        return deliveried;
    }

    /**
     * For events raised outside any guard: the result is ignored and the event is reset
     * afterwards.
     */
    public static void dispatchEvent(Target event) {
        if (event != null) {
            dispatchToInterceptors(event);
            event.reset();
        }
    }
}
