/*
 * Holds one group's profile for the current user: its id, the server's GroupInfo and a member
 * list. Accessors read from GroupInfo and its nested owner and extend properties, returning an
 * empty string or false when a level is missing. Two greenDAO converters store the member list as
 * a JSON array and GroupInfo as a flat JSON object, and rebuild the nested form on read.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.GroupOwner;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群组资料
 */
public class YIMGroupProfile {

    private String identifer;   // 用户身份标识
    private String groupId;     // 群身份标识
    private GroupInfo groupInfo; // 群信息
    private List<YIMGroupUser> userList;

    /**
     * Starts with no GroupInfo, so the derived getters return their fallbacks, and with an empty
     * member list.
     */
    public YIMGroupProfile() {
        identifer = "";
        groupId = "";
        userList = new ArrayList<>();
    }

    public YIMGroupProfile(final String identifer, final String groupId, final GroupInfo groupInfo, final List<YIMGroupUser> userList) {
        this.identifer = identifer;
        this.groupId = groupId;
        this.groupInfo = groupInfo;
        this.userList = userList;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    /**
     * 获取群身份标识
     *
     * @return 当前群身份标识
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Reads the id from GroupInfo instead of the groupId field, so the two can differ until both
     * are set.
     */
    public String getGroupid() {
        return groupInfo == null ? "" : groupInfo.group_id;
    }

    public String getGroupName() {
        return groupInfo == null ? "" : groupInfo.group_name;
    }

    public String getOwnerId() {
        // Each nested level is checked, so a missing GroupInfo or owner gives an empty string.
        return groupInfo == null ? "" : (groupInfo.owner == null ? "" : groupInfo.owner.user_id);
    }

    public String getCourseId() {
        return groupInfo == null ? "" : (groupInfo.extend_properties == null ? "" : groupInfo.extend_properties.course_id);
    }

    public String getCourseSegmentId() {
        return groupInfo == null ? "" : (groupInfo.extend_properties == null ? "" : groupInfo.extend_properties.course_segment_id);
    }

    /**
     * Returns false when no GroupInfo is set.
     */
    public boolean chatDisable() {
        return groupInfo == null ? false : groupInfo.chat_disabled;
    }

    public boolean isForBidden() {
        return groupInfo == null ? false : groupInfo.is_forbidden;
    }

    public List<YIMGroupUser> getUserList() {
        return userList;
    }

    public void setUserList(List<YIMGroupUser> userList) {
        this.userList = userList;
    }

    /**
     * Each list element is written and read as JSON through JsonUtils.
     */
    public static class GroupUserListConverter implements PropertyConverter<List<YIMGroupUser>, String> {
        @Override
        public List<YIMGroupUser> convertToEntityProperty(String databaseValue) {
            List<YIMGroupUser> list = null;
            // A null column gives a null list, not an empty one.
            if (databaseValue != null) {
                try {
                    List<YIMGroupUser> users = new ArrayList<>();
                    JSONArray array = new JSONArray(databaseValue);
                    for (int i = 0; i < array.length(); i++) {
                        String userStr = array.optString(i);
                        users.add(JsonUtils.getInstance().fromJson(userStr, YIMGroupUser.class));
                    }
                    // The list is assigned only after every element has parsed, so any failure
                    // returns null and never a partial list.
                    list = users;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }

        @Override
        public String convertToDatabaseValue(List<YIMGroupUser> entityProperty) {
            // A null list is stored as a null column.
            return entityProperty == null ? null : JsonUtils.getInstance().toJson(entityProperty);
        }
    }

    /**
     * Flattens owner id and course fields to top-level keys on write, and rebuilds the nested
     * owner and extend-properties objects on read.
     */
    public static class GroupInfoConverter implements PropertyConverter<GroupInfo, String> {

        @Override
        public GroupInfo convertToEntityProperty(String databaseValue) {
            GroupInfo groupInfo = null;
            // A null or empty column or invalid JSON yields null.
            if (!StringUtils.isEmpty(databaseValue)) {
                try {
                    GroupInfo.Builder groupInfoBuilder = new GroupInfo.Builder();
                    JSONObject jsonObject = new JSONObject(databaseValue);
                    groupInfoBuilder.group_id(jsonObject.optString("group_id"));
                    groupInfoBuilder.group_name(jsonObject.optString("group_name"));
                    groupInfoBuilder.chat_disabled(jsonObject.optBoolean("chat_disabled"));
                    groupInfoBuilder.is_forbidden(jsonObject.optBoolean("is_forbidden"));
                    // The extend properties and the owner are always built, with empty strings for
                    // missing keys, so a reloaded GroupInfo has non-null nested objects.
                    GroupInfo.ExtendProperties.Builder extendPropertiesBuilder = new GroupInfo.ExtendProperties.Builder();
                    extendPropertiesBuilder.course_id(jsonObject.optString("course_id"));
                    extendPropertiesBuilder.course_segment_id(jsonObject.optString("course_segment_id"));
                    groupInfoBuilder.extend_properties(extendPropertiesBuilder.build());
                    GroupOwner.Builder ownerBuilder = new GroupOwner.Builder();
                    ownerBuilder.user_id(jsonObject.optString("owner_id"));
                    groupInfoBuilder.owner(ownerBuilder.build());
                    groupInfo = groupInfoBuilder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return groupInfo;
        }

        @Override
        public String convertToDatabaseValue(GroupInfo entityProperty) {
            // The keys written here are the same keys convertToEntityProperty reads back.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("group_id", entityProperty.group_id);
                jsonObject.put("group_name", entityProperty.group_name);
                jsonObject.put("owner_id", entityProperty.owner.user_id);
                jsonObject.put("chat_disabled", entityProperty.chat_disabled);
                jsonObject.put("is_forbidden", entityProperty.is_forbidden);
                jsonObject.put("course_id", entityProperty.extend_properties.course_id);
                jsonObject.put("course_segment_id", entityProperty.extend_properties.course_segment_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
