/*
 * Self engine variant tagged Self_AI that reuses the SelfRecordEngine setup and then sets the
 * voice app key again. It is not one of the two types, Self and Self_Mix, for which startRecording
 * adds voiceOnlyHttp.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class SelfAiRecordEngine extends SelfRecordEngine {

    public SelfAiRecordEngine(Activity activity, RecordListener listener) {
        super(activity, listener);
    }

    public SelfAiRecordEngine(Activity activity, Fragment fragment, RecordListener listener) {
        super(activity, fragment, listener);
    }

    @Override
    protected void initEngine() {
        super.initEngine();
        engineType = "Self_AI";

        engine.setParameter("voiceAppKey", "");
    }

}
