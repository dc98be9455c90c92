package com.velvalix.booksdk.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.g.a.a.a.a.Evaluator;
import com.g.a.a.a.a.EvalError;
import com.velvalix.booksdk.PreferenceUtil;
import com.velvalix.booksdk.tool.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of the booksdk reading screens: the shared audio player (this activity is its callback and
 * keeps the play position in {@link #currentTime}), toasts, progress and error dialogs, the
 * speech-evaluation engine (com.g.a facade; "online_engine_mode" preference selects online only
 * or the online/offline race) and the pay-success notification.
 */
public abstract class RJAbsActivity extends AppCompatActivity implements AudioPlayer.Callback {
    private static final String TAG = "RJAbsActivity";

    /** Live screens, told by {@link #dispatchPaySuccess(Intent)} that a purchase went through. */
    private static final Set<RJAbsActivity> LIVE =
            Collections.newSetFromMap(new WeakHashMap<RJAbsActivity, Boolean>());

    /** The player's position in seconds, updated while audio plays. */
    protected float currentTime;

    private AudioPlayer audioPlayer;
    private ProgressDialog progressDialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EngineCallback engineCallback;
    private boolean engineReady;
    private com.g.a.a.a.a.Evaluation engineSession;
    private FileOutputStream recordOut;
    private File recordFile;
    private String resultUrl;

    /** Events of one evaluation, delivered on the main thread. */
    public interface EngineCallback {
        void onEngineReady();

        void onEngineStop();

        void onVolumeChanged2(int volume);

        void onTimeTick(long totalTime, long leftTime);

        /** result: the total score; mfChar/mfScore: the words and their scores; filePath: the
         * recorded PCM (16 kHz mono 16 bit); serverPath: where the server stored the audio. */
        void onEvaluateResult(String result, List<String> mfChar, List<String> mfScore, String filePath,
                              String serverPath);

        void onEngineCancel();

        void onEngineError(boolean online, String error);
    }

    /** Sends a pay-success intent (extras "bookid", "type": "clickread" or "evaluation") to the
     * live screens. */
    public static void dispatchPaySuccess(Intent intent) {
        for (RJAbsActivity activity : new ArrayList<RJAbsActivity>(LIVE)) {
            if (!activity.isFinishing()) activity.paySuccess(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LIVE.add(this);
    }

    @Override
    protected void onDestroy() {
        LIVE.remove(this);
        cancelEngine();
        hideProgress();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    /** A purchase of this reader's book went through; subclasses lift their limits. */
    protected void paySuccess(Intent intent) {
    }

    public AudioPlayer getAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(this, new File(getCacheDir(), "audio"));
            audioPlayer.setCallback(this);
        }
        return audioPlayer;
    }

    /** Pauses when playing, resumes when paused. */
    public void playPause() {
        AudioPlayer player = getAudioPlayer();
        if (player.getPlayState() == AudioPlayer.PLAYSTATE_PLAYING) {
            player.pause();
        } else if (player.getPlayState() == AudioPlayer.PLAYSTATE_PAUSED) {
            player.resume();
        }
    }

    @Override
    public void bufferUpdate(int percent) {
    }

    @Override
    public void playUpdate(int position, int duration) {
        currentTime = position / 1000f;
    }

    @Override
    public void playStateChange(int playState) {
    }

    @Override
    public void playError(String message) {
        toast(message);
    }

    @Override
    public void focusChange(boolean hasFocus) {
    }

    @Override
    public void playComplete() {
    }

    public void toast(String message) {
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String message) {
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** Shows an error; when finish is set the screen closes with the dialog. */
    public void showErrorDialog(String message, final boolean finish) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(!finish)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish) finish();
                    }
                }).show();
    }

    // ---- speech evaluation ----

    /** Prepares the engine; the callback set afterwards gets onEngineReady. */
    public void initAiEngine() {
        engineReady = true;
    }

    public void setAiEngineCallback(EngineCallback callback) {
        engineCallback = callback;
        if (engineReady && callback != null) callback.onEngineReady();
    }

    public boolean isEngineRunning() {
        return engineSession != null;
    }

    /** Records from the microphone and evaluates it against text. */
    public void startEngine(String text, String bookId, int trackId) {
        cancelEngine();
        final boolean online = PreferenceUtil.getSharePref(this, "online_engine_mode", false);
        Evaluator.Settings settings = new Evaluator.Settings("E");
        settings.setChannel(com.g.a.a.a.a.e.EvalChannel.OnlineUS);
        settings.setText(text);
        settings.setOfflineEnabled(!online);
        File dir = new File(getCacheDir(), "evaluate");
        dir.mkdirs();
        recordFile = new File(dir, bookId + "_" + trackId + ".pcm");
        resultUrl = null;
        try {
            recordOut = new FileOutputStream(recordFile);
        } catch (IOException e) {
            recordOut = null;
        }
        final WeakReference<RJAbsActivity> self = new WeakReference<RJAbsActivity>(this);
        final com.g.a.a.a.a.Evaluation[] thisSession = new com.g.a.a.a.a.Evaluation[1];
        engineSession = Evaluator.start(getApplicationContext(), settings, new com.g.a.a.a.a.Evaluation.Listener() {
            @Override
            public void onVoiceEnd() {
            }

            @Override
            public void onVoiceData(com.g.a.a.a.a.Evaluation engine, byte[] buffer, int offset, int count) {
                FileOutputStream out = recordOut;
                if (out != null) {
                    try {
                        out.write(buffer, offset, count);
                    } catch (IOException ignored) {
                    }
                }
            }

            @Override
            public void onOpusData(com.g.a.a.a.a.Evaluation engine, byte[] buffer, int offset, int count) {
            }

            @Override
            public void onCancel() {
                post(new Runnable() {
                    public void run() {
                        if (engineSession != null && engineSession != thisSession[0]) return;
                        finishSession();
                        if (engineCallback != null) engineCallback.onEngineCancel();
                    }
                });
            }

            @Override
            public void onAudioSession(com.g.a.a.a.a.Evaluation engine, int audioSessionId) {
            }

            @Override
            public void onResultUrl(com.g.a.a.a.a.Evaluation engine, String url) {
                resultUrl = url;
            }

            @Override
            public void onError(com.g.a.a.a.a.Evaluation engine, final EvalError error, com.g.a.a.a.a.Evaluation.ErrorCode code) {
                post(new Runnable() {
                    public void run() {
                        finishSession();
                        if (engineCallback != null) engineCallback.onEngineError(online, "error " + error.number);
                    }
                });
            }

            @Override
            public void onFinish(com.g.a.a.a.a.Evaluation engine, final String result, boolean isUrl, String detail,
                          com.g.a.a.a.a.Evaluation.StopReason reason) {
                post(new Runnable() {
                    public void run() {
                        finishSession();
                        deliverResult(result, online);
                    }
                });
            }

            @Override
            public void onVolume(com.g.a.a.a.a.Evaluation engine, final int volume) {
                post(new Runnable() {
                    public void run() {
                        if (engineCallback != null) engineCallback.onVolumeChanged2(volume);
                    }
                });
            }
        });
        thisSession[0] = engineSession;
    }

    /** Ends the recording; the result follows. */
    public void stopEngine() {
        if (engineSession != null) {
            engineSession.stop();
            if (engineCallback != null) engineCallback.onEngineStop();
        }
    }

    /** Drops the running evaluation without a result. */
    public void cancelEngine() {
        if (engineSession != null) {
            com.g.a.a.a.a.Evaluation session = engineSession;
            finishSession();
            session.cancel();
        }
    }

    private void finishSession() {
        engineSession = null;
        if (recordOut != null) {
            try {
                recordOut.close();
            } catch (IOException ignored) {
            }
            recordOut = null;
        }
    }

    private void deliverResult(String result, boolean online) {
        if (engineCallback == null) return;
        try {
            JSONObject json = new JSONObject(result);
            List<String> words = new ArrayList<String>();
            List<String> scores = new ArrayList<String>();
            JSONArray lines = json.optJSONArray("lines");
            for (int i = 0; lines != null && i < lines.length(); i++) {
                JSONArray ws = lines.getJSONObject(i).optJSONArray("words");
                for (int j = 0; ws != null && j < ws.length(); j++) {
                    JSONObject w = ws.getJSONObject(j);
                    words.add(w.optString("text"));
                    scores.add(String.valueOf(Math.round(w.optDouble("score"))));
                }
            }
            String score = String.valueOf(Math.round(json.getDouble("score")));
            engineCallback.onEvaluateResult(score, words, scores,
                    recordFile == null ? null : recordFile.getAbsolutePath(), resultUrl);
        } catch (Exception e) {
            Logger.e(TAG, "bad evaluation result: " + result);
            engineCallback.onEngineError(online, "bad result");
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * A download task bound to a view holder (held weakly): preparation, the work, progress,
     * cancellation and the result each receive the holder, null once it is gone.
     */
    public abstract static class ActivityTask<Holder, Params, Result> extends AsyncTask<Params, Integer, Result> {
        private final WeakReference<Holder> holderRef;

        protected ActivityTask(Holder holder) {
            holderRef = new WeakReference<Holder>(holder);
        }

        @Override
        protected final void onPreExecute() {
            showPreparing(holderRef.get());
        }

        @Override
        @SafeVarargs
        protected final Result doInBackground(Params... params) {
            return downloadAll(holderRef.get(), params);
        }

        @Override
        protected final void onProgressUpdate(Integer... values) {
            updateProgress(holderRef.get(), values);
        }

        @Override
        protected final void onCancelled(Result result) {
            onCancelledResult(holderRef.get(), result);
        }

        @Override
        protected final void onPostExecute(Result result) {
            finishDownload(holderRef.get(), result);
        }

        protected void showPreparing(Holder holder) {
        }

        @SuppressWarnings("unchecked")
        protected abstract Result downloadAll(Holder holder, Params... params);

        protected void updateProgress(Holder holder, Integer... values) {
        }

        protected void onCancelledResult(Holder holder, Result result) {
        }

        protected void finishDownload(Holder holder, Result result) {
        }
    }
}
