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
    public void attach() {
    }

    @Override
    public void detach() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void clear() {
    }

    @Override
    public SurfaceView getSurface() {
        return null;
    }

    @Override
    public void setSurfaces(List<SurfaceView> surfaces) {
    }

    @Override
    public void setSurface(SurfaceView surface) {
    }

    @Override
    public void bindSurface(LiveState liveState, SurfaceView surface) {
    }

    @Override
    public void unbindSurface(LiveState liveState, SurfaceView surface) {
    }

    @Override
    public void showSurface(LiveState liveState, SurfaceView surface) {
    }

    @Override
    public void hideSurface(LiveState liveState, SurfaceView surface) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
