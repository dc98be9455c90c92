package com.sybelio.jzt.activity.takeimage;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.InputStream;

/*
 *  An Image item.  A data structure to hold an image object.
 */
public interface ImageItem2 {

    static final int DEFAULT_DPI = 96;
    /**
     * 512 * 384 = 196,608 pixels.
     */
    static final int MAX_PIXELS = 512 * 384;
    static final int BUFFER_SIZE = 16*1024;
    static final int MAX_WIDTH = 320;
    static final int NO_VALUE = -1;
    static final boolean ENABLE_CACHE = true;
    static final boolean SKIP_EXIF = false;
    static final boolean REQUIRE_ORIENTATION = true;
    /**
     * Interface fields are implicitly public static final, so these constants are shared by every
     * implementation.
     */
    static final boolean ENABLE_SAMPLING = false;


    /**
     * Requested width and height in pixels.
     */
    Bitmap createBitmap(int width, int height);

    Bitmap createBitmapWithOptions(int width, int height, boolean rotateAsNeeded, boolean useNative);

    /**
     * When rotateAsNeeded is true, the result is expected to account for getRotation().
     */
    Bitmap createThumbnail(boolean rotateAsNeeded);

    /*
     *  The image list this item belongs to.
     */
    ImageList getContainer();

    /**
     * Flag values are defined by the implementing class.
     */
    boolean hasFlag(int flag);
    Uri getUri();
    InputStream openStream();
    /*
     *  Get The content file path.
     */
    String getPath();
    /*
     *  Get The content file name.
     */
    String getName();

    /**
     *  Get The content file size(unit: bytes).
     */
    long getSize();

    /**
     *  Get The mime type of this image.
     */
    String getMimeType();

    int getWidth();

    int getHeight();

    /**
     * Rotation in degrees, in the form RotateBitmap takes it.
     */
    int getRotation();

    boolean isCompressed();

    boolean isFromCamera();

    Bitmap getBitmap();

}
