package com.sybelio.jzt.activity.takeimage;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Camera preview surface of the photo screen: opens the back camera, previews on this surface and
 * writes a taken picture to {@link #getPictureFile(Context)}, where the crop screen reads it.
 */
public class CustomCameraView extends SurfaceView implements SurfaceHolder.Callback {

    public interface TakePictureCallback {
        void onPictureTaken(boolean success);
    }

    private Camera camera;
    private Handler handler;
    private boolean previewing;

    public CustomCameraView(Context context) {
        this(context, null);
    }

    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public static File getPictureFile(Context context) {
        return new File(context.getCacheDir(), "take_photo.jpg");
    }

    public void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            previewing = false;
        }
    }

    public void setFlash(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception ignored) {
        }
    }

    public void takePicture(final TakePictureCallback callback) {
        if (camera == null || !previewing) {
            callback.onPictureTaken(false);
            return;
        }
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                previewing = false;
                boolean saved = false;
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(getPictureFile(getContext()));
                    out.write(data);
                    saved = true;
                } catch (Exception ignored) {
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
                callback.onPictureTaken(saved);
            }
        });
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
    }
}
