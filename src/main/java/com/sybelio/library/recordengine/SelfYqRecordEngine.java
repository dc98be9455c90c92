/*
 * Self engine variant tagged Self_YQ. The tag is set after the parent constructor, so the type
 * still reads Self while initEngine runs and is replaced only once construction returns.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class SelfYqRecordEngine extends SelfRecordEngine {

    public SelfYqRecordEngine(Activity activity, RecordListener listener) {
        super(activity, listener);
        engineType = "Self_YQ";
    }

    public SelfYqRecordEngine(Activity activity, Fragment fragment, RecordListener listener) {
        super(activity, fragment, listener);
        engineType = "Self_YQ";
    }
}
