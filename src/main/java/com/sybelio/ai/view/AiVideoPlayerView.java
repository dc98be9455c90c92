/*
 * Adapts a JCVideoPlayer for a dialog video. It supplies its own layout, adds a close button, a
 * status panel and a still-frame image, and changes how player states map to controls.
 * setUiWithState hides the status panel, dispatches on currentState to a show* method, then
 * adjusts the start button and calls updateBottomIcon. Every show* method goes through
 * setControlsVisibility, which keeps the top bar, bottom bar and start button hidden, so visible
 * controls come only from the later start-button steps and the status panel.
 */
package com.sybelio.ai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.exoplayer.PlayerUtils;
import com.sybelio.jzt.R;

public class AiVideoPlayerView extends JCVideoPlayer {
    public ImageView closeView;
    public LinearLayout statusView;
    public ImageView statusImage;
    public TextView statusInfo;
    private ImageView videoImage;

    public AiVideoPlayerView(Context context) {
        super(context);
    }

    public AiVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the inherited widthRatio and heightRatio to 0 on every measure pass before the
     * superclass measures, so values set elsewhere never reach it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthRatio = 0;
        heightRatio = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The loading panel stays until the next setUiWithState, which hides the status panel as its
     * first step.
     */
    public void showLoading() {
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(INVISIBLE);
        statusView.setVisibility(View.VISIBLE);
        statusImage.setImageResource(com.sybelio.jzt.R.drawable.parent_player_loading_icon);
        statusInfo.setText(getResources().getText(com.sybelio.jzt.R.string.parent_player_status_loading_info));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai_video_player_layout;
    }

    /**
     * Runs super.init first so the inherited views exist before the ones added here are looked up.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        closeView = (ImageView) findViewById(R.id.parent_video_close);
        statusView = (LinearLayout) findViewById(R.id.parent_video_status_view);
        statusImage = (ImageView) findViewById(R.id.parent_video_status_image);
        statusInfo = (TextView) findViewById(R.id.parent_video_status_info);
        // Close clicks come to this class's onClick, which sends them on the same path as the
        // fullscreen button.
        closeView.setOnClickListener(this);
        videoImage=(ImageView)findViewById(R.id.video_image);
    }

    @Override
    public void setUp(String dataSource, int screen, Object... objects) {
        super.setUp(dataSource, screen, objects);

        // Reads currentScreen after super.setUp has run. Screen value 2 gets the shrink icon and
        // any other value gets the enlarge icon.
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(com.sybelio.dub.R.drawable.exoplayer_shrink);
        } else {
            fullscreenButton.setImageResource(com.sybelio.dub.R.drawable.exoplayer_enlarge);
        }

    }

    @Override
    public void onAutoCompletion() {
        // Replaces the superclass completion handling. It stores 0 under the current url through
        // PlayerUtils, stops the progress timer, resets progress and time, and then moves the UI
        // and listeners to state 6.
        Runtime.getRuntime().gc();
        Log.i("JCVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        PlayerUtils.saveInt(getContext(), url, 0);
        cancelProgressTimer();
        resetProgressAndTime();
        setUiWithState(6);
        notifyStateChanged(6);
    }

    @Override
    public void setUiWithState(int id) {
        super.setUiWithState(id);
        statusView.setVisibility(View.GONE);
        switch (currentState) {
            case 0:
                showNormal();
                break;
            case 1:
                showPrepared();
                showFrameThumbnail();
                break;
            case 2:
                showPlaying();
                hideVideoImage();
                break;
            case 3:
                showBuffering();
                break;
            case 5:
                showPaused();
                break;
            case 6:
                showCompleted();
                break;
            case 7:
                showError();
                hideVideoImage();
                break;
        }
        // Runs after the show* call has hidden the start button, so states 0 and 2 make it visible
        // again. Example for state 2: showPlaying hides the button, this switch shows it, and
        // updateBottomIcon sets the pause image.
        switch (currentState) {
            case 0:
                startButton.setVisibility(VISIBLE);
                break;
            case 1:
                startButton.setVisibility(INVISIBLE);
                break;
            case 2:
                startButton.setVisibility(VISIBLE);
                break;
        }
        updateBottomIcon();
    }

    private void hideVideoImage() {
        videoImage.setVisibility(View.GONE);
    }

    /**
     * Runtime exceptions from the retriever are caught and logged, and the retriever is always
     * released. A null frame leaves the image view visible but empty.
     */
    private void showFrameThumbnail() {
        // Runs on the calling thread inside setUiWithState. OPTION_CLOSEST_SYNC at time 0 asks for
        // the sync frame nearest the start of the video.
        MediaMetadataRetriever getBitmap = new MediaMetadataRetriever();
        try {
            getBitmap.setDataSource(url);
            Bitmap bitmap = getBitmap.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            videoImage.setImageBitmap(bitmap);
            videoImage.setVisibility(View.VISIBLE);

        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                getBitmap.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The screen 0 and 1 branch and the screen 2 branch pass the same arguments; any other screen
     * value does nothing. Because setControlsVisibility ignores its arguments, every show* method
     * in effect hides the three controls, and most of them also call updateBottomIcon.
     */
    public void showNormal() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            case 2:
                setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            default:
                break;
        }
    }

    public void showPlaying() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            case 2:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            default:
                break;
        }
    }

    public void showPaused() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            case 2:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            default:
                break;
        }
    }

    public void showCompleted() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            case 2:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike most show* methods, this one does not call updateBottomIcon. Inside setUiWithState,
     * the final updateBottomIcon call covers it.
     */
    public void showBuffering() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case 2:
                setControlsVisibility(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void showTouchHint() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateBottomIcon();
                break;
            case 2:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateBottomIcon();
                break;
            default:
                break;
        }
    }

    public void showControlsHidden() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updateBottomIcon();
                break;
            case 2:
                setControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updateBottomIcon();
                break;
            default:
                break;
        }
    }

    /**
     * Also skips updateBottomIcon. Called from setUiWithState for state 1, where the last step
     * hides the start button again.
     */
    public void showPrepared() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case 2:
                setControlsVisibility(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void showError() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            case 2:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateBottomIcon();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed and skips the superclass touch handling.
        return false;
    }

    // The requested visibilities are ignored; the three control containers are always hidden.
    public void setControlsVisibility(int container, int top, int progress, int loading, int start, int bottom, int back) {
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(INVISIBLE);
    }

    /**
     * Each state picks between two show* methods by whether the bottom bar is visible. States 0
     * and 7, and any unlisted state, change nothing.
     */
    public void toggleState() {
        if (currentState == 1) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showControlsOverlay();
            } else {
                showPrepared();
            }
        } else if (currentState == 2) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showControlsOverlay();
            } else {
                showPlaying();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showControlsOverlay();
            } else {
                showPaused();
            }
        } else if (currentState == 6) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showControlsHidden();
            } else {
                showCompleted();
            }
        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showTouchHint();
            } else {
                showBuffering();
            }
        }
    }

    public void showControlsOverlay() {
        switch (currentScreen) {
            case 0:
            case 1:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case 2:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * State 2 gets the pause image. State 7 shows the status panel with the error icon and text.
     * State 1 hides the start button. Any other state, for example 6, gets the start image.
     */
    private void updateBottomIcon() {
        if (currentState == 2) {
            startButton.setImageResource(com.sybelio.dub.R.drawable.exoplayer_parent_bottom_video_pause);
        } else if (currentState == 7) {
            statusView.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.exoplayer_parent_player_error);
            statusInfo.setText("播放视频失败");
        } else if (currentState == 1) {
            startButton.setVisibility(View.INVISIBLE);
        } else {
            startButton.setImageResource(com.sybelio.dub.R.drawable.exoplayer_parent_bottom_video_start);
        }
    }


    public void reloadUi() {
        // Rebuilds the views before playing, so the new views receive the playback UI.
        rebuildViews(getContext());
        startPlay(); // plays the set-up video, as JztVideoPlayerView.initPlayer does
    }

    public void stopAndReset() {
        // Releases the player first, then clears the saved progress.
        release();
        clearSavedProgress(getContext(), "");
    }

    @Override
    public void onClick(View v) {
        // The fullscreen and close buttons send the same user action code. All other views keep
        // the superclass click handling.
        int i = v.getId();
        if (i == com.sybelio.dub.R.id.exoplayer_fullscreen) {
            onUserAction(103);
        } else if (i == R.id.parent_video_close) {
            onUserAction(103);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Drags by the user are ignored while currentState is 0. Changes made from code, and
        // changes in any other state, pass to the superclass.
        if (fromUser && currentState == 0) {
            return;
        }
        super.onProgressChanged(seekBar, progress, fromUser);
    }

}
