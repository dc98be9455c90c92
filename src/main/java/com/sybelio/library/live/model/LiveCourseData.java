/*
 * Holds one user's join details for a live session and turns them into a signed identifier. The
 * constructors fill the fields and stamp timestamp with the current time. getCourseId passes eight
 * of these fields through SignatureUtil, and isValid checks them before use. Each getter returns
 * the field its body reads, which for several differs from the getter's name; for example,
 * getLiveId returns appId and getCourseName returns avatarUrl.
 */
package com.sybelio.library.live.model;

import com.sybelio.library.live_module.util.SignatureUtil;

import io.netty.util.internal.StringUtil;

import java.util.Map;
import java.util.TreeMap;

public class LiveCourseData {

    public static final int ONE_ALT = 1;

    public static final int STATE_ONE = 1;

    public static final int STATE_THREE = 3;

    public static final int THREE_ALT = 3;

    public static final int STATE_TWO = 2;

    public static final int TWO_ALT = 2;
    private String appId;
    private int courseType;
    private String extraOne;
    private String extraTwo;
    private String liveId;
    private String nickname;
    private int roomIndex;
    private long timestamp;
    private String userId;
    private int userType;
    private String avatarUrl;

    /**
     * Leaves every string null and every int, including timestamp, at 0, so isValid throws until
     * the setters fill the fields.
     */
    public LiveCourseData() {
    }

    /**
     * The timestamp is read from the clock here, so two objects built from the same arguments
     * still produce different input for getCourseId.
     */
    public LiveCourseData(String nickname, String userId, String avatarUrl, String liveId, int userType, int roomIndex, String appId, int courseType) {
        this.nickname = nickname;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.liveId = liveId;
        this.userType = userType;
        this.roomIndex = roomIndex;
        this.appId = appId;
        this.courseType = courseType;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Fixes userType and roomIndex at 1, which passes the positive checks in isValid.
     */
    public LiveCourseData(String nickname, String userId, String avatarUrl, String liveId, String appId, int courseType) {
        this.nickname = nickname;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.liveId = liveId;
        this.appId = appId;
        this.courseType = courseType;
        this.userType = 1;
        this.timestamp = System.currentTimeMillis();
        this.roomIndex = 1;
    }

    /**
     * The TreeMap orders the eight entries by key (app_id, avatar_url, live_id, nickname,
     * room_index, timestamp, user_id, user_type) before signing. courseType, extraOne and extraTwo
     * are not part of the signed input. Ints become decimal text; for example, roomIndex 1 becomes
     * "1".
     */
    public String getCourseId() {
        Map<String, String> params = new TreeMap<>();
        params.put("nickname", this.nickname);
        params.put("user_id", this.userId);
        params.put("avatar_url", this.avatarUrl);
        params.put("user_type", this.userType + "");
        params.put("live_id", this.liveId);
        params.put("room_index", this.roomIndex + "");
        params.put("timestamp", this.timestamp + "");
        params.put("app_id", this.appId);
        // Null string fields go in as null values, which TreeMap accepts; how they are signed is
        // up to SignatureUtil.
        return SignatureUtil.signWithDefaultKey(params);
    }

    public String getPatrolPass() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseName() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTeacherPass() {
        return this.liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getRoomIndex() {
        return this.roomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public String getLiveId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPendingCount() {
        return this.courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getProviderName() {
        return this.extraOne;
    }

    public void setExtraOne(String extraOne) {
        this.extraOne = extraOne;
    }

    public String getThirdId() {
        return this.extraTwo;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }

    /**
     * Throws instead of returning a result. A null or empty string field gives
     * NullPointerException, and an int field at or below 0 gives IllegalArgumentException. Checks
     * run in the order written and stop at the first failure. extraOne, extraTwo and timestamp are
     * not checked.
     */
    public void isValid() {
        if (StringUtil.isNullOrEmpty(this.nickname)) {
            throw new NullPointerException("nickname == null");
        }
        if (StringUtil.isNullOrEmpty(this.userId)) {
            throw new NullPointerException("userId == null");
        }
        if (StringUtil.isNullOrEmpty(this.avatarUrl)) {
            throw new NullPointerException("avatarUrl == null");
        }
        if (StringUtil.isNullOrEmpty(this.liveId)) {
            throw new NullPointerException("liveId == null");
        }
        if (this.userType <= 0) {
            throw new IllegalArgumentException("make sure that userType > 0");
        }
        if (this.courseType <= 0) {
            throw new IllegalArgumentException("make sure that courseType > 0");
        }
        if (this.roomIndex <= 0) {
            throw new IllegalArgumentException("make sure that roomIndex > 0");
        }
        if (StringUtil.isNullOrEmpty(this.appId)) {
            throw new NullPointerException("liveId == null");
        }
    }
}
