package com.sybelio.jzt.crypto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap helpers for images picked or shot by the user.
 */
public class BitmapUtils2 {

    private static final int MAX_SIDE = 1280;

    /**
     * Writes a JPEG copy of the image, scaled down to at most MAX_SIDE pixels on its long side, to
     * the cache folder and returns its path; the original path when it cannot be read.
     */
    public static String compressToCacheDir(Context context, String imagePath) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) {
                return imagePath;
            }
            File out = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return imagePath;
        }
    }

    public static int readExifRotation(String path) {
        return com.sybelio.utils.ImageUtil.readExifRotation(path);
    }

    /**
     * True when the image file is larger than maxSizeMb megabytes.
     */
    public static boolean isOverSize(String path, int maxSizeMb) {
        return new java.io.File(path).length() > maxSizeMb * 1024L * 1024L;
    }

    /**
     * The bitmap turned clockwise by the given degrees (the same bitmap for 0).
     */
    public static android.graphics.Bitmap rotateBitmapByDegrees(int degrees, android.graphics.Bitmap bitmap) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
