/*
 * Self engine variant tagged Self_Mix that sets voiceOnlyHttp to true during init.
 * UnisoundMixRecordEngine switches the shared engine type to this variant after certain recognizer
 * errors.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class SelfMixRecordEngine extends SelfRecordEngine {

    public SelfMixRecordEngine(Activity activity, RecordListener listener) {
        super(activity, listener);
    }

    public SelfMixRecordEngine(Activity activity, Fragment fragment, RecordListener listener) {
        super(activity, fragment, listener);
    }

    @Override
    protected void initEngine() {
        super.initEngine();
        engineType = "Self_Mix";

        engine.setParameter("voiceOnlyHttp", "true");
    }
}
