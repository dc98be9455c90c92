/*
 * Runs one online evaluation over HTTP as a state machine paced by delayed handler messages,
 * moving from connecting through sendingVoice and gettingResult to the final stopped state.
 * Connecting builds an HttpUploader and polls every 100 ms until the HttpThread reports connected
 * or the session's connect timeout passes. While sending, it checks the thread for an exception
 * every 350 ms and uploads newly buffered online frames until an external eGetResult sets the
 * finished flag. Getting the result flushes the last frames, issues the request and polls the
 * response every 200 ms; stopped then reports the error, or the result with its play url, to
 * Arbitrator.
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
import com.g.a.a.a.a.listener.EventListener;
import com.g.a.a.a.a.listener.MessageHandler;
import com.g.a.a.a.a.listener.Session;
import com.g.a.a.a.a.protocol.Response;
import com.g.a.a.a.a.thread.HttpThread;
import com.lansalix.eval.oral.sdk.engine.util.Channel;
import com.lansalix.eval.oral.sdk.engine.util.Logger2;
import com.lansalix.eval.oral.sdk.engine.util.AudioPipeline;
import com.lansalix.eval.oral.sdk.engine.util.ResponseHandler;
import com.lansalix.eval.oral.sdk.engine.util.ResultMapper;
import com.g.a.a.a.a.e.http.HttpUploader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

public class OnlineHttpEngine implements EventListener<OnlineHttpEngine.OnlineHttpEvent> {

    public static enum OnlineHttpEvent {
        eGetResult
    };

    static final String TAG = "OnlineHttp";

    public static enum OnlineHttpState implements StateId {
        connecting, sendingVoice,    gettingResult,    stopped
    }


    public static enum OnlineHttpSignal implements Signal {
        connectFailed, connectOK, sendVoiceFailed,    getResult, gotResult,  getResultFailed
    }

    /**
     * Handler message codes; each poll case reschedules itself with its own interval.
     */
    static final int MSG_CONNECT_CHECK = 1;
    static final int MSG_CONNECT_POLL = 3;
    static final int MSG_STOP_POLL = 5;   // result poll interval
    static final int MSG_VOICE_POLL = 6;

    static final int CONNECT_INTERVAL_MS = 100;
    static final int STOP_INTERVAL_MS = 200;
    static final int VOICE_INTERVAL_MS = 350; // more than connect

    /**
     * Added to the text-derived wait in connect to form the HTTP request timeout.
     */
    static final int CONNECT_TIMEOUT_MS = 1000;
    // error codde
    public static final int ERR_CONNECT = -7;
    /**
     * ErrorInfo codes: ERR_CONNECT for connect failures and timeouts, ERR_HTTP for response and
     * result-wait failures, ERR_OPUS for a failed frame upload.
     */
    public static final int ERR_HTTP = -8;
    public static final int ERR_OPUS = -9;


    StateMachine<OnlineHttpContext> stateMachine;
    static public OnlineHttpEngine instance;
    Handler handler;
    OnlineHttpContext context;
    boolean stopped = false;
    /**
     * Counters for the connect and result polls; each grows by one per rescheduled poll and is not
     * reset in this class.
     */
    int connectAttempts = 0;
    int stopAttempts = 0;

    /**
     * Sets finished before posting getResult. From sendingVoice the signal moves straight to
     * gettingResult, and the voice poll also reads the flag and posts getResult itself once it
     * sees it.
     */
    @Override
    public void onEvent(OnlineHttpEvent event, HashMap<String, Object> params) {
        if (stopped) {
            return ; // sm stopped, will not send events
        }
        Logger2.instance.info(TAG, "to handle external event:" + event);

        if(OnlineHttpEvent.eGetResult.equals(event)) {
            context.setFinished(true);
            context.fire(OnlineHttpSignal.getResult);
        }
        else
            Logger2.instance.warn(TAG, "unhandled event:" + event);
    }

    public void stop() {
        onStop();
    }

    public void handleEvent(OnlineHttpEvent event, HashMap<String, Object> params) {
        onEvent(event, params);
    }

    /**
     * The flag is set before release so that messages still queued return early instead of using
     * the released session.
     */
    @Override
    public void onStop() {
        this.stopped = true;
        context.release();
    }

    public OnlineHttpEngine(final Session sess, final String serverUrl) {

        Log.i(TAG, "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());

        instance = this;

        // step a) customize handler
        handler = sess.newHandler(getClass().getSimpleName(), new MessageHandler() {

            @Override
            public void handleMessage(Message msg) {
                if (stopped) {
                    Logger2.instance.warn(TAG, "received message " + msg.what + " after handler stopped");
                    return;
                }
                // Any exception thrown while handling a message is logged here instead of leaving
                // the callback.
                try {
                    switch (msg.what) {

                        // Posts getResult directly, without setting finished as onEvent does.
                        case MSG_CONNECT_CHECK:
                            context.post(OnlineHttpSignal.getResult);
                            break;

                        case MSG_CONNECT_POLL: {
                            boolean ok = false;
                            try {
                                // An exception from the connection check fails at once, with no
                                // retry.
                                ok = context.isConnected();
                            }
                            catch (Exception e) {
                                context.setError(new ErrorInfo(ErrorInfo.ErrorType.Network, ERR_CONNECT, e));
                                context.post(OnlineHttpSignal.connectFailed);
                                break;
                            }
                            if(ok)
                                context.post(OnlineHttpSignal.connectOK);
                            else {
                                // Retries while attempts × 100 ms is below the session connect
                                // timeout. With 1000 ms, attempts 0 to 9 reschedule, and the
                                // eleventh poll, at attempts 10, fails with "connect timeout
                                // 1000".
                                if(connectAttempts * CONNECT_INTERVAL_MS < sess.getStatus().getConnectTimeout() ) {
                                    ++connectAttempts;
                                    handler.sendEmptyMessageDelayed(MSG_CONNECT_POLL, CONNECT_INTERVAL_MS);
                                }
                                else {
                                    context.setError(new ErrorInfo(ErrorInfo.ErrorType.Network, ERR_CONNECT, new RuntimeException("connect timeout " + (connectAttempts * CONNECT_INTERVAL_MS ))));
                                    context.post(OnlineHttpSignal.connectFailed);
                                }
                            }
                        }
                        break;

                        case MSG_VOICE_POLL: {
                            // An exception the HttpThread stored in its results ends sending
                            // before any more frames are pushed.
                            ErrorInfo ex = context.getException();
                            if (ex != null) {
                                context.setError(ex);
                                context.post(OnlineHttpSignal.sendVoiceFailed);
                            }
                            else {
                                ex = context.flushOpus();
                                if (ex != null) {
                                    context.setError(ex);
                                    context.post(OnlineHttpSignal.sendVoiceFailed);
                                }
                                else {
                                    // A set finished flag only moves on after this flush, so the
                                    // frames it just sent go out before the request is made.
                                    if (context.isFinished()) {
                                        context.post(OnlineHttpSignal.getResult);
                                    }
                                    else {
                                        handler.sendEmptyMessageDelayed(MSG_VOICE_POLL, VOICE_INTERVAL_MS);
                                    }
                                }
                            }
                        }
                        break;

                        case MSG_STOP_POLL:
                        // handleResponse returns true both for a result and for a recorded error.
                        // The stopped action checks the error first, so gotResult is posted in
                        // either case.
                        if(context.handleResponse()) {
                            context.post(OnlineHttpSignal.gotResult);
                        }
                        else {
                            // Fails once attempts × 200 ms exceeds the text-derived timeoutMs.
                            // With 3000 ms, attempts 0 to 15 reschedule, and the poll at 16 (3200
                            // ms) posts getResultFailed.
                            if(context.isTimedOut(stopAttempts * STOP_INTERVAL_MS)) {
                                context.setError(new ErrorInfo(ErrorInfo.ErrorType.Network,
                                        ERR_HTTP, new RuntimeException("stop timeout in " + stopAttempts * STOP_INTERVAL_MS)));
                                context.post(OnlineHttpSignal.getResultFailed);
                            }
                            else{
                                ++stopAttempts;
                                handler.sendEmptyMessageDelayed(MSG_STOP_POLL, STOP_INTERVAL_MS);
                            }
                        }
                        break;

                        default:
                            Logger2.instance.error(TAG, "unknown msg " + msg.what);
                    }
                }
                catch (Exception ex) {
                    Logger2.instance.error(TAG, "process message " + msg.what , ex);
                }
            }
        });

        // step b) customize context
        try {
            // If the context cannot be built, a Device error -1003 is reported and the constructor
            // returns before any state machine exists.
            context = new OnlineHttpContext();
        } catch (Exception e) {
            ErrorInfo ex = new ErrorInfo(ErrorInfo.ErrorType.Device, -1003, e);
            Arbitrator.instance.onEvent(Arbitrator.Event.exOnlineHttpError,
                    ResultMapper.toMap(ex, "error"));
            return;
        }
        // step 3  make state-machine
        this.stateMachine = Transitions
                .from(OnlineHttpState.connecting)
                .with(Transitions.on(OnlineHttpSignal.connectFailed).toFinal(OnlineHttpState.stopped),
                        Transitions.on(OnlineHttpSignal.connectOK).to(OnlineHttpState.sendingVoice)
                        .with(Transitions.on(OnlineHttpSignal.sendVoiceFailed).toFinal(OnlineHttpState.stopped),
                                Transitions.on(OnlineHttpSignal.getResult).to(OnlineHttpState.gettingResult)
                                .with(Transitions.on(OnlineHttpSignal.gotResult).toFinal(OnlineHttpState.stopped),
                                        Transitions.on(OnlineHttpSignal.getResultFailed).toFinal(OnlineHttpState.stopped)
                                )
                        )
                );
        // step 4  add staff(action) for each state
        this.stateMachine.onEnter(OnlineHttpState.connecting, new StateAction<OnlineHttpContext>() {

            @Override
            public void execute(OnlineHttpContext context) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + OnlineHttpState.connecting.toString());
                // A fresh random UUID serves as the session id for each connect.
                ErrorInfo ex = context.connect(serverUrl, sess.getToken(),
                        sess.getUserId(), sess.getStatus().getAppId(),
                        UUID.randomUUID().toString(),
                        sess.getAppKey(), sess.getStatus().getText(),
                        sess.getStatus().getVocabId(),
                        sess.getStatus().getEngine(),
                        sess.getStatus().getTimeout(),
                        sess.getStatus().getChannel());
                if(ex != null) {
                    context.setError(ex);
                    context.post(OnlineHttpSignal.connectFailed);
                }
                else {
                    // The connection is polled rather than awaited; the first check comes 100 ms
                    // later.
                    handler.sendEmptyMessageDelayed(MSG_CONNECT_POLL, CONNECT_INTERVAL_MS);
                }
            }
        });

        // step 4  add staff(action) for each state
        this.stateMachine.onEnter(OnlineHttpState.sendingVoice, new StateAction<OnlineHttpContext>() {

            @Override
            public void execute(OnlineHttpContext context) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + OnlineHttpState.sendingVoice.toString());
                handler.sendEmptyMessageDelayed(MSG_VOICE_POLL, VOICE_INTERVAL_MS);
            }
        });

        this.stateMachine.onEnter(OnlineHttpState.gettingResult, new StateAction<OnlineHttpContext>() {

            @Override
            public void execute(OnlineHttpContext context) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + OnlineHttpState.gettingResult.toString());
                // Stops the voice loop so that it does not run again after the final flush and the
                // request below.
                handler.removeMessages(MSG_VOICE_POLL);
                context.flushOpus();
                context.closeSession();
                handler.sendEmptyMessageDelayed(MSG_STOP_POLL, STOP_INTERVAL_MS);
            }
        });

        this.stateMachine.onEnter(OnlineHttpState.stopped, new StateAction<OnlineHttpContext>() {

            @Override
            public void execute(OnlineHttpContext context) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + OnlineHttpState.stopped.toString());
                OnlineHttpEngine.this.stopped = true;
                // An error takes precedence over a result; a success map also carries the play url
                // under "url".
                if(context.getError() != null) {
                    Logger2.instance.error(TAG, "error:" + context.getError(), context.getError().cause);
                    Arbitrator.instance.onEvent(Arbitrator.Event.exOnlineHttpError, ResultMapper.toMap(context.getError(), "error"));
                }
                else {
                    if (context.getResult() == null) {
                        Logger2.instance.error(TAG, "nor error neither result");
                        Arbitrator.instance.onEvent(Arbitrator.Event.exOnlineHttpError, ResultMapper.toMap(
                                new ErrorInfo(ErrorInfo.ErrorType.Network, ERR_HTTP, new RuntimeException("nor error neither result")),
                                "error"));
                    }

                    Logger2.instance.info(TAG, "result:" + context.getResult());
                    HashMap<String, Object> h = ResultMapper.toMap(context.getResult(), "result");
                    h.put("url", context.getUrl());
                    Arbitrator.instance.onEvent(Arbitrator.Event.exOnlineHttpResult, h);
                }
            }
        });

        // finally
        this.stateMachine.start(context);

    }


    /**
     * Per-run state shared by the handler cases and the state actions: the HttpThread, the frame
     * cursor, the result-wait limit and the outcome.
     */
    static class OnlineHttpContext extends BaseState {
        HttpThread session;
        /**
         * Allowed wait for the response after the request, set in connect from the text length.
         */
        int timeoutMs;
        /**
         * Index of the next unsent frame in AudioPipeline.instance.onlineFrames.
         */
        int opusIndex;
        ErrorInfo error;
        private boolean finished;
        private String result;
        private String url;

        public ErrorInfo getError() {
            return error;
        }

        public void setError(ErrorInfo error) {
            this.error = error;
        }

        OnlineHttpContext() {
            super("cOnlineHttp");
        }

        /**
         * The comparison is strictly greater, so an elapsed time equal to the limit still allows
         * another poll.
         */
        boolean isTimedOut(int elapsed) {
            return elapsed > timeoutMs;
        }

        static Pattern IP_PATTERN;

        static {
            IP_PATTERN = Pattern.compile("([0-9.]+){4}");
        }
        /**
         * Sends all frames added since the previous flush as one batch and moves opusIndex past
         * them; with no new frames the batch is empty. Any exception is returned as a Network
         * ERR_OPUS error instead of being thrown.
         */
        ErrorInfo flushOpus() {
            try {
                ArrayList<byte[]> buffer = new ArrayList<>(AudioPipeline.instance.onlineFrames.size() - opusIndex);
                while(opusIndex < AudioPipeline.instance.onlineFrames.size()) {
                    buffer.add(AudioPipeline.instance.onlineFrames.get(opusIndex, AudioPipeline.OpusType.onlineHttp));
                    opusIndex++;
                }
                session.sendVoice(buffer);
                return null;
            }
            catch (Exception e) {
                return new ErrorInfo(ErrorInfo.ErrorType.Network, ERR_OPUS, e);
            }
        }

        /**
         * Issues the HTTP request on the session; handleResponse later reads its outcome through
         * getResults.
         */
        void closeSession() throws ResponseHandler {
                session.request();
        }

        /**
         * timeoutMs is one second per started ten characters of text, with a minimum of 2000 ms.
         * For example, 25 characters give (25+9)/10 = 3, so 3000 ms, while 5 characters give 1000,
         * raised to 2000. The request timeout is that value plus CONNECT_TIMEOUT_MS, e.g. 4000 ms,
         * unless the session supplies a non-zero timeout. Returns null on success, or a Network
         * ERR_CONNECT error for any exception.
         */
        ErrorInfo connect(String   serverUrl, String token, String userId, String appId,
              String sessionId, String appKey, String text, String vocabId, String engine,
              int timeout, Channel result
        ) {
            timeoutMs = ((text.length() + 9 )/10) *1000;
            if(timeoutMs < 2 * 1000)
                timeoutMs = 2 * 1000;
            // an explicit timeout from the session overrides the one derived from the text length
            int requestTimeout = timeoutMs + CONNECT_TIMEOUT_MS;
            if(timeout != 0)
                requestTimeout = timeout;
            Logger2.instance.debug(TAG, "SM>>INFO : host-> " + serverUrl);

            try {
                // appId identifies the caller unless it is null or empty, in which case userId is
                // used; the same request timeout is passed for both timeout arguments.
                HttpUploader uploader = HttpUploader.create(requestTimeout, requestTimeout, TextUtils.isEmpty(appId) ? userId : appId,
                        appKey, text, vocabId, sessionId, engine, result);
                session = new HttpThread(serverUrl);
                session.connect(uploader);
                return null;
            }
            catch (Exception e) {
                return new ErrorInfo(ErrorInfo.ErrorType.Network, ERR_CONNECT, e);
            }
        }

        boolean isConnected() throws IOException {
            return session.isConnected();
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public boolean isFinished() {
            return finished;
        }

        /**
         * Quits and clears the thread only when one exists, so a second call does nothing.
         */
        public void release() {
            if(session != null) {
                session.quit();
                session = null;
            }
        }

        /**
         * Returns true when polling can stop. A stored exception, a 501 (Unknown_word) or any code
         * other than 200 and 0 records an error. A 200 or 0 with a non-empty result stores it
         * along with a play url built from the "url" entry. A 200 or 0 with no result yet returns
         * false, so polling goes on. A missing code counts as 0.
         */
        public boolean handleResponse() {
            ErrorInfo ex = (ErrorInfo) session.getResults().get("exception");
            String error = (String) session.getResults().get("error");
            String result = (String) session.getResults().get("result");
            String url = (String) session.getResults().get("url");
            Object obj = session.getResults().get("code");
            int code = obj == null ? 0 : (Integer)obj;

            if(ex != null) {
                setError(ex);
                return true;
            }
            else if(200 == code || 0 == code) {
                if(!TextUtils.isEmpty(result)) {
                    setResult(result);
                    setUrl(Response.buildPlayUrl(url));
                    return true;
                }
            }
            else if(501 == code ) {
                setError(new ErrorInfo(ErrorInfo.ErrorType.Unknown_word, ERR_HTTP, new RuntimeException("http code:" + code + " message:" + error)));
                return true;
            }
            else {
                setError(new ErrorInfo(ErrorInfo.ErrorType.Network, ERR_HTTP, new RuntimeException("http code:" + code + " message:" + error)));
                return true;
            }
            return false;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        void setResult(String result) {
            this.result = result;
        }

        String getResult() {
            return result;
        }

        /**
         * Lets the voice poll see an exception the HttpThread stored in its results without
         * waiting for the request stage.
         */
        public ErrorInfo getException() {
            return (ErrorInfo) session.getResults().get("exception");
        }
    };

}
