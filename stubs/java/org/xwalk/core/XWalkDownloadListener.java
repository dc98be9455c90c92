// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
package org.xwalk.core;

import android.content.Context;

public abstract class XWalkDownloadListener {
    public XWalkDownloadListener(Context context) {
    }

    public abstract void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                         long contentLength);
}
