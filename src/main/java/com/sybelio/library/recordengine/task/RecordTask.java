package com.sybelio.library.recordengine.task;

import android.os.AsyncTask;

/**
 * Base of the microphone recording tasks: a state that the recording loop watches, and an
 * optional listener for the raw and encoded audio.
 */
public abstract class RecordTask extends AsyncTask {

    public enum RecordState {
        Null,
        Start,
        Stop
    }

    /** Receives the audio of a recording task. */
    public interface Listener {
        void onRecordStart();

        void onRecordData(byte[] buffer, int offset, int count);

        void onEncodedData(byte[] buffer, int offset, int count);
    }

    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Ends the recording loop; the task then finishes and reports its file. */
    public abstract void stop();

    public abstract RecordState getState();

    /** Sample rate to record with, set before the task runs; tasks with a fixed format keep theirs. */
    public void setStartOffset(int sampleRate) {
    }

    /** Channel configuration to record with, set before the task runs; tasks with a fixed format keep theirs. */
    public void setEndOffset(int channelConfig) {
    }

    /** Drops the listener and stops a running task. */
    public void reset() {
        listener = null;
        stop();
    }
}
