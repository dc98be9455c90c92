package com.sybelio.library.im_module.sdk.store;

import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Group profiles per chat user, kept for the running app.
 */
public class GroupStorage {

    private static final GroupStorage instance = new GroupStorage();

    private final Map<String, YIMGroupProfile> profiles = new LinkedHashMap<>();

    public static GroupStorage getInstance() {
        return instance;
    }

    public synchronized YIMGroupProfile getGroupProfile(String identifier, String groupId) {
        return profiles.get(identifier + "_" + groupId);
    }

    public synchronized List<YIMGroupProfile> getGroupProfiles(String identifier) {
        List<YIMGroupProfile> list = new ArrayList<>();
        for (YIMGroupProfile p : profiles.values()) {
            if (identifier != null && identifier.equals(p.getIdentifer())) {
                list.add(p);
            }
        }
        return list;
    }

    public synchronized void saveGroupProfile(YIMGroupProfile profile) {
        if (profile != null) {
            profiles.put(profile.getIdentifer() + "_" + profile.getGroupId(), profile);
        }
    }
}
