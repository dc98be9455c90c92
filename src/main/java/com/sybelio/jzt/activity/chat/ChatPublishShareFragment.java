/*
 * Web page fragment behind the homework share screen that bridges page requests to native code.
 * The page asks for photo capture (showTakePhoto), for sharing (shareHomework) or for closing.
 * Upload results come back as EventCenter event 5001, which onEvent routes to mergeParams for
 * images or to uploadVoiceFiles for audio. Those methods turn the upload JSON into callback
 * objects, push them back into the page both as a dispatched custom event and as a direct JS
 * function call, and then post event 5000. A successful share posts event 5002 with the share
 * details and the last uploaded image name, then closes the activity.
 */
package com.sybelio.jzt.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.activity.takeimage.HomeWorkTakeImageActivity;
import com.sybelio.jzt.activity.takeimage.UploadFile;
import com.sybelio.jzt.activity.takeimage.model.PhotoInfo;
import com.sybelio.jzt.bean.HomeworkUploadInfo;
import com.sybelio.jzt.bean.JsCustomEventMessage;
import com.sybelio.jzt.bean.PrimaryCallBackJSItem;
import com.sybelio.jzt.bean.PrimaryCallBackJSVoiceItem;
import com.sybelio.jzt.bean.PrimaryJSPicture;
import com.sybelio.jzt.bean.PrimaryJSVoice;
import com.sybelio.jzt.bean.ShareHomeworkInfo;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.NativeCallJsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatPublishShareFragment extends CommonWebViewFragment implements EventCenter.EventListener {

    /**
     * 拍摄图片请求code
     */
    private static final int REQUEST_CODE_TAKE_IMAGE = 111;

    /**
     * 上传图片业务id
     */
    private String photoId = "";

    /**
     * 上传语音业务id
     */
    private String voiceId = "";

    /**
     * 本地图片文件
     */
    private String localImageFile = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration for event 5001 is paired with the unregister in onDestroy, so no
        // events reach a destroyed fragment.
        EventCenter.register(5001, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 打开拍照页面
     */
    @Override
    public void showTakePhoto(final String json) {
        // The work is posted through getActivity(), so the fragment must still be attached when
        // the page calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PhotoInfo photoInfo = JsonUtils.getGson().fromJson(json, PhotoInfo.class);
                // Nothing opens when the page sends isShow false; getPhotoNum sets how many images
                // the camera screen accepts.
                if (photoInfo.isShow()) {
                    try {
                        Intent intent = new Intent(getActivity(), HomeWorkTakeImageActivity.class);
                        intent.putExtra("upload_request_url", "/v1/user/file/upload.vpage");
                        intent.putExtra("image_max_count",
                                photoInfo.getPhotoNum());
                        intent.putExtra("photo_id", photoId);
                        startActivityForResult(intent, REQUEST_CODE_TAKE_IMAGE);
                    } catch (Exception ex) {

                    }
                }
            }
        });

    }

    /**
     * 分享成功后发送分享信息并关闭页面
     */
    @Override
    public void shareHomework(final String param) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty param does nothing and keeps the page open; malformed JSON is only
                // logged.
                if (!StringUtils.isEmpty(param)) {
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        ShareHomeworkInfo shareInfo = new ShareHomeworkInfo();
                        // optString yields an empty string for a missing key, so absent fields
                        // become empty instead of causing a failure.
                        String content = jsonObject.optString("content");
                        String title = jsonObject.optString("title");
                        String shareUrl = jsonObject.optString("shareUrl");
                        String shareId = jsonObject.optString("shareId");
                        shareInfo.setTitle(title);
                        shareInfo.setContent(content);
                        shareInfo.setShareUrl(shareUrl);
                        shareInfo.setShareId(shareId);
                        shareInfo.setLocalImageFile(localImageFile);
                        // Listeners of event 5002 receive the share info before the activity
                        // closes.
                        EventCenter.post(new EventCenter.Event(5002, shareInfo));
                        getActivity().finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void notifyBridge(String param) {

    }

    /**
     * 关闭页面
     */
    @Override
    public void disMissView() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void logEvent(final String param) {
    }

    @Override
    public void showError(String param) {
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event == null) {
            return;
        }
        switch (event.id) {
            // 文件上传完成事件
            case 5001:
                if (event.data instanceof UploadFile) {
                    UploadFile taskFile = (UploadFile) event.data;

                    // Image uploads are matched by comparing getPath with TYPE_IMAGE and
                    // getMimeType with photoId; the thumbnail path value is the upload response
                    // JSON that mergeParams parses.
                    if (StringUtils.equals(taskFile.getPath(), UploadFile.TYPE_IMAGE)
                            && StringUtils.equals(photoId, taskFile.getMimeType())) {
                        localImageFile = taskFile.getFileName();
                        mergeParams(taskFile.getThumbnailPath());
                    }
                    // Audio uploads are matched by a getPath of TYPE_AUDIO and an empty mime type;
                    // getSize is passed on as the voice duration.
                    if (StringUtils.equals(taskFile.getPath(), UploadFile.TYPE_AUDIO) && StringUtils
                            .equals("", taskFile.getMimeType())) {
                        uploadVoiceFiles(taskFile.getThumbnailPath(), taskFile.getSize());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(5001, this);
    }

    /**
     * Builds the photo callback from the upload response JSON: each path in the TYPE_IMAGE list
     * becomes one picture with that path in both slots, so two paths give two pictures. If the map
     * or the list is missing, nothing is sent to the page and event 5000 is not posted.
     */
    private void mergeParams(String json) {
        HomeworkUploadInfo homeworkUploadInfo = JsonUtils.getGson().fromJson(json, HomeworkUploadInfo.class);
        Map<String, List<String>> files = homeworkUploadInfo.getFiles();
        if (files != null && files.get(UploadFile.TYPE_IMAGE) != null) {
            List<PrimaryJSPicture> pictureLists = new ArrayList<PrimaryJSPicture>();
            List<String> pictures = files.get(UploadFile.TYPE_IMAGE);
            for (String fileRealPath : pictures) {
                PrimaryJSPicture picture = new PrimaryJSPicture("", fileRealPath, fileRealPath);
                pictureLists.add(picture);
            }
            PrimaryCallBackJSItem primaryCallBackJSItem = new PrimaryCallBackJSItem("", pictureLists);
            showPermissionDialog(JsonUtils.getGson().toJson(primaryCallBackJSItem));
            // Event 5000 is posted right after the result has been queued for the page.
            EventCenter.post(new EventCenter.Event(5000));
        }
    }

    /**
     * Same conversion for audio; every voice entry gets the same duration because one upload event
     * carries a single size value.
     */
    private void uploadVoiceFiles(String json, long duration) {
        HomeworkUploadInfo homeworkUploadInfo = JsonUtils.getGson().fromJson(json, HomeworkUploadInfo.class);
        Map<String, List<String>> files = homeworkUploadInfo.getFiles();
        if (files != null && files.get(UploadFile.TYPE_AUDIO) != null) {
            List<PrimaryJSVoice> voiceLists = new ArrayList<PrimaryJSVoice>();
            List<String> voice = files.get(UploadFile.TYPE_AUDIO);
            for (String fileRealPath : voice) {
                PrimaryJSVoice voiceObj = new PrimaryJSVoice("", fileRealPath, duration);
                voiceLists.add(voiceObj);
            }
            PrimaryCallBackJSVoiceItem primaryCallBackJSVoiceItem = new PrimaryCallBackJSVoiceItem(voiceId, voiceLists);
            // Unlike the photo path, this is called directly, without the runOnUiThread hop that
            // showPermissionDialog uses.
            submitComment(JsonUtils.getGson().toJson(primaryCallBackJSVoiceItem));
            EventCenter.post(new EventCenter.Event(5000));
        }
    }

    @Override
    protected void showPermissionDialog(final String uploadResult) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JsCustomEventMessage eventMessage = JsCustomEventMessage
                            .buildTriggerEvent("uploadPhotoCallback", new Object[]{uploadResult});
                    // The result is delivered twice, as a dispatched uploadPhotoCallback custom
                    // event and as a direct uploadPhotoCallback function call, so the page can
                    // listen either way; failures are logged and not retried.
                    callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{eventMessage});
                    NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.uploadPhotoCallback, new String[]{uploadResult});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void submitComment(String uploadResult) {
        try {
            JsCustomEventMessage eventMessage = JsCustomEventMessage
                    .buildTriggerEvent("uploadVoiceCallback", new Object[]{uploadResult});
            // Mirrors showPermissionDialog, but uses the uploadVoiceCallback names and runs on the
            // calling thread.
            callJsFunction(NativeJsFunctionNames.dispatchEvent, new Object[]{eventMessage});
            NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.uploadVoiceCallback, new String[]{uploadResult});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

}
