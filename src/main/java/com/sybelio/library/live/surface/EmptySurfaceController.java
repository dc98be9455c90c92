/*
 * Stands in as a surface controller that does nothing: every lifecycle, render and role-switch
 * method returns without acting, and createSurfaceView yields null, so a live screen can run with
 * no video surfaces at all.
 */
package com.sybelio.library.live.surface;

import android.content.Context;
import android.view.SurfaceView;

import com.sybelio.library.live.video.controller.SurfaceController;
import com.sybelio.library.live.model.LiveState;

import java.util.List;

/**
 * 视频视图的控制器的空实现
 */
public class EmptySurfaceController implements SurfaceController {

    private Context context;

    public EmptySurfaceController(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void leave() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public SurfaceView createSurfaceView() {
        // No view is created, so a caller that places the result in a layout gets null instead of
        // a SurfaceView.
        return null;
    }

    /**
     * The list is ignored, so remote video views passed here are never attached or shown by this
     * controller.
     */
    @Override
    public void setRemoteViews(List<SurfaceView> surfaces) {
    }

    @Override
    public void releaseSurface(SurfaceView surface) {
    }

    @Override
    public void attachRender(LiveState liveState, SurfaceView surface) {
    }

    @Override
    public void refreshRender(LiveState liveState, SurfaceView surface) {
    }

    @Override
    public void startVideo(LiveState liveState, SurfaceView surface) {
    }

    @Override
    public void stopVideo(LiveState liveState, SurfaceView surface) {
    }

    @Override
    public void switchToAudience() {
    }

    @Override
    public void switchToBroadcaster() {
    }

    @Override
    public void destroy() {
    }
}
