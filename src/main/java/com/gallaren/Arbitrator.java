/*
 * Coordinates one audio session across OnlinePrivSession, OnlineHttpEngine and OfflineEngine
 * instances. The constructor picks one routing plan as a StateMachine, based on the engine status
 * and on static fallback state left by earlier Arbitrator instances. Incoming events reach
 * onEvent, which stores their payload in a Session and fires Signals. Each state's onEnter action
 * starts or stops the matching backends and schedules Handler messages. The final stopped state
 * tears everything down and reports the outcome to engine.getState() on a new thread. The static
 * mode, backupDns and lastSwitchNanos outlive each instance, so a success on a backup route makes
 * later sessions start on that route for up to 15 minutes.
 */
package com.gallaren;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import statemachine.core.impl.api.StateMachine;
import statemachine.core.impl.api.Transitions;
import statemachine.core.impl.api.StateId;
import statemachine.core.impl.api.BaseState;
import statemachine.core.impl.api.Transition;
import statemachine.core.impl.api.action.StateAction;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.EventBus;
import com.g.a.a.a.a.listener.EventListener;
import com.g.a.a.a.a.listener.MessageHandler;
import com.lansalix.eval.oral.sdk.engine.util.AddressResolver;
import com.lansalix.eval.oral.sdk.engine.util.AudioPipeline;
import com.lansalix.eval.oral.sdk.engine.util.Channel;
import com.lansalix.eval.oral.sdk.engine.util.Logger2;

import java.util.HashMap;

import net.sourceforge.lame.Lame;

/**
 * Implements EventListener so incoming events arrive through onEvent. The constructor both builds
 * and starts the state machine, so an instance is live as soon as it exists.
 */
public class Arbitrator implements EventListener<Arbitrator.Event> {
    public static final String TAG = "Arbitrator";

    public static final String KEY_REASON = "reason";
    public static final String KEY_RESULT = "result";
    public static final String KEY_URL = "url";
    public static final String KEY_ERROR = "error";
    public static final String KEY_DNS = "dns";
    public static final String KEY_PORT = "port";
    public static final String KEY_AUDIO_SESSION_ID = "audioSessionId";
    public static final String KEY_VOICE_DATA = "voiceData";
    public static final String KEY_ONLINE_RESULT_URL = "online_result_url";
    /**
     * Overwritten by every constructor call, so it always refers to the most recently created
     * Arbitrator.
     */
    public static Arbitrator instance;
    /**
     * Handler message codes. MSG_CHECK_RESULT re-sends Signal.stop after a route switch.
     * MSG_NOTIFY_STOP asks every live backend for its result.
     */
    static final int MSG_CHECK_RESULT = 1;
    static final int MSG_NOTIFY_STOP = 2;
    /**
     * 15 * 60 * 1,000,000,000 ns = 900,000,000,000 ns, that is 15 minutes. The long literal in the
     * last factor keeps the product out of int range.
     */
    static final long FALLBACK_TIMEOUT_NANOS = 15 * 60 * 1000000000L;
    static enum ProtocolMode {fsPriv, fsPriv2, fsHttp}
    /**
     * Static route memory read by the constructor. It is set to fsPriv2 or fsHttp when a result
     * arrives over a backup route, and back to fsPriv on an HTTP error or when the full chain is
     * chosen.
     */
    static ProtocolMode mode = ProtocolMode.fsPriv;
    static String backupDns;
    /**
     * Only incremented when httpRunning is entered with status isHttp(). Its value modulo 3 picks
     * the URL, so successive entries use indices 1, 2, 0, 1 and so on.
     */
    static int httpSwitchCount = 0;
    /**
     * Zero means no backup switch is recorded. It is set only when still zero, so the 15-minute
     * window counts from the first switch and later successes do not extend it.
     */
    static long lastSwitchNanos;
    /**
     * Set by the stopped state and by exCancel. Once true, onEvent and the Handler drop
     * everything, because the backends and AudioPipeline.source have been released by then.
     */
    boolean stopped = false;
    Session session;
    com.g.a.a.a.a.listener.Session engine;
    /**
     * Makes onAudioSession fire only once, on the first exVoiceData event.
     */
    boolean sessionStarted = false;

    // errors that end the recognition instead of falling back to another channel
    private static boolean isUnrecoverable(ErrorInfo error) {
        // Unknown_word ends the session whatever its code. Server errors end it only for the four
        // listed codes, and any other error is left to the fallback routes. error must be non-null
        // because its type is read before any comparison.
        return error.type.equals(ErrorInfo.ErrorType.Unknown_word)
                || (error.type.equals(ErrorInfo.ErrorType.Server) && error.code == 57351)
                || (error.type.equals(ErrorInfo.ErrorType.Server) && error.code == 0x0000FFF7)
                || (error.type.equals(ErrorInfo.ErrorType.Server) && error.code == 0x00002003)
                || (error.type.equals(ErrorInfo.ErrorType.Server) && error.code == 57352);
    }

    @Override
    public void onEvent(final Event event, HashMap<String, Object> args) {
        // Events arriving after teardown are logged and dropped, since the objects they would
        // touch are gone.
        if (stopped) {
            Logger2.instance.info(TAG, "ignore external event:" + event);
            return;
        }
        Logger2.instance.info(TAG, "to handle external event:" + event + "@" + session.getName());
        boolean processed = false;
        // With offline enabled, the online and offline sides run in parallel. A final gotResult
        // fires once one side has a result and the other has failed.
        if (engine.getStatus().isOfflineEnabled()) {
            // An online private error is recorded. If an offline URL is already present, gotResult
            // fires at once so the offline result is reported. The KEY_PORT check further down
            // still sees these events.
            if (event.equals(Event.exOnlinePrivError_other) || event.equals(Event.exOnlinePrivError_dns) || event.equals(Event.exOnlinePrivError_conn)) {
                session.setError((ErrorInfo) args.get(KEY_ERROR));
                if (session.getUrl() != null) {
                    session.fire(Signal.gotResult);
                }
                processed = true;
            }
            // The offline failure code is kept in resultCallback, which is separate from the
            // online ErrorInfo, so both failures can be detected together.
            if (event.equals(Event.exOfflineError)) {
                session.setResultCallback((EventBus.ErrorCode) args.get(KEY_ERROR));
                processed = true;
            }

            // Runs on every event in offline mode. As soon as both an online error and an offline
            // error code are stored, the machine is ended through offlineAndOnlineAllError.
            if (session.getError() != null && session.getResultCallback() != null) {
                session.fire(Signal.offlineAndOnlineAllError);
                return;
            }
            // An online success ends the parallel run straight away. KEY_RESULT goes into reason
            // and KEY_URL into result, and the stopped state reports them in that mapping.
            if (event.equals(Event.exOnlinePrivResult)) {
                session.setReason((String) args.get(KEY_RESULT));
                session.setResult((String) args.get(KEY_URL));
                session.fire(Signal.gotResult);
                return;
            }
            // The offline result is stored as url. gotResult fires only if the online side has
            // already failed; otherwise the code waits for the online outcome.
            if (event.equals(Event.exOfflineResult)) {
                session.setUrl((String) args.get(KEY_RESULT));
                if (session.getError() != null) {
                    session.fire(Signal.gotResult);
                }
                processed = true;
            }
        }

        // Private errors whose args lack KEY_PORT=TRUE end here as contentError or privErr2 (a
        // missing key counts as not TRUE). privErr2 is the signal that moves privRunning_ip_port2
        // to httpRunning. Errors flagged with KEY_PORT=TRUE skip this block and reach the switch,
        // which tells DNS, connection and other failures apart.
        if ((event.equals(Event.exOnlinePrivError_dns) || event.equals(Event.exOnlinePrivError_conn) || event.equals(Event.exOnlinePrivError_other))
                && !Boolean.TRUE.equals(args.get(KEY_PORT))) {
            session.setError((ErrorInfo) args.get(KEY_ERROR));
            if (isUnrecoverable(session.getError())) {
                session.fire(Signal.contentError);
            } else {
                session.fire(Signal.privErr2);
            }
            processed = true;
        }

        // The switch runs only for events that none of the blocks above has claimed.
        if (!processed) {
            switch (event) {
                case exOnlinePrivError_dns:
                    session.setError((ErrorInfo) args.get(KEY_ERROR));
                    session.fire(Signal.privDNSErr);
                    return;
                case exOnlinePrivError_conn:
                    // The DNS name from a connection error is kept so privRunning_ip_port2 can
                    // resolve it when backupDns is null.
                    session.setDns((String) args.get(KEY_DNS));
                    session.setError((ErrorInfo) args.get(KEY_ERROR));
                    session.fire(Signal.privConnErr);
                    return;
                case exOnlinePrivError_other:
                    session.setError((ErrorInfo) args.get(KEY_ERROR));
                    if (isUnrecoverable(session.getError())) {
                        session.fire(Signal.contentError);
                        return;
                    }
                    session.fire(Signal.privErr);
                    return;
                // An HTTP failure clears the remembered backup route. The next constructor then
                // skips the fsHttp and fsPriv2 branches and takes the full chain, which also
                // clears lastSwitchNanos.
                case exOnlineHttpError:
                    session.setError((ErrorInfo) args.get(KEY_ERROR));
                    session.fire(Signal.httpErr);
                    mode = ProtocolMode.fsPriv;
                    backupDns = null;
                    return;
                case exOfflineResult:
                    session.fire(Signal.gotOfflineResult);
                    return;
                case exOfflineError:
                    session.fire(Signal.offlineErr);
                    return;
                case exOnlinePrivResult:
                    // KEY_PORT=TRUE marks a result from the primary route. Anything else records
                    // fsPriv2 and its DNS value. For example, a backup-port success followed by a
                    // new session 5 minutes later starts that session directly in
                    // privRunning_ip_port2, using this backupDns.
                    mode = Boolean.TRUE.equals(args.get(KEY_PORT)) ? ProtocolMode.fsPriv : ProtocolMode.fsPriv2;
                    if (mode.equals(ProtocolMode.fsPriv2)) {
                        backupDns = (String) args.get(KEY_DNS);
                        if (lastSwitchNanos == 0L) {
                            lastSwitchNanos = System.nanoTime();
                            Logger2.instance.debug(TAG, "switch 2 backup at " + lastSwitchNanos);
                        }
                    }
                    // onlineUrl is read only by the stopped state when status isPrivateOnly(),
                    // where it is sent through onResultUrl.
                    session.setReason((String) args.get(KEY_RESULT));
                    session.setResult((String) args.get(KEY_URL));
                    session.setOnlineUrl((String) args.get(KEY_ONLINE_RESULT_URL));
                    session.fire(Signal.gotOnlineResult);
                    return;
                case exOnlineHttpResult:
                    // An HTTP result while status is not HTTP can only come from a fallback, so
                    // fsHttp is remembered for later sessions.
                    if (!engine.getStatus().isHttp()) {
                        mode = ProtocolMode.fsHttp;
                        backupDns = null;
                        if (lastSwitchNanos == 0L) {
                            lastSwitchNanos = System.nanoTime();
                            Logger2.instance.debug(TAG, "switch 2 backup at " + lastSwitchNanos);
                        }
                    }

                    session.setReason((String) args.get(KEY_RESULT));
                    session.setResult((String) args.get(KEY_URL));
                    session.fire(Signal.gotOnlineResult);
                    return;
                case exGallaRenError:
                    // The voice-end callback is sent before the error is stored and voiceError
                    // ends the machine.
                    engine.getState().onVoiceEnd();
                    session.setError((ErrorInfo) args.get(KEY_ERROR));
                    session.fire(Signal.voiceError);
                    return;
                case exGallaRenEnd:
                    engine.getState().onVoiceEnd();
                    // Only the private route receives MP3. flushEncoder drains the encoder's
                    // remaining bytes and also closes it, so this runs once, at end of voice.
                    if (session.mp3Enabled && !engine.getStatus().isHttp()) {
                        byte[] encodedData = session.flushEncoder();
                        if (encodedData != null && encodedData.length > 0)
                            engine.getState().onVoiceData(engine, encodedData, 0, encodedData.length);
                    }
                    // args may be null here. The stop reason is replaced only by a non-null value,
                    // so it stays non-null and keeps its UserAction default otherwise.
                    if (args != null && args.get(KEY_REASON) != null) {
                        session.setStopReason((EventBus.StopReason) args.get(KEY_REASON));
                    }
                // exGallaRenEnd falls through into exStop on purpose, so end of voice also sets
                // delayCheck and sends Signal.stop. Adding a return or break above this label
                // would leave the machine waiting for a stop that never arrives.
                case exStop:
                    // delayCheck tells the ip_port2 and http entry actions that stop was already
                    // requested, so a later switch schedules MSG_CHECK_RESULT to send stop again.
                    session.setDelayCheck(true);
                    session.fire(Signal.stop);
                    return;
                case exVoiceData:
                    byte[] data = (byte[]) args.get(KEY_VOICE_DATA);
                    if (!sessionStarted) {
                        // The audio session id is unboxed from an Integer in args and reported
                        // once, before the first voice data.
                        engine.getState().onAudioSession(engine, (Integer) args.get(KEY_AUDIO_SESSION_ID));
                        sessionStarted = true;
                    }
                    if (engine.getStatus().isOfflineEnabled()) {
                        // The raw PCM is dumped only when offline is enabled.
                        AudioPipeline.source.dump.write(data);
                    }
                    // Every raw chunk is queued whether or not MP3 is used. The queue size later
                    // sets the delay for MSG_CHECK_RESULT.
                    AudioPipeline.source.queue.enqueue(data, engine);
                    // With MP3, a chunk that encodes to null (encoder error) or to zero bytes is
                    // not forwarded. Without MP3, the raw chunk is forwarded whole.
                    if (session.mp3Enabled) {
                        byte[] encodedData = session.encodeMp3(data);
                        if (encodedData != null && encodedData.length > 0)
                            engine.getState().onVoiceData(engine, encodedData, 0, encodedData.length);
                    } else {
                        engine.getState().onVoiceData(engine, data, 0, data.length);
                    }
                    // The volume is computed from the raw PCM chunk, never from the MP3 bytes.
                    if (engine.getStatus().isVolumeEnabled())
                        engine.getState().onVolume(engine, measureVolume(data, data.length));
                    break;
                case exOpusData:
                    byte[] opusData = (byte[]) args.get(KEY_VOICE_DATA);
                    // Opus packets only go onto the pipeline's packet list. They are not forwarded
                    // through onVoiceData and are not counted by queue.size().
                    AudioPipeline.source.queue.packets.add(opusData);
                    break;
                // Label order does not matter in a switch. This default breaks before exCancel, so
                // nothing falls into the cancel path.
                default:
                    Logger2.instance.warn(TAG, "unhandled event:" + event);
                    break;
                case exCancel:
                    // stopped is set first so that events arriving during or after this teardown
                    // return early instead of using the nulled AudioPipeline.source or
                    // GallaRen.instance.
                    stopped = true;
                    GallaRen.instance.onStop();
                    GallaRen.instance = null;
                    ErrorInfo error0 = session.getError();
                    EventBus.ErrorCode ec0 = session.getResultCallback();
                    String reason0 = session.getReason();
                    String url0 = session.getUrl();
                    EventBus.StopReason stopReason0 = session.getStopReason();
                    String result0 = session.getResult();
                    // The same backend teardown as the stopped state, but without
                    // engine.start()/stop(). The user is told through onCancel rather than
                    // onFinish or onError.
                    if (OnlineHttpEngine.instance != null) {
                        OnlineHttpEngine.instance.stop();
                        OnlineHttpEngine.instance = null;
                    }
                    if (OnlinePrivSession.instance != null) {
                        OnlinePrivSession.instance.onStop();
                        OnlinePrivSession.instance = null;
                    }
                    if (OfflineEngine.instance != null) {
                        OfflineEngine.instance.stop();
                        OfflineEngine.instance = null;
                    }
                    AudioPipeline.source.close();
                    AudioPipeline.source = null;
                    final EventBus.State state0 = engine.getState();
                    // onCancel runs on its own thread, so the callback does not run on the thread
                    // that delivered exCancel.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            state0.onCancel();
                        }
                    }).start();
                    return;
            }

        }
    }

    // rough volume level (0..100) of 16-bit little-endian PCM samples
    private static int measureVolume(byte[] buff, int dataLen) {
        // Computes the mean-square minus the squared mean over the buffer, takes the fifth root
        // (power 0.2), doubles it, and clamps the result to 0..100. Both sums are divided by
        // dataLen, the byte count. If dataLen is 0, or float rounding makes the difference
        // negative, Math.pow yields NaN, and the int cast turns NaN into 0.
        float total = 0.0F;
        float total_square = 0.0F;
        int j = 0;
        int sample_size = dataLen;
        // Steps two bytes at a time. A trailing odd byte is ignored because j + 1 must stay below
        // the length.
        while (j < dataLen && j + 1 < sample_size) {
            // Low byte first, then high byte shifted by 8. The cast to short restores the sign, so
            // bytes 0xFF,0xFF give -1.
            short temp_sample = (short) ((buff[j] & 0xff) + ((buff[j + 1] & 0xff) << 8));
            total += temp_sample;
            // The product is computed in int. Its largest value, 32768 * 32768 = 1,073,741,824,
            // still fits.
            total_square += temp_sample * temp_sample;
            j += 2;
        }
        float average = total / sample_size;
        average *= average;
        int a0 = (int) (2 * (Math.pow((total_square / sample_size) - average, 0.2f)));
        return a0 >= 0 ? (a0 <= 100 ? a0 : 100) : 0;
    }

    /**
     * Nothing to release here. Teardown happens in the stopped state's entry action and in the
     * exCancel case.
     */
    @Override
    public void onStop() {

    }

    /**
     * Inputs to onEvent. The ex prefix marks events raised outside the state machine, as opposed
     * to the internal Signals.
     */
    public static enum Event {
        exOnlinePrivError_dns,
        exOnlinePrivError_conn,
        exOnlinePrivError_other,
        exGallaRenError,
        exGallaRenEnd,
        exOnlineHttpError,
        exOnlineHttpResult,
        exStop,
        exOnlinePrivResult,
        exVoiceData,
        exOfflineResult, exOfflineError, exCancel, exOpusData
    }

    /**
     * Created in the constructor through engine.newHandler. It delivers the delayed
     * MSG_CHECK_RESULT and MSG_NOTIFY_STOP messages that the entry actions schedule.
     */
    Handler handler;

    /**
     * Each value except stopped has an entry action that starts backends or schedules messages.
     * stopped is the final state in every routing plan.
     */
    public static enum State implements StateId {
        privRunning, privRunning_ip_port2, httpRunning, waittingResult, privAndOfflineRunning, stopped
    }

    /**
     * Internal transition triggers fired by onEvent or posted from the Handler. Which ones a state
     * accepts depends on the plan the constructor built.
     */
    enum Signal implements statemachine.core.impl.api.Signal {
        stop, privDNSErr, privConnErr, privErr, contentError, privErr2, httpErr, gotOnlineResult, gotOfflineResult, gotResult, offlineErr, offlineAndOnlineAllError, voiceError

    }

    /**
     * Built and started inside the constructor, so its entry actions can run before the
     * constructor returns.
     */
    StateMachine<Session> stateMachine;

    /**
     * Steps: record the instance, create the audio objects, create the Handler and Session, build
     * one of seven machine shapes (checked in priority order: isHttp, user host and port,
     * private-only, offline, recent fsHttp, recent fsPriv2, full chain), register entry actions
     * for every state, then start.
     */
    public Arbitrator(final com.g.a.a.a.a.listener.Session engine) {
        Log.i(TAG, "new " + getClass().getSimpleName() + "@ " + "t" + Thread.currentThread().getId());
        instance = this;
        this.engine = engine;

        new AudioPipeline();

        new GallaRen(engine, engine.getStatus().getAudioStream(), engine.getStatus().isHttp());
        // The handler runs the Session's stop and result requests. A thrown exception is only
        // logged, so one bad message cannot break the handler loop.
        handler = engine.newHandler(getClass().getSimpleName(), new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages still queued after the session stopped are dropped. By then the engines
                // and GallaRen.instance have been torn down.
                if (stopped) {
                    Logger2.instance.error(TAG, "received message " + msg.what + " after handler stopped");
                    return;
                }
                try {
                    switch (msg.what) {
                        case MSG_CHECK_RESULT: {
                            // Re-sends stop so a machine that switched to ip_port2 or httpRunning
                            // after stop was already requested still reaches waittingResult.
                            session.post(Signal.stop);
                            break;
                        }
                        case MSG_NOTIFY_STOP:
                            session.notifyStop();
                            break;
                        default:
                            Logger2.instance.warn(TAG, "unknown msg " + msg.what);
                    }
                } catch (Exception ex) {
                    Logger2.instance.warn(TAG, "process message " + msg.what, ex);
                }
            }
        });
        // Built after the handler and before the machine, because start() passes this Session to
        // the first entry action.
        session = new Session(engine.getStatus().isMp3Enabled());
        Logger2.instance.debug(TAG, "current nanoTime:" + System.nanoTime());
        // Pure HTTP: either an HTTP error or a voice error ends the session, and after stop only a
        // result or one of those errors does.
        if (engine.getStatus().isHttp()) {
            stateMachine = Transitions.from(State.httpRunning).with(new Transition[]{
                    Transitions.on(Signal.stop).to(State.waittingResult)
                            .with(
                                    Transitions.on(Signal.httpErr).toFinal(State.stopped),
                                    Transitions.on(Signal.gotOnlineResult).toFinal(State.stopped),
                                    Transitions.on(Signal.voiceError).toFinal(State.stopped)
                            ),
                    Transitions.on(Signal.httpErr).toFinal(State.stopped),
                    Transitions.on(Signal.voiceError).toFinal(State.stopped)});
        } else if (!TextUtils.isEmpty(engine.getHost()) && engine.getPort() > 0) {
            // A user-supplied host and port disable every fallback. Each private error ends the
            // session directly, before or after stop.
            Logger2.instance.debug(TAG, "using user specified addr " + engine.getHost() + ":" + engine.getPort());
            stateMachine = Transitions.from(State.privRunning).with(new Transition[]{
                    Transitions.on(Signal.contentError).toFinal(State.stopped),
                    Transitions.on(Signal.privDNSErr).toFinal(State.stopped),
                    Transitions.on(Signal.privConnErr).toFinal(State.stopped),
                    Transitions.on(Signal.privErr).toFinal(State.stopped),
                    Transitions.on(Signal.stop).to(State.waittingResult)
                            .with(
                                    Transitions.on(Signal.contentError).toFinal(State.stopped),
                                    Transitions.on(Signal.privDNSErr).toFinal(State.stopped),
                                    Transitions.on(Signal.privConnErr).toFinal(State.stopped),
                                    Transitions.on(Signal.privErr).toFinal(State.stopped),
                                    Transitions.on(Signal.gotOnlineResult).toFinal(State.stopped)
                            ),
                    Transitions.on(Signal.voiceError).toFinal(State.stopped)});
        } else if (engine.getStatus().isPrivateOnly()) {
            // Private-only turns offline off in the status, so onEvent's offline branch never runs
            // for this session.
            if (engine.getStatus().isOfflineEnabled()) {
                engine.getStatus().setOfflineEnabled(false);
            }
            stateMachine = Transitions.from(State.privRunning).with(new Transition[]{
                    Transitions.on(Signal.contentError).toFinal(State.stopped),
                    Transitions.on(Signal.privDNSErr).toFinal(State.stopped),
                    Transitions.on(Signal.privConnErr).toFinal(State.stopped),
                    Transitions.on(Signal.privErr).toFinal(State.stopped),
                    Transitions.on(Signal.stop).to(State.waittingResult)
                            .with(
                                    Transitions.on(Signal.contentError).toFinal(State.stopped),
                                    Transitions.on(Signal.privDNSErr).toFinal(State.stopped),
                                    Transitions.on(Signal.privConnErr).toFinal(State.stopped),
                                    Transitions.on(Signal.privErr).toFinal(State.stopped),
                                    Transitions.on(Signal.gotOnlineResult).toFinal(State.stopped)
                            ),

                    Transitions.on(Signal.voiceError).toFinal(State.stopped)
            });
        } else if (engine.getStatus().isOfflineEnabled()) {
            // Parallel online and offline. Single-side errors do not end the machine; only
            // gotResult, offlineAndOnlineAllError or voiceError do.
            stateMachine = Transitions.from(State.privAndOfflineRunning).with(new Transition[]{
                    Transitions.on(Signal.stop).to(State.waittingResult)
                            .with(
                                    Transitions.on(Signal.gotResult).toFinal(State.stopped),
                                    Transitions.on(Signal.offlineAndOnlineAllError).toFinal(State.stopped),
                                    Transitions.on(Signal.voiceError).toFinal(State.stopped)
                            ),
                    Transitions.on(Signal.gotResult).toFinal(State.stopped),
                    Transitions.on(Signal.offlineAndOnlineAllError).toFinal(State.stopped),
                    Transitions.on(Signal.voiceError).toFinal(State.stopped)
            });
        } else if (mode.equals(ProtocolMode.fsHttp) && System.nanoTime() - lastSwitchNanos < FALLBACK_TIMEOUT_NANOS) {
            Logger2.instance.debug(TAG, "using http backup");
            stateMachine = Transitions.from(State.httpRunning).with(new Transition[]{
                    Transitions.on(Signal.stop).to(State.waittingResult)
                            .with(
                                    Transitions.on(Signal.httpErr).toFinal(State.stopped),
                                    Transitions.on(Signal.gotOnlineResult).toFinal(State.stopped),
                                    Transitions.on(Signal.voiceError).toFinal(State.stopped)
                            ),
                    Transitions.on(Signal.httpErr).toFinal(State.stopped),
                    Transitions.on(Signal.voiceError).toFinal(State.stopped)});
        } else if (mode.equals(ProtocolMode.fsPriv2) && System.nanoTime() - lastSwitchNanos < FALLBACK_TIMEOUT_NANOS) {
            Logger2.instance.debug(TAG, "using ip and backup port " + backupDns + ":" + AddressResolver.defaultPort(engine.getStatus().getChannel() == Channel.OnlineCH));
            // Starts on the remembered backup address. privErr2 falls through to HTTP, and stop
            // from the first state moves to waittingResult with no further transitions out of it.
            stateMachine = Transitions.from(State.privRunning_ip_port2).with(new Transition[]{
                    Transitions.on(Signal.contentError).toFinal(State.stopped),
                    Transitions.on(Signal.privErr2).to(State.httpRunning)
                            .with(
                                    Transitions.on(Signal.stop).to(State.waittingResult)
                                            .with(
                                                    Transitions.on(Signal.contentError).toFinal(State.stopped),
                                                    Transitions.on(Signal.privErr2).to(State.httpRunning),
                                                    Transitions.on(Signal.httpErr).toFinal(State.stopped),
                                                    Transitions.on(Signal.gotOnlineResult).toFinal(State.stopped),
                                                    Transitions.on(Signal.voiceError).toFinal(State.stopped)
                                            ),
                            Transitions.on(Signal.httpErr).toFinal(State.stopped),
                            Transitions.on(Signal.voiceError).toFinal(State.stopped)),
                    Transitions.on(Signal.stop).to(State.waittingResult),
                    Transitions.on(Signal.voiceError).toFinal(State.stopped)});
        } else {
            // Reached when no recent backup route is usable. All route memory is cleared so the
            // chain starts from the primary address.
            mode = ProtocolMode.fsPriv;
            lastSwitchNanos = 0;
            backupDns = null;
            Logger2.instance.debug(TAG, "using full backup");
            // Chain: a DNS or connection error moves privRunning to ip_port2, and a further
            // private error there moves to httpRunning. privErr jumps straight to HTTP. After
            // stop, private errors still advance the route instead of ending the session.
            stateMachine = Transitions.from(State.privRunning).with(new Transition[]{
                    // fsPriv
                    Transitions.on(Signal.contentError).toFinal(State.stopped),
                    Transitions.on(Signal.privDNSErr).to(State.privRunning_ip_port2)
                            .with(
                                    Transitions.on(Signal.contentError).toFinal(State.stopped),

                                    // fsPriv2
                                    Transitions.on(Signal.privErr2).to(State.httpRunning)
                                            .with(
                                                    Transitions.on(Signal.stop).to(State.waittingResult),
                                                    Transitions.on(Signal.httpErr).toFinal(State.stopped),
                                                    Transitions.on(Signal.voiceError).toFinal(State.stopped),
                                                    Transitions.on(Signal.gotOnlineResult).toFinal(State.stopped)
                                            ),
                                    Transitions.on(Signal.stop).to(State.waittingResult),
                                    Transitions.on(Signal.privDNSErr).to(State.httpRunning),
                                    Transitions.on(Signal.privConnErr).to(State.httpRunning),
                                    Transitions.on(Signal.voiceError).toFinal(State.stopped)),
                    Transitions.on(Signal.privConnErr).to(State.privRunning_ip_port2),
                    Transitions.on(Signal.privErr).to(State.httpRunning),
                    Transitions.on(Signal.stop).to(State.waittingResult)
                            .with(
                                    Transitions.on(Signal.contentError).toFinal(State.stopped),

                                    Transitions.on(Signal.privConnErr).to(State.privRunning_ip_port2),
                                    Transitions.on(Signal.privDNSErr).to(State.privRunning_ip_port2),
                                    Transitions.on(Signal.privErr).to(State.privRunning_ip_port2),
                                    Transitions.on(Signal.privErr2).to(State.httpRunning),
                                    Transitions.on(Signal.httpErr).toFinal(State.stopped),
                                    Transitions.on(Signal.gotOnlineResult).toFinal(State.stopped),
                                    Transitions.on(Signal.voiceError).toFinal(State.stopped)),
                    Transitions.on(Signal.voiceError).toFinal(State.stopped)
            });
        }

        // The fourth argument is true only for privRunning's session and false for the ip_port2
        // and parallel-offline sessions.
        stateMachine.onEnter(State.privRunning, new StateAction<Session>() {
            @Override
            public void execute(final Session session) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + State.privRunning.toString());

                if (!TextUtils.isEmpty(engine.getHost()) && engine.getPort() > 0) {
                    new OnlinePrivSession(engine, engine.getHost(), engine.getPort(), true);
                } else {
                    new OnlinePrivSession(engine, AddressResolver
                            .defaultAddress(engine.getStatus().getChannel() == Channel.OnlineCH).host,
                            AddressResolver.defaultAddress(engine.getStatus().getChannel() == Channel.OnlineCH).port, true);
                }

            }
        });
        // The private session from the previous state is stopped and cleared before the
        // replacement starts, so only one OnlinePrivSession.instance exists at a time.
        stateMachine.onEnter(State.privRunning_ip_port2, new StateAction<Session>() {
            @Override
            public void execute(final Session session) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + State.privRunning_ip_port2.toString());
                Logger2.instance.error(TAG, "switch to ip_port2 from private protocol, caused by:" + Arbitrator.this.session.getError());
                if (OnlinePrivSession.instance != null) {
                    OnlinePrivSession.instance.onStop();
                    OnlinePrivSession.instance = null;
                }
                // backupDns is non-null only when this state came from the remembered fsPriv2
                // route. In the full chain it was cleared, so the DNS value saved from the
                // connection error is resolved instead.
                if (backupDns == null) {
                    new OnlinePrivSession(engine, AddressResolver.resolve(session.getDns(),
                            engine.getStatus().getChannel() == Channel.OnlineCH).host,
                            AddressResolver.defaultPort(engine.getStatus().getChannel() == Channel.OnlineCH), false);
                } else {
                    new OnlinePrivSession(engine, backupDns, AddressResolver.defaultPort(engine.getStatus().getChannel() == Channel.OnlineCH), false);
                }
                if (session.isDelayCheck()) {
                    // Example: 3000 queued items give 3000 / 6 = 500 ms before stop is re-sent,
                    // which gives the new route time to process the buffered audio.
                    int estimateMaxProcessTime = AudioPipeline.source.queue.size() / 6;
                    Logger2.instance.warn(TAG, "delay checking result " + estimateMaxProcessTime);
                    handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, estimateMaxProcessTime);
                }

            }
        });
        // The private session is stopped but OnlinePrivSession.instance is not cleared here, so
        // notifyStop and the stopped teardown still reach it.
        stateMachine.onEnter(State.httpRunning, new StateAction<Session>() {
            @Override
            public void execute(final Session session) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + State.httpRunning.toString());
                Logger2.instance.error(TAG, "switch to http from private protocol, caused by:" + Arbitrator.this.session.getError());
                if (OnlinePrivSession.instance != null) {
                    OnlinePrivSession.instance.onStop();
                }
                // Only status isHttp() rotates among the three URLs. Fallback HTTP uses the custom
                // address when it is non-blank, otherwise the default URL.
                if (engine.getStatus().isHttp()) {
                    httpSwitchCount++;
                    new OnlineHttpEngine(engine, AddressResolver.httpUrl(httpSwitchCount % 3,
                            engine.getStatus().getChannel() == Channel.OnlineCH));
                } else {
                    if (engine.getStatus().getCustomAddress() != null && engine.getStatus().getCustomAddress().trim().length() > 0) {
                        new OnlineHttpEngine(engine, engine.getStatus().getCustomAddress());
                    } else {
                        new OnlineHttpEngine(engine, AddressResolver.httpUrl(engine.getStatus().getChannel() == Channel.OnlineCH));
                    }
                }

                // Drops any check already scheduled by ip_port2, so at most one MSG_CHECK_RESULT
                // is pending after this switch.
                handler.removeMessages(MSG_CHECK_RESULT);
                if (session.isDelayCheck()) {
                    int estimateMaxProcessTime = AudioPipeline.source.queue.size() / 6;
                    Logger2.instance.warn(TAG, "delay checking result " + estimateMaxProcessTime);
                    handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, estimateMaxProcessTime);
                }

            }
        });
        // A user stop waits 600 ms before asking the backends for results; any other stop reason
        // asks at once. The stop reason is never null, so equals is always safe to call.
        stateMachine.onEnter(State.waittingResult, new StateAction<Session>() {
            @Override
            public void execute(final Session session) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + State.waittingResult.toString());

                int delay = 0;
                if (session.getStopReason().equals(EventBus.StopReason.UserAction)) {
                    delay = 600;
                }
                handler.sendEmptyMessageDelayed(MSG_NOTIFY_STOP, delay);
            }
        });

        // Starts the online private session and the OfflineEngine together. onEvent's offline
        // branch then decides which result wins.
        stateMachine.onEnter(State.privAndOfflineRunning, new StateAction<Session>() {
            @Override
            public void execute(final Session session) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + State.privRunning.toString());
                new OnlinePrivSession(engine, AddressResolver
                        .defaultAddress(engine.getStatus().getChannel() == Channel.OnlineCH).host,
                        AddressResolver.defaultAddress(engine.getStatus().getChannel() == Channel.OnlineCH).port, false);
                new OfflineEngine(engine);
            }
        });


        // Teardown order: mark stopped, stop GallaRen, capture the Session values, stop and clear
        // every backend, close the audio source, then report on a new thread.
        stateMachine.onEnter(State.stopped, new StateAction<Session>() {
            @Override
            public void execute(Session session) throws Exception {
                Logger2.instance.debug(TAG, "SM>>" + State.stopped.toString());
                Arbitrator.this.stopped = true;
                GallaRen.instance.onStop();
                GallaRen.instance = null;
                // Values are copied into finals before the backends are cleared, so the reporting
                // thread sees the outcome as it stood at this point.
                final ErrorInfo error = Arbitrator.this.session.getError();
                final EventBus.ErrorCode ec = Arbitrator.this.session.getResultCallback();
                final String reason = Arbitrator.this.session.getReason();
                final String url = Arbitrator.this.session.getUrl();
                final EventBus.StopReason stopReason = Arbitrator.this.session.getStopReason();
                final EventBus.State state = engine.getState();
                final String result = Arbitrator.this.session.getResult();
                if (OnlineHttpEngine.instance != null) {
                    OnlineHttpEngine.instance.stop();
                    OnlineHttpEngine.instance = null;
                }
                if (OnlinePrivSession.instance != null) {
                    OnlinePrivSession.instance.onStop();
                    OnlinePrivSession.instance = null;
                }
                if (OfflineEngine.instance != null) {
                    OfflineEngine.instance.stop();
                    OfflineEngine.instance = null;
                }
                AudioPipeline.source.close();
                AudioPipeline.source = null;
                engine.start();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        engine.stop();
                        // Outcome priority: a non-empty reason means online success, reported with
                        // its result (private-only reports the online URL first and an empty
                        // reason). Otherwise a non-empty offline url is reported with the flag
                        // true. Otherwise the stored error and offline code go to onError.
                        if (!TextUtils.isEmpty(reason)) {
                            if (engine.getStatus().isPrivateOnly()) {
                                final String onlineurl = Arbitrator.this.session.getOnlineUrl();
                                state.onResultUrl(engine, onlineurl);
                                state.onFinish(engine, "", false, result, stopReason);

                            } else {
                                state.onFinish(engine, reason, false, result, stopReason);
                            }
                        } else if (!TextUtils.isEmpty(Arbitrator.this.session.getUrl())) {
                            state.onFinish(engine, url, true, null, stopReason);
                        } else {
                            state.onError(engine, error, ec);
                        }
                    }


                }).start();
            }
        });

        // Starting runs the entry action of the initial state for this Session, which launches the
        // first backend.
        stateMachine.start(true, session);
    }

    /**
     * Per-instance data passed to every entry action. onEvent writes it and the stopped state
     * reads it to choose the report.
     */
    static class Session extends BaseState {
        /**
         * Set from KEY_RESULT on an online result. A non-empty value is what the stopped state
         * treats as online success.
         */
        String reason;
        ErrorInfo error;
        String result;
        String onlineUrl;
        /**
         * Filled only by a private connection error, and used by privRunning_ip_port2 when
         * backupDns is null.
         */
        String dns;
        private boolean delayCheck;
        /**
         * Holds the offline failure code. Together with a non-null error it signals that both
         * sides failed.
         */
        private EventBus.ErrorCode resultCallback;
        /**
         * Holds the offline result. The stopped state reports it only when reason is empty.
         */
        private String url;
        private EventBus.StopReason stopReason = EventBus.StopReason.UserAction;
        /**
         * A single output buffer shared by encodeMp3 and flushEncoder. Each call copies its bytes
         * out, so returned arrays are not overwritten by later calls.
         */
        private final byte[] buffer = new byte[10240];
        /**
         * Stays false when the encoder fails to initialize, in which case raw PCM is forwarded
         * instead.
         */
        boolean mp3Enabled;

        public Session(boolean mp3Enabled) {
            super("c" + Arbitrator.class.getSimpleName());
            if (mp3Enabled) {
                this.mp3Enabled = mp3Enabled;
                // The encoder is set up for 16000 Hz and 1 channel. Any non-zero return falls back
                // to PCM.
                if (Lame.initializeEncoder(16000, 1) != 0) {
                    Logger2.instance.warn(TAG, "can not initialize mp3 encoder. give up, use pcm instead");
                    this.mp3Enabled = false;
                }
            }
        }

        public byte[] encodeMp3(byte[] rawData) {
            // The same array is passed as both channel inputs. The sample count is bytes / 2 for
            // 16-bit PCM, so 3200 bytes give 1600 samples. A negative return yields null, which
            // the caller checks.
            int bytesEncoded = Lame.encode(rawData, rawData, rawData.length / 2, buffer, buffer.length);
            byte[] encodedData;
            if (bytesEncoded < 0) {
                Logger2.instance.warn(TAG, "mp3 encoder error:" + bytesEncoded);
                encodedData = null;
            } else {
                encodedData = new byte[bytesEncoded];
                System.arraycopy(buffer, 0, encodedData, 0, bytesEncoded);
            }
            return encodedData;
        }

        public byte[] flushEncoder() {
            // Closing right after the flush ends this encoder. A negative flush result gives an
            // empty array, never null.
            int bytesEncoded = Lame.flushEncoder(buffer, buffer.length);
            Lame.closeEncoder();
            byte[] encodedData;
            if (bytesEncoded < 0) {
                Logger2.instance.warn(TAG, "flush mp3 encoder error:" + bytesEncoded);
                encodedData = new byte[0];
            } else {
                encodedData = new byte[bytesEncoded];
                System.arraycopy(buffer, 0, encodedData, 0, bytesEncoded);
            }
            return encodedData;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public ErrorInfo getError() {
            return error;
        }

        public void setError(ErrorInfo error) {
            this.error = error;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setDelayCheck(boolean delayCheck) {
            this.delayCheck = delayCheck;
        }

        public boolean isDelayCheck() {
            return delayCheck;
        }

        public void setResultCallback(EventBus.ErrorCode ec) {
            this.resultCallback = ec;
        }

        public EventBus.ErrorCode getResultCallback() {
            return resultCallback;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public String getDns() {
            return dns;
        }

        public void setStopReason(EventBus.StopReason stopReason) {
            this.stopReason = stopReason;
        }

        public EventBus.StopReason getStopReason() {
            return stopReason;
        }

        /**
         * Sends stop to GallaRen and eGetResult to each backend still set, so each one reports its
         * final result through onEvent. GallaRen.instance is cleared only when the session stops,
         * and the handler drops messages after that.
         */
        public void notifyStop() {
            GallaRen.instance.onEvent(GallaRen.Event.stop, null);
            if (OnlineHttpEngine.instance != null) {
                OnlineHttpEngine.instance.handleEvent(OnlineHttpEngine.OnlineHttpEvent.eGetResult, null);
            }
            if (OnlinePrivSession.instance != null) {
                OnlinePrivSession.instance.handleEvent(OnlinePrivSession.ExternalEvent.eGetResult, null);
            }
            if (OfflineEngine.instance != null) {
                OfflineEngine.instance.handleEvent(OfflineEngine.OfflineEvent.eGetResult, null);
            }
        }
    }

}
