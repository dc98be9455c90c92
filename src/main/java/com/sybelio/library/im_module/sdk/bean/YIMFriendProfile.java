/*
 * Holds one contact's profile for the current user: ids, a User record, a remark and a mute flag.
 * Display accessors read from the User and fall back to an empty string or 0 when it is absent.
 * UserInfoConverter flattens the User into a JSON string for a greenDAO column and rebuilds it
 * when a row is read.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.sybelio.library.im_module.kodec.User;
import com.sybelio.utils.StringUtils;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONObject;

/**
 * 联系人资料
 */
public class YIMFriendProfile {

    private String identifer;     // 用户身份标识
    private String userId;    // 联系人身份标识
    private String groupId;
    private User user;
    private String remark;       // 备注
    private boolean forbid;      // 是否已经被禁言

    /**
     * Starts with empty strings and no User, so the display getters return their fallbacks.
     */
    public YIMFriendProfile() {
        identifer = "";
        userId = "";
        groupId = "";
        remark = "";
        forbid = false;
    }

    public YIMFriendProfile(final String identifer, final String userId, final String groupId, final User user, final String remark, final boolean forbid) {
        this.identifer = identifer;
        this.userId = userId;
        this.groupId = groupId;
        this.user = user;
        this.remark = remark;
        this.forbid = forbid;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 获取联系人标识
     *
     * @return 联系人身份标识
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取联系人昵称
     *
     * @return 联系人昵称
     */
    public String getUserName() {
        // The nickname comes from the User, so it is empty until setUser is called.
        return user == null ? "" : user.nickname;
    }

    /**
     * 获取联系人头像
     *
     * @return 联系人头像的url
     */
    public String getAvatar() {
        // Prefixes a fixed base address to the stored avatar path, or returns an empty string when
        // there is no User.
        return user == null ? "" : "https://files.example/" + (user.avatar);
    }

    public int getUserType() {
        // Returns 0 when there is no User or the User has no type.
        return (user == null || user.user_type == null) ? 0 : user.user_type;
    }

    public User getUser() {
        return user;
    }

    /**
     * 获取联系人备注
     *
     * @return 联系人备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置联系人备注
     *
     * @param remark 联系人备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * @return 联系人是否已经被禁言
     */
    public boolean getForbid() {
        return forbid;
    }

    /**
     * 设置联系人禁言
     *
     * @param forbid true or false
     */
    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    /**
     * Stores only user_id, nickname, avatar and user_type; no other User field survives a save and
     * reload.
     */
    public static class UserInfoConverter implements PropertyConverter<User, String> {

        @Override
        public User convertToEntityProperty(String databaseValue) {

            User userInfo = null;
            // A null or empty column yields a null User.
            if (!StringUtils.isEmpty(databaseValue)) {
                try {
                    JSONObject jsonObject = new JSONObject(databaseValue);
                    String user_id = jsonObject.optString("user_id");
                    String nickname = jsonObject.optString("nickname");
                    String avatar = jsonObject.optString("avatar");
                    // A missing key reads as an empty string, or as 0 for user_type, so a partial
                    // row still builds a User.
                    int user_type = jsonObject.optInt("user_type");
                    User.Builder builder = new User.Builder();
                    builder.user_id(user_id);
                    builder.nickname(nickname);
                    builder.avatar(avatar);
                    builder.user_type(user_type);
                    userInfo = builder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Null is returned when the text is not valid JSON.
            return userInfo;
        }

        @Override
        public String convertToDatabaseValue(User entityProperty) {
            // Produces one JSON object with the four keys that convertToEntityProperty reads.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", entityProperty.user_id);
                jsonObject.put("nickname", entityProperty.nickname);
                jsonObject.put("avatar", entityProperty.avatar);
                jsonObject.put("user_type", entityProperty.user_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
