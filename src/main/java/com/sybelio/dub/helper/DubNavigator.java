package com.sybelio.dub.helper;

import android.content.Context;
import android.content.Intent;

import com.sybelio.dub.activity.DubingAlbumDetailActivity;
import com.sybelio.dub.activity.DubingAlbumListActivity;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.dub.activity.DubingDetailCompleteActivity;
import com.sybelio.dub.activity.DubingHomeworkAlbumDetailActivity;
import com.sybelio.dub.activity.DubingHomeworkDetailCompleteActivity;
import com.sybelio.dub.activity.DubingHomeworkMyHistoryDetialActivity;
import com.sybelio.dub.activity.DubingPublishDialogActivity;
import com.sybelio.dub.activity.DubingVoiceListActivity;

/**
 * 配音模块的页面跳转。所有进入配音的入口（首页宫格、推送、活动页、作业）都经过这里。
 */
public class DubNavigator {

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 配音首页（频道列表），logResource 为入口来源 */
    public static void openHome(Context context, String logResource) {
        Intent intent = new Intent(context, DubingChannelListActivity.class);
        intent.putExtra("key_channel_log_resource", logResource);
        start(context, intent);
    }

    public static void goHome(Context context) {
        openHome(context, "");
    }

    public static void startDubbingHome(Context context) {
        openHome(context, "");
    }

    /** 宿主入口：非作业方式打开配音首页 */
    public static void openUrl(Context context, String logResource) {
        AccountManager.getInstance().clearHomeworkInfo();
        openHome(context, logResource);
    }

    /** 宿主入口：直接打开一个专辑 */
    public static void openUrlWithTitle(Context context, String albumId, String albumName, String logResource) {
        AccountManager.getInstance().clearHomeworkInfo();
        navigateToVoiceList(context, albumId, albumName, "", "", logResource);
    }

    /** 宿主入口：作业配音，options 为作业信息 JSON，url 为完成后跳转的页面 */
    public static void openUrlWithOptions(Context context, String options, String url, boolean homeworkMode,
            boolean publishMode) {
        AccountManager.getInstance().setHomeworkInfo(options, url, homeworkMode, publishMode);
        openHomework(context, "");
    }

    /** 作业配音的视频列表 */
    public static void openHomework(Context context, String logResource) {
        Intent intent = new Intent(context, DubingHomeworkAlbumDetailActivity.class);
        intent.putExtra("key_album_log_resource", logResource);
        start(context, intent);
    }

    public static void openPage(Context context, String logResource) {
        openHomework(context, logResource);
    }

    public static void openAlbumList(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, DubingAlbumListActivity.class);
        intent.putExtra("key_category_id", categoryId);
        intent.putExtra("key_category_name", categoryName);
        start(context, intent);
    }

    public static void startAlbumList(Context context, String categoryId, String categoryName) {
        openAlbumList(context, categoryId, categoryName);
    }

    /** 专辑详情：专辑内的视频 */
    public static void navigateToVoiceList(Context context, String albumId, String albumName, String categoryId,
            String categoryName, String logResource) {
        Intent intent = new Intent(context, DubingAlbumDetailActivity.class);
        intent.putExtra("key_album_id", albumId);
        intent.putExtra("key_category_id", categoryId);
        intent.putExtra("key_category_name", categoryName);
        intent.putExtra("key_album_log_resource", logResource);
        start(context, intent);
    }

    /** 我的配音 */
    public static void openMyDubbing(Context context) {
        start(context, new Intent(context, DubingVoiceListActivity.class));
    }

    public static void startMyDubbingList(Context context) {
        openMyDubbing(context);
    }

    /** 一条配音作品的详情 */
    public static void openVoiceDetail(Context context, String historyId, String userId, boolean mine) {
        Intent intent = new Intent(context, DubingHomeworkMyHistoryDetialActivity.class);
        intent.putExtra(DubingHomeworkMyHistoryDetialActivity.KEY_HISTORY_DUB_ID, historyId);
        intent.putExtra("key_history_user_id", userId);
        intent.putExtra("key_history_mine", mine);
        start(context, intent);
    }

    public static void startHistoryDetail(Context context, String historyId, String userId, boolean mine) {
        openVoiceDetail(context, historyId, userId, mine);
    }

    /** 合成完成后的预览 */
    public static void startPreview(Context context, String dubId, String videoPath, String videoInfo) {
        Intent intent = new Intent(context, DubingDetailCompleteActivity.class);
        intent.putExtra("key_dub_id", dubId);
        intent.putExtra("key_video_path", videoPath);
        intent.putExtra("key_video_info", videoInfo);
        start(context, intent);
    }

    /** 作业配音合成完成后的预览 */
    public static void startHomeworkPreview(Context context, String dubId, String videoPath, String videoInfo,
            String saveInfo, String pcmPath, boolean asyncSync, String originVideoUrl) {
        Intent intent = new Intent(context, DubingHomeworkDetailCompleteActivity.class);
        intent.putExtra("key_dub_id", dubId);
        intent.putExtra("key_video_path", videoPath);
        intent.putExtra("key_video_info", videoInfo);
        intent.putExtra("key_homework_save_info", saveInfo);
        intent.putExtra("key_homework_pcm_path", pcmPath);
        intent.putExtra("key_homework_asyn_syn", asyncSync);
        intent.putExtra("key_homework_origin_video_url", originVideoUrl);
        start(context, intent);
    }

    /** 发布成功的分享弹窗 */
    public static void openShare(Context context, String dubId, String title, String content, String url, String img) {
        Intent intent = new Intent(context, DubingPublishDialogActivity.class);
        intent.putExtra("key_dub_id", dubId);
        intent.putExtra("dubing_publish_share_title", title);
        intent.putExtra("dubing_publish_share_content", content);
        intent.putExtra("dubing_publish_share_url", url);
        intent.putExtra("dubing_publish_share_img", img);
        start(context, intent);
    }
}
