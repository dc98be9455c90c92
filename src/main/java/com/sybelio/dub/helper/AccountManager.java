package com.sybelio.dub.helper;

import android.content.Context;

import com.sybelio.ApiConfig;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

/**
 * 配音模块的账号和作业信息。宿主应用通过 AccountListener 提供分享、打开网页和跳转。
 */
public class AccountManager {

    private static AccountManager instance;

    private String userId;
    private String userName;
    private String sid;
    private String sessionId;
    private String accountToken;
    private String accountName;
    private String studentId;
    private String studentName;
    private String classId;
    private String uhid;
    private String grade;
    private String albumId;
    private String categoryName;
    private boolean isLastItem;
    private boolean pushMode;

    private boolean homeworkMode;
    private boolean publishMode;
    private String homeworkId;
    private String objectiveConfigType;
    private String learningType;
    private String launchTarget;
    private String redirectUrl;
    private String directoryName;

    private AccountListener accountListener;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * 宿主应用实现：打开网页（推送消息、攻略、作业完成后的跳转）和分享
     */
    public interface AccountListener {
        void sendPushMessage(Context context, String url);

        void shareContent(Context context, String title, String content, String url, String img);
    }

    public interface Launcher {
        void launch(Context context, String url);
    }

    public interface ShareHandler {
        void share(Context context, String title, String content, String url, String img);
    }

    public interface WebOpener {
        void openUrl(Context context, String path);
    }

    public void setAccountListener(AccountListener listener) {
        this.accountListener = listener;
    }

    public Launcher getLauncher() {
        if (accountListener == null) {
            return null;
        }
        return new Launcher() {
            @Override
            public void launch(Context context, String url) {
                accountListener.sendPushMessage(context, url);
            }
        };
    }

    public ShareHandler getShareHandler() {
        if (accountListener == null) {
            return null;
        }
        return new ShareHandler() {
            @Override
            public void share(Context context, String title, String content, String url, String img) {
                accountListener.shareContent(context, title, content, url, img);
            }
        };
    }

    /**
     * path 为站内页面路径，拼在接口域名后打开
     */
    public WebOpener getWebOpener() {
        if (accountListener == null) {
            return null;
        }
        return new WebOpener() {
            @Override
            public void openUrl(Context context, String path) {
                accountListener.sendPushMessage(context, ApiConfig.scheme + "://" + ApiConfig.apiAuthority + path);
            }
        };
    }

    public void setAccountInfo(String token, String loginId, String studentId) {
        this.sid = token;
        this.sessionId = token;
        this.accountToken = token;
        this.accountName = loginId;
        this.studentId = studentId;
    }

    /**
     * 作业配音：options 为作业信息 JSON，url 为完成后跳转的页面
     */
    public void setHomeworkInfo(String options, String url, boolean homeworkMode, boolean publishMode) {
        this.homeworkMode = homeworkMode;
        this.publishMode = publishMode;
        this.launchTarget = url;
        this.redirectUrl = url;
        try {
            JSONObject object = new JSONObject(StringUtils.isEmpty(options) ? "{}" : options);
            homeworkId = object.optString("homeworkId");
            objectiveConfigType = object.optString("objectiveConfigType");
            learningType = object.optString("learningType");
            studentName = object.optString("studentName", studentName);
            classId = object.optString("classId", classId);
            studentId = object.optString("studentId", studentId);
            uhid = object.optString("uhid", uhid);
            sid = object.optString("sid", sid);
            sessionId = object.optString("sessionId", sessionId);
            directoryName = object.optString("directoryName", directoryName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearHomeworkInfo() {
        homeworkMode = false;
        publishMode = false;
        homeworkId = null;
        objectiveConfigType = null;
        learningType = null;
        launchTarget = null;
        redirectUrl = null;
        uhid = null;
        sid = accountToken;
        sessionId = accountToken;
    }

    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(userId) || !StringUtils.isEmpty(sid);
    }

    public boolean isHomeworkMode() {
        return homeworkMode;
    }

    public boolean isHomework() {
        return homeworkMode;
    }

    public boolean isPublishMode() {
        return publishMode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The student id: the host sets it as the user id (setUserId) unless a session or homework gave one. */
    public String getSid() {
        return StringUtils.isEmpty(sid) ? userId : sid;
    }

    /** Read as the request's "sid" too (the original video): the student id unless a session gave one. */
    public String getSessionId() {
        return StringUtils.isEmpty(sessionId) ? getSid() : sessionId;
    }

    public String getAccountName() {
        return StringUtils.isEmpty(accountName) ? userId : accountName;
    }

    public String getStudentId() {
        return StringUtils.isEmpty(studentId) ? userId : studentId;
    }

    public String getStudentName() {
        return StringUtils.isEmpty(studentName) ? userName : studentName;
    }

    public String getClassId() {
        return classId;
    }

    /** Empty outside homework: a request signs each value as it is sent, and a null one is not sent. */
    public String getUhid() {
        return uhid == null ? "" : uhid;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPushMode(boolean pushMode) {
        this.pushMode = pushMode;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setIsLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getObjectiveConfigType() {
        return objectiveConfigType;
    }

    public String getLearningType() {
        return learningType;
    }

    public String getLaunchTarget() {
        return launchTarget;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getDirectoryName() {
        return directoryName;
    }
}
