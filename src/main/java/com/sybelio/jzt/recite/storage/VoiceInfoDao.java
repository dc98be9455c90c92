/*
 * Stores each user's voice-info JSON in the point_recite_voice_info table and mirrors it to a file
 * under ReciteConfig.infoDir. saveVoiceInfo writes the row first and then the file. queryVoiceInfo
 * reads the row, and if that yields no audio entries it falls back to the file, parses it with
 * Gson and saves it again so both copies are refilled. deleteVoiceInfo removes both copies. The
 * holder class supplies a single instance bound to user 1, and getInstance returns null for any
 * other id.
 */
package com.sybelio.jzt.recite.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.jzt.database.DatabaseHelper;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioInfoDetail;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioList;
import com.sybelio.jzt.recite.config.ReciteConfig;
import com.sybelio.jzt.recite.util.FileCache;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class VoiceInfoDao {

    public static final String USER_ID_COLUMN = "user_id";

    public static final String VOICE_INFO_JSON_COLUMN = "voice_info_json";

    private static final String USER_ID_WHERE_CLAUSE = USER_ID_COLUMN + "=?";

    private static final String[] VOICE_INFO_COLUMNS = new String[] { VOICE_INFO_JSON_COLUMN };

    private final SQLiteDatabase database;

    public static VoiceInfoDao getInstance(int userId) {
        switch (userId) {
        case 1:
            return InstanceHolder.INSTANCE;
        default:
            return null;
        }
    }

    /**
     * The holder class is initialised on first access to INSTANCE, so the database is opened
     * lazily, and JVM class-initialisation rules make creation thread-safe.
     */
    private static class InstanceHolder {
        static final VoiceInfoDao INSTANCE = new VoiceInfoDao(1);
    }

    private VoiceInfoDao(int userId) {
        database = DatabaseHelper.getInstance(userId).getWritableDatabase();
    }

    public long saveVoiceInfo(String userid, String voiceinfo) {

        long result = -1;

        ContentValues values = new ContentValues();

        values.put(USER_ID_COLUMN, userid);

        values.put(VOICE_INFO_JSON_COLUMN, voiceinfo);

        try {

            // insertWithOnConflict returns the new row id, or -1 on failure; with CONFLICT_REPLACE
            // a row that breaks a uniqueness constraint is deleted and reinserted.
            result = database.insertWithOnConflict("point_recite_voice_info", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);

            // result is assigned before the file write, so a failing write still returns the row
            // id from the insert.
            FileCache.writeFile(ReciteConfig.infoDir.concat(userid), voiceinfo);

        } catch (Error e) {

            // Both Errors and Exceptions are swallowed, so the return value is the only sign of
            // failure.
            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();

        }

        return result;
    }

    public void deleteVoiceInfo(String userid) {
        try {
            database.delete("point_recite_voice_info", USER_ID_WHERE_CLAUSE, new String[] { userid });
            // Uses the same path that saveVoiceInfo writes, so the database row and the file copy
            // are removed together.
            File file = new File(ReciteConfig.infoDir.concat(userid));
            if (file.exists())
                file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ParentReciteLocalAudioInfoDetail queryVoiceInfo(String userid) {

        ParentReciteLocalAudioInfoDetail detail = new ParentReciteLocalAudioInfoDetail();

        Cursor cursor = null;

        String infoString = null;

        try {

            cursor = database.query("point_recite_voice_info", VOICE_INFO_COLUMNS,
                    USER_ID_WHERE_CLAUSE, new String[] { userid }, null, null, null, null);

            // Parses only when exactly one row matches; with zero or several rows, detail stays
            // the freshly created empty object.
            if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {

                detail = ParentReciteLocalAudioInfoDetail.parseRawData(cursor.getString(cursor.getColumnIndex(VOICE_INFO_JSON_COLUMN)));

            }

            // 数据库中没有可用的音频列表时，从本地文件读取，读到后再写回数据库
            if (detail == null || detail.getmAudioList() == null || detail.getmAudioList().getLocalAudioInfos() == null
                    || detail.getmAudioList().getLocalAudioInfos().size() == 0) {

                // infoString is set only on this fallback path, which is what decides the re-save
                // after the cursor closes.
                infoString = FileCache.readFile(ReciteConfig.infoDir.concat(userid));

                if (!StringUtils.isEmpty(infoString)) {
                    if (detail == null) {
                        detail = new ParentReciteLocalAudioInfoDetail();
                    }
                    // The file content is parsed as an audio list alone and attached to the
                    // detail, which is then marked as successfully loaded.
                    detail.setmAudioList(GsonHolder.getGson().fromJson(infoString, ParentReciteLocalAudioList.class));
                    detail.setmGetDataOK(true);
                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }

        // The save runs after the cursor is closed and outside the try; it rewrites both the table
        // row and the file with the text just read.
        if (!StringUtils.isEmpty(infoString)) {
            saveVoiceInfo(userid, infoString);
        }

        return detail;
    }

    public static boolean deleteAll() {

        // Always targets user 1's database, matching the only instance getInstance can return.
        SQLiteDatabase db = DatabaseHelper.getInstance(1).getWritableDatabase();

        return deleteAll(db);
    }

    /**
     * Clears every row of the table but leaves any per-user files on disk; returns false only if
     * the delete throws.
     */
    public static boolean deleteAll(SQLiteDatabase db) {

        boolean result = true;

        try {

            db.delete("point_recite_voice_info", null, null);

        } catch (Exception ex) {

            result = false;

            ex.printStackTrace();

        }

        return result;
    }

}
