/*
 * Keeps recommended news in a local table and its bookkeeping in shared preferences, each under a
 * fixed key. Items are saved, flagged, pruned and deleted through RecommendDao instance 1, and
 * batch writes are wrapped in one transaction. Times, counts, the sync app list and a free-form
 * key-value object are stored as preferences. syncNewsToServer sends the ids and update times of
 * local items and applies the returned changes, moving on batch by batch while replies carry
 * updates. clearNewsCache resets the time and count keys and then calls RecommendDao.clearAll.
 */
package com.sybelio.jzt.fragment.news;

import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.model.NewsLocalRequestParams;
import com.sybelio.jzt.api.model.NewsRecommendListData;
import com.sybelio.jzt.api.model.NewsRecommendUpdateResponse;
import com.sybelio.jzt.api.model.NewsSyncApp;
import com.sybelio.jzt.api.model.NewsUpdateListData;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.jzt.database.RecommendDao;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSyncCache {
    public static final String KEY_CREATE_TIME_FIRST = "parent_new_create_time_first";
    public static final String KEY_CREATE_TIME_FIRST_OPEN = "parent_new_create_time_first_open";
    public static final String KEY_NUM_SIZE = "parent_new_num_size";
    public static final String KEY_PUSH_TIME = "parent_new_push_time";
    public static final String KEY_MAX_TIME = "parent_new_max_time";
    public static final String KEY_MIN_TIME = "parent_new_min_time";
    public static final String KEY_RECOMMEND_OTHER = "parent_new_recommend_other";
    public static final String KEY_RECOMMEND_SYNC_APP_LIST = "parent_recommend_sync_app_list";
    public static final String KEY_RECOMMEND_SYNC_SHOW = "parent_recommend_sync_show";

    private static String sUnusedText = "";

    // Due unless it is not yet 4:00 today or the first create time was stored today
    public static boolean isFirstCreateTimeDue(){
        boolean timeDue = true;

        // With no stored first create time, the result stays true.
        if (!StringUtils.isEmpty(getFirstCreateTime())) {
            long createTime = System.currentTimeMillis();
            String create4AmTime = get4AmTime();
            long createTime4Am = Long.parseLong(create4AmTime);
            String firstCreateTimeStr = getFirstCreateTime();
            String firstCreateTimeToday = DateFormatter.formatTimestamp(createTime + "", DateFormatter.DATE_PATTERN);
            String firstCreateTimeFormat = DateFormatter.formatTimestamp(firstCreateTimeStr, DateFormatter.DATE_PATTERN);

            // Example: a time stored yesterday and checked today at 9:00 is due; checked at 3:00
            // it is not, and a time stored earlier today is not due at any hour. Dates are
            // compared by StringUtils.isSameDate on their DATE_PATTERN text.
            if (createTime4Am >= createTime || StringUtils.isSameDate(firstCreateTimeToday, firstCreateTimeFormat)) {
                timeDue = false;
            }
        }
        return timeDue;
    }

    public static String getFirstCreateTime() {
        return PreferenceUtils.getString("shared_preferences_set", KEY_CREATE_TIME_FIRST, "");
    }

    public static void saveFirstCreateTime() {
        // Stored as the decimal text of currentTimeMillis, which isFirstCreateTimeDue formats back
        // through DateFormatter.
        PreferenceUtils.putString("shared_preferences_set", KEY_CREATE_TIME_FIRST, System.currentTimeMillis() + "");
    }

    public static boolean isFirstOpen() {
        // False until setFirstOpen has run once; clearNewsCache does not reset it.
        return PreferenceUtils.getBoolean("shared_preferences_set", KEY_CREATE_TIME_FIRST_OPEN, false);
    }

    public static void setFirstOpen() {
        PreferenceUtils.putBoolean("shared_preferences_set", KEY_CREATE_TIME_FIRST_OPEN, true);
    }

    // Timestamp of 04:00 today
    public static String get4AmTime() {
        // Built by appending 04:00 to today's date text in DATE_PATTERN and converting that back
        // to a timestamp string.
        return DateFormatter.toTimestamp(DateFormatter.formatNow(DateFormatter.DATE_PATTERN) + " 04:00");
    }

    public static List<NewsRecommendListData.NewsItem> fetchNewsList(String targetType, String targetId, String maxTime) {
        // Reads at most 10 items for the given target and maximum time, then marks every returned
        // item as flagged in the table.
        List<NewsRecommendListData.NewsItem> list = RecommendDao.getInstance(1).queryByShowTime(targetType, targetId, maxTime, "10");
        if (list != null) {
            markNewsFlagged(list);
        }

        return list;
    }

    public static void saveNewsList(List<NewsRecommendListData.NewsItem> newsList) {
        if (newsList != null) {
            SQLiteDatabase sql = RecommendDao.getInstance(1).getDatabase();
            // One transaction around all the saves, so the batch is committed once instead of once
            // per row.
            sql.beginTransaction();

            for (NewsRecommendListData.NewsItem item : newsList) {
                // Ad items are skipped, so they are never stored locally.
                if (item.isNewsIsAd()) {
                    continue;
                }
                RecommendDao.getInstance(1).saveRecommend(item);
            }

            sql.setTransactionSuccessful();
            sql.endTransaction();
        }
    }

    public static void removeNewsBeforeToday() {
        String today4am = get4AmTime();
        // Removes records relative to today's 4:00 timestamp, as pruneRecords decides.
        RecommendDao.getInstance(1).pruneRecords(today4am);
    }

    public static void markNewsFlagged(List<NewsRecommendListData.NewsItem> newsList) {
        if (newsList != null) {
            SQLiteDatabase sql = RecommendDao.getInstance(1).getDatabase();
            sql.beginTransaction();

            for (NewsRecommendListData.NewsItem item : newsList) {
                // Each item gets flag true with value 1; setNewsFlag can set the flag either way
                // for a single item.
                RecommendDao.getInstance(1).updateFlag(item.getNewsId(), true, 1);
            }

            sql.setTransactionSuccessful();
            sql.endTransaction();
        }
    }

    public static void saveNews(NewsRecommendListData.NewsItem newsItem) {
        if (newsItem != null) {
            RecommendDao.getInstance(1).saveRecommend(newsItem);
        }
    }

    public static void setNewsFlag(boolean isCache, String newsId) {
        if (!StringUtils.isEmpty(newsId)) {
            RecommendDao.getInstance(1).updateFlag(newsId, isCache, 1);
        }
    }

    public static void deleteNews(String newsId) {
        // An empty id is ignored rather than passed to deleteRecommend.
        if (!StringUtils.isEmpty(newsId)) {
            RecommendDao.getInstance(1).deleteRecommend(newsId);
        }
    }

    public static void savePushState(long max, int size) {
        // Time and count are written together so getPushTime and getNumSize describe the same
        // push.
        PreferenceUtils.putLong("shared_preferences_set", KEY_PUSH_TIME, max);
        PreferenceUtils.putInt("shared_preferences_set", KEY_NUM_SIZE, size);
    }

    public static long getPushTime() {
        return PreferenceUtils.getLong("shared_preferences_set", KEY_PUSH_TIME, 0L);
    }

    public static int getNumSize() {
        return PreferenceUtils.getInt("shared_preferences_set", KEY_NUM_SIZE, 0);
    }

    public static void saveMaxTime(long max) {
        PreferenceUtils.putLong("shared_preferences_set", KEY_MAX_TIME, max);
    }

    public static long getMaxTime() {
        return PreferenceUtils.getLong("shared_preferences_set", KEY_MAX_TIME, 0L);
    }

    /**
     * The server time of the newest synced news, as the text the news table stores.
     */
    public static String getLastServerTime() {
        // Returns "0" when no max time has been saved.
        return String.valueOf(getMaxTime());
    }

    public static void saveRecommendSyncList(NewsSyncApp appList) {
        if (appList != null) {
            PreferenceUtils.putString("shared_preferences_set",
                    KEY_RECOMMEND_SYNC_APP_LIST, GsonHolder.getGson().toJson(appList));
        }
    }

    public static NewsSyncApp getRecommendSyncList() {
        NewsSyncApp appList = null;
        String sync = PreferenceUtils.getString("shared_preferences_set", KEY_RECOMMEND_SYNC_APP_LIST, "");
        // With nothing stored, Gson parses the empty text to null, so callers get null before the
        // first save.
        appList = GsonHolder.getGson().fromJson(sync, NewsSyncApp.class);

        return appList;
    }

    public static void saveMinTime(long min) {
        PreferenceUtils.putLong("shared_preferences_set", KEY_MIN_TIME, min);
    }

    public static long getMinTime() {
        return PreferenceUtils.getLong("shared_preferences_set", KEY_MIN_TIME, 0L);
    }

    public static boolean hasLocalNews() {
        // Asks for one row with no filters; any row found means local news exists.
        List<NewsRecommendListData.NewsItem> list = RecommendDao.getInstance(1).queryByShowTime("", "", "", "1");
        return list != null && list.size() != 0;
    }

    public static void clearNewsCache() {
        // Resets the times, the count, the first create time and the key-value object. The
        // first-open flag and the sync app list are left as they are.
        PreferenceUtils.putLong("shared_preferences_set", KEY_MAX_TIME, 0L);
        PreferenceUtils.putLong("shared_preferences_set", KEY_MIN_TIME, 0L);
        PreferenceUtils.putLong("shared_preferences_set", KEY_PUSH_TIME, 0L);
        PreferenceUtils.putInt("shared_preferences_set", KEY_NUM_SIZE, 0);
        PreferenceUtils.putString("shared_preferences_set", KEY_CREATE_TIME_FIRST, "");
        PreferenceUtils.putString("shared_preferences_set", KEY_RECOMMEND_OTHER, "");
        RecommendDao.clearAll();
    }

    /**
     * Reads the whole stored JSON object, sets or replaces one key and writes it all back. For
     * example, storing b with value 2 into an object holding a gives an object holding both a and
     * b.
     */
    public static void saveRecommendOther(String key, String value) {
        String otherListStr = PreferenceUtils.getString("shared_preferences_set", KEY_RECOMMEND_OTHER, "");
        JSONObject object = null;
        if (!StringUtils.isEmpty(otherListStr)) {
            try {
                object = new JSONObject(otherListStr);
                object.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            object = new JSONObject();
            try {
                object.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PreferenceUtils.putString("shared_preferences_set", KEY_RECOMMEND_OTHER, object.toString());
    }

    public static String getRecommendOther(String key) {
        String otherListStr = PreferenceUtils.getString("shared_preferences_set", KEY_RECOMMEND_OTHER, "");
        String result = "";
        if (!StringUtils.isEmpty(otherListStr)) {
            if (!StringUtils.isEmpty(key)) {
                try {
                    JSONObject object = new JSONObject(otherListStr);
                    // optString yields an empty string for a missing key, so unknown keys and an
                    // empty store both return empty.
                    result = object.optString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return result;
    }

    // Sends local news in batches of 50 and continues from the last item's update time
    public static void syncNewsToServer(String minTime) {
        List<NewsRecommendListData.NewsItem> newsItemList =
                RecommendDao.getInstance(1).queryByUpdateTime(minTime, "50");
        if (newsItemList != null && newsItemList.size() != 0) {
            // The last item's update time is passed as minTime for the next batch, so each round
            // starts where the previous one stopped.
            final String tempMinTime = newsItemList.get(newsItemList.size() - 1).getNewsUpdateTime();
            JSONArray newsNews = new JSONArray();
            for (NewsRecommendListData.NewsItem newsItem : newsItemList) {
                JSONObject newsIdObject = new JSONObject();
                try {
                    newsIdObject.put("news_id", newsItem.getNewsId());
                    newsIdObject.put("news_local_update_time", newsItem.getNewsUpdateTime());
                    newsNews.put(newsIdObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // If no item could be turned into JSON, an empty string is sent.
            String newsInfo = "";
            if (newsNews.length() != 0) {
                newsInfo = newsNews.toString();
            }
            NewsLocalRequestParams newsLocalRequestParams = new NewsLocalRequestParams(newsInfo);
            RequestDispatcher.dispatch(newsLocalRequestParams, new ApiListener() {
                @Override
                public void onSuccess(ApiResponse response) {
                    NewsRecommendUpdateResponse urlResponse = (NewsRecommendUpdateResponse) response;
                    if (urlResponse != null && urlResponse.getUpdateData() != null) {
                        List<NewsUpdateListData.NewsUpdateItem> newsUpdateList = urlResponse.getUpdateData().getUpdateList();
                        if (newsUpdateList != null && newsUpdateList.size() != 0) {
                            RecommendDao.getInstance(1).getDatabase().beginTransaction();
                            try {
                                for (NewsUpdateListData.NewsUpdateItem item : newsUpdateList) {
                                    int updateResult = item.getUpdateResult();
                                    String newsId = item.getNewsId();
                                    // Result 2 stores the returned item and result 3 deletes it by
                                    // id; any other result leaves the row unchanged.
                                    if (updateResult == 2) {
                                        NewsRecommendListData.NewsItem newsItem = item.getNewsItem();
                                        RecommendDao.getInstance(1).saveRecommend(newsItem);
                                    } else if (updateResult == 3) {
                                        RecommendDao.getInstance(1).deleteRecommend(newsId);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The transaction is marked successful even after a caught exception,
                            // so updates applied before that point are kept.
                            RecommendDao.getInstance(1).getDatabase().setTransactionSuccessful();
                            RecommendDao.getInstance(1).getDatabase().endTransaction();

                            // Recursion goes on only after a reply with updates; an empty update
                            // list, a missing response or an error ends the chain.
                            syncNewsToServer(tempMinTime);
                        }
                    }
                }

                @Override
                public void onError3(int arg0, String arg1) {
                }
            });
        }
    }
}
