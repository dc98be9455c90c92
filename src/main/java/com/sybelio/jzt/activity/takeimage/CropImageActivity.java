package com.sybelio.jzt.activity.takeimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops a picture: shows the image at "image_path" (or the photo just taken), turned by
 * "orientation", with a movable crop frame, and returns the cropped copy's path as "image_path".
 */
public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 1600;
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image_path");
        if (path == null) {
            path = CustomCameraView.getPictureFile(this).getPath();
        }
        bitmap = loadBitmap(path, getIntent().getIntExtra("orientation", 0));
        if (bitmap == null) {
            ToastUtil.makeToast(getString(R.string.student_pic_parse_fail)).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropView = new CropView(this, bitmap);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(R.string.student_cancel_btn_text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(R.string.student_ok_btn_text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        setContentView(root);
    }

    private static Bitmap loadBitmap(String path, int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null || orientation % 360 == 0) {
            return decoded;
        }
        RotateBitmap rotate = new RotateBitmap(decoded, orientation);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate.getMatrix(), true);
    }

    private void saveCrop() {
        Rect r = cropView.highlight.getCropRect();
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (r.width() <= 0 || r.height() <= 0) {
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (Exception e) {
            ToastUtil.makeToast(getString(R.string.student_upload_photo_false)).show();
            return;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ignored) {
            }
        }
        Intent data = new Intent();
        data.putExtra("image_path", out.getPath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The picture fitted into the view with the crop frame over it.
     */
    static class CropView extends View {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();
        final HighlightView highlight;
        private int edge = HighlightView.MODE_NONE;
        private float lastX;
        private float lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            highlight = new HighlightView(this);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
            Rect imageRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF crop = new RectF(bitmap.getWidth() * 0.1f, bitmap.getHeight() * 0.1f,
                    bitmap.getWidth() * 0.9f, bitmap.getHeight() * 0.9f);
            highlight.initialize(matrix, imageRect, crop, false, false);
            highlight.setFocused(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawBitmap(bitmap, matrix, null);
            if (highlight.matrix != null) {
                highlight.draw(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (highlight.matrix == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    edge = highlight.getHitEdge(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    highlight.moveEdge(edge, event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                    break;
                default:
                    edge = HighlightView.MODE_NONE;
                    break;
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
