package com.velvalix.booksdk.tool;

import android.content.Context;

import com.velvalix.booksdk.PreferenceUtil;

import java.util.UUID;

/**
 * A device id made once and kept.
 */
public class DeviceUuidFactory {
    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        String stored = PreferenceUtil.getSharePref(context, "device_uuid", "");
        if (stored.isEmpty()) {
            stored = UUID.randomUUID().toString();
            PreferenceUtil.setSharePref(context, "device_uuid", stored);
        }
        uuid = UUID.fromString(stored);
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
