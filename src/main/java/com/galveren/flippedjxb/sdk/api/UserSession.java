package com.galveren.flippedjxb.sdk.api;

import android.content.Context;

import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.db.FlippedjxbUser;

/**
 * The SDK's current user, kept in the flippedjxbUser table so it survives a restart.
 */
public class UserSession {
    private static FlippedjxbUser user = new FlippedjxbUser();
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        try {
            FlippedjxbUser stored = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context))
                    .findFirst(com.lidroid.xutils.db.sqlite.Selector.from(FlippedjxbUser.class));
            if (stored != null) {
                user = stored;
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    public static FlippedjxbUser getUser() {
        return user;
    }

    public static void saveUser(FlippedjxbUser newUser) {
        user = newUser;
        if (context != null) {
            try {
                com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context)).saveOrUpdate(user);
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
        }
    }

    /** A new third-party login: the user id and token of the previous one no longer apply. */
    public static void updateUser(String thirdID, String userName) {
        if (thirdID == null || !thirdID.equals(user.getThirdID())) {
            user.setUserID("");
            user.setToken("");
            user.setBing(false);
        }
        user.setThirdID(thirdID);
        user.setUserName(userName);
        saveUser(user);
    }
}
