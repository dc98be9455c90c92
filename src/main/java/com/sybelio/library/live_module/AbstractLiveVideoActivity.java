/*
 * Shows the live video of a session on stage. After the content view's first layout pass, it
 * registers itself for stream callbacks, gets a primary and a secondary container from the
 * subclass, makes both draggable and resets to the off-stage state. Entering the stage stores the
 * StageP2P, sets stream state 1 and shows local video in the secondary container. A remote user
 * from onUserJoined gets a SurfaceView in the container chosen by the uid tagged on the primary
 * one. The videoViews map ties each uid to its container, so leaving can empty and hide it.
 * Engine, session and listener access all go through the LiveManager singleton, which onCreate
 * initializes.
 */
package com.sybelio.library.live_module;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sybelio.library.live_module.constants.LiveConstants;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.StageP2P;
import com.sybelio.library.live_module.media.LiveListenerRegistry;
import com.sybelio.library.live_module.media.LiveManager;
import com.sybelio.library.live_module.media.LiveSession;
import com.sybelio.library.live_module.media.LiveStreamController;
import com.sybelio.library.live_module.media.LiveStreamListener;
import com.sybelio.library.live_module.media.StreamModes;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.util.DragHelper;
import com.sybelio.utils.StringUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractLiveVideoActivity extends LiveBaseActivity implements LiveStreamListener {

    /**
     * Key under which updateStageUsers stores a channel user id on the primary container;
     * onPositionSelected reads it back to choose a container for a remote uid.
     */
    private static final int VIDEO_TAG_KEY = 805306368;

    /**
     * Maps a uid to the container showing its video. onPositionSelected fills it, onTabSelected
     * reads it and clearVideos empties it.
     */
    private Map<Integer, ViewGroup> videoViews = new HashMap<>();

    /**
     * Set on entering the stage and cleared on leaving; while it is null, updateVideoWindow sends
     * nothing.
     */
    private StageP2P stage;

    private boolean initialized = false;

    private ViewGroup primaryContainer;

    private ViewGroup secondaryContainer;

    /**
     * A new badge is added at the bottom of the secondary container each time local video is
     * shown; subclasses can reach the latest one.
     */
    protected ImageView localVideoBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View content = findViewById(android.R.id.content);
        // Defers view setup until the first global layout. The listener removes itself first, so
        // later layouts do not run setup again.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // API 16 added the new removal method name; below that level the older name is
                // used.
                if (Build.VERSION.SDK_INT >= 16) {
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                AbstractLiveVideoActivity.this.onLayoutReady();

                // Container setup, including listener registration, is skipped when the shared
                // pendingCount equals 3.
                if (com.sybelio.library.live_module.constants.LiveSession.pendingCount != 3){
                    initVideoViews();
                }
            }
        });

        LiveManager.getInstance().init();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        requestLivePermissions();
    }

    /**
     * Below API 23, permissions are granted at install time, so nothing is requested.
     */
    public void requestLivePermissions(){

        // 6.0 及以上动态申请权限
        if(android.os.Build.VERSION.SDK_INT >= 23){

            requestPermission(Manifest.permission.CAMERA,3);
            requestPermission(Manifest.permission.RECORD_AUDIO,2);
        }
    }


    /**
     * Asks for one permission at a time; a permission already granted triggers no prompt.
     */
    private void requestPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[] { permission },
                    requestCode
            );
        }
    }


    /**
     * Runs from the first layout. Registering lets this activity receive LiveStreamListener
     * callbacks, and leaveStage at the end puts the stream state and stage data into the off-stage
     * state.
     */
    private void initVideoViews() {

        getListenerRegistry().register(this);

        primaryContainer = createPrimaryContainer();
        secondaryContainer = createSecondaryContainer();

        DragHelper.makeDraggable(secondaryContainer);
        DragHelper.makeDraggable(primaryContainer);

        leaveStage();
    }

    // 房间音视频控制逻辑
    private void onVolume(int express) {
        // Sets stream state using entry 2 of StreamModes.modes; express is 1 from onStageEntered
        // and 2 from leaveStage.
        int states = StreamModes.modes[2];

        getStageController().setStageState(express, states, true);

    }


    protected void onLayoutReady() {

    }

    /**
     * Stage is stored before onPositionSelected, so the local-uid branch can send the window
     * notification with online true.
     */
    protected void onStageEntered(StageP2P stage) {
        this.stage = stage;
        onVolume(1);
        onPositionSelected(getSessionInfo().uid);
    }

    /**
     * Reverse of onStageEntered. When called on the UI thread, runOnUiThread runs onTabSelected at
     * once, so the offline window notification goes out before stage is set to null.
     */
    protected void leaveStage() {
        onVolume(2);// 1 进入，2退出
        getStageController().updateStage(false, null, getSessionInfo().uid);
        onTabSelected(getSessionInfo().uid);
        stage = null;
    }

    /**
     * Returns early on a null response or list, or when called before the first layout has created
     * the containers.
     */
    protected void updateStageUsers(ResponseMessage.GetStageUserListRes res) {

        if (   res  == null || res.user_list == null ||
                primaryContainer  == null   || secondaryContainer ==null ) {
            return;
        }

        List<ResponseMessage.StageUser> user_list =  res.user_list;

        primaryContainer.removeAllViews();
        secondaryContainer.removeAllViews();

        if(user_list .size()>0){

            // Each pass overwrites the tag, and the loop stops at the first user with a null
            // user_type. For users A, B (null type) and C, the tag holds A's id. If the first user
            // has a null type, no tag is set.
            for (ResponseMessage.StageUser stageUser : user_list) {

                if (stageUser.user_type==null){
                    break;
                }

                int channel_user_id = stageUser.channel_user_id;
                primaryContainer.setTag(VIDEO_TAG_KEY, channel_user_id);
            }
            // Runs whenever the list is non-empty, even if no tag was set.
            joinChannel();
        }
    }

    /**
     * Creates a new renderer surface on each call. The local uid always goes to the secondary
     * container with a badge. A remote uid goes to the primary container if it matches the tag,
     * otherwise to the secondary one. If the primary container has no Integer tag,
     * setupRemoteVideo runs but the surface is placed nowhere.
     */
    private void onPositionSelected(final int uid) {
        final SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        // These flags draw the surface above the window and above other media surfaces.
        surface.setZOrderOnTop(true);
        surface.setZOrderMediaOverlay(true);



        if ((getSessionInfo().uid != uid)) {

            getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));

            if (primaryContainer.getTag(VIDEO_TAG_KEY) != null && primaryContainer.getTag(VIDEO_TAG_KEY) instanceof Integer) {
                if (((Integer) primaryContainer.getTag(VIDEO_TAG_KEY)) == uid) {
                    primaryContainer.removeAllViews();
                    primaryContainer.addView(surface);
                    primaryContainer.setVisibility(View.VISIBLE);
                    // Recording the container lets onTabSelected hide it when this uid leaves.
                    videoViews.put(uid, primaryContainer);
                }else {
                    getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));

                    secondaryContainer.removeAllViews();
                    secondaryContainer.addView(surface);
                    secondaryContainer.setVisibility(View.VISIBLE);
                    videoViews.put(uid, secondaryContainer);
                }
            }

        }else if( getSessionInfo().uid == uid  ) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));

            secondaryContainer.removeAllViews();
            secondaryContainer.addView(surface);

            localVideoBadge = new ImageView(this);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            secondaryContainer.addView(localVideoBadge,params);


            secondaryContainer.setVisibility(View.VISIBLE);
            videoViews.put(uid, secondaryContainer);

            // Reports the local window as online; this does nothing if no stage is stored.
            updateVideoWindow(uid, true);
        }
    }

    /**
     * Sends the stage's window id, point, height, width and online flag through the socket
     * manager.
     */
    private void updateVideoWindow(int uid, boolean online) {
        if (stage != null) {
            LiveSocketManager.INSTANCE.sendStageNotification(uid, stage.window_id, stage.point, stage.height, stage.width, online);
        }
    }

    @Override
    public void onUserJoined(int uid, int height, int width, int fps) {
        // addVideo moves the view work onto the UI thread.
        addVideo(uid);
    }

    @Override
    public void onLocalUidChanged(String channel, int oldUid, int newUid) {
        getStageController().getSession().uid = oldUid;

    }

    @Override
    public void onUserLeft(int uid, int reason) {
        // Hides the container recorded for this uid; a uid that was never shown is ignored.
        onTabSelected(uid);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Sets session state 2 and stops being a registered listener before the base class closes
        // the socket.
        getSessionInfo().state = 2;
        getListenerRegistry().unregister(this);
        super.onDestroy();
    }

    /**
     * On the UI thread, empties and hides the container mapped to uid but leaves the map entry in
     * place. For the local uid it also reports the window offline.
     */
    private void onTabSelected(final int uid) {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                ViewGroup container = videoViews.get(uid);

                if (container != null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    if (uid == getSessionInfo().uid) {
                        updateVideoWindow(uid, false);
                    }
                }
            }
        });
    }

    private void addVideo(final int uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips rendering once the activity is finishing, since the posted runnable may
                // run after finish.
                if (!isFinishing()) {
                    onPositionSelected(uid);
                }
            }
        });
    }

    /**
     * Leaves any channel named in the session, then joins teacherPass plus "-communication" with
     * the local uid.
     */
    protected void joinChannel() {
        // 先离开之前的频道
        if (!StringUtils.isEmpty(getSessionInfo().channelName)){
            getStageController().leaveChannel(getSessionInfo().channelName);
        }

        getStageController().joinChannel(com.sybelio.library.live_module.constants.LiveSession.teacherPass + "-communication", getSessionInfo().uid);
    }

    /**
     * Leaves the stage only while session state is 1, then leaves the channel, forgets all uid
     * mappings and hides both containers. The null check covers calls made before the first
     * layout.
     */
    protected void clearVideos() {
        if (getSessionInfo().state == 1) {
            leaveStage();
        }

        getStageController().leaveChannel(getSessionInfo().channelName);

        videoViews.clear();

        if (secondaryContainer!= null){
            secondaryContainer.removeAllViews();
            secondaryContainer.setVisibility(View.GONE);
            primaryContainer.removeAllViews();
            primaryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these getters goes through the LiveManager singleton on every call rather than
     * caching the result.
     */
    protected RtcEngine getRtcEngine() {
        return LiveManager.getInstance().getStreamController().getRtcEngine();
    }

    protected final LiveStreamController getStageController() {
        return LiveManager.getInstance().getStreamController();
    }

    protected final LiveSession getSessionInfo() {
        return LiveManager.getInstance().getStreamController().getSession();
    }

    protected final LiveListenerRegistry getListenerRegistry() {
        return LiveManager.getInstance().getStreamController().getListenerRegistry();
    }

    protected abstract ViewGroup createPrimaryContainer();

    /**
     * The badge is added here with RelativeLayout params aligned to the bottom, so that rule only
     * applies when this group is a RelativeLayout.
     */
    protected abstract ViewGroup createSecondaryContainer();
}
