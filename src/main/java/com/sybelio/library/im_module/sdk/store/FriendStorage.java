package com.sybelio.library.im_module.sdk.store;

import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles of the chat user's contacts (per group), kept for the running app.
 */
public class FriendStorage {

    private static final FriendStorage instance = new FriendStorage();

    private final Map<String, YIMFriendProfile> profiles = new LinkedHashMap<>();

    public static FriendStorage getInstance() {
        return instance;
    }

    public synchronized List<YIMFriendProfile> getFriendProfiles(String identifier) {
        List<YIMFriendProfile> list = new ArrayList<>();
        for (YIMFriendProfile p : profiles.values()) {
            if (identifier != null && identifier.equals(p.getIdentifer())) {
                list.add(p);
            }
        }
        return list;
    }

    public synchronized void saveFriendProfile(YIMFriendProfile profile) {
        if (profile != null) {
            profiles.put(profile.getIdentifer() + "_" + profile.getGroupId() + "_" + profile.getUserId(), profile);
        }
    }

    public synchronized void saveFriendProfiles(List<YIMFriendProfile> list) {
        for (YIMFriendProfile p : list) {
            saveFriendProfile(p);
        }
    }
}
