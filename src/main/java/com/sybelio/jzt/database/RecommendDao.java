/*
 * Persists news recommendation items in the parent_new_recommend table. Each row keeps the item as
 * Gson JSON plus separate columns for show, server and update times, exposure count and click
 * count, so those values can be filtered and changed without rewriting the JSON. saveRecommend
 * writes a row, updateFlag changes a single counter, and the query methods rebuild items through
 * readFromCursor, which lays the stored counters and show time back over the parsed JSON.
 * pruneRecords runs a bulk delete, queryByServerTime and deleteRecommend inside one transaction to
 * cap old rows. Everything runs on one lazily built instance holding the user-1 writable database.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.jzt.fragment.news.NewsSyncCache;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendDao {

	public static final String columnId = "id";
	public static final String columnShowTime = "recommend_show_time";
	public static final String columnObjJson = "recommend_obj_json";
	public static final String columnServerTime = "recommend_server_time";
	/**
	 * Holds the item's exposure count, as written by saveRecommend and read back by
	 * readFromCursor.
	 */
	public static final String columnJsonRead = "recommend_json_read";
	/**
	 * Holds the item's click count. pruneRecords deletes old rows whose value here is 0.
	 */
	public static final String columnJsonUiShow = "recommend_ui_show";
	public static final String columnUpdateTime = "recommend_update_time";

	private static final String selectionById = columnId + "=?";
	private static final String[] columns = { columnShowTime, columnObjJson, columnServerTime,
			columnJsonUiShow, columnJsonRead, columnUpdateTime };

	/**
	 * Half-open range: show time below the first argument and at or above the second.
	 */
	private static final String selectionShowTimeRange = columnShowTime + "<?" + " AND " + columnShowTime
			+ ">=?";
	private static final String selectionShowTimeBefore = columnShowTime + "<?";
	private static final String selectionServerTimeBefore = columnServerTime + "<?";
	private static final String selectionServerTimeBeforeUiShow = columnServerTime + "<?" + " AND "
			+ columnJsonUiShow + "=?";
	private static final String selectionUpdateTimeBefore = columnUpdateTime + "<?";

	private final String sortDesc = "DESC";
	private final String sortAsc = "ACS";

	private final SQLiteDatabase database;

	/**
	 * Hands out the shared handle, so other code can run its own statements or transactions on the
	 * same connection.
	 */
	public SQLiteDatabase getDatabase() {
		return database;
	}

	private static class InstanceHolder {
		static final RecommendDao INSTANCE = new RecommendDao(1);
	}

	/**
	 * Only userId 1 is served; other ids get null.
	 */
	public static RecommendDao getInstance(int userId) {
		switch (userId) {
		case 1:
			return InstanceHolder.INSTANCE;
		default:
			return null;
		}
	}

	private RecommendDao(int userId) {
		this.database = DatabaseHelper.getInstance(userId).getWritableDatabase();
	}

	/**
	 * A null item writes nothing and returns -1. A show time of 0 is left out of the row, and
	 * readFromCursor also ignores a stored 0, so the show time inside the JSON is what comes back.
	 * Otherwise returns the row id, or -1 on failure.
	 */
	public long saveRecommend(NewsItem item) {
		long ret = -1;
		ContentValues values;
		if (item != null) {
			values = new ContentValues();
			values.put(columnId, item.getNewsId());
			if (item.getNewsShowTime() != 0) {
				values.put(columnShowTime, item.getNewsShowTime());
			}
			values.put(columnObjJson, GsonHolder.getGson().toJson(item));
			values.put(columnServerTime, item.getServiceTime());
			values.put(columnUpdateTime, item.getNewsUpdateTime());
			values.put(columnJsonRead, item.getExposureCount());
			values.put(columnJsonUiShow, item.getClickCount());
			try {
				ret = database.insertWithOnConflict("parent_new_recommend", null, values,
						SQLiteDatabase.CONFLICT_REPLACE);
			} catch (Error e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * isUi true writes the click-count column and false the exposure-count column. The JSON copy
	 * is left unchanged, but readFromCursor takes both counters from the columns, so reads still
	 * see the new value.
	 */
	public void updateFlag(String newsId, boolean isUi, int newValue) {
		try {
			ContentValues values = new ContentValues();
			if (isUi) {
				values.put(columnJsonUiShow, newValue);
			} else {
				values.put(columnJsonRead, newValue);
			}
			database.update("parent_new_recommend", values, selectionById, new String[] { newsId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The cutoff T is the argument or, when that is empty, the last synced server time. Rows with
	 * server time before T and click count 0 are deleted first. Then, if more than 150 older rows
	 * remain, the 150 earliest by show time are removed. For example, if 200 remain, 150 are
	 * deleted and 50 stay; if exactly 150 remain, none are deleted.
	 */
	public void pruneRecords(String lastUpdateTime) {
		try {
			database.beginTransaction();
			try {
			if (StringUtils.isEmpty(lastUpdateTime)) {
				lastUpdateTime = NewsSyncCache.getLastServerTime();
			}
			List<NewsItem> oldItem = null;
			// remove records older than the cutoff that were never shown, then trim the oldest ones
			database.delete("parent_new_recommend", selectionServerTimeBeforeUiShow, new String[] { lastUpdateTime, "0" });
			oldItem = queryByServerTime(lastUpdateTime, "ASC", null);
			// The threshold and the delete count are both 150, so a list of 151 keeps only its
			// latest-shown entry.
			boolean deleteAll = oldItem != null && oldItem.size() > 150;
			if (deleteAll) {
				for (int i = 0; i < oldItem.size() && i < 150; i++) {
					deleteRecommend(oldItem.get(i).getNewsId());
				}
			}
			// endTransaction runs in finally, so an exception still closes the transaction.
			database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty ids return early, so no delete is run on an empty id.
	 */
	public void deleteRecommend(String newsId) {
		if (StringUtils.isEmpty(newsId) || database == null) {
			return;
		}
		try {
			database.delete("parent_new_recommend", selectionById, new String[] { newsId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an item only when exactly one row has this id; no match or several matches give
	 * null.
	 */
	public NewsItem getRecommend(String newsId) {
		NewsItem queryResult = null;
		Cursor cursor = database.query("parent_new_recommend", columns, selectionById, new String[] { newsId }, null, null, null,
				null);
		if (cursor != null && cursor.moveToFirst()) {
			if (cursor.isLast()) {
				queryResult = readFromCursor(cursor);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return queryResult;
	}

	/**
	 * Filters on server time but sorts by show time. An empty cutoff returns every row, an empty
	 * order defaults to DESC, and an empty limit means no limit. Rows whose JSON parses to null
	 * are dropped, so the list can be shorter than the limit.
	 */
	public List<NewsItem> queryByServerTime(String serverTimeBefore, String orderType, String limit) {
		List<NewsItem> recommendList = new ArrayList<NewsItem>();
		Cursor cursor = null;
		String selection = null;
		String[] selectionArgs = null;
		if (!StringUtils.isEmpty(serverTimeBefore)) {
			selection = selectionServerTimeBefore;
			selectionArgs = new String[] { serverTimeBefore };
		}
		if (StringUtils.isEmpty(orderType)) {
			orderType = sortDesc;
		}
		if (StringUtils.isEmpty(limit)) {
			limit = null;
		}
		cursor = database.query("parent_new_recommend", columns, selection, selectionArgs, null, null, columnShowTime
				+ " " + orderType, limit);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				NewsItem itemInCursor = readFromCursor(cursor);
				if (itemInCursor != null) {
					recommendList.add(itemInCursor);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return recommendList;
	}

	/**
	 * The cursor must already sit on a row that includes the columns array's fields. Gson rebuilds
	 * the item from the stored JSON, and then the exposure and click counters from their own
	 * columns overwrite the JSON values, because updateFlag changes only the columns.
	 */
	public NewsItem readFromCursor(Cursor cursor) {
		NewsItem item = null;
		String newsJson = cursor.getString(cursor.getColumnIndex(columnObjJson));
		int exposureCount = cursor.getInt(cursor.getColumnIndex(columnJsonRead));
		int clickCount = cursor.getInt(cursor.getColumnIndex(columnJsonUiShow));
		long newsShowTime = cursor.getLong(cursor.getColumnIndex(columnShowTime));
		item = JsonUtils.getGson().fromJson(newsJson, NewsItem.class);
		if (item != null) {
			item.setExposureCount(exposureCount);
			item.setClickCount(clickCount);
			if (newsShowTime != 0) {
				item.setNewsShowTime(newsShowTime);
			}
		}
		return item;
	}

	/**
	 * Returns rows with update time below the cutoff, newest update first. Unlike the other
	 * queries, the limit is passed through unchanged, and an empty cutoff returns all rows.
	 */
	public List<NewsItem> queryByUpdateTime(String updateTimeBefore, String limit) {
		List<NewsItem> recommendList = new ArrayList<NewsItem>();
		Cursor cursor = null;
		String selection = null;
		String[] selectionArgs = null;
		if (!StringUtils.isEmpty(updateTimeBefore)) {
			selection = selectionUpdateTimeBefore;
			selectionArgs = new String[] { updateTimeBefore };
		}
		cursor = database.query("parent_new_recommend", columns, selection, selectionArgs, null, null, columnUpdateTime
				+ " DESC", limit);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				NewsItem itemInCursor = readFromCursor(cursor);
				if (itemInCursor != null) {
					recommendList.add(itemInCursor);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return recommendList;
	}

	/**
	 * Both bounds give the half-open range, and only an upper bound gives show time below it. An
	 * empty upper bound means no filter at all, even when a lower bound is given. For example,
	 * before 2000 and after 1000 returns rows with 1000 <= show time < 2000.
	 */
	public List<NewsItem> queryByShowTime(String newsShowTimeBefore, String newsShowTimeAfter, String orderType, String limit) {
		List<NewsItem> recommendList = new ArrayList<NewsItem>();
		Cursor cursor = null;
		String selection = null;
		String[] selectionArgs = null;
		if (!StringUtils.isEmpty(newsShowTimeBefore) && !StringUtils.isEmpty(newsShowTimeAfter)) {
			selection = selectionShowTimeRange;
			selectionArgs = new String[] { newsShowTimeBefore, newsShowTimeAfter };
		} else if (!StringUtils.isEmpty(newsShowTimeBefore) && StringUtils.isEmpty(newsShowTimeAfter)) {
			selection = selectionShowTimeBefore;
			selectionArgs = new String[] { newsShowTimeBefore };
		}
		if (StringUtils.isEmpty(orderType)) {
			orderType = sortDesc;
		}
		if (StringUtils.isEmpty(limit)) {
			limit = null;
		}
		cursor = database.query("parent_new_recommend", columns, selection, selectionArgs, null, null, columnShowTime
				+ " " + orderType, limit);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				NewsItem itemInCursor = readFromCursor(cursor);
				if (itemInCursor != null) {
					recommendList.add(itemInCursor);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}

		return recommendList;
	}

	/**
	 * Goes straight to the helper's database, so it works without creating the instance.
	 */
	public static boolean clearAll() {
		return clearTable(DatabaseHelper.getInstance(1).getWritableDatabase());
	}

	public static boolean clearTable(SQLiteDatabase dbRead) {
		try {
			dbRead.delete("parent_new_recommend", null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
