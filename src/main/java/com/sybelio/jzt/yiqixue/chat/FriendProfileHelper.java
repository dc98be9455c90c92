/*
 * Static lookups of a single profile field through the IM SDK's friend and group managers. Each
 * one returns a fallback ("" or false) when the profile is null or the lookup throws; the
 * exception is printed and swallowed, so callers such as the conversation list builders never see
 * it.
 */
package com.sybelio.jzt.yiqixue.chat;

import com.sybelio.library.im_module.sdk.FriendManager;
import com.sybelio.library.im_module.sdk.GroupManager;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;

public class FriendProfileHelper {
    /**
     * Returns "" only when there is no profile or an exception occurs; otherwise it returns
     * whatever user name the profile holds.
     */
    public static String getFriendName(String userId) {
        try {
            YIMFriendProfile friendProfile = FriendManager.getInstance()
                    .getOrCreateProfile(userId);
            if (friendProfile != null) {
                return friendProfile.getUserName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getFriendAvatar(String userId) {
        try {
            YIMFriendProfile friendProfile = FriendManager.getInstance()
                    .getOrCreateProfile(userId);
            if (friendProfile != null) {
                return friendProfile.getAvatar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The profile is looked up within the group identified by zyTag, not in the friend list. The
     * result is false when there is no profile or an error occurs.
     */
    public static boolean isFriendForbidden(String zyTag, String userId) {
        try {
            YIMFriendProfile friendProfile = GroupManager.getInstance()
                    .getOrCreateGroupUser(zyTag, userId);
            if (friendProfile != null) {
                return friendProfile.getForbid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
