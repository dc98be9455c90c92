/*
 * Caches official account entries per account in the official_account_article_list table. Each row
 * holds an id (a bundle id or a message id), an update time in milliseconds written via
 * String.valueOf, the entry serialized to JSON, and the account id. saveArticles turns a server
 * list into inserts and deletes, queryArticles pages rows back out as objects, and
 * queryLatestUpdateTime reads one row's time. A single instance keeps the writable database from
 * DatabaseHelper version 1. clearCachedPreferences links the table to per-account preference keys
 * and wipes both.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.bean.ParentOfficialAccountData;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 公众号推荐文章列表dao对象
 *
 * 定义公众号推荐文章表的增,删,查
 */
public class OfficialAccountArticleDao {

    public static final String COLUMN_BUNDLE_ID = "bundle_id";
    public static final String COLUMN_UPDATE_TIME = "update_time";
    public static final String COLUMN_ARTICLE_LIST_JSON = "article_list_json";
    public static final String COLUMN_ACCOUNT_ID = "account_id";

    private static final String STATUS_OFFLINE = "Offline";
    private static final String STATUS_ONLINE = "Online";
    /**
     * Matches one entry of one account. Both values are bound as arguments in this order: bundle
     * id, then account id.
     */
    private static final String BUNDLE_ACCOUNT_SELECTION = COLUMN_BUNDLE_ID + "=?" + " and " + COLUMN_ACCOUNT_ID
            + "=?";
    private static final String[] ARTICLE_LIST_PROJECTION = new String[] { COLUMN_ARTICLE_LIST_JSON };
    private static final String[] UPDATE_TIME_PROJECTION = new String[] { COLUMN_UPDATE_TIME };
    private static final String[] ACCOUNT_ID_PROJECTION = new String[] { COLUMN_ACCOUNT_ID };

    /**
     * Row limit for the newest-rows and older-than queries in queryArticles.
     */
    public static final int PAGE_SIZE = 4;

    private final SQLiteDatabase database;

    // Singleton holder for sole instance with lazy initialization
    private static class InstanceHolder {
        /**
         * Built on the first getInstance(1) call, which opens the database at that point.
         */
        static final OfficialAccountArticleDao INSTANCE = new OfficialAccountArticleDao(1);
    }

    /**
     * Factory method for obtaining sole instance
     */
    public static OfficialAccountArticleDao getInstance(int version) {
        // Only version 1 is served; every other version gets null.
        switch (version) {
            case 1:
                return InstanceHolder.INSTANCE;
            default:
                return null;
        }
    }

    private OfficialAccountArticleDao(int version) {
        this.database = DatabaseHelper.getInstance(version).getWritableDatabase();
    }

    /**
     * 添加一项公众号推荐文章
     */
    public long insert(String bundle_id, String update_time, String article_list_json, String account_id) {
        final ContentValues values = new ContentValues();
        values.put(COLUMN_BUNDLE_ID, bundle_id);
        values.put(COLUMN_UPDATE_TIME, update_time);
        values.put(COLUMN_ARTICLE_LIST_JSON, article_list_json);
        values.put(COLUMN_ACCOUNT_ID, account_id);

        long rowID = -1;
        try {
            // Replaces any row that clashes with the table's key constraints. rowID starts at -1,
            // so a caught Error or Exception also yields -1, the same value SQLite returns on
            // failure.
            rowID = database.insertWithOnConflict("official_account_article_list", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowID;
    }

    // 根据公众号id和账号id删除对应的公众号文章
    public void delete(String bundle_id, String account_id) {
        final String[] selectionArgs = { bundle_id, account_id };
        // When no row matches, nothing is removed and nothing is reported.
        database.delete("official_account_article_list", BUNDLE_ACCOUNT_SELECTION, selectionArgs);
    }

    // 保存当前账号下的公众号列表信息
    public void saveArticles(List<ParentOfficialAccountData> articles, String account_id) {
        for (ParentOfficialAccountData article : articles) {
            // Offline entries are removed from the cache instead of stored. A message is removed
            // by its message id and any other type by its bundle id, the same ids used as keys
            // when inserting.
            if (STATUS_OFFLINE.equals(article.getStatus())) {
                delete(StringUtils.isEqual(article.getType(), "message") ? article.getMessageId()
                        : article.getBundleld(), account_id);
            } else {
                // The update time string is parsed with DATE_PATTERN into milliseconds, so
                // queryArticles can compare it with a start time parsed the same way.
                long time = DateFormatter.parseToMillis(article.getUpdateTime(), DateFormatter.DATE_PATTERN);
                // Only the types article and message are stored. Online entries of any other type
                // are skipped.
                if (StringUtils.isEqual(article.getType(), "article")) {
                    insert(article.getBundleld(), String.valueOf(time), GsonHolder
                            .getGson().toJson(article), account_id);
                } else if (StringUtils.isEqual(article.getType(), "message")) {
                    insert(article.getMessageId(), String.valueOf(time), GsonHolder
                            .getGson().toJson(article), account_id);
                }
            }
        }
    }

    // 获取当前账号本地记录的最近一次更新时间
    public String queryLatestUpdateTime(String bundle_id, String account_id) {
        Cursor cursor = null;
        try {
            cursor = database.query("official_account_article_list", UPDATE_TIME_PROJECTION,
                    BUNDLE_ACCOUNT_SELECTION, new String[] { bundle_id, account_id }, null, null, null, null);
            // A time is returned only when exactly one row matches and its value is non-empty. No
            // row, several rows, an empty value or an exception all give an empty string.
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.isLast()) {
                    String time = cursor.getString(cursor.getColumnIndex(COLUMN_UPDATE_TIME));
                    if (!StringUtils.isEmpty(time)) {
                        return time;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    // 获取所有有数据的账号id
    private HashSet<String> queryAccountIds() {
        // A set, so an account with many rows appears once. Empty account ids are left out.
        HashSet<String> idList = new HashSet<String>();
        Cursor cursor = null;
        cursor = database.query("official_account_article_list", ACCOUNT_ID_PROJECTION, null, null, null,
                null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String account_id = cursor.getString(cursor.getColumnIndex(COLUMN_ACCOUNT_ID));
                if (!StringUtils.isEmpty(account_id)) {
                    idList.add(account_id);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return idList;
    }

    // 根据当前账号获取其下的公众号数据，每次加载四个
    public List<ParentOfficialAccountData> queryArticles(String startTime, String account_id) {
        // Entries come out oldest first. Each cursor reads newest first, and every model is
        // inserted at index 0, which reverses the order.
        List<ParentOfficialAccountData> articles = new ArrayList<>();
        long time = 0;

        String selection = COLUMN_ACCOUNT_ID + "=?";
        String[] selectionArgs = new String[] { account_id };
        // With no start time, or one that parses to zero or less, the first query is skipped and
        // only the newest PAGE_SIZE rows of the account are returned.
        if (!StringUtils.isEmpty(startTime)) {
            time = DateFormatter.parseToMillis(startTime, DateFormatter.DATE_PATTERN);
            if (time > 0) {
                // With a start time, every row at or after it is loaded with no limit. Example:
                // rows at 10, 9 and 8 with start 8 give [8, 9, 10] after the reversing inserts.
                selection = COLUMN_UPDATE_TIME + ">=?" + " and " + COLUMN_ACCOUNT_ID + "=?";
                selectionArgs = new String[] { String.valueOf(time), account_id };
                Cursor cursor = database.query("official_account_article_list", ARTICLE_LIST_PROJECTION,
                        selection, selectionArgs, null, null, "update_time DESC",
                        null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ParentOfficialAccountData model = GsonHolder.getGson().fromJson(cursor.getString(
                                cursor.getColumnIndex(COLUMN_ARTICLE_LIST_JSON)),
                                ParentOfficialAccountData.class);
                        // Gson returns null for a null stored string, so such rows are skipped.
                        if (model != null) {
                            articles.add(0, model);
                        }
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The second query keeps the same arguments but now takes rows before the start
                // time, at most PAGE_SIZE of them. Continuing the example, older rows 7, 6, 5, 4
                // and 3 yield [4, 5, 6, 7, 8, 9, 10].
                selection = COLUMN_UPDATE_TIME + "<?" + " and " + COLUMN_ACCOUNT_ID + "=?";
            }
        }
        // Runs with either the account-only selection or the older-than selection set above,
        // newest first, limited to PAGE_SIZE rows.
        Cursor cursor = database.query("official_account_article_list", ARTICLE_LIST_PROJECTION, selection,
                selectionArgs, null, null, "update_time DESC",
                String.valueOf(PAGE_SIZE));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ParentOfficialAccountData model = GsonHolder.getGson().fromJson(cursor.getString(
                        cursor.getColumnIndex(COLUMN_ARTICLE_LIST_JSON)),
                        ParentOfficialAccountData.class);
                if (model != null) {
                    articles.add(0, model);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return articles;
    }

    public static boolean clearAll() {
        // Uses DatabaseHelper version 1 directly, not the held instance.
        return clearTable(DatabaseHelper.getInstance(1).getWritableDatabase());
    }

    public static boolean clearTable(SQLiteDatabase db) {
        boolean result = false;
        try {
            db.delete("official_account_article_list", null, null);
            // True only means the delete did not throw.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // 清除所有账号的公众号信息
    public void clearCachedPreferences() {
        // Account ids must be read before clearAll empties the table, because they come from its
        // rows.
        HashSet<String> account_ids = queryAccountIds();
        for (String account_id : account_ids) {
            // Blanks both preference keys for each account that has cached rows. Accounts with no
            // rows keep their values.
            PreferenceUtils.saveString("shared_preferences_set", "parent_official_account_tool_" + account_id, "");
            PreferenceUtils.saveString("shared_preferences_set", "parent_official_start_time_" + account_id, "");
        }

        clearAll();
    }
}
