/*
 * Pairs a name with an arbitrary body object and orders pairs by name, so sorting a list of them
 * sorts by name.
 */
package com.sybelio.download;

public class ContentBodyPair implements Comparable<ContentBodyPair> {

    private String mName;

    private Object mContentBody;

    public ContentBodyPair(final String name, final Object contentBody) {
        this.mName = name;
        this.mContentBody = contentBody;
    }

    public final String getName() {
        return mName;
    }

    public final Object getContentBody() {
        return mContentBody;
    }

    @Override
    public int compareTo(final ContentBodyPair o) {
        // Case-sensitive String order: "B" sorts before "a". A null name on either side throws
        // NullPointerException.
        return mName.compareTo(o.getName());
    }
}
