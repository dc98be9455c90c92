/*
 * Parses JSON messages from the page, keyed by "type". An "init" message sets the track id, the
 * album flag, server info, album data and the host from the header; "sort" replaces the album
 * data; "choose" sets the current video id. The parsed album items can then be looked up by id or
 * url, and their urls can have the stored host swapped for another. A JSONException stops parsing
 * and is logged, and any fields already set keep their values.
 */
package com.sybelio.jzt.video;

import com.sybelio.jzt.video.model.AlbumInfo;
import com.sybelio.jzt.video.model.ServerInfo;
import com.sybelio.jzt.video.model.VideoInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息解析，包括初始化、排序和选择消息
 */
public class VideoMessageParser {
    // 初始化新播放地址的消息
    public static final String ACTION_INIT = "init";
    // 重新排序的播放列表
    public static final String ACTION_SORT = "sort";
    // 播放列表中的某一项被单击
    public static final String ACTION_CHOOSE = "choose";

    /**
     * Holds the type of the last parsed message, even one that matches none of the three actions.
     */
    public String type = "";
    // 跟踪的TrackId
    public String trackId = "";
    // 当前播放的VideoId
    public String currentPlayingVideoId = "";
    // 视频地址中的服务器Host
    public String host = "";
    // 专辑列表
    public List<VideoInfo> albumItems;
    // 服务器信息
    public ServerInfo httpDnsParams;
    // 是否显示专辑列表
    public boolean showAlbum = false;
    // 专辑信息
    public AlbumInfo videoData;
    // 额外信息
    private String extraInfo = "";

    public void parseMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            try {
                JSONObject data = new JSONObject(message);
                type = data.optString("type");
                if (!StringUtils.isEmpty(type)) {
                    if (StringUtils.equals(type, ACTION_INIT)) {
                        //跟踪ID
                        trackId = data.optString("trackId");

                        // 是否展示专辑列表
                        showAlbum = data.optBoolean("isShowAlbum");

                        // A missing key gives "", and Gson returns null for empty input, so
                        // httpDnsParams becomes null.
                        String httpDnsParamsStr = data.optString("httpDnsParams");
                        httpDnsParams = JsonUtils.getGson().fromJson(httpDnsParamsStr, ServerInfo.class);

                        String header = data.optString("header");
                        String videoDataStr = data.optString("videoData");
                        videoData = JsonUtils.getGson().fromJson(videoDataStr, AlbumInfo.class);
                        // albumItems is only replaced when videoData parses to a non-null object,
                        // so a message without videoData keeps the previous list.
                        if (videoData != null) {
                            albumItems = videoData.videoList;
                        }
                        // host changes only when a header is present; replaceHostInItems depends
                        // on it.
                        if (!StringUtils.isEmpty(header)) {
                            // 使用JSON解析
                            JSONObject headerData = new JSONObject(header);
                            // 获得当前专辑中的访问host
                            host = headerData.optString("host");
                        }
                    } else if (StringUtils.equals(type, ACTION_SORT)) {
                        String videoDataStr = data.optString("videoData");
                        videoData = JsonUtils.getGson().fromJson(videoDataStr, AlbumInfo.class);
                        if (videoData != null) {
                            albumItems = videoData.videoList;
                        }
                    } else if (StringUtils.equals(type, ACTION_CHOOSE)) {
                        // The key read here is "currentPlayerVideoId".
                        currentPlayingVideoId = data.optString("currentPlayerVideoId");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据VIDEO ID找到对应的专辑子项
     */
    public VideoInfo findItemById(String videoId) {
        // Returns the first item with a matching videoId; a null list or empty id gives null.
        if (albumItems != null && !StringUtils.isEmpty(videoId)) {
            for (int i = 0; i < albumItems.size(); i++) {
                if (StringUtils.equals(albumItems.get(i).videoId, videoId)) {
                    return albumItems.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 根据播放地址来寻找当前的专辑项目
     */
    public VideoInfo findItemByUrl(String url) {
        if (albumItems != null && !StringUtils.isEmpty(url)) {
            for (int i = 0; i < albumItems.size(); i++) {
                if (StringUtils.equals(albumItems.get(i).url, url)) {
                    return albumItems.get(i);
                }
            }
        }
        return null;
    }

    public List<VideoInfo> getAlbumItems() {
        return albumItems;
    }

    public void setCurrentPlayingVideoId(String videoId) {
        this.currentPlayingVideoId = videoId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * 替换播放地址中原有的host
     */
    public void replaceHostInItems(String host) {
        if (albumItems == null || albumItems.size() == 0 || StringUtils.isEmpty(host)) {
            return;
        }
        for (int i = 0; i < albumItems.size(); i++) {
            String oldUrl = albumItems.get(i).url;
            if (!StringUtils.isEmpty(this.host)) {
                // 两个都不为空才能做替换动作
                if (!StringUtils.isEmpty(oldUrl)) {
                    String newUrl = oldUrl.replace(this.host, host);
                    albumItems.get(i).url = newUrl;
                } else {
                    albumItems.get(i).url = "";  // 原地址为空
                }
            }
        }
    }
}
