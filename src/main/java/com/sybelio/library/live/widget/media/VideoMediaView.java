/*
 * Shows video by placing the KSYTextureView player in the inflated layout's texture container,
 * with an "elapsed/total" time label and no title. The player lifecycle comes from BaseMediaView.
 * When the source reports a usable size, onVideoSizeChange sets the view's width to match the
 * video's aspect ratio at the current height.
 */
package com.sybelio.library.live.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ksyun.media.player.KSYTextureView;
import com.sybelio.library.live_module.R;

public class VideoMediaView extends BaseMediaView {

    private TextView timeView;
    private RelativeLayout textureLayout;

    public VideoMediaView(Context context) {
        super(context);
    }

    public VideoMediaView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        View view = LayoutInflater.from(context).inflate(R.layout.video_view, this, true);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        textureLayout = (RelativeLayout) view.findViewById(R.id.kstexture_layout);

        mediaType = TYPE_VIDEO;
        // The label starts at "00:00/00:00" before any source is prepared.
        updateProgress(0,0);
        initPlayer();
    }

    @Override
    public void setTitle(String title){

    }

    @Override
    public void onPlayStateChanged(boolean paused) {

    }

    @Override
    public void onStart(){

    }

    @Override
    public void updateProgress(long current, long total){
        timeView.setText(formatTime((int) current /1000) + "/" + formatTime((int) total / 1000));
    }

    @Override
    public void attachPlayer() {
        // Clearing the container first means a player rebuilt by release and initPlayer replaces
        // the old surface instead of being stacked on top of it.
        textureLayout.removeAllViews();
        textureLayout.addView(player, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public KSYTextureView createPlayer() {
        return new KSYTextureView(getContext());
    }

    @Override
    public void onVideoSizeChange(int srcWidth, int srcHeight){
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // Requires layout params that MediaControlView has already set. A 1280 x 720 source at a
        // height of 300 gives a width of 533. Before layout, the height is 0, so the width becomes
        // 0, which makes moveMedia fall back to its default size.
        layoutParams.width = getHeight() * srcWidth / srcHeight;
        setLayoutParams(layoutParams);
    }
}
