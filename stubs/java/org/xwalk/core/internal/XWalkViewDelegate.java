// Stand-in for Crosswalk (org.xwalk, not served): the library loader the app probes by reflection. The stand-in view needs no native
// library, so loading always succeeds.
package org.xwalk.core.internal;

import android.content.Context;

public class XWalkViewDelegate {
    public static boolean loadXWalkLibrary(Context context) {
        return true;
    }
}
