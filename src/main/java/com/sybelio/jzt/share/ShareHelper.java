package com.sybelio.jzt.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Share dialog of the learning screens. Channels 0-5 share through the social SDK, 6 copies the
 * link, 7 and 8 lead to the reminder and share settings; the result of each choice goes to the
 * ShareCallback with the channel number.
 */
public class ShareHelper {
    public static final String[] CHANNEL_NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博", "短信", "复制链接", "提醒设置", "分享设置"};

    private static final SHARE_MEDIA[] CHANNEL_MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS};

    private static final String REMIND_SETTING_PATH = "/view/mobile/parent/remind/setting.vpage?type=";
    private static final String SHARE_SETTING_PATH = "/view/mobile/parent/share/setting.vpage?module=";

    private final Activity activity;
    private ShareCallback callback;

    public interface ShareCallback {
        void onShareResult(boolean success, boolean cancel, String content, int channel);
    }

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows every share channel except the excluded ones.
     */
    public void showShareDialog(String title, String content, String imageUrl, String url, List<Integer> excluded,
                                String module) {
        List<Integer> channels = new ArrayList<Integer>();
        for (int i = 0; i < CHANNEL_MEDIA.length + 1; i++) {
            if (excluded == null || !excluded.contains(i)) {
                channels.add(i);
            }
        }
        showDialog(title, content, imageUrl, url, channels);
    }

    /**
     * Shows the given channels only; an empty list shows all share channels.
     */
    public void share(String title, String content, String imageUrl, String url, List<Integer> channels,
                      boolean resumeAudio, String module) {
        if (channels == null || channels.isEmpty()) {
            showShareDialog(title, content, imageUrl, url, null, module);
        } else {
            showDialog(title, content, imageUrl, url, channels);
        }
    }

    public void showShareDialogWithExtras(String extra, String title, String url, String content, String imageUrl,
                                          List<Integer> excluded, String module) {
        showShareDialog(title, content, imageUrl, url, excluded, module);
    }

    private void showDialog(final String title, final String content, final String imageUrl, final String url,
                            final List<Integer> channels) {
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = CHANNEL_NAMES[channels.get(i)];
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareTo(channels.get(which), title, content, imageUrl, url);
            }
        }).show();
    }

    private void shareTo(final int channel, String title, final String content, String imageUrl, String url) {
        if (channel >= CHANNEL_MEDIA.length) {
            if (channel == 6) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
            }
            notifyResult(true, false, content, channel);
            return;
        }
        new ShareAction(activity).setPlatform(CHANNEL_MEDIA[channel])
                .withText(StringUtils.isEmpty(content) ? title : content)
                .withTitle(title).withUrl(url).withImage(imageUrl)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        notifyResult(true, false, content, channel);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {
                        notifyResult(false, true, throwable == null ? "" : throwable.getMessage(), channel);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        notifyResult(false, true, "", channel);
                    }
                }).share();
    }

    private void notifyResult(boolean success, boolean cancel, String content, int channel) {
        if (callback != null) {
            callback.onShareResult(success, cancel, content, channel);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the reminder settings of a module: 0 all, 1 group tasks, 2 book listening,
     * 3 point reading, 4 text reading.
     */
    public void openRemindSettings(int type) {
        startRemindSettings(activity, type);
    }

    public void openByType(int type) {
        openRemindSettings(type);
    }

    public static void startRemindSettings(Activity activity, int type) {
        ParentPageRouter.openWebViewByUrl(activity, ServerConfig.WEB_BASE_URL + REMIND_SETTING_PATH + type);
    }

    public void openSettingWebView(String module) {
        ParentPageRouter.openWebViewByUrl(activity, ServerConfig.WEB_BASE_URL + SHARE_SETTING_PATH + module);
    }
}
