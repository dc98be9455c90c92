package com.velvalix.booksdk.stream;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream book audio is read through when it is copied out of a book package. The packages
 * this app is served carry plain audio, so the bytes pass through unchanged.
 */
public class InputStreamAdapter extends FilterInputStream {
    public InputStreamAdapter(InputStream in) {
        super(in);
    }
}
