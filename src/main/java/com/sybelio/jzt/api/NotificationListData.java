/*
 * Parses a class notification list response into two counters and two lists of NotificationItem,
 * announcements and all. parseRawData reads the top level with org.json, hands each array
 * element's text to NotificationItem.parseRawData, and stores the results with the raw body and an
 * error code. Only JSONException is caught, and it sets error 2002; other exceptions leave the
 * method. NotificationItem is a Serializable bean filled field by field from one JSON object.
 */
package com.sybelio.jzt.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.sybelio.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListData extends ApiResponse {

    private int newCount;
    private int clazzId;

    private List<NotificationItem> announcements;

    /**
     * Stays null when the body has no non-empty all value, so callers must tell null apart from an
     * empty list.
     */
    private List<NotificationItem> all;

    /**
     * Returns null when StringUtils.isEmpty reports rawData as empty; otherwise it always returns
     * an instance, with error 0 or 2002.
     */
    public static NotificationListData parseRawData(String rawData) {
        NotificationListData classDetailData = null;
        if (!StringUtils.isEmpty(rawData)) {
            classDetailData = new NotificationListData();
            try {
                JSONObject jsBody = new JSONObject(rawData);
                // optInt gives 0 for a missing or unconvertible field. These two are set before
                // the arrays are parsed, so they keep their values even when a later step sets
                // error 2002.
                classDetailData.setNewCount(jsBody.optInt("new_count"));
                classDetailData.setClazzId(jsBody.optInt("clazz_id"));
                // announcements is required: a missing key makes optString return "", and new
                // JSONArray("") throws, ending in error 2002.
                JSONArray announements = new JSONArray(jsBody.optString("announcements"));
                JSONArray all = null;
                // all is optional and parsed only when its text is non-empty, so a body without it
                // still succeeds.
                if (jsBody.optString("all") != null
                        && !jsBody.optString("all").equals("")) {
                    all = new JSONArray(jsBody.optString("all"));
                }

                List<NotificationItem> allList = new ArrayList<NotificationItem>();
                List<NotificationItem> announementsList = new ArrayList<NotificationItem>();
                if (announements != null) {
                    for (int i = 0; i < announements.length(); i++) {
                        // Each element is passed as its toString. An element that is an empty
                        // string makes NotificationItem.parseRawData return null, which is added
                        // as a null entry. A number or a JSON null is not an object, so it throws
                        // and ends the parse with 2002.
                        Object announement = announements.get(i);
                        announementsList
                                .add(NotificationItem
                                        .parseRawData(announement.toString()));
                    }
                    classDetailData.setAnnouncements(announementsList);
                }

                if (all != null) {
                    for (int i = 0; i < all.length(); i++) {
                        Object notificationItem = all.get(i);
                        allList.add(NotificationItem
                                .parseRawData(notificationItem.toString()));
                    }
                    classDetailData.setAll(allList);
                }

                // The raw body is stored only on success, after both lists have been built; a
                // failed parse does not store it.
                classDetailData.setRawData(rawData);
                classDetailData.setErrorCode(0);
            } catch (JSONException e) {
                e.printStackTrace();
                classDetailData.setErrorCode(2002);
            }
        }
        return classDetailData;
    }

    public int getClazzId() {
        return clazzId;
    }

    public void setClazzId(int clazzId) {
        this.clazzId = clazzId;
    }

    public List<NotificationItem> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<NotificationItem> announcements) {
        this.announcements = announcements;
    }

    public List<NotificationItem> getAll() {
        return all;
    }

    public void setAll(List<NotificationItem> all) {
        this.all = all;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public static class NotificationItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private String teacherName;
        private String publishTimestamp;
        private String content;
        private String teacherUrl;
        private String replyCount;
        private int read;
        private String id;
        private int type;


        /**
         * Returns null for an empty string; otherwise throws JSONException when the text is not a
         * JSON object. Missing string fields become "" and a missing read or type becomes 0, so
         * every field of a returned item is filled.
         */
        public static NotificationItem parseRawData(String rawData)
                throws JSONException {
            NotificationItem item = null;
            if (StringUtils.isEmpty(rawData)) {
                return null;
            }
            JSONObject rawItemJSON = new JSONObject(rawData);
            item = new NotificationItem();
            item.setContent(rawItemJSON.optString("content"));
            item.setId(rawItemJSON.optString("id"));
            item.setPublishTimestamp(rawItemJSON.optString("publish_timestamp"));
            item.setRead(rawItemJSON.optInt("read"));
            item.setTeacherName(rawItemJSON.optString("teacher_name"));
            item.setTeacherUrl(rawItemJSON.optString("teacher_url"));
            item.setReplyCount(rawItemJSON.optString("reply_count"));
            item.setType(rawItemJSON.optInt("type"));

            return item;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getPublishTimestamp() {
            return publishTimestamp;
        }

        public void setPublishTimestamp(String publishTimestamp) {
            this.publishTimestamp = publishTimestamp;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherUrl() {
            return teacherUrl;
        }

        public void setTeacherUrl(String teacherUrl) {
            this.teacherUrl = teacherUrl;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
    }
}
