package com.velvalix.clickguard;

import static org.junit.Assert.*;

import android.app.Activity;

import com.velvalix.clickguard.handler.ClickHandler;
import com.velvalix.clickguard.handler.FocusHandler;
import com.velvalix.clickguard.handler.GestureHandler;
import com.velvalix.clickguard.handler.GuardEvent;
import com.velvalix.clickguard.handler.InputHandler;
import com.velvalix.clickguard.handler.PreventClickHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The per-activity guard: which handlers the config installs and enables, and how events reach the interceptor. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGuardTest {

    @Test
    public void configInstallsEnablesAndRemovesHandlers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuardConfig cfg = new GuardConfig();
        cfg.clickInstalled = cfg.clickEnabled = true;
        cfg.preventClickInstalled = cfg.preventClickEnabled = true;
        cfg.inputInstalled = true; // installed but not enabled
        ActivityGuard guard = new ActivityGuard(activity, cfg);
        ClickHandler click = guard.obtainHandler(ClickHandler.class, false);
        assertTrue(click.isEnabled());
        assertFalse(guard.obtainHandler(InputHandler.class, false).isEnabled());
        assertNull(guard.obtainHandler(FocusHandler.class, false));

        // The global switch removes every handler but the prevent-click one.
        GuardConfig.globalEnabled = false;
        try {
            guard.applyConfig(cfg);
        } finally {
            GuardConfig.globalEnabled = true;
        }
        assertNull(guard.obtainHandler(ClickHandler.class, false));
        assertNull(guard.obtainHandler(InputHandler.class, false));
        assertFalse(click.isEnabled());
        PreventClickHandler prevent = guard.obtainHandler(PreventClickHandler.class, false);
        assertTrue(prevent.isEnabled());

        guard.applyConfig(null); // leaves the handlers as they are
        assertSame(prevent, guard.obtainHandler(PreventClickHandler.class, false));
        assertNull(guard.obtainHandler(GestureHandler.class, false));

        guard.destroy();
        assertFalse(prevent.isEnabled());
        assertNull(guard.getActivity());
    }

    @Test
    public void eventsGetActivityAndSourceThenAreResetAfterInterception() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityGuard guard = new ActivityGuard(activity, ClickGuard.getConfig());
        ClickHandler click = guard.obtainHandler(ClickHandler.class, false);
        GuardEvent event = new GuardEvent("click", activity.getWindow().getDecorView(), "ok");
        assertFalse(guard.dispatchEvent(click, event)); // no interceptor: not intercepted
        assertNull(event.getView());

        Object[] seen = new Object[2];
        guard.setInterceptor(t -> {
            seen[0] = t.getActivity();
            seen[1] = ((GuardEvent) t).getTracker();
            return true;
        });
        GuardEvent second = new GuardEvent("click", null, null);
        assertTrue(guard.dispatchEvent(click, second));
        assertSame(activity, seen[0]);
        assertSame(click, seen[1]);
        assertNull(second.getActivity());
        assertNull(second.getTracker());
    }

    @Test
    public void interceptorsRunInOrderOnceEachUntilOneTakesTheEvent() {
        int[] calls = new int[2];
        com.velvalix.analytics.clickguard.api.Interceptor first = t -> ++calls[0] > 1;
        com.velvalix.analytics.clickguard.api.Interceptor second = t -> { calls[1]++; return false; };
        ClickGuard.install(null, first);
        ClickGuard.install(null, second);
        ClickGuard.install(null, first); // a repeated install is skipped
        ClickGuard.dispatchEvent(new GuardEvent("click", null, null));
        assertArrayEquals(new int[]{1, 1}, calls);
        ClickGuard.dispatchEvent(new GuardEvent("click", null, null)); // first takes it now
        assertArrayEquals(new int[]{2, 1}, calls);
    }
}
