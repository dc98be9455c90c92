package com.sybelio.jzt.view.parent;

import com.sybelio.utils.PreferenceUtils;

/**
 * Whether the parent has dismissed the settings tip of the grow page; kept in the preferences.
 */
public class ParentSettingsState {
    private static final String KEY_DISMISSED = "parent_settings_tip_dismissed";
    private static ParentSettingsState instance;

    public static synchronized ParentSettingsState getInstance() {
        if (instance == null) {
            instance = new ParentSettingsState();
        }
        return instance;
    }

    public boolean getDismissed() {
        return PreferenceUtils.getBoolean("shared_preferences_set", KEY_DISMISSED, false);
    }

    public void setDismissed(boolean dismissed) {
        PreferenceUtils.putBoolean("shared_preferences_set", KEY_DISMISSED, dismissed);
    }
}
