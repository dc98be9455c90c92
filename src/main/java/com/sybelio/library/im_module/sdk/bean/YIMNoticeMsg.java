/*
 * Notice reference carried inside a message and serialized by Gson under notice_id and content.
 * toString writes that JSON and parse reads it back, which is how NoticeMsgConverter stores it;
 * notice 12 with "hi" becomes {"notice_id":12,"content":"hi"}.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.google.gson.annotations.SerializedName;
import com.sybelio.utils.JsonUtils;

public class YIMNoticeMsg {
    @SerializedName("notice_id")
    public int notice_id;

    @SerializedName("content")
    public String content;

    public YIMNoticeMsg(int noticeId, String content) {
        this.notice_id = noticeId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getNotice_id() {
        return notice_id;
    }

    @Override
    public String toString() {
        return JsonUtils.getGson().toJson(this);
    }

    public static YIMNoticeMsg parse(String content) {
        return JsonUtils.getGson().fromJson(content, YIMNoticeMsg.class);
    }
}
