/*
 * Builds the RecordEngine implementation that matches an engine type string and logs each
 * requested type to RecordStats before choosing. The two createEngine overloads map the same six
 * type names to the same classes. They differ only in whether a Fragment is handed to the engine
 * constructor. Any unrecognised type falls back to a Unisound engine. initEngineLibrary passes a
 * Context to VoiceEngineFactory, which is the factory SelfRecordEngine uses to create its voice
 * engine.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.sybelio.library.engine.VoiceEngineFactory;
import com.sybelio.library.recordengine.common.RecordStats;
import com.sybelio.utils.StringUtils;

public class RecordEngineFactory {
    public static Context appContext;

    /**
     * Example: "Self_Mix" yields a SelfMixRecordEngine, while "mix" or a misspelt name matches no
     * branch and returns a UnisoundRecordEngine. The type that gets logged is the requested one,
     * not the fallback.
     */
    public static RecordEngine createEngine(Activity activity, String engineType, RecordListener listener) {
        RecordStats.logEvent("record", "record_score_type", engineType);
        if (StringUtils.equals("Unisound", engineType)) {
            return new UnisoundRecordEngine(activity, listener);
        } else if (StringUtils.equals("Self", engineType)) {
            return new SelfRecordEngine(activity, listener);
        } else if (StringUtils.equals("Self_Mix", engineType)) {
            return new SelfMixRecordEngine(activity, listener);
        } else if (StringUtils.equals("Unisound_Mix", engineType)) {
            return new UnisoundMixRecordEngine(activity, listener);
        } else if (StringUtils.equals("Self_AI", engineType)) {
            return new SelfAiRecordEngine(activity, listener);
        } else if (StringUtils.equals("Self_YQ", engineType)) {
            return new SelfYqRecordEngine(activity, listener);
        }

        // Fallback for types not matched above; keep it in step with the Fragment overload below.
        return new UnisoundRecordEngine(activity, listener);
    }

    /**
     * Same mapping as the Activity-only overload, except that engines built here also receive the
     * Fragment.
     */
    public static RecordEngine createEngine(Activity activity, Fragment fragment, String engineType, RecordListener listener) {
        RecordStats.logEvent("record", "record_score_type", engineType);
        if (StringUtils.equals("Unisound", engineType)) {
            return new UnisoundRecordEngine(activity, fragment, listener);
        } else if (StringUtils.equals("Self", engineType)) {
            return new SelfRecordEngine(activity, fragment, listener);
        } else if (StringUtils.equals("Self_Mix", engineType)) {
            return new SelfMixRecordEngine(activity, fragment, listener);
        } else if (StringUtils.equals("Unisound_Mix", engineType)) {
            return new UnisoundMixRecordEngine(activity, fragment, listener);
        } else if (StringUtils.equals("Self_AI", engineType)) {
            return new SelfAiRecordEngine(activity, fragment, listener);
        } else if (StringUtils.equals("Self_YQ", engineType)) {
            return new SelfYqRecordEngine(activity, fragment, listener);
        }

        return new UnisoundRecordEngine(activity, fragment, listener);
    }

    public static void initEngineLibrary(Context context) {
        VoiceEngineFactory.init(context);
    }
}
