package com.sybelio.library.recordengine.task;

import android.os.AsyncTask;

import com.sybelio.download.CacheManager;
import com.sybelio.download.GetResourcesObserver;

import java.io.File;

/**
 * Runs one MP3 microphone recording at a time and tells its state.
 */
public class RecordResourceManager {

    private static RecordResourceManager mp3Instance;

    private RecordTask task;

    public static synchronized RecordResourceManager getMp3Instance() {
        if (mp3Instance == null) {
            mp3Instance = new RecordResourceManager();
        }
        return mp3Instance;
    }

    public RecordTask.RecordState getRecordState() {
        return task == null ? RecordTask.RecordState.Null : task.getState();
    }

    /** Records to a new file in the cache folder. */
    public void recordToCache(GetResourcesObserver observer) {
        record(observer, "record_cache_" + System.currentTimeMillis() + ".mp3");
    }

    /** Records to the recording file, replacing the last one. */
    public void recordToFile(GetResourcesObserver observer) {
        record(observer, "record_file.mp3");
    }

    /** Records to a new file in the given folder, keeping the earlier ones. */
    public void recordToFile(GetResourcesObserver observer, String folder) {
        stopRecording();
        File dir = new File(folder);
        dir.mkdirs();
        task = new Mp3RecordTask(observer);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                (Object[]) new String[]{new File(dir, "recite_" + System.currentTimeMillis() + ".mp3").getAbsolutePath()});
    }

    private void record(GetResourcesObserver observer, String name) {
        stopRecording();
        File file = CacheManager.getInstance().getCacheFile(name);
        task = new Mp3RecordTask(observer);
        // the task reads its parameters as a String[]
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new String[]{file.getAbsolutePath()});
    }

    /** Ends the running recording; the task reports its file. */
    public void stopTask() {
        if (task != null) {
            task.stop();
        }
    }

    /** Ends the recording and forgets it, so the state is Null again. */
    public void stopRecording() {
        if (task != null) {
            task.reset();
            task = null;
        }
    }
}
