// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
package org.xwalk.core;

import java.util.HashMap;
import java.util.Map;

public class XWalkPreferences {
    public static final String ANIMATABLE_XWALK_VIEW = "animatable-xwalk-view";
    public static final String REMOTE_DEBUGGING = "remote-debugging";

    private static final Map<String, Boolean> values = new HashMap<String, Boolean>();

    public static void setValue(String key, boolean enabled) {
        values.put(key, enabled);
    }

    public static boolean getValue(String key) {
        Boolean value = values.get(key);
        return value != null && value;
    }
}
