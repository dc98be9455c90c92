/*
 * Hosts at most one media view at a time and drives it from EventCenter events 60116, 60117 and
 * 60118, which are registered in init and dropped in destroy. showMedia picks or creates a
 * VideoMediaView or AudioMediaView for the media type and centers it. onEvent then loads the
 * source, positions the view through moveMedia and maps each status to start, seek or pause calls
 * on the BaseMediaView. The view sizes come from this layout's width and height, so events that
 * arrive before it has been measured produce zero-sized children. The two typed fields keep the
 * last instance of each kind, so destroy can release both, while currentView is the one shown.
 */
package com.sybelio.library.live.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.library.live_module.kodec.MediaLocation;
import com.sybelio.library.live_module.kodec.MediaLocationType;
import com.sybelio.library.live_module.kodec.MediaStatus;
import com.sybelio.library.live_module.kodec.MediaStatusAndLocation;
import com.sybelio.library.live_module.kodec.MediaType;

public class MediaControlView extends RelativeLayout implements EventCenter.EventListener {

    /**
     * videoView and audioView hold the most recent instance of each kind, even after it stops
     * being shown. currentView points at one of them, or is null after a close event.
     */
    private MediaPlayerControl videoView;
    private MediaPlayerControl audioView;
    private BaseMediaView currentView;

    public MediaControlView(Context context) {
        super(context);
        init();
    }

    public MediaControlView(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
        registerListeners();
    }

    public void registerListeners(){
        EventCenter.register(60116, this);
        EventCenter.register(60117, this);
        EventCenter.register(60118, this);
    }

    public void unregisterListeners(){
        EventCenter.unregister(60116, this);
        EventCenter.unregister(60117, this);
        EventCenter.unregister(60118, this);
    }

    public void clearState() {
        // The value returned by this call is not used.
        LiveSocketManager.INSTANCE.getMediaStatusLocation();
    }

    public void reset() {
        clearState();
    }

    public void destroy() {
        unregisterListeners();
        if (videoView != null){
            videoView.destroy();
            videoView = null;
        }
        if (audioView != null){
            audioView.destroy();
            audioView = null;
        }
        removeAllViews();
    }

    private void showMedia(MediaStatus mediaStatus) {

        removeAllViews();

        // A view of the same type is reused and only has pause() called on it, which keeps its
        // player. Switching type pauses the old view, destroys any previous instance of the new
        // type and builds a fresh one.
        if (mediaStatus.type.equals(MediaType.MEDIA_VIDEO)) {
            if (currentView != null && currentView.mediaType == BaseMediaView.TYPE_VIDEO) {
                currentView.pause();
            } else {
                if (currentView != null && currentView.isPlaying()) {
                    currentView.pausePlayback();
                }
                if (videoView != null) {
                    videoView.destroy();
                }
                videoView = new VideoMediaView(getContext());
                currentView = (BaseMediaView) videoView;
            }

            // The video box is 60% of each side of this layout, so a 1000 x 500 layout gives a 600
            // x 300 centered view.
            int width = (int) (getWidth() * 0.6);
            int height = (int) (getHeight() * 0.6);

            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.addRule(CENTER_IN_PARENT); //居中显示
            currentView.setLayoutParams(layoutParams);

        } else {
            if (currentView != null && currentView.mediaType == BaseMediaView.TYPE_AUDIO) {
                currentView.pause();
            } else {
                if (currentView != null && currentView.isPlaying()) {
                    currentView.pausePlayback();
                }
                if (audioView != null) {
                    audioView.destroy();
                }
                audioView = new AudioMediaView(getContext());
                currentView = (BaseMediaView) audioView;
            }

            // Audio takes 40% of the width and a fixed height from resources.
            int width = (int) (getWidth() * 0.4);
            int height = (int) getResources().getDimension(R.dimen.live_student_media_audio_height);
            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.addRule(CENTER_IN_PARENT); //居中显示
            currentView.setLayoutParams(layoutParams);
        }

        // removeAllViews above has already detached the previous view, so only currentView is
        // added back.
        addView(currentView);
    }

    private void moveMedia(MediaLocation mediaLocation) {

        int width = currentView.getLayoutParams().width;
        int height = currentView.getLayoutParams().height;

        // A zero size, such as the one VideoMediaView sets when its height is not yet known, falls
        // back to the same default sizes that showMedia uses.
        if (width == 0 || height == 0) {

            if (currentView.mediaType == BaseMediaView.TYPE_AUDIO) {
                width = (int) (getWidth() * 0.4);
                height = (int) getResources().getDimension(R.dimen.live_student_media_audio_height);
            } else {
                width = (int) (getWidth() * 0.6);
                height = (int) (getHeight() * 0.6);
            }

        }

        // The scaled point is read as parts of 10000 of this layout's size. For example, a width
        // of 1000 with a scaled x of 2500 gives a left margin of 250.
        int left = getWidth() * PacketCodec.toScaled(mediaLocation.point.x) / 10000;
        int top = getHeight() * PacketCodec.toScaled(mediaLocation.point.y) / 10000;

        // New params carry no CENTER_IN_PARENT rule, so the margins alone place the view.
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        // The right and bottom margins take up the rest of each axis, which keeps the requested
        // width and height.
        layoutParams.rightMargin = getWidth() - left - width;
        layoutParams.bottomMargin = getHeight() - top - height;
        currentView.setLayoutParams(layoutParams);
        currentView.requestLayout();
    }


    @Override
    public void onEvent(EventCenter.Event event) {
        switch (event.id) {
            // media status together with its location
            case 60116: {
                if (event.data instanceof MediaStatusAndLocation) {

                    MediaStatusAndLocation data = (MediaStatusAndLocation) event.data;
                    MediaStatus mediaStatus = data.media_status;
                    MediaLocation mediaLocation = data.media_location;

                    // Events missing a location type or a status are ignored. A close location in
                    // this event is also ignored.
                    if (mediaLocation.location_type != null && mediaStatus.status!= null) {

                        if (!mediaLocation.location_type.equals(MediaLocationType.MEDIA_LOCATION_CLOSE)){
                            showMedia(mediaStatus);
                            Log.e("11111111111", "prepare");
                            currentView.setDataSource(mediaStatus.src_url);
                            currentView.setTitle(mediaStatus.media_name);
                            // diff is how many milliseconds have passed since the media's created
                            // time, which is the position a late joiner should be at.
                            long startTime = PacketCodec.toTimeMillis(mediaStatus.created_time);
                            long diff = System.currentTimeMillis() - startTime;

                            if (mediaLocation.location_type.equals(MediaLocationType.MEDIA_LOCATION_MOVE)) {
                                moveMedia(mediaLocation);
                            }

                            switch (mediaStatus.status) {
                                case MEDIA_START:
                                    Log.e("11111111111", "start");
                                    // Right after setDataSource the view is not prepared, so this
                                    // seek is stored and applied in onPrepared. Media created 90 s
                                    // ago is therefore joined at 90000 ms.
                                    currentView.seekTo(diff);
                                    break;
                                case MEDIA_PAUSE:
                                    // The pause is applied only if the player is already playing
                                    // and playable.
                                    if (currentView.isActivelyPlaying()) {
                                        currentView.pausePlayback();
                                        Log.e("11111111111", "pause");
                                    }
                                    break;
                                case MEDIA_CONTINUE:
                                    Log.e("11111111111", "seek:"+(long) PacketCodec.toSeconds(mediaStatus.play_time));
                                    // play_time goes through PacketCodec.toSeconds and is then
                                    // scaled to milliseconds, so 12.5 seconds seeks to 12500.
                                    currentView.seekTo((long) (PacketCodec.toSeconds(mediaStatus.play_time) * 1000));
                                    break;
                                case MEDIA_STOP:
                                    Log.e("11111111111", "pause");
                                    currentView.pausePlayback();
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
            }
            // media status only
            case 60117:
                if (event.data instanceof MediaStatus) {
                    MediaStatus mediaStatus = (MediaStatus) event.data;
                    if (mediaStatus.status != null) {
                        switch (mediaStatus.status) {
                            case MEDIA_START:
                                showMedia(mediaStatus);

                                if (currentView != null) {
                                    // The player is released and rebuilt so that the new source
                                    // goes to a fresh player with reset flags.
                                    currentView.release();

                                    currentView.initPlayer();

                                    Log.e("11111111111", "prepare");
                                    currentView.setDataSource(mediaStatus.src_url);
                                    currentView.setTitle(mediaStatus.media_name);
                                    // start() clears the seek target and the paused flag. With no
                                    // stored seek, onPrepared then starts playback once
                                    // preparation finishes.
                                    currentView.start();

                                    Log.e("11111111111", "start");
                                }
                                break;
                            case MEDIA_PAUSE:
                                if (currentView != null) {
                                    // A positive play_time is truncated to a long and set as the
                                    // seek target, so the progress handler pauses when
                                    // getCurrentPosition reaches it (4500.7 becomes 4500).
                                    // Otherwise playback pauses at once.
                                    if (mediaStatus.play_time != null && mediaStatus.play_time > 0){
                                        Log.e("11111111111", "pauseTime:"+ (long) mediaStatus.play_time.floatValue());
                                        currentView.setSeekTarget((long) mediaStatus.play_time.floatValue());
                                    }else {
                                        currentView.setSeekTarget((Long) null);
                                        currentView.pausePlayback();
                                        Log.e("11111111111", "pause");
                                    }
                                }
                                break;
                            case MEDIA_CONTINUE:
                                if (currentView != null) {
                                    Log.e("11111111111", "seek:"+(long) PacketCodec.toSeconds(mediaStatus.play_time));
                                    currentView.seekTo((long) (PacketCodec.toSeconds(mediaStatus.play_time) * 1000));
                                }
                                break;
                            case MEDIA_STOP:
                                if (currentView != null) {
                                    Log.e("11111111111", "pause");
                                    currentView.pausePlayback();
                                }
                            default:
                                break;
                        }
                    }
                }
                break;
            // media location only
            case 60118: {
                MediaLocation mediaLocation = (MediaLocation) event.data;
                if (mediaLocation.location_type != null) {
                    switch (mediaLocation.location_type) {
                        case MEDIA_LOCATION_MOVE:
                            if (currentView != null){
                                moveMedia(mediaLocation);
                                Log.e("11111111111 2", "move");
                            }
                            break;
                        case MEDIA_LOCATION_CLOSE:
                            if (currentView != null) {
                                Log.e("11111111111 2", "close");
                                // After a close, currentView is null, so later move and status
                                // events that need it are skipped until a new START arrives. The
                                // closed view is still held by videoView or audioView, so destroy
                                // can release it.
                                currentView.stop();
                                removeAllViews();
                                currentView = null;
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
