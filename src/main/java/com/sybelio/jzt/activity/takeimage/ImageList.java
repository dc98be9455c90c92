package com.sybelio.jzt.activity.takeimage;

import android.net.Uri;

import java.util.HashMap;

/**
 *   The Interface of image list.
 */
public interface ImageList {
    /*
     * Returns the image at the given position.
     */
    ImageItem2 getImage(int position);

    /*
     * Returns the image for the given uri.
     */
    ImageItem2 findImage(Uri uri);

    /*
     * Returns the extra values of the list.
     */
    HashMap<String, String> getExtras();

    /*
     * Returns whether the image is in the list.
     */
    boolean contains(ImageItem2 id);
    /*
     * Returns the size of ImageList.
     */
    int size();

    /*
     * Returns the index of image.
     */

    int indexOf(ImageItem2 id);


    /*
     * Removes the image at the given position.
     */
    boolean removeAt(int position);

    /**
     * Expected to agree with size() == 0.
     */
    boolean isEmpty();


    /**
     * Removes every item; afterwards size() is expected to return 0.
     */
    void clear();


}
