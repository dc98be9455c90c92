/*
 * Turns a book-permission response into a verdict and records it. queryBookAuth runs off the UI
 * thread: it parses the JSON text in params[0], saves the returned userId into the session, caches
 * appDeadLine, and checks bookAuthList for the book code in params[1]. handleAuthResult then runs
 * on the UI thread with that AuthResult and messages the listener. For a plain true or false
 * verdict it also upserts a signed FlippedAuthInfo row. setListener must be called before the task
 * runs, or the result is only logged.
 */
package com.galveren.flippedjxb.sdk.auth;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.Help.CacheHelp;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api.SignUtils;
import com.galveren.flippedjxb.sdk.api.UserSession;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.db.FlippedAuthInfo;
import com.galveren.flippedjxb.sdk.db.FlippedjxbUser;
import com.galveren.flippedjxb.utils.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthQueryTask extends com.lidroid.xutils.task.CompatibleAsyncTask{

    private SystemListener listener;

    private com.lidroid.xutils.DbUtils dao;

    private Context context;

    public AuthQueryTask(Context context){
        this.context = context;
        dao = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
    }

    public void setListener(SystemListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryBookAuth((String[]) params);
    }

    @Override
    protected void onPostExecute(Object s) {
        handleAuthResult((AuthResult) s);
    }

    protected AuthResult queryBookAuth(String... params) {
        org.apache.log4j.Logger.getLogger(AuthQueryTask.class).debug("[联网书本权限]正在查询");
        String result = "false";
        String lostDate = "";
        AuthResult authResult = null;
        try {
            JSONObject json = new JSONObject(params[0]);
            String success = json.getString("success");
            if (success.equals("true")) {
                String bookCode = params[1];//需要验证的书本
                json = new JSONObject(json.getString("data"));

                String userId = json.getString("userId");//userID保存
                FlippedjxbUser user =UserSession.getUser();
                user.setUserID(userId);
                // The session user gets the new userId before the book list is read, so it keeps
                // it even if a later field is missing.
                UserSession.saveUser(user);

                String appDeadLine = json.getString("appDeadLine");
                // 60*60*24*7 = 604,800 seconds, one week; SyncManager.loginByToken reads this
                // value back when its request fails.
                CacheHelp.getmAcache().put("appDeadLine" , appDeadLine, 60*60*24*7);//缓存在本地，联网判断是否逾期
                JSONArray array = new JSONArray(json.getString("bookAuthList"));
                org.apache.log4j.Logger.getLogger(AuthQueryTask.class).debug("[联网书本权限]正在查询" + array.length());
                for (int i = 0; i < array.length(); i++) {
                    String bookDeadLine;
                    String bookCodeInList = array.getJSONObject(i).getString("bookCode");//获得列表中书本信息
                    bookDeadLine = array.getJSONObject(i).getString("bookDeadLine");
                    // If the code appears more than once, the last match decides; if it never
                    // appears, the verdict stays "false" with an empty lostDate.
                    if (bookCodeInList.equals(bookCode)) {
                        //如果查询出的书本在权限列表中，则给出bookDeadLine
                        lostDate = bookDeadLine;
                        // 1000*60*60*24 is 86,400,000 ms, so the book counts as valid while its
                        // parsed deadline is less than one day in the past.
                        result = (DateUtils.stringToLong(bookDeadLine, "yyyy-MM-dd") > System.currentTimeMillis() - 1000 * 60 * 60 * 24) ? "true" : "false";
                    }
                }
                authResult = new AuthResult(result , lostDate , bookCode);
            } else {
                // A non-numeric code throws here and ends up as an "error:" result.
                int code = Integer.parseInt(json.getString("code"));

                if (code == 301 || code == 302) {
                    // Codes 301 and 302 get a "lost," prefix, which handleAuthResult turns into
                    // message 9001 carrying the text after the comma.
                    result = "lost,"+json.getString("data");
                } else {
                    result = json.getString("data");
                }
                authResult = new AuthResult(result , "","");
            }


        } catch (Exception e) {
            // Bad JSON, a missing key or fewer than two params all land here; handleAuthResult
            // forwards such a result as 8002.
            authResult = new AuthResult("error:" + e.getMessage(),"","");
        }
        org.apache.log4j.Logger.getLogger(AuthQueryTask.class).debug("[联网书本权限]正在查询--结束");
        return authResult;
    }

    protected void handleAuthResult(AuthResult authResult) {
        org.apache.log4j.Logger.getLogger(AuthQueryTask.class).debug("[联网书本权限]结果："+"message-"+authResult.getResult());
        // An empty result or a missing listener stops here, and only the first case can be
        // reported, as 8002.
        if (TextUtils.isEmpty(authResult.getResult()) || listener == null) {
            if (listener != null) {
                listener.onMessage(8002, "客户端数据为空");
            } else {
                org.apache.log4j.Logger.getLogger(AuthQueryTask.class).debug("[联网书本权限]监听器为null后果很严重");
            }
        } else {
            // Only the exact strings "true" and "false" reach the database; 8006 carries the
            // verdict as a boolean.
            if (authResult.getResult().equals("true") || authResult.getResult().equals("false")) {
                listener.onMessage(8006, Boolean.parseBoolean(authResult.getResult()));
                try {
                    // One row per book code and user ID: an existing row is updated in place,
                    // otherwise a new one is filled in.
                    FlippedAuthInfo mFlippedAuthInfo = dao.findFirst(Selector.from(FlippedAuthInfo.class).where("flippedId", "=", authResult.getFlippedId()).and("userID" , "=" , UserSession.getUser().getUserID()));
                    if(mFlippedAuthInfo == null){
                        mFlippedAuthInfo = new FlippedAuthInfo();
                    }
                    mFlippedAuthInfo.setFlippedId(authResult.getFlippedId());
                    mFlippedAuthInfo.setUserID(UserSession.getUser().getUserID());
                    String realDate;
                    // A valid book keeps the server deadline and is marked NOPAY; an invalid one
                    // gets AppConfig's default date and its pay state is left as it was.
                    if(authResult.getResult().equals("true")){
                        mFlippedAuthInfo.setPayState(PayState.NOPAY.value());
                        //查询成功保存查询结果
                        realDate = authResult.getLostDate();
                    }else{
                        realDate = AppConfig.getInstance().getDefaultDate();
                    }
                    mFlippedAuthInfo.setLostDate(realDate);

                    // The sign covers the stored date, book code and thirdID and is recomputed on
                    // every save, so it matches the date just written.
                    mFlippedAuthInfo.setSign(SignUtils.computeSign(realDate , authResult.getFlippedId() , UserSession.getUser().getThirdID()));
                    dao.saveOrUpdate(mFlippedAuthInfo);
                } catch (com.lidroid.xutils.exception.DbException e) {
                    e.printStackTrace();
                }
            } else {
                // Only a result that starts with "lost," is split here, on its first comma.
                if (authResult.getResult().startsWith("lost,")) {
                    listener.onMessage(9001, authResult.getResult().split(",", 2)[1]);
                } else {
                    // Other results, including "error:" texts and server data text, go out as 8002
                    // with a suffix appended.
                    listener.onMessage(8002, authResult.getResult()+"权限");
                }
            }
        }
    }

    /**
     * Carries the verdict from the background step to the UI step; flippedId is the checked book
     * code on success and empty otherwise.
     */
    class AuthResult{
        private String result;
        private String lostDate;
        private String flippedId;

        public AuthResult(String result , String lostDate , String flippedId){
            this.result = result;
            this.lostDate = lostDate;
            this.flippedId = flippedId;
        }

        public String getFlippedId() {
            return flippedId;
        }

        public String getResult() {
            return result;
        }

        public String getLostDate() {
            return lostDate;
        }
    }
}
