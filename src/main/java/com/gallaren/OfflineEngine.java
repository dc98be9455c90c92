/*
 * Runs one offline speech evaluation as a small state machine driven by a handler's delayed
 * messages. The running state starts an OfflineThread session and, every 200 ms, pushes newly
 * buffered offline audio frames to it while checking for an error. An external eGetResult moves
 * the machine to waittingResult, which sends the last frames, stops speech and polls every 50 ms
 * for a result. Reaching stopped reports either the error or the result to Arbitrator and sets the
 * stopped flag, after which later events and handler messages are dropped. OfflineContext holds
 * the per-run state that the handler cases and the state actions share.
 */
package com.gallaren;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import statemachine.core.impl.api.action.StateAction;
import statemachine.core.impl.api.StateMachine;
import statemachine.core.impl.api.Signal;
import statemachine.core.impl.api.Transitions;
import statemachine.core.impl.api.StateId;
import statemachine.core.impl.api.BaseState;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.EventBus;
import com.g.a.a.a.a.listener.EventListener;
import com.g.a.a.a.a.listener.MessageHandler;
import com.g.a.a.a.a.listener.Session;
import com.g.a.a.a.a.thread.OfflineThread;
import com.lansalix.eval.oral.sdk.engine.util.Logger2;
import com.lansalix.eval.oral.sdk.engine.util.AudioPipeline;
import com.lansalix.eval.oral.sdk.engine.util.ResultMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each construction publishes itself as the static instance and starts its machine at once; no
 * path in this class leads back out of stopped.
 */
public class OfflineEngine implements EventListener<OfflineEngine.OfflineEvent> {

    public static enum OfflineEvent {
        eGetResult
    };

    static final String TAG = "OfflineEngine";

    public static enum OfflineState implements StateId {
        running, waittingResult, stopped
    }

    public static enum OfflineSignal implements Signal {
        error, getResult, gotResult
    }

    /**
     * MSG_CHECK_RESULT drives the running-state loop and MSG_POLL the waittingResult loop; each
     * handler case reschedules its own code.
     */
    static final int MSG_POLL = 5;
    static final int MSG_CHECK_RESULT = 6;

    /**
     * TIMEOUT_MS is only used divided by five, which gives the 200 ms period of the running-state
     * check loop.
     */
    static final int TIMEOUT_MS = 1000;
    static final int POLL_INTERVAL_MS = 50;   // result poll interval


    static class OfflineContext extends BaseState {
        /**
         * Retry budget for the result poll: each empty MSG_POLL uses one, so 20000 retries at 50
         * ms allow about 1000 seconds before the TIMEOUT error.
         */
        int remainingRetries = 20*1000;
        OfflineThread session;
        /**
         * Index of the next frame in AudioPipeline.instance.offlineFrames not yet sent; flushOpus
         * advances it so that a frame is not sent twice.
         */
        private int opusIndex;
        String result;
        EventBus.ErrorCode error;

        /**
         * Creates a new OfflineThread on each call and starts speech with the session status's
         * vocabulary id and text; the running entry action calls it.
         */
        void startSession(final Session sess) {
            session = new OfflineThread();
            session.startSpeech(sess.getStatus().getVocabId(), sess.getStatus().getText());
        }

        /**
         * Sends every frame added since the last flush as one batch and moves opusIndex past them;
         * with no new frames the batch is an empty list. On a negative backlog or any exception it
         * sends null and logs instead, and opusIndex keeps whatever position it had reached.
         */
        void flushOpus() {
            try {
                if (AudioPipeline.instance.offlineFrames.size() - opusIndex < 0) {
                    session.sendVoice(null);
                    Logger2.instance.error(TAG, "some unknown problem: opus is empty");
                    return;
                }
                // Capacity is the backlog: for example, 30 buffered frames with opusIndex at 18
                // give 12.
                ArrayList<byte[]> buffer = new ArrayList<>(AudioPipeline.instance.offlineFrames.size() - this.opusIndex);
                while(opusIndex < AudioPipeline.instance.offlineFrames.size()) {
                    buffer.add(AudioPipeline.instance.offlineFrames.get(opusIndex, AudioPipeline.OpusType.offline));
                    ++opusIndex;
                }
                session.sendVoice(buffer);
            }
            catch (Exception e) {
                session.sendVoice(null);
                Logger2.instance.error(TAG, "some unknown problem:", e);
            }
        }

        /**
         * Needs startSession to have run first; it is called after the final flush when
         * waittingResult is entered.
         */
        void stopSpeech() {
            session.stop();

        }

        /**
         * Quits the thread only if one exists, then drops the reference; onStop calls it.
         */
        void release() {
            if (session != null) {
                session.quit();

            }
            session = null;
        }

        public EventBus.ErrorCode getError() {
            return error;
        }

        public void setError(EventBus.ErrorCode error) {
            this.error = error;
        }

        /**
         * Returns true only when the session's result map holds an "error" entry, which is copied
         * into error. A "result" entry is stored but still returns false, so callers check
         * getResult separately. When both entries are present, the error wins.
         */
        boolean checkResult() {
            boolean b = false;
            Map<String, Object> r = session.getResults();
            if(r.containsKey("error")) {
                setError((EventBus.ErrorCode)r.get("error"));
                b = true;
            }
            else if(r.containsKey("result")) {
                setResult((String)r.get("result"));
            }
            return b;
        }

        void setResult(String result) {
            this.result = result;
        }

        String getResult() {
            return result;
        }
    };

    StateMachine<OfflineContext> stateMachine;
    /**
     * Set to the most recently constructed engine.
     */
    static public OfflineEngine instance;
    Handler handler;
    OfflineContext context;
    /**
     * Set by onStop and by the stopped state's entry action; once it is true, onEvent and
     * handleMessage return at once.
     */
    boolean stopped = false;

    /**
     * Only eGetResult is acted on, and it fires getResult to move from running to waittingResult;
     * params are not read.
     */
    @Override
    public void onEvent(OfflineEvent event, HashMap<String, Object> params) {
        if (stopped) {
            return ; // sm stopped, will not send events
        }

        Logger2.instance.info(TAG, "to handle external event:" + event);
        if(OfflineEvent.eGetResult.equals(event)) {
            context.fire(OfflineSignal.getResult);
        }
        else
            Logger2.instance.warn(TAG, "unhandled event:" + event);
    }

    public void stop() {
        onStop();
    }

    public void handleEvent(OfflineEvent event, HashMap<String, Object> params) {
        onEvent(event, params);
    }

    /**
     * The flag is set before the session is released, so handler messages still queued are dropped
     * instead of reaching a released context.
     */
    @Override
    public void onStop() {
        this.stopped = true;
        context.release();
    }

    public OfflineEngine(final Session sess) {

        Log.i(TAG, "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());

        instance = this;

        // step a) customize handler
        handler = sess.newHandler(getClass().getSimpleName(), new MessageHandler() {

            @Override
            public void handleMessage(Message msg) {
                if (stopped) {
                    Logger2.instance.warn(TAG,
                            "received message " + msg.what + " after handler stopped");
                    return;
                }

                switch (msg.what) {

                    /************************************************************
                     *  cancelable delayed msg
                     ***********************************************************/
                    case MSG_POLL: {
                        // time out ?
                        if(context.checkResult()) {
                            // A session error entry ends the wait with the error signal.
                            context.fire(OfflineSignal.error);
                        }
                        else if(!TextUtils.isEmpty(context.getResult())) {
                            context.fire(OfflineSignal.gotResult);
                        }
                        else {
                            // Neither an error nor a result yet: poll again in 50 ms while budget
                            // remains. Once the budget is zero, the next empty poll records
                            // TIMEOUT and signals error.
                            if(context.remainingRetries > 0) {
                                --context.remainingRetries;
                                handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
                            }
                            else {
                                context.setError(EventBus.ErrorCode.TIMEOUT);
                                context.fire(OfflineSignal.error);
                            }
                        }
                    }
                    break;

                    // Running-state loop: every 200 ms, stop on a session error, otherwise push
                    // newly buffered audio and reschedule. A result stored by checkResult is not
                    // acted on here.
                    case MSG_CHECK_RESULT: {
                        if(context.checkResult()) {
                            context.fire(OfflineSignal.error);
                        }
                        else {
                            context.flushOpus();
                            handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, TIMEOUT_MS / 5);
                        }
                    }
                    break;

                    default:
                        Logger2.instance.error(TAG, "unknown msg " + msg.what
                        );
                }
            }
        });

        // step b) customize context
        context = new OfflineContext();
        // step 3  make state-machine
        this.stateMachine = Transitions
                .from(OfflineState.running)
                .with(Transitions.on(OfflineSignal.error).toFinal(OfflineState.stopped),
                        Transitions.on(OfflineSignal.getResult).to(OfflineState.waittingResult)
                       .with(Transitions.on(OfflineSignal.error).toFinal(OfflineState.stopped),
                                Transitions.on(OfflineSignal.gotResult).toFinal(OfflineState.stopped)
                        )
                );
        // step 4  add staff(action) for each state
        this.stateMachine.onEnter(OfflineState.running, new StateAction<OfflineContext>() {

            @Override
            public void execute(OfflineContext context) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + OfflineState.running.toString());
                context.startSession(sess);
                // Starts the check loop 200 ms after opening the session.
                handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, TIMEOUT_MS/5);
            }
        });

        this.stateMachine.onEnter(OfflineState.waittingResult, new StateAction<OfflineContext>() {

            @Override
            public void execute(OfflineContext context) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + OfflineState.waittingResult.toString());
                // Cancels the pending running-state check so that only the MSG_POLL loop runs from
                // here on. The flush then sends frames recorded since the last check before speech
                // is stopped.
                handler.removeMessages(MSG_CHECK_RESULT);
                context.flushOpus();
                context.stopSpeech();
                handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL_MS);
            }
        });

        this.stateMachine.onEnter(OfflineState.stopped, new StateAction<OfflineContext>() {

            @Override
            public void execute(OfflineContext context) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + OfflineState.stopped.toString());
                // Set first so that queued messages and later events are ignored.
                OfflineEngine.this.stopped = true;
                // An error takes precedence. Without one, the result is reported, preceded by a
                // Network error report when the result is null.
                if(context.getError() != null) {
                    Logger2.instance.error(TAG, "error:" + context.getError());
                    Arbitrator.instance.onEvent(Arbitrator.Event.exOfflineError, ResultMapper.toMap(context.getError(), "error"));
                }
                else {
                    if (context.getResult() == null) {
                        Logger2.instance.error(TAG, "nor error neither result");
                        Arbitrator.instance.onEvent(Arbitrator.Event.exOfflineError, ResultMapper.toMap(
                                new ErrorInfo(ErrorInfo.ErrorType.Network, -1, new RuntimeException("nor error neither result")), "error"));
                    }

                    Logger2.instance.info(TAG, "result:" + context.getResult());
                    Arbitrator.instance.onEvent(Arbitrator.Event.exOfflineResult, ResultMapper.toMap(context.getResult(), "result"));
                }
            }
        });

        // finally
        this.stateMachine.start(context);

    }
}
