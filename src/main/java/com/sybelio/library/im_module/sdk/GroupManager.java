/*
 * Runs group operations for the current identifier: group profiles, member lists, muting and group
 * notices. Each request goes to ImResponseDispatcher with a ResultCallback, and the reply is
 * turned into SDK beans before the caller's callback runs. Members are cached in profilesByGroup
 * by group id, using profile objects shared with FriendManager. Group profiles, member profiles
 * and notice read states are persisted through GroupStorage, FriendStorage and NoticeStorage.
 * Several methods answer from cache first and then again with the server result, so a callback can
 * receive more than one success call.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.kodec.ChatControlType;
import com.sybelio.library.im_module.kodec.ForbidChat;
import com.sybelio.library.im_module.kodec.ForbidChatType;
import com.sybelio.library.im_module.kodec.GetForbidList;
import com.sybelio.library.im_module.kodec.GetGroupUserList;
import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.ResponseMessage;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.sdk.store.FriendStorage;
import com.sybelio.library.im_module.sdk.store.GroupStorage;
import com.sybelio.library.im_module.sdk.store.NoticeStorage;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupUser;
import com.sybelio.library.im_module.sdk.bean.YIMNotice;
import com.sybelio.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组控制管理器
 */

public class GroupManager {

    private static GroupManager instance;

    /**
     * Read once, when the singleton is built.
     */
    private String identifier; //myuid

    /**
     * Member lists keyed by group id. loadGroupUsers stores only first-page results here, and
     * getOrCreateGroupUser adds an empty list for a group it has not seen.
     */
    private Map<String, List<YIMFriendProfile>> profilesByGroup = new HashMap<String, List<YIMFriendProfile>>();

    private GroupManager() {
        identifier = IMConversationManager.getInstance().getIdentifier();
    }

    public static GroupManager getInstance() {
        if (instance == null) {
            instance = new GroupManager();
        }
        return instance;
    }

    private List<YIMGroupProfile> loadGroups(String identifier) {
        return GroupStorage.getInstance().getGroupProfiles(identifier);
    }

    /**
     * 获取群的信息
     * @param groupId
     * @param callback
     */

    public void fetchGroupProfile(final String groupId, final ResultCallback<YIMGroupProfile> callback) {
        // The first success call carries the stored profile, or a new empty one when none is
        // stored, before any request is sent.
        callback.onSuccess(getGroupProfile(groupId));
        ImResponseDispatcher.getInstance().getGroupInfo(groupId, new ResultCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                // The server reply is wrapped in a new profile rather than merged into the stored
                // one, so the stored profile's member list is not copied into it.
                YIMGroupProfile profile = new YIMGroupProfile();
                profile.setIdentifer(identifier);
                profile.setGroupId(groupId);
                profile.setGroupInfo(groupInfo);
                callback.onSuccess(profile);
                // The profile is saved after the callback has run, so the caller sees the result
                // before it is persisted.
                GroupStorage.getInstance().saveGroupProfile(profile);
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 设置群成员禁言
     * @param groupId
     * @param toUserId
     * @param forbidType
     * @param timeout
     */
    public void forbidChat(final String groupId, final String toUserId, final int forbidType, final int timeout, final ResultCallback<String> callback) {
        ImResponseDispatcher.getInstance().forbidChat(toUserId, groupId, ForbidChatType.fromValue(forbidType), timeout, new ResultCallback<ForbidChat>() {
            @Override
            public void onSuccess(ForbidChat forbidChat) {
                // Sets the flag on the cached member when there is one. Otherwise
                // getOrCreateGroupUser returns a new profile that no list holds, and this method
                // writes nothing to storage.
                YIMFriendProfile friend = GroupManager.getInstance().getOrCreateGroupUser(groupId, toUserId);
                // Every forbid type other than free counts as muted.
                friend.setForbid(forbidType != ForbidChatType.FORBID_TYPE_FREE.getValue());

                callback.onSuccess("");
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 控制群全员禁言
     * @param groupId
     * @param controlType
     */
    public void controlChat(String groupId, int controlType, final ResultCallback<String> callback) {
        ImResponseDispatcher.getInstance().controlChat(groupId, ChatControlType.fromValue(controlType), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The server result is discarded, and callers get an empty string on success.
                callback.onSuccess("");
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 发布群通知
     * @param groupId
     * @param content
     */
    public void publishNotice(String groupId, String content, final ResultCallback<String> callback) {
        ImResponseDispatcher.getInstance().publishNotice(groupId, content, new ResultCallback<ResponseMessage.NoticePublishRes>() {
            @Override
            public void onSuccess(ResponseMessage.NoticePublishRes result) {
                callback.onSuccess("");
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 上报通知已读未读
     * @param: noticeId 通知id
     * @param: status 已读状态
     */

    public void markNoticeAsRead(final String noticeId, final int status, final ResultCallback<String> callback) {
        ImResponseDispatcher.getInstance().reportNoticeReadStatus(noticeId, status, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The stored read status changes only after the server confirms the report.
                NoticeStorage.getInstance().updateNoticeReadStatus(identifier, noticeId, status);
                callback.onSuccess(result);

            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 获取缓存群通知
     * @param groupId
     * @return
     */
    public List<YIMNotice> getNotices(String groupId) {
        // Reads stored notices only; fetchGroupNotices returns what it fetches without writing it
        // to this store.
        return NoticeStorage.getInstance().getNotices(identifier, groupId);
    }

    /**
     * 拉取通知列表
     * @param groupId
     * @param callback
     */

    public void fetchGroupNotices(String groupId, int page, final ResultCallback<List<YIMNotice>> callback) {
        ImResponseDispatcher.getInstance().getNoticeList(groupId, page, new ResultCallback<ResponseMessage.GetNoticeListRes>() {
            @Override
            public void onSuccess(ResponseMessage.GetNoticeListRes result) {
                Iterator<ResponseMessage.GetNoticeListRes.NoticeMsg> iterator = result.notice_list.iterator();
                List<YIMNotice> yimNotices = new ArrayList<>();
                while (iterator.hasNext()) {
                    ResponseMessage.GetNoticeListRes.NoticeMsg item = iterator.next();
                    // Each server notice becomes a YIMNotice in server order, and the resulting
                    // list goes to the callback without being stored.
                    YIMNotice yimNotice = new YIMNotice(item.notice_id.intValue(), item.content, item.is_revoked, item.created_at.longValue());
                    yimNotices.add(yimNotice);
                }
                callback.onSuccess(yimNotices);
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 获取通知状态
     * @param noticeId
     * @param callback
     */

    public void loadNoticeStatus(String noticeId, final ResultCallback<List<YIMNotice.YIMNoticeStatus>> callback) {
        ImResponseDispatcher.getInstance().getNoticeStatus(noticeId, new ResultCallback<List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus>>() {
            @Override
            public void onSuccess(List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus> result) {
                Iterator<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus> iterator = result.iterator();
                List<YIMNotice.YIMNoticeStatus> statusList = new ArrayList<>();
                while (iterator.hasNext()) {
                    ResponseMessage.GetNoticeStatusRes.NoticeReadStatus item = iterator.next();
                    // Builds one status per item and keeps the server order.
                    YIMNotice.YIMNoticeStatus yimNoticeStatus = new YIMNotice.YIMNoticeStatus(item.notice_id.intValue(), item.read_num.intValue(), item.total_num.intValue());
                    statusList.add(yimNoticeStatus);
                }
                callback.onSuccess(statusList);
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 查询某个通知的已读未读列表
     * @param noticeId
     * @param callback
     */
    public void loadNoticeUserList(final String noticeId, int pageIndex, final ResultCallback<YIMNotice.YIMNoticeUserList> callback) {

        ImResponseDispatcher.getInstance().queryNoticeReadStatusList(noticeId, pageIndex, new ResultCallback<ResponseMessage.QueryNoticeReadStatusListRes>() {
            @Override
            public void onSuccess(ResponseMessage.QueryNoticeReadStatusListRes result) {
                // 这里通过 群成员列表分割
                List<YIMFriendProfile> profiles = profilesByGroup.get(noticeId);

                if (profiles == null) {
                    callback.onError(2004, "没有获取该群组成员");
                    return;
                }

                Iterator<ResponseMessage.QueryNoticeReadStatusListRes.User> iterator = result.read_list.iterator();
                List<YIMFriendProfile> readList = new ArrayList<>();
                List<YIMFriendProfile> unReadList = new ArrayList<>();

                // Read user ids are joined into one comma-wrapped string, e.g. ",12,34,".
                StringBuffer buffer = new StringBuffer(",");
                while(iterator.hasNext())
                {
                    buffer.append(iterator.next().user_id).append(",");
                }

                String reads = buffer.toString();

                // Each member that is not skipped lands in exactly one of the two lists. Users in
                // read_list who are missing from the cached members appear in neither list.
                for (YIMFriendProfile item : profiles) {
                    if (item.getUserType() == 2) { // 跳过用户类型为2的成员
                        continue;
                    }
                    // The id is matched with its surrounding commas, so only a whole id counts as
                    // read.
                    if (reads.contains("," + item.getUserId() + ",")) {
                        readList.add(item);
                    } else {
                        unReadList.add(item);
                    }
                }
                callback.onSuccess(new YIMNotice.YIMNoticeUserList(readList, unReadList));
            }

            @Override
            public void onError(int errCode, String errDesc) {
                callback.onError(errCode, errDesc);
            }
        });
    }

    /**
     * 加载群组成员
     * @param groupId
     * @param callback
     */
    public void fetchGroupMembers(String groupId, int pageIndex, int pageSize, ResultCallback<List<YIMFriendProfile>> callback) {
        // Passes straight through to loadGroupUsers with the same arguments.
        loadGroupUsers(groupId, pageIndex, pageSize, callback);
    }

    /**
     * When the first-page cache cannot answer, there are up to three success calls. For page 0,
     * members kept in the stored group profile are sent first. Then the server page is sent, and
     * it is sent again once the muted list has been applied. callback may be null, and each call
     * to it is guarded.
     */
    public void loadGroupUsers(final String groupId, final int pageIndex, final int pageSize, final ResultCallback<List<YIMFriendProfile>> callback) {
        List<YIMFriendProfile> friendProfiles = profilesByGroup.get(groupId);
        // For the first page a cached non-empty list is returned and no network request is made,
        // so the list is not refreshed while the cache stays filled.
        if (pageIndex == 0 && friendProfiles != null && friendProfiles.size() > 0)
        {
            if (callback != null) {
                callback.onSuccess(friendProfiles);
            }
        }
        else {

            // getGroupProfile returns a stored or a new profile, so the callbacks below always
            // have an object to read and update.
            YIMGroupProfile yimGroupProfile = getGroupProfile(groupId);
            if (pageIndex == 0 && yimGroupProfile != null && yimGroupProfile.getUserList() != null) {
                List<YIMGroupUser> tempProfiles = yimGroupProfile.getUserList();
                List<YIMFriendProfile> existUsers = new ArrayList<>();
                for (YIMGroupUser item : tempProfiles) {
                    // Entries come from FriendManager, so the muted flag and group id are written
                    // onto the shared friend profile; for a user in two groups, the group set last
                    // is the one kept.
                    YIMFriendProfile existProfile = FriendManager.getInstance().getOrCreateProfile(item.getUserId());
                    existProfile.setForbid(item.isForbid());
                    existProfile.setGroupId(groupId);
                    existUsers.add(existProfile);
                }
                profilesByGroup.put(yimGroupProfile.getGroupId(), existUsers);
                if (callback != null) {
                    callback.onSuccess(existUsers);
                }
            }
            ImResponseDispatcher.getInstance().getGroupUserList(groupId, pageIndex, pageSize, new ResultCallback<GetGroupUserList>() {
                @Override
                public void onSuccess(GetGroupUserList result) {
                    Iterator<User> iterator = result.data.iterator();
                    // LinkedHashMap keeps the server order and holds one entry per user id even if
                    // a page lists a user twice.
                    Map<String, YIMFriendProfile> idMap = new LinkedHashMap<String, YIMFriendProfile>();

                    while (iterator.hasNext()) {
                        User user = iterator.next();
                        YIMFriendProfile yimFriendProfile = FriendManager.getInstance().getOrCreateProfile(user.user_id);
                        yimFriendProfile.setUser(user);
                        yimFriendProfile.setUserId(user.user_id);
                        yimFriendProfile.setGroupId(groupId);
                        // Muting is cleared for every member here and set again from the muted
                        // list below, so the first callback shows nobody as muted.
                        yimFriendProfile.setForbid(false);
                        idMap.put(user.user_id, yimFriendProfile);
                    }
                    ArrayList<YIMFriendProfile> list = new ArrayList<YIMFriendProfile>(idMap.values());

                    if (callback != null) {
                        callback.onSuccess(list);
                    }

                    // Profiles are saved before the muted list is known, and saved again once it
                    // has been applied.
                    FriendStorage.getInstance().saveFriendProfiles(list);

                    ImResponseDispatcher.getInstance().getForbidList(groupId, new ResultCallback<GetForbidList>() {
                        @Override
                        public void onSuccess(GetForbidList result) {
                            // When the reply has no user_ids, nothing further happens: there is no
                            // second callback, no cache update and no save.
                            if (result.user_ids != null) {
                                for (String uid : result.user_ids) {
                                    // Only users on this page can be marked; muted ids that are
                                    // not on the page are ignored.
                                    YIMFriendProfile friendProfile = idMap.get(uid);
                                    if (friendProfile != null) {
                                        friendProfile.setForbid(true);
                                    }
                                }
                                List<YIMFriendProfile> list = new ArrayList<YIMFriendProfile>(idMap.values());
                                if (pageIndex == 0) {
                                    // Only page 0 replaces the cached list, so later pages go to
                                    // the caller without being cached.
                                    profilesByGroup.put(yimGroupProfile.getGroupId(), list);
                                }
                                if (callback != null) {
                                    callback.onSuccess(list);
                                }
                                FriendStorage.getInstance().saveFriendProfiles(list);

                                List<YIMGroupUser> users = new ArrayList<>();
                                for (YIMFriendProfile item : list)
                                {
                                    // The stored member list is rebuilt from this page's users and
                                    // their muted flags, and it is saved only for page 0.
                                    users.add(new YIMGroupUser(item.getUserId(), item.getForbid()));
                                }
                                if (pageIndex == 0) {
                                    yimGroupProfile.setUserList(users);
                                    GroupStorage.getInstance().saveGroupProfile(yimGroupProfile);
                                }
                            }
                        }

                        @Override
                        public void onError(int errCode, String errDesc) {
                            if (callback != null) {
                                callback.onError(errCode, errDesc);
                            }
                        }
                    });
                }

                @Override
                public void onError(int errCode, String errDesc) {
                    if (callback != null) {
                        callback.onError(errCode, errDesc);
                    }
                }
            });
        }
    }

    /**
     * 获取群成员，如果没有会直接触发loadGroupUsers.
     * @param groupId
     * @return
     */
    public List<YIMFriendProfile> getGroupUsers(String groupId) {
        List<YIMFriendProfile> result = null;
        if (profilesByGroup != null) {
            result = profilesByGroup.get(groupId);
            if (result != null) {
                return result;
            }
        }
        // On a cache miss this starts loading page 0 with 100 users and no callback, then returns
        // a new empty list. The cache fills when the replies arrive, so a later call can return
        // the members.
        loadGroupUsers(groupId, 0, 100, null);
        result = new ArrayList<>();
        return result;
    }

    /**
     * 获取群的信息
     * @param groupId
     * @return
     */
    public YIMGroupProfile getGroupProfile(String groupId) {
        //先从缓存中取
        YIMGroupProfile yimGroupProfile =  GroupStorage.getInstance().getGroupProfile(identifier, groupId);
        if (yimGroupProfile == null) { //如果缓存中取不到，则new一个YIMGroupProfile对象
            // The new profile is not saved here, so later calls keep creating a fresh one until a
            // fetch stores it.
            yimGroupProfile = new YIMGroupProfile();
            yimGroupProfile.setIdentifer(identifier);
            yimGroupProfile.setGroupId(groupId);
        }
        return yimGroupProfile;
    }

    /**
     * 获取群成员，如果没有则创建，不会进行读写.
     * @param groupId
     * @param userId
     * @return
     */
    public YIMFriendProfile getOrCreateGroupUser(String groupId, String userId) {
        YIMFriendProfile result = null;
        List <YIMFriendProfile>profiles = profilesByGroup.get(groupId);
        if (profiles == null)
        {
            profiles = new ArrayList<YIMFriendProfile>();
            // Stores an empty list for the group. getGroupUsers then finds this list and returns
            // it without starting a load, while a page-0 loadGroupUsers still goes to the network
            // because the list is empty.
            profilesByGroup.put(groupId, profiles);
        }
        for (YIMFriendProfile item : profiles) {
            if (StringUtil.isEqual(item.getUserId(), userId) && StringUtil.isEqual(item.getGroupId(), groupId)) {
                result = item;
                break;
            }
        }
        // The new profile is returned without being added to the cached list or to FriendManager.
        if (result == null) {
            result = new YIMFriendProfile();
            result.setIdentifer(identifier);
            result.setUserId(userId);
            result.setGroupId(groupId);
        }
        return result;
    }

    /**
     * Action 1 removes the profile from the cached list, using the list's object equality, and
     * action 0 appends it. Both then drop the user from the stored group member list through
     * saveGroupUser, and action 0 adds the user back with the current muted flag. Any other action
     * value only removes the stored entry.
     */
    public void updateGroupUser(YIMFriendProfile yimFriendProfile, int action) {
        List <YIMFriendProfile>profiles = profilesByGroup.get(yimFriendProfile.getGroupId());

        if (profiles != null && action == 1)
        {
            profiles.remove(yimFriendProfile);
        }
        else if (yimFriendProfile != null && profiles != null && action == 0)
        {
            profiles.add(yimFriendProfile);
        }
        saveGroupUser(yimFriendProfile);
        if (action == 0) {
            // The group profile is read after saveGroupUser has saved the list without this user,
            // so the user appears in it once.
            YIMGroupProfile groupProfile = GroupStorage.getInstance().getGroupProfile(identifier, yimFriendProfile.getGroupId());
            if (groupProfile != null && groupProfile.getUserList() != null) {
                groupProfile.getUserList().add(new YIMGroupUser(yimFriendProfile.getUserId(), yimFriendProfile.getForbid()));
                GroupStorage.getInstance().saveGroupProfile(groupProfile);
            }
        }
    }

    public void saveGroupUser(YIMFriendProfile yimFriendProfile) {
        YIMGroupProfile groupProfile = GroupStorage.getInstance().getGroupProfile(identifier, yimFriendProfile.getGroupId());
        // Nothing changes when the group has no stored profile or no stored member list.
        if (groupProfile == null || groupProfile.getUserList() == null) {
            return;
        }
        Iterator<YIMGroupUser> iterator = groupProfile.getUserList().iterator();
        // Removes every stored member with this user id; updateGroupUser adds it back for action 0.
        while (iterator.hasNext()) {
            YIMGroupUser item = iterator.next();
            if (StringUtil.isEqual(item.getUserId(), yimFriendProfile.getUserId())) {
                iterator.remove();
            }
        }
        GroupStorage.getInstance().saveGroupProfile(groupProfile);
    }

    public static void reset() {
        // Drops the singleton together with its member cache, so the next getInstance starts with
        // an empty map and reads the identifier again.
        instance = null;
    }
}
