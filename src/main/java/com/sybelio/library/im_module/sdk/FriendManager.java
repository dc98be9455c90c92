/*
 * Keeps an in-memory list of friend and group-member profiles for the current identifier, loaded
 * from FriendStorage when the singleton is first created. Lookups return the cached entry, or
 * create one and append it, so callers modify the shared object. saveProfile and the remark
 * methods then write that object back to FriendStorage. Remark calls go through
 * ImResponseDispatcher, and the cached profile changes only when the server replies with success.
 * reset drops the singleton, so the next getInstance reads the identifier again and reloads the
 * list.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.kodec.UserRemark;
import com.sybelio.library.im_module.sdk.store.FriendStorage;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 好友管理器
 */

public class FriendManager {

    private String identifier;

    private static FriendManager instance;

    /**
     * The constructor replaces this empty list with whatever storage returns, which may be null;
     * getOrCreateProfile then starts a new list on its first create.
     */
    private List<YIMFriendProfile> friendProfiles = new ArrayList<>();
    private FriendManager() {
        // The identifier is read only once, here, so after a change of user reset is needed before
        // this manager follows it.
        identifier = IMConversationManager.getInstance().getIdentifier();
        friendProfiles = loadFriends(identifier);
    }

    public static FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    private List<YIMFriendProfile> loadFriends(String identifier) {
        return FriendStorage.getInstance().getFriendProfiles(identifier);
    }

    /**
     * 获取或创建好友信息
     * @param userId
     * @return
     */
    public YIMFriendProfile getOrCreateProfile(String userId) {
        YIMFriendProfile result = null;
        if (friendProfiles != null) {
            for (YIMFriendProfile item : friendProfiles) {
                // Matching is on user id alone, so the first entry for that user is returned
                // whatever its group id is.
                if (StringUtil.isEqual(item.getUserId(), userId)) {
                    result = item;
                    break;
                }
            }
        }
        if (result == null) {
            result = new YIMFriendProfile();
            result.setIdentifer(identifier);
            result.setUserId(userId);
            // Starts an empty list when storage returned none.
            if (friendProfiles == null) {
                friendProfiles = new ArrayList<>();
            }
            friendProfiles.add(result);
        }
        return result;
    }

    /**
     * 获取或创建群成员信息
     * @param groupId
     * @param userId
     * @return
     */
    public YIMFriendProfile getOrCreateGroupMember(String groupId, String userId) {
        YIMFriendProfile result = null;
        if (friendProfiles != null) {
            for (YIMFriendProfile item : friendProfiles) {
                // Both user id and group id must match, so one user can hold a separate entry for
                // each group alongside the plain friend entry.
                if (StringUtil.isEqual(item.getUserId(), userId) && StringUtil.isEqual(item.getGroupId(), groupId)) {
                    result = item;
                    break;
                }
            }
        }
        if (result == null) {
            result = new YIMFriendProfile();
            result.setIdentifer(identifier);
            result.setUserId(userId);
            result.setGroupId(groupId);
            friendProfiles.add(result);
        }
        return result;
    }

    /**
     * 获取自己的个人信息
     * @return
     */
    public YIMFriendProfile getSelfProfile() {
        // Goes through getOrCreateProfile, so a self entry is created and cached if none exists
        // yet.
        return getOrCreateProfile(IMConversationManager.getInstance().getIdentifier());
    }

    /**
     * 好友信息持久化
     * @param profile
     */
    public void saveProfile(YIMFriendProfile profile) {
        if (friendProfiles != null) {
            Iterator<YIMFriendProfile> iterator = friendProfiles.iterator();
            while (iterator.hasNext()) {
                YIMFriendProfile item = iterator.next();
                // Only the first entry with the same user id is removed before the given profile
                // is appended, so the saved profile moves to the end of the list.
                if (StringUtil.isEqual(item.getUserId(), profile.getUserId())) {
                    iterator.remove();
                    break;
                }
            }
            friendProfiles.add(profile);
        }
        // Storage is written even when the in-memory list is null.
        FriendStorage.getInstance().saveFriendProfile(profile);
    }

    /**
     * 刷新好友信息（头像，昵称等）
     * @param userId        好友的userid
     * @param nick          好友的昵称
     * @param avatar        好友的头像
     * @param userType      好友的用户类型
     */

    public void updateUser(final String userId, String nick, String avatar, int userType) {
        // Reuses the cached friend profile, so a remark on the old entry is kept while the user
        // data is replaced.
        YIMFriendProfile profile = getOrCreateProfile(userId);
        profile.setIdentifer(IMConversationManager.getInstance().getIdentifier());
        profile.setUserId(userId);
        User.Builder builder = new User.Builder();
        builder.user_id(userId);
        builder.nickname(nick);
        builder.avatar(avatar);
        builder.user_type(userType);
        // The User built here carries only the id, nickname, avatar and user type, and it replaces
        // whatever user object the profile held before.
        profile.setUser(builder.build());
        saveProfile(profile);
    }

    /**
     * 设置用户备注
     * @param userId
     * @param remark
     * @param callback
     */

    public void setUserRemark(final String userId, final String remark, final ResultCallback<String> callback) {
        ImResponseDispatcher.getInstance().setUserRemark(userId, remark, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

                YIMFriendProfile profile = getOrCreateProfile(userId);
                // The cache changes only after the server accepts the remark; on error the old
                // remark stays in place.
                profile.setRemark(remark);
                FriendStorage.getInstance().saveFriendProfile(profile);
                callback.onSuccess(result);
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 获取备注信息
     * @param userId
     * @param callback
     */
    public void getRemark(final String userId, final ResultCallback<String> callback) {

        final YIMFriendProfile profile = getOrCreateProfile(userId);

        // On success the callback runs twice: first with the cached remark, which is null or unset
        // for a newly created profile, then with the value from the server.
        callback.onSuccess(profile.getRemark());

        ImResponseDispatcher.getInstance().getUserRemark(userId, new ResultCallback<UserRemark>() {
            @Override
            public void onSuccess(UserRemark result) {
                profile.setRemark(result.remark);
                FriendStorage.getInstance().saveFriendProfile(profile);
                callback.onSuccess(result.remark);
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    public static void reset() {
        // The next getInstance builds a new manager, which reloads its profiles from storage.
        instance = null;
    }
}
