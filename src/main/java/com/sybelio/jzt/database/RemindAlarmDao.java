/*
 * Stores reminders in the remind_alarm_list table, one row per RemindInfo, tagged at insert time
 * with the user id of the current user. Reads are limited to that user and filtered by type,
 * except queryById, which matches on the id alone. Rows are mapped to and from RemindInfo field by
 * field in insert, queryByType and queryById, so adding a column means changing all three. A
 * single instance holds the writable database from DatabaseHelper version 1, and the static clear
 * methods fetch it themselves.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.remind.RemindInfo;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒列表dao对象
 *
 * 定义提醒事项表的增，删，改，查
 */
public class RemindAlarmDao {

    public static final String COLUMN_ID = "id"; // 提醒ID
    public static final String COLUMN_REMIND_TIME = "remind_time";// 提醒时间
    public static final String COLUMN_REMIND_CONTENT = "remind_content";// 提醒内容
    public static final String COLUMN_REPEAT_TIME_JSON = "repeat_time_json";// 重复时间
    public static final String COLUMN_REMIND_TYPE = "remind_type";// 提醒类型
    public static final String COLUMN_OPEN_REMIND = "open_remind";// 是否开启提醒
    public static final String COLUMN_REPEAT_TIME_TEXT = "repeat_time_text";// 重复文字内容
    public static final String COLUMN_REQUEST_CODE = "request_code";// 请求码
    public static final String COLUMN_PRE_REMIND_DATE = "pre_remind_date";// 最近一次提醒的时间
    public static final String COLUMN_USER_ID = "user_id"; // 当前登陆的用户

    /**
     * Selections use placeholders. TYPE_AND_USER_SELECTION takes the type first, then the user id.
     */
    private static final String ID_SELECTION = COLUMN_ID + "=?";
    private static final String USER_SELECTION = COLUMN_USER_ID + "=?";
    private static final String TYPE_AND_USER_SELECTION = COLUMN_REMIND_TYPE + "=?" + " and " + COLUMN_USER_ID
            + "=?";
    private final SQLiteDatabase database;

    // Singleton holder for sole instance with lazy initialization
    private static class InstanceHolder {
        /**
         * Built on the first getInstance(1) call, which opens the database at that point.
         */
        static final RemindAlarmDao INSTANCE = new RemindAlarmDao(1);
    }

    /**
     * Factory method for obtaining sole instance
     */
    public static RemindAlarmDao getInstance(int version) {
        // Any version other than 1 returns null.
        switch (version) {
            case 1:
                return InstanceHolder.INSTANCE;
            default:
                return null;
        }
    }

    private RemindAlarmDao(int version) {
        this.database = DatabaseHelper.getInstance(version).getWritableDatabase();
    }

    /**
     * 添加一项提醒事项
     */
    public long insert(final RemindInfo info) {
        final ContentValues values = new ContentValues();
        // The reminder id is the key column that delete, updateOpenRemind and queryById match on.
        values.put(COLUMN_ID, info.remindId);
        values.put(COLUMN_REMIND_TIME, info.remindTime);
        values.put(COLUMN_REPEAT_TIME_JSON, info.repeatDays);
        values.put(COLUMN_REMIND_CONTENT, info.remindContent);
        values.put(COLUMN_REMIND_TYPE, info.remindType);
        values.put(COLUMN_OPEN_REMIND, info.openFlag);
        values.put(COLUMN_REQUEST_CODE, info.requestCode);
        values.put(COLUMN_REPEAT_TIME_TEXT, info.repeatText);
        // UserInfoManager must hold a current user info. This line runs outside the try, so an
        // exception from it reaches the caller and nothing is inserted.
        values.put(COLUMN_USER_ID, UserInfoManager.getInstance().getMyInfo().getUser_id());
        values.put(COLUMN_PRE_REMIND_DATE, info.preRemindDate);

        long rowID = -1;
        try {
            // Replaces any row that clashes with the table's key constraints. The result is -1 on
            // failure or after a caught Error or Exception.
            rowID = database.insertWithOnConflict("remind_alarm_list", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowID;
    }

    /**
     * 根据提醒id删除一项提醒
     */
    public void delete(final long id) {
        // Deleting an id that is not present changes nothing.
        final String[] selectionArgs = { Long.toString(id) };
        database.delete("remind_alarm_list", ID_SELECTION, selectionArgs);
    }

    /**
     * 根据提醒开关打开或者关闭
     */
    public void updateOpenRemind(final long id, boolean isOpen, String preRemindDate) {
        // The open flag is written as 1 for on and 0 for off, the same integers queryByType reads
        // back into openFlag.
        int valueFlag = 0;
        if (isOpen) {
            valueFlag = 1;
        }
        try {
            String updateSql = null;
            // A null or empty preRemindDate leaves the stored date as it is and updates only the
            // flag. Otherwise the date is bound as a parameter and written too.
            if (StringUtils.isEmpty(preRemindDate)) {
                updateSql = "UPDATE remind_alarm_list SET " + COLUMN_OPEN_REMIND + " = " + valueFlag
                        + " WHERE " + COLUMN_ID + " = '" + id + "';";
                database.execSQL(updateSql);
            } else {
                updateSql = "UPDATE remind_alarm_list SET " + COLUMN_OPEN_REMIND + " = " + valueFlag
                        + " , " + COLUMN_PRE_REMIND_DATE + " = ? WHERE " + COLUMN_ID
                        + " = '" + id + "';";
                database.execSQL(updateSql, new Object[] { preRemindDate });
            }
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有提醒信息
     */
    public List<RemindInfo> queryAll() {
        // Type 0 stands for every type, so this returns all reminders of the current user.
        return queryByType(0);
    }

    /**
     * 根据提醒类型获取对应的提醒信息列表
     */
    public List<RemindInfo> queryByType(int remindType) {
        List<RemindInfo> remindInfoList = new ArrayList<RemindInfo>();
        // With no current user, or an empty user id, the result is an empty list and no query
        // runs.
        if (UserInfoManager.getInstance().getMyInfo() == null) {
            return remindInfoList;
        }
        String user_id = UserInfoManager.getInstance().getMyInfo().getUser_id();
        if (StringUtils.isEmpty(user_id)) {
            return remindInfoList;
        }
        String typeString = "" + remindType;
        String[] selectionArgs = { typeString, user_id };
        String selection = TYPE_AND_USER_SELECTION;
        // Type 0 drops the type condition. Example: type 2 for user u queries remind_type=2 and
        // user_id=u, while type 0 queries user_id=u only.
        if (remindType == 0) {
            selection = USER_SELECTION;
            selectionArgs = new String[] { user_id };
        }
        Cursor cursor = null;
        try {
            // A null projection reads all columns, so getColumnIndex finds each name below.
            cursor = database.query("remind_alarm_list", null, selection, selectionArgs,
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    RemindInfo remindInfo = new RemindInfo();
                    // The id is read as text and parsed. A non-numeric value throws, the catch
                    // below takes it, and the reminders read so far are returned.
                    remindInfo.remindId = Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                    remindInfo.remindTime = cursor
                            .getString(cursor.getColumnIndex(COLUMN_REMIND_TIME));
                    remindInfo.remindContent = cursor.getString(cursor.getColumnIndex(COLUMN_REMIND_CONTENT));
                    remindInfo.repeatDays = cursor.getString(cursor.getColumnIndex(COLUMN_REPEAT_TIME_JSON));
                    remindInfo.remindType = cursor.getInt(cursor.getColumnIndex(COLUMN_REMIND_TYPE));
                    remindInfo.openFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_OPEN_REMIND));
                    remindInfo.repeatText = cursor.getString(cursor.getColumnIndex(COLUMN_REPEAT_TIME_TEXT));
                    remindInfo.requestCode = cursor.getInt(cursor.getColumnIndex(COLUMN_REQUEST_CODE));
                    remindInfo.preRemindDate = cursor.getString(cursor.getColumnIndex(COLUMN_PRE_REMIND_DATE));
                    if (remindInfo != null) {
                        remindInfoList.add(remindInfo);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception exception) {
        }
        return remindInfoList;
    }

    /**
     * 根据提醒id查询一项提醒信息
     *
     * @param id
     *            提醒id
     * @return RemindInfo 提醒对象
     */
    public RemindInfo queryById(long id) {
        RemindInfo remindInfo = null;
        Cursor cursor = null;
        // Not limited to the current user; the id alone selects the row.
        String typeString = "" + id;
        String[] selectionArgs = { typeString };
        String selection = ID_SELECTION;

        cursor = database.query("remind_alarm_list", null, selection, selectionArgs, null,
                null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // If several rows match, each overwrites remindInfo and the last one is returned. No
            // match returns null.
            do {
                remindInfo = new RemindInfo();
                remindInfo.remindId = Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                remindInfo.remindTime = cursor.getString(cursor.getColumnIndex(COLUMN_REMIND_TIME));
                remindInfo.remindContent = cursor.getString(cursor.getColumnIndex(COLUMN_REMIND_CONTENT));
                remindInfo.repeatDays = cursor.getString(cursor.getColumnIndex(COLUMN_REPEAT_TIME_JSON));
                remindInfo.remindType = cursor.getInt(cursor.getColumnIndex(COLUMN_REMIND_TYPE));
                remindInfo.openFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_OPEN_REMIND));
                remindInfo.repeatText = cursor.getString(cursor.getColumnIndex(COLUMN_REPEAT_TIME_TEXT));
                remindInfo.requestCode = cursor.getInt(cursor.getColumnIndex(COLUMN_REQUEST_CODE));
                remindInfo.preRemindDate = cursor.getString(cursor.getColumnIndex(COLUMN_PRE_REMIND_DATE));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return remindInfo;
    }

    public static boolean clearAll() {
        // Uses DatabaseHelper version 1 directly instead of the held instance.
        return clearTable(DatabaseHelper.getInstance(1).getWritableDatabase());
    }

    public static boolean clearTable(SQLiteDatabase db) {
        boolean result = false;
        try {
            db.delete("remind_alarm_list", null, null);
            // True only means the delete did not throw.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
