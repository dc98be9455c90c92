/*
 * Keeps the signed-in parent's profile and the selected child by combining an in-memory
 * MyInfoItem, values in the "shared_preferences_set" preferences and records in UserInfoDao.
 * requestMyInfo fetches the profile and stores the raw response in the database. If no child is
 * selected it picks the first student, then reloads myInfo from the database for the login user
 * id, writes a small JSON summary and updates push tags. Readers such as getSelectedChildUserId,
 * findStudent, getDisplayName and hasStudents go through getMyInfo, which loads the profile
 * lazily, so they see data only once "login_user_id" is set. setProductIsolate sends the parent's
 * consent choice and then refreshes the profile.
 */
package com.sybelio.jzt.cache;

import android.app.Dialog;
import android.content.Context;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.analytics.JPushManager;
import com.sybelio.jzt.analytics.MiPushManager;
import com.sybelio.jzt.api.EmptyParentApiParameter;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.MyInfoResponse;
import com.sybelio.jzt.api.ParentAgreeIsolateParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.database.UserInfoDao;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class UserInfoManager {

    private static UserInfoManager instance = null;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }

        return instance;
    }

    private Dialog loadingDialog;
    /**
     * Null until loaded from the database; getMyInfo reloads it whenever it is null, and
     * clearUserInfo resets it.
     */
    private MyInfoItem myInfo = null;

    public void requestMyInfo(final Context context, final MyInfoCallback callback) {
        RequestDispatcher.dispatch(new EmptyParentApiParameter(), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // A null response stops here, and neither callback method is called.
                if (response != null) {
                    MyInfoResponse infoResponse = (MyInfoResponse) response;
                    MyInfoItem item = infoResponse.getMyInfoItem();
                    String id = item != null ? item.getUser_id() : null;
                    if (item != null) {
                        // The database row is keyed by the user id inside the response, while
                        // later reads use the login user id preference.
                        UserInfoDao.getInstance(1).saveUserInfo(id, infoResponse.getRawResponse());
                        setProductIsolateShow(item.isShow_provisions());
                        // This call can already auto-select the first student of the previously
                        // loaded myInfo, so the block below runs only when the result is still "0"
                        // or empty.
                        String userId = getInstance().getSelectedChildUserId();
                        if (StringUtils.isEmpty(userId) || StringUtils.isStringEquals(userId, "0")) {
                            if (item.getStudents() != null && item.getStudents().size() > 0) {
                                // String concatenation turns the student id into the text form the
                                // preferences store, e.g. 42 becomes "42".
                                String child_user_id = "" + item.getStudents().get(0).getStudent_id();
                                String child_user_name = "" + item.getStudents().get(0).getReal_name();
                                saveSelectedChild(child_user_id, child_user_name);
                            }
                        }
                    }
                    // Replaces myInfo with the database copy for the login user id; if that id is
                    // empty, myInfo keeps its previous value.
                    loadCachedMyInfo();
                    String[] tags = item != null ? item.getJpush_tags() : null;

                    cacheMyInfo(item);
                    // When item is null, tags is null and updatePushTags does nothing.
                    updatePushTags(tags, id);
                    if (callback != null) {
                        callback.onSuccess(item);
                    }
                }
            }

            @Override
            public void onError(int status, String errorMessage) {
                if (callback != null) {
                    callback.onError(status, errorMessage);
                }
            }
        });
    }

    public synchronized MyInfoItem getMyInfo() {
        if (myInfo == null) {
            loadCachedMyInfo();
        }
        return myInfo;
    }

    public void loadCachedMyInfo() {
        String user_id = UserInfoManager.getInstance().getLoginUserId();
        if (!StringUtils.isEmpty(user_id)) {
            myInfo = UserInfoDao.getInstance(1).getUserInfo(user_id);
        }
    }

    public String getSelectedChildUserId() {
        // "0" is the default and means no child has been selected.
        String user_id = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "0");
        if (StringUtils.isStringEquals(user_id, "0") || StringUtils.isStringEquals(user_id, "")) {
            // hasStudents calls getMyInfo, which may load myInfo from the database first, so the
            // null checks after it see the loaded value.
            if (hasStudents() && myInfo != null && myInfo.getStudents() != null
                    && myInfo.getStudents().size() > 0) {
                user_id = "" + myInfo.getStudents().get(0).getStudent_id();
                String realName = "" + myInfo.getStudents().get(0).getReal_name();
                saveSelectedChild(user_id, realName);
            }
        }
        // An empty saved id is normalized to "0", so callers never get an empty string.
        if (StringUtils.isEmpty(user_id)) {
            user_id = "0";
        }
        return user_id;
    }

    public String getDisplayName() {
        String showname = "";
        Student student = getSelectedStudent();
        // Falls back to the masked mobile number when there are no students or the selected one
        // has no name.
        if (hasStudents() && student != null && !StringUtils.isEmpty(student.getReal_name())) {
            showname = student.getReal_name();
        } else if (myInfo != null) {
            showname = MobileMaskUtil.maskMobile(myInfo.getUser_mobile());
        }
        return showname;
    }

    public Student getSelectedStudent() {
        // An empty id makes findStudent use the saved selection.
        return findStudent("");
    }

    public Student findStudent(String studentId) {
        MyInfoItem myInfo = getMyInfo();
        String userId = studentId;

        if (StringUtils.isEmpty(userId)) {
            // The default here is "" rather than "0", so with nothing saved the lookup is skipped
            // and null is returned; unlike getSelectedChildUserId, this does not auto-select a
            // student.
            userId = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        }
        if (!StringUtils.isEmpty(userId)) {
            if (myInfo != null && myInfo.getStudents() != null) {
                for (int i = 0; i < myInfo.getStudents().size(); i++) {
                    Student student = myInfo.getStudents().get(i);
                    String user_id;
                    if (student != null) {
                        user_id = "" + student.getStudent_id();
                        // Ids are compared as text: a saved "42" matches a student whose id is 42.
                        if (!StringUtils.isEmpty(user_id) && user_id.equals(userId)) {
                            return student;
                        }
                    }
                }
            }
        }
        return null;
    }

    public String getLoginUserId() {
        return PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
    }

    public String getLoginPhone() {
        return PreferenceUtils.getString("shared_preferences_set", "login_phone", "");
    }

    public void setLoginPhone(String phone) {
        PreferenceUtils.putString("shared_preferences_set", "login_phone", phone);
    }


    public boolean isSelectedStudentHadClazz() {
        Student student = UserInfoManager.getInstance().getSelectedStudent();
        boolean had_clazz = false;
        if (student != null) {
            had_clazz = student.isStudent_had_clazz();
        }
        return had_clazz;
    }

    /**
     * Empty values and "其他监护人" map to "家长"; any other relation is returned unchanged.
     */
    public String normalizeRelation(String relation) {
        String result = relation;
        if (StringUtils.isEmpty(relation)) {
            result = "家长";
        } else if (StringUtils.isStringEquals(relation, "其他监护人")) {
            result = "家长";
        }
        return result;
    }

    public boolean containsStudent(final String studentId) {
        if (StringUtils.isEmpty(studentId)) {
            return false;
        }
        // getMyInfo ensures the field is loaded, and the field is then read directly.
        if (getMyInfo() != null) {
            List<Student> students = myInfo.getStudents();
            if (students != null && students.size() > 0) {
                for (Student student : students) {
                    if (StringUtils.isStringEquals(studentId, "" + student.getStudent_id())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasStudents() {
        if (getMyInfo() != null) {
            List<Student> students = myInfo.getStudents();
            if (students != null && students.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public void setMyInfo(MyInfoItem myInfo) {
        this.myInfo = myInfo;
    }

    public void updatePushTags(String[] tags, String alias) {
        // Stays true for an empty tag array, since no tag can mark a difference.
        boolean allTagsSame = true;
        boolean jpushSuccess = PreferenceUtils.getBoolean("shared_preferences_set", "jpush_success", false);
        if (tags != null) {
            String jPushTags = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_jpush_tag", "");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < tags.length; i++) {
                String tag = tags[i];
                buffer.append(tag).append(",");
                // A substring test against the stored comma-joined list, e.g. tags {"a","b"} are
                // checked against a stored "a,b,".
                if (StringUtils.isEmpty(jPushTags) || !jPushTags.contains(tag)) {
                    allTagsSame = false;
                }
            }
            // The new list is stored before any push registration, so the next call compares
            // against these tags.
            PreferenceUtils.putString("shared_preferences_set", "shared_preferences_jpush_tag", buffer.toString());
            // On devices where MiPushManager is supported, alias and tags are sent only while it
            // is unregistered, and JPush is stopped; otherwise JPush gets new tags and alias when
            // any tag is new or "jpush_success" is false.
            if (MiPushManager.isSupported()) {
                if (!MiPushManager.getInstance().isRegistered()) {
                    MiPushManager.getInstance().setAlias(alias);
                    MiPushManager.getInstance().setTags(tags);
                    MiPushManager.getInstance().register();
                    JPushManager.getInstance().stopPush();
                }
            } else {
                if (!allTagsSame || !jpushSuccess) {
                    JPushManager.getInstance().setTags(tags);
                    JPushManager.getInstance().setAlias(alias);
                }
            }
        }
    }

    /**
     * Clears the in-memory profile, the child selection and the login id; the database record,
     * "product_isolate_show" and the "user_info_" summary are left as they are.
     */
    public void clearUserInfo() {
        myInfo = null;
        PreferenceUtils.putString("shared_preferences_set", "chat_parent_main", "");
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_name", "");
        PreferenceUtils.putString("shared_preferences_set", "login_user_id", "");
    }

    public void saveSelectedChild(String userId, String realName) {
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", userId);
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_name", realName);
    }

    public void postRefreshEvent() {
        EventCenter.Event refreshEvent = new EventCenter.Event(5012);
        EventCenter.dispatch(refreshEvent);
    }

    /**
     * On success, the callback receives null right away while the profile refresh runs on its own
     * without a callback; on error, only a toast is shown and the callback is not called.
     */
    public void setProductIsolate(final Context context, boolean agree, final MyInfoCallback callback) {
        prepare(context);
        RequestDispatcher.dispatch(new ParentAgreeIsolateParameter(agree), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                dismissLoading();
                getInstance().requestMyInfo(context, null);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int status, String errorMessage) {
                dismissLoading();
                ToastUtil.makeText(ErrorMessageHelper.getErrorMessage(context, status, errorMessage)).show();
            }
        });
    }

    public boolean isProductIsolateShow() {
        return PreferenceUtils.getBoolean("shared_preferences_set", "product_isolate_show", false);
    }

    public String getProvisionsUrl() {
        // Returns an empty string when no profile is loaded.
        return getMyInfo() != null ? getMyInfo().getProvisions_url() : "";
    }

    public void setProductIsolateShow(boolean isShow) {
        PreferenceUtils.putBoolean("shared_preferences_set", "product_isolate_show", isShow);
    }

    private void prepare(Context context) {
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Writes a JSON summary with user_id, user_type and, when found, county_code under
     * "user_info_" plus the login id; nothing is written when the item is null, no one is logged
     * in or the item has no students.
     */
    public void cacheMyInfo(MyInfoItem myInfoItem) {
        String user_id = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
        if (myInfoItem == null || StringUtils.isEmpty(user_id)) {
            return;
        }
        try {
            JSONObject myInfoJson = new JSONObject();
            if (myInfoItem == null || myInfoItem.getStudents() == null || myInfoItem.getStudents().size() == 0) {
                return;
            }
            // first non-zero region code among the students
            int regionCode = 0;
            for (Student student : myInfoItem.getStudents()) {
                regionCode = student.getRegion_code();
                if (regionCode != 0) {
                    break;
                }
            }
            String regionCodeStr = "";
            // A region code of 0 means none was found, so the county_code key is left out; codes 0
            // then 3101 give "3101".
            if (regionCode != 0) {
                regionCodeStr = regionCode + "";
            }
            if (!StringUtils.isEmpty(regionCodeStr)) {
                myInfoJson.put("county_code", regionCodeStr);
            }
            myInfoJson.put("user_id", myInfoItem.getUser_id());
            myInfoJson.put("user_type", myInfoItem.getUser_type());
            PreferenceUtils.putString("shared_preferences_set", "user_info_" + user_id, myInfoJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results of the profile requests; in setProductIsolate onSuccess receives null.
     */
    public interface MyInfoCallback {
        void onSuccess(MyInfoItem myInfoItem);

        void onError(int status, String errorMessage);
    }

    /**
     * Same value as getCurrentChildId: the selected child id, or "0".
     */
    public String getCurrentSid() {
        return getSelectedChildUserId();
    }

    public String getCurrentChildId() {
        return getSelectedChildUserId();
    }
}
