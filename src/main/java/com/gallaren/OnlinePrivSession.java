/*
 * Runs one online session with a remote server and reports the outcome to Arbitrator. The session
 * resolves the host, opens a non-blocking socket, sends a start packet, streams queued audio
 * frames in packets, then sends a stop packet and reads the result. A state machine built in the
 * constructor moves through dnsing, connecting, starting, sendingVoice and gettingResult, and each
 * failure trigger leads straight to the final stopped state. Each state's entry action starts some
 * work and schedules a delayed Handler message; the message handler then polls the nested
 * Connection and posts the next trigger, so nothing blocks. Connection holds the shared socket,
 * buffers, error, result and URLs, and the stopped flag makes late messages and events be ignored.
 */
package com.gallaren;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import statemachine.core.impl.api.StateMachine;
import statemachine.core.impl.api.Signal;
import statemachine.core.impl.api.Transitions;
import statemachine.core.impl.api.StateId;
import statemachine.core.impl.api.BaseState;
import statemachine.core.impl.api.Transition;
import statemachine.core.impl.api.action.StateAction;

import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorInfo.ErrorType;
import com.g.a.a.a.a.listener.EventListener;
import com.g.a.a.a.a.listener.MessageHandler;
import com.g.a.a.a.a.listener.Session;
import com.g.a.a.a.a.protocol.PacketField;
import com.g.a.a.a.a.protocol.RequestPacket;
import com.g.a.a.a.a.protocol.Response;
import com.lansalix.eval.oral.sdk.engine.util.AddressResolver;
import com.lansalix.eval.oral.sdk.engine.util.Channel;
import com.lansalix.eval.oral.sdk.engine.util.Logger2;
import com.lansalix.eval.oral.sdk.engine.util.AudioPipeline;
import com.lansalix.eval.oral.sdk.engine.util.ResponseHandler;
import com.lansalix.eval.oral.sdk.engine.util.ResultMapper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Receives ExternalEvent values from outside. All setup happens in the constructor, which also
 * starts the state machine, so a session begins working as soon as it is created.
 */
public class OnlinePrivSession implements EventListener<OnlinePrivSession.ExternalEvent> {
	/**
	 * Negative codes placed in ErrorInfo. ERROR_START_TIMEOUT covers both a start poll that runs
	 * out of time and any failure in readPacketAndReset; ERROR_STOP_TIMEOUT does the same for
	 * readPacket.
	 */
	public static final int ERROR_GENERIC = -1;
	public static final int ERROR_WRITE_START = -2;
	public static final int ERROR_READ = -3;
	public static final int ERROR_STOP_WRITE = -4;
	public static final int ERROR_START_TIMEOUT = -5;
	public static final int ERROR_STOP_TIMEOUT = -6;

	static final String LOG_TAG = "OnlinePriv";
	/**
	 * Delays in milliseconds between repeated polls of the same kind of message.
	 */
	final static int VOICE_POLL_MS = 350;
	final static int DNS_POLL_MS = 50;
	final static int CONNECT_POLL_MS = 100;
	final static int START_POLL_MS = 200;
	/**
	 * Starting value of Connection.maxWaitMs; sendStart can raise it but never lower it.
	 */
	final static int DEFAULT_TIMEOUT_MS = 1000;
	/**
	 * Added once per started block of ten characters of the client version when sendStart sets the
	 * wait and timeout limits.
	 */
	final static int WAIT_STEP_MS = 500;
	final static int TIMEOUT_STEP_MS = 1000;
	/**
	 * Message codes for the handler below; each code has its own case and reschedules itself while
	 * it waits.
	 */
	final static int MSG_GET_RESULT = 1;
	final static int MSG_CHECK_DNS = 2;
	final static int MSG_CHECK_CONNECT = 3;
	final static int MSG_START = 4;
	final static int MSG_CHECK_RESULT = 5;
	final static int MSG_SEND_VOICE = 6;
	final static int MSG_CHECK_STOP = 7;


	public enum ExternalEvent {
		eGetResult
	}

	private String host;
	private int port;
	/**
	 * Reported as the "port" flag only when the channel is OnlineCH; on other channels the flag is
	 * computed from the port instead.
	 */
	private boolean useCustomPort = false;
	/**
	 * Read once from the service status. It selects the extended stop request, storing the result
	 * URL, replacing the result text with the key constant, and sending exCancel for events that
	 * arrive after the session has stopped.
	 */
	private boolean sendResultCode = false;

	/**
	 * The handler is created before the Connection and the state machine because the entry actions
	 * and the polling both need it. If the Connection cannot be built, a Device error with code
	 * -1003 is reported and the constructor returns before the machine is built or started.
	 */
	public OnlinePrivSession(Session coreService, String host, int port, boolean isCustomPort) {
		Log.i(LOG_TAG, "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        this.host = host;
		this.port = port;
		useCustomPort = isCustomPort;
		this.sendResultCode = coreService.getStatus().isSendResultCode();
		// Published before construction finishes, so the static field always points to the most
		// recently created session.
		instance = this;
		this.handler = coreService.newHandler(getClass().getSimpleName(), new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				// Delayed polls can still be queued when the session ends. Dropping them here
				// keeps them from posting triggers after the final state has been reached.
				if (stopped) {
					Logger2.logger.error(LOG_TAG, "received message " + msg.what + " after handler stopped");
					return;
				}

				try {
					switch (msg.what) {
					case MSG_GET_RESULT:
						connection.post(OnlinePrivTrigger.getResult);
						break;
					// Polls the background lookup every 50 ms. dnsRetries allows 20 reschedules,
					// so the 21st failing check, about 1050 ms after the state is entered, posts
					// dnsFailed.
					case MSG_CHECK_DNS:
						//check if dns got right result
						if (connection.resolveHost() != null) {
							connection.post(OnlinePrivTrigger.dnsOK);
						} else if (dnsRetries < 20) {
							handler.sendEmptyMessageDelayed(MSG_CHECK_DNS, DNS_POLL_MS);
							dnsRetries++;
						} else {
							connection.setError(new ErrorInfo(ErrorType.Network, ERROR_GENERIC, new RuntimeException("resolve domain timeout")));
							connection.post(OnlinePrivTrigger.dnsFailed);
						}
						break;
					// An exception from finishConnect, such as a refused connection, fails at
					// once. Otherwise, with a connect timeout of 3000, checks 1 to 30 reschedule
					// (0 to 2900 < 3000) and check 31 fails with "connect timeout 3000".
					case MSG_CHECK_CONNECT:
						boolean connected = false;
	
						try {
							connected = connection.isConnected();
						} catch (Exception e) {
							connection.setError(new ErrorInfo(ErrorType.Network, ERROR_GENERIC, e));
							connection.post(OnlinePrivTrigger.connectFailed);
							break;
						}
	
						if (connected) {
							connection.post(OnlinePrivTrigger.connectOK);
						} else if (connectRetries * CONNECT_POLL_MS < coreService.getStatus().getConnectTimeout()) {
							connectRetries++;
							handler.sendEmptyMessageDelayed(MSG_CHECK_CONNECT, CONNECT_POLL_MS);
						} else {
							connection.setError(new ErrorInfo(ErrorType.Network, ERROR_GENERIC, new RuntimeException("connect timeout " + connectRetries * CONNECT_POLL_MS)));
							connection.post(OnlinePrivTrigger.connectFailed);
						}
						break;
					// The start response may arrive across several polls; the header and body
					// buffers keep their progress between them. A zero result stores the play URL
					// and starts voice. 57350 is mapped to Unknown_word with -2001, and any other
					// code becomes a Server error carrying that code.
					case MSG_START:
						Response resp = new Response();
						ErrorInfo error = connection.readPacketAndReset(resp);
	
						if (error != null) {
							connection.setError(error);
							connection.post(OnlinePrivTrigger.startFailed);
						} else if (resp.complete) {
							if (resp.resultCode == 0) {
								connection.setUrl(resp.getPlayUrl());
								if (sendResultCode) {
									connection.setOnlineResultUrl(resp.getResultUrl());
								}

								connection.post(OnlinePrivTrigger.startOK);
							} else if (resp.resultCode == 57350) {
								connection.setError(new ErrorInfo(ErrorType.Unknown_word, -2001,
																	new RuntimeException("start response error, code:" + resp.resultCode)));
								connection.post(OnlinePrivTrigger.startFailed);
							} else {
								connection.setError(new ErrorInfo(ErrorType.Server, resp.resultCode, 
																	new RuntimeException("start response error, code:" + resp.resultCode)));
								connection.post(OnlinePrivTrigger.startFailed);
							}
						} else if (connection.exceedsWaitLimit(startRetries * START_POLL_MS)) {
							connection.setError(new ErrorInfo(ErrorType.Network, ERROR_START_TIMEOUT, new RuntimeException("start timeout in " + startRetries * START_POLL_MS)));
							connection.post(OnlinePrivTrigger.startFailed);
						} else {
							startRetries++;
							handler.sendEmptyMessageDelayed(MSG_START, START_POLL_MS);
						}
						break;
					case MSG_CHECK_RESULT:
						if (handler.hasMessages(MSG_START)) {// wait until the start response has been handled
							handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, START_POLL_MS);
							break;
						}
						
						// readPacketAndReset cleared the buffers after the start response, so this
						// read begins with a fresh header.
						Response response = new Response();
						ErrorInfo errorInfo = connection.readPacket(response);
	
						if (errorInfo != null) {
							connection.setError(errorInfo);
							connection.post(OnlinePrivTrigger.getResultFailed);
							break;
						}
	
						// With sendResultCode set, the stored result becomes the
						// ASYNC_RESULT_CODE_KEY constant and not the response text. The stopped
						// state only needs it to be non-null to report a result.
						if (response.complete) {
							if (response.resultCode == 0) {
								connection.setAsyncResultCode(response.resultText);
								if (sendResultCode) {
									connection.setAsyncResultCode(Connection.ASYNC_RESULT_CODE_KEY);
								}
								
								connection.post(OnlinePrivTrigger.gotResult);
							} else {
								connection.setError(new ErrorInfo(ErrorType.Server, response.resultCode, 
																	new RuntimeException("stop response error, code:" + response.resultCode)));
								connection.post(OnlinePrivTrigger.getResultFailed);
							}
						} else if (connection.exceedsTimeoutLimit(stopRetries * START_POLL_MS)) {
							connection.setError(new ErrorInfo(ErrorType.Network, ERROR_STOP_TIMEOUT, new RuntimeException("stop timeout in " + stopRetries * START_POLL_MS)));
							connection.post(OnlinePrivTrigger.getResultFailed);
						} else {
							stopRetries++;
							handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, START_POLL_MS);
						}
	
						break;
					// Sends newly queued frames every 350 ms until resultReady is set by an
					// eGetResult event, and then posts getResult.
					case MSG_SEND_VOICE:
						ErrorInfo ee = connection.flushPending();
	
						if (ee != null) {
							connection.setError(ee);
							connection.post(OnlinePrivTrigger.sendVoiceFailed);
						} else if (connection.isResultReady()) {
							connection.post(OnlinePrivTrigger.getResult);
						} else {
							handler.sendEmptyMessageDelayed(MSG_SEND_VOICE, VOICE_POLL_MS);
						}
	
						break;
					// Retries a partly written stop packet every 200 ms until sendStop reports
					// that it was fully written. A thrown ResponseHandler is caught below and only
					// logged.
					case MSG_CHECK_STOP:
						if (!connection.sendStop()) {
							handler.sendEmptyMessageDelayed(MSG_CHECK_STOP, START_POLL_MS);
						}
	
						break;
					default:
						Logger2.logger.warn(LOG_TAG, "unknown msg " + msg.what);
					}
				} catch (Exception e) {
					Logger2.logger.warn(LOG_TAG, "process message " + msg.what, e);
				}
			}
		});

		// Building the Connection starts host resolution, on a background thread when the host is
		// not an IP literal.
		try {
			connection = new Connection(host, port);
			// Selects the request code that sendStop uses for the stop packet.
			connection.setExtended(sendResultCode);
			// online-priv may use a customized timeout config value
			connection.setCustomTimeout(coreService.getStatus().getCustomTimeout());
		} catch (Exception e) {
			ErrorInfo ei = new ErrorInfo(ErrorType.Device, -1003, e);
			Arbitrator.instance.onEvent(Arbitrator.Event.exOnlinePrivError_other, ResultMapper.toMap(ei, "error")); 
			return;
		}

		// Each nested with() lists the transitions that leave the target state before it.
		// gotResult and every failure trigger end in the final stopped state.
		stateMachine = Transitions.from(OnlinePrivState.dnsing)
			.with(new Transition[] {
					Transitions.on(OnlinePrivTrigger.dnsOK)
						.to(OnlinePrivState.connecting)
						.with(Transitions.on(OnlinePrivTrigger.connectOK)
								.to(OnlinePrivState.starting)
								.with(Transitions.on(OnlinePrivTrigger.startOK)
										.to(OnlinePrivState.sendingVoice)
										.with(
												Transitions.on(OnlinePrivTrigger.getResult)
													  .to(OnlinePrivState.gettingResult)
													  .with(Transitions.on(OnlinePrivTrigger.gotResult)
													  			.toFinal(OnlinePrivState.stopped), 
													  		Transitions.on(OnlinePrivTrigger.getResultFailed)
													  			.toFinal(OnlinePrivState.stopped)), 
												Transitions.on(OnlinePrivTrigger.sendVoiceFailed)
													.toFinal(OnlinePrivState.stopped)),
										Transitions.on(OnlinePrivTrigger.startFailed)
											.toFinal(OnlinePrivState.stopped)), 
								Transitions.on(OnlinePrivTrigger.connectFailed)
									.toFinal(OnlinePrivState.stopped)), 
					Transitions.on(OnlinePrivTrigger.dnsFailed)
						.toFinal(OnlinePrivState.stopped)});

		// For an IP literal the address is already stored, so dnsOK is posted at once. A name
		// starts the MSG_CHECK_DNS polling.
		stateMachine.onEnter(OnlinePrivState.dnsing, new StateAction<Connection>() {
			@Override
			public void execute(Connection context) throws Exception {
				Logger2.logger.debug(LOG_TAG, "SM>>" + OnlinePrivState.dnsing.toString());
				if (context.resolveHost() != null) {
					context.post(OnlinePrivTrigger.dnsOK);
				} else {
					handler.sendEmptyMessageDelayed(MSG_CHECK_DNS, DNS_POLL_MS);
				}
			}

		});

		// connectChannel only begins a non-blocking connect. Its completion is polled through
		// finishConnect in MSG_CHECK_CONNECT.
		stateMachine.onEnter(OnlinePrivState.connecting, new StateAction<Connection>() {
			@Override
			public void execute(Connection context) throws Exception {
				Logger2.logger.debug(LOG_TAG, "SM>>" + OnlinePrivState.connecting.toString());

				ErrorInfo e = context.connectChannel();
				if (e != null) {
					context.setError(e);
					context.post(OnlinePrivTrigger.connectFailed);
				} else {
					handler.sendEmptyMessageDelayed(MSG_CHECK_CONNECT, CONNECT_POLL_MS);
				}
			}

		});

		stateMachine.onEnter(OnlinePrivState.starting, new StateAction<Connection>() {
			@Override
			public void execute(Connection context) throws Exception {
				Logger2.logger.debug(LOG_TAG, "SM>>" + OnlinePrivState.starting.toString());
				// The token, device id and app key are masked in this log line.
				Logger2.logger.debug(LOG_TAG, "SM>>INFO : host-> " + host+ ":" +port 
						+" deviceID-> ***"
						+ "appkey-> ***"
						+ "type-> " +coreService.getStatus().getClientType());
				// Each start uses a fresh random request id. On success the response is polled
				// through MSG_START.
				ErrorInfo e = context.sendStart(
						coreService.getToken(),
						coreService.getUserId(),
						coreService.getStatus().getAppId(),
						UUID.randomUUID().toString(),
						coreService.getAppKey(),
						coreService.getStatus().getClientVersion(),
						coreService.getStatus().getClientType(), host, port);

				if (e != null) {
					context.setError(e);
					context.post(OnlinePrivTrigger.startFailed);
				} else {
					handler.sendEmptyMessageDelayed(MSG_START, START_POLL_MS);
				}
			}
		});

		stateMachine.onEnter(OnlinePrivState.sendingVoice, new StateAction<Connection>() {
			@Override
			public void execute(Connection context) throws Exception {
				Logger2.logger.debug(LOG_TAG, "SM>>" + OnlinePrivState.sendingVoice.toString());
				// The first flush happens 350 ms after entry, and MSG_SEND_VOICE then repeats
				// itself.
				handler.sendEmptyMessageDelayed(MSG_SEND_VOICE, VOICE_POLL_MS);
			}

		});

		stateMachine.onEnter(OnlinePrivState.gettingResult, new StateAction<Connection>() {
			@Override
			public void execute(Connection context) throws Exception {
				Logger2.logger.debug(LOG_TAG, "SM>>" + OnlinePrivState.gettingResult.toString());

				// Stops the voice polling and does one final flush before switching the buffer
				// over to the stop packet; an unsent remainder of a partly written packet is
				// kept by resetWrite() and sent by sendStop() ahead of the stop packet.
				handler.removeMessages(MSG_SEND_VOICE);
				context.flushPending();
				context.resetWrite();
				// The result poll is scheduled whether or not the stop packet went out whole. A
				// thrown ResponseHandler posts getResultFailed without storing an error, so
				// stopped then reports the generic "unknown" error.
				try {
					if (!context.sendStop()) {
						handler.sendEmptyMessageDelayed(MSG_CHECK_STOP, START_POLL_MS);
					}
					handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT, START_POLL_MS);
				} catch (Exception e) {
					context.post(OnlinePrivTrigger.getResultFailed);
				}
			}
		});
		// Reports exactly one of three outcomes: the stored error, an "unknown" error when there
		// is neither an error nor a result, or the result with its URLs.
		stateMachine.onEnter(OnlinePrivState.stopped, new StateAction<Connection>() {
			@Override
			public void execute(Connection context) throws Exception {
				Logger2.logger.debug(LOG_TAG, "SM>>" + OnlinePrivState.stopped.toString());
				stopped = true;
				if (context.getError() != null) {
					Logger2.logger.warn(LOG_TAG, "error:" + context.getError(), context.getError().cause);
					HashMap<String, Object> map = ResultMapper.toMap(context.getError(), "error");
					// The address string, or null when no resolved address is stored.
					map.put("dns", context.resolveHost());
					
					boolean isCustomPort;
					// Outside OnlineCH, the flag is true when the port differs from
					// AddressResolver.defaultPort(false); the argument is always false in that
					// branch.
					if (coreService.getStatus().getChannel() == Channel.OnlineCH) {
						isCustomPort = useCustomPort;
					} else {
						isCustomPort = port != AddressResolver.defaultPort(coreService.getStatus().getChannel() == Channel.OnlineCH);
					}
					map.put("port", isCustomPort);

					// The signal that led to stopped picks the event: DNS and connect failures
					// have their own events, and everything else goes to the generic one.
					if (context.getLastSignal().equals(OnlinePrivTrigger.dnsFailed)) {
						Arbitrator.instance.onEvent(Arbitrator.Event.exOnlinePrivError_dns, map);
					} else if (context.getLastSignal().equals(OnlinePrivTrigger.connectFailed)) {
						Arbitrator.instance.onEvent(Arbitrator.Event.exOnlinePrivError_conn, map);
					} else {
						Arbitrator.instance.onEvent(Arbitrator.Event.exOnlinePrivError_other, map);
					}
				} else if (context.getAsyncResultCode() == null) {
					Logger2.logger.warn(LOG_TAG, "nor error neither result");
					Arbitrator.instance.onEvent(Arbitrator.Event.exOnlinePrivError_other,
							ResultMapper.toMap(new ErrorInfo(ErrorType.Network, ERROR_GENERIC, new RuntimeException("unknown")), "error"));
				} else {
					Logger2.logger.info(LOG_TAG, "result:" + context.getAsyncResultCode());
					HashMap<String, Object> map = ResultMapper.toMap(context.getAsyncResultCode(), "result");
					map.put("url", context.getUrl());
					map.put("online_result_url", context.getOnlineResultUrl());
					map.put("dns", context.resolveHost());
					
					boolean isCustomPort;
					if (coreService.getStatus().getChannel() == Channel.OnlineCH) {
						isCustomPort = useCustomPort;
					} else {
						isCustomPort = port != AddressResolver.defaultPort(coreService.getStatus().getChannel() == Channel.OnlineCH);
					}
					map.put("port", isCustomPort);
					Arbitrator.instance.onEvent(Arbitrator.Event.exOnlinePrivResult,map);
				}
			}

		});

		stateMachine.start(connection);
	}

	/**
	 * After the session has stopped, events are only logged. With sendResultCode set, an exCancel
	 * is also sent with a network error whose text is built from connectRetries.
	 */
	@Override
	public void onEvent(ExternalEvent eventId, HashMap<String, Object> param) {
		if (stopped) {
			Logger2.logger.info(LOG_TAG, "ignore evternal event:" + eventId);
			if (sendResultCode) {
				ErrorInfo e = new ErrorInfo(ErrorType.Network, ERROR_GENERIC, new RuntimeException("connect timeout " + connectRetries * CONNECT_POLL_MS));
				Arbitrator.instance.onEvent(Arbitrator.Event.exCancel, ResultMapper.toMap(e, "error"));
			}
			return;
		}

		Logger2.logger.info(LOG_TAG, "to handle evternal event:" + eventId);

		// Sets the flag that MSG_SEND_VOICE polling also checks, and fires getResult directly.
		if (ExternalEvent.eGetResult.equals(eventId)) {
			connection.setResultReady(true);
			connection.fire(OnlinePrivTrigger.getResult);
		} else {
			Logger2.logger.error(LOG_TAG, "unhandled event:" + eventId);
		}
	}

	/**
	 * Set by the constructor to the newest session.
	 */
	public static OnlinePrivSession instance;
	Handler handler;
	boolean stopped = false;
	Connection connection;
	/**
	 * Each polling phase keeps its own counter. The counters start at zero and are never reset,
	 * since each phase runs once per session.
	 */
	int dnsRetries = 0;
	int connectRetries = 0;
	int startRetries = 0;
	int stopRetries = 0;

	public void handleEvent(ExternalEvent eventId, HashMap<String, Object> param) {
		onEvent(eventId, param);
	}

	@Override
	public void onStop() {
		stopped = true;
		connection.closeChannel();
	}

	public enum OnlinePrivState implements StateId {
		dnsing,
		connecting,
		starting,
		sendingVoice,
		gettingResult,
		stopped
	}

	public enum OnlinePrivTrigger implements Signal {
		dnsFailed, dnsOK,
		connectFailed, connectOK,
		startOK, startFailed,
			sendVoiceFailed,
		getResult, gotResult, getResultFailed
	}

	StateMachine<Connection> stateMachine;

	/**
	 * The context passed to every entry action. It owns the socket, the read and write buffers and
	 * the outcome fields that the handler fills in and the stopped action reads.
	 */
	static class Connection extends BaseState {
		static final String ASYNC_RESULT_CODE_KEY = "AsyncResult_Code";
		static Pattern IP_PATTERN = Pattern.compile("([0-9.]+){4}");

		SocketChannel channel;
		/**
		 * Holds at most one entry, keyed by host. It is written by the lookup thread and read on
		 * the handler thread, which is why a concurrent map is used.
		 */
		final ConcurrentHashMap<String, InetSocketAddress> addresses = new ConcurrentHashMap<String, InetSocketAddress>(1);
		/**
		 * Position in AudioPipeline.instance.packetQueue of the next frame to pack. Frames before
		 * it have already been put into a packet or skipped.
		 */
		int sentIndex;
		/**
		 * Holds outgoing data: voice packets, and later the stop packet, which resetWrite and
		 * sendStop put in this field.
		 */
		ByteBuffer readBuffer = ByteBuffer.allocate(1200);
		/**
		 * Null until a body read begins. It keeps partial body data across polls.
		 */
		ByteBuffer bodyBuffer = null;
		ByteBuffer headerBuffer = ByteBuffer.wrap(new byte[8]);
		/**
		 * True when the last write finished. For voice, false means readBuffer still holds unsent
		 * bytes; after resetWrite, true means the stop packet was fully written.
		 */
		boolean running = true;
		boolean voicePending = false;
		/**
		 * Limit on start polling time in ms, compared strictly, so a value equal to the limit
		 * still passes.
		 */
		int maxWaitMs = DEFAULT_TIMEOUT_MS;
		/**
		 * Zero until sendStart sets it, so it must be set before result polling begins.
		 */
		int timeoutLimit;

		private String resultCode;
		private ErrorInfo error;
		private String url;
		private boolean resultReady;
		private String onlineResultUrl;
		/**
		 * Zero means the stop timeout is derived from the client version length.
		 */
		private int customTimeout = 0;

		private boolean extended = false;

		public boolean isExtended() {
			return extended;
		}

		public void setExtended(boolean extended) {
			this.extended = extended;
		}

		public int getCustomTimeout() {
			return customTimeout;
		}

		public void setCustomTimeout(int customTimeout) {
			this.customTimeout = customTimeout;
		}

		public ErrorInfo getError() {
			return error;
		}

		public void setError(ErrorInfo error) {
			this.error = error;
		}

		// accept ip address or domain string, use dns service to retrieve ip
		Connection(final String host, final int port) {
			super("cOnlinePriv");
			
			// For a name, InetSocketAddress performs the lookup on a new thread. The map stays
			// empty until it finishes; an unresolved result has no InetAddress, which resolveHost
			// turns into null through its catch.
			if (IP_PATTERN.matcher(host).matches()) {
				addresses.put(host, new InetSocketAddress(host, port));
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							addresses.put(host, new InetSocketAddress(host, port));
						} catch (Exception e) {
							Logger2.logger.warn(LOG_TAG, "resolve dns", e);
						}
					}
				}).start();
			}
		}

		/**
		 * Returns the textual IP of the stored address. It returns null when nothing is stored yet
		 * or the name could not be resolved.
		 */
		String resolveHost() {
			try {
				if (addresses.size() > 0) {
					Iterator<InetSocketAddress> iterator = addresses.values().iterator();

					if (iterator.hasNext()) {
						return iterator.next().getAddress().getHostAddress();
					}
				}

				return null;
			} catch (Exception e) {
				return null;
			}
		}

		/**
		 * Makes a single non-blocking write and returns true only when the buffer is drained. The
		 * buffer position records partial progress, so the caller retries later with the same
		 * buffer.
		 */
		public static boolean writeAll(ByteChannel soc, ByteBuffer bb) throws IOException {
			int v = soc.write(bb);

			if (v > 0) {
				Logger2.logger.info(LOG_TAG, "wrote " + v + " bytes to network as required " + bb.limit());
			}

			return bb.limit() == bb.position();
		}

		/**
		 * Makes a single non-blocking read and returns true only when the buffer is full. A return
		 * of -1 at end of stream leaves it unfilled, so callers keep polling until their timeout.
		 */
		public boolean readAll(ByteChannel soc, ByteBuffer bb) throws IOException {
			int v = soc.read(bb);

			if (v > 0) {
				Logger2.logger.info(LOG_TAG, "read " + v + " bytes from network");
			}

			return bb.limit() == bb.position();
		}

		boolean exceedsWaitLimit(int ms) {
			return ms > maxWaitMs;
		}

		boolean exceedsTimeoutLimit(int ms) {
			return ms > timeoutLimit;
		}

		/**
		 * The body must be read in full before parsing. For length 3000 the buffer starts at 1200
		 * bytes, grows to 2400 once full and then to 3000; a length of 0 returns true at once with
		 * an empty buffer.
		 */
		private boolean readBody(ByteChannel soc, int length) throws IOException {
			if (length < 0) {
				throw new IOException("invalid body length " + length);
			}

			if (bodyBuffer == null) {
				bodyBuffer = ByteBuffer.allocate(Math.min(length, 1200));
			}

			// the body buffer grows with the data actually received, up to the announced length
			while (readAll(soc, bodyBuffer)) {
				if (bodyBuffer.capacity() == length) {
					return true;
				}

				// Copying after flip keeps the received bytes at the front of the grown buffer and
				// leaves its position after them, so the next read appends.
				ByteBuffer grown = ByteBuffer.allocate((int) Math.min((long) length, 2L * bodyBuffer.capacity()));
				bodyBuffer.flip();
				grown.put(bodyBuffer);
				bodyBuffer = grown;
			}

			return false;
		}

		/**
		 * Returns null both when a packet is complete and while it is still partial, so callers
		 * must check resp.complete. Unlike readPacketAndReset, it leaves the buffers as they are.
		 */
		ErrorInfo readPacket(Response resp) {
			try {
				if (readAll(channel, headerBuffer)) {
					resp.parseHeader(headerBuffer.array());

					if (readBody(channel, resp.bodyLength)) {
						resp.parseBody(bodyBuffer.array());
					}
				}

				return null;
			} catch (Exception e) {
				return new ErrorInfo(ErrorType.Network, ERROR_STOP_TIMEOUT, e);
			}
		}

		/**
		 * Once a full body has been parsed, the buffers are reset so the next packet starts with a
		 * fresh header.
		 */
		ErrorInfo readPacketAndReset(Response resp) {
			try {
				if (readAll(channel, headerBuffer)) {
					resp.parseHeader(headerBuffer.array());

					if (readBody(channel, resp.bodyLength)) {
						resp.parseBody(bodyBuffer.array());

						// reset header and body buffers for the next packet
						headerBuffer.clear();
						bodyBuffer = null;
					}
				}

				return null;
			} catch (Exception e) {
				return new ErrorInfo(ErrorType.Network, ERROR_START_TIMEOUT, e);
			}
		}

		/**
		 * First finishes any partly written packet. Only after that write completes does it pack
		 * more frames, so packets never interleave on the socket.
		 */
		ErrorInfo flushPending() {

			try {

				if (!running) {
					running = writeAll(channel, readBuffer);
				}
				
				// Frames are added to the shared queue elsewhere, so each call packs only those
				// queued since the last one.
				while (running && sentIndex < AudioPipeline.instance.packetQueue.size()) {
					// The frame budget leaves room in the 1200-byte buffer for the header, footer
					// and length. A frame is taken when it fits in the remaining budget; a frame
					// larger than the whole budget can never be packed and is skipped.
					int remain = 1182;
					readBuffer.clear();
					RequestPacket.writeHeader(readBuffer);
					while (sentIndex < AudioPipeline.instance.packetQueue
							.size()) {
						byte[] frame = AudioPipeline.instance.packetQueue.get(sentIndex, AudioPipeline.OpusType.onlinePriv);

						// For frames of 500, 500 and 300 bytes, the first two fit (1182 to 682 to
						// 182), and the 300-byte frame starts the next packet.
						if (remain >= frame.length) {
							readBuffer.put(frame);
							remain -= frame.length;
							sentIndex++;
						} else if (remain == 1182) {
							Logger2.logger.warn(LOG_TAG, "skip oversized frame " + frame.length);
							sentIndex++;
						} else {
							break;
						}
					}
					RequestPacket.writeFooter(readBuffer);
					RequestPacket.writeLength(readBuffer);
					readBuffer.flip();
					// A partial write clears running, which ends the loop. The remainder is sent
					// on the next call.
					running = writeAll(channel, readBuffer);
				}
				
				return null;
			} catch (Exception e) {
				return new ErrorInfo(ErrorType.Network, ERROR_READ, e);
			}
		}

		/**
		 * Clears running so sendStop() goes ahead. A fully written voice buffer is dropped so
		 * sendStop() builds the stop packet in its place; a partly written one is kept so
		 * sendStop() finishes it first.
		 */
		void resetWrite() {
			voicePending = !running;
			running = false;
			if (!voicePending) {
				readBuffer = null;
			}
		}

		/**
		 * Returns true once the stop packet has been fully written. Later calls then return at
		 * once without writing again.
		 */
		boolean sendStop() throws ResponseHandler {

			if (running) {
				return true;
			}

			try {
				if (voicePending) {
					if (!writeAll(channel, readBuffer)) {
						return false;
					}
					voicePending = false;
					readBuffer = null;
				}

				// The stop packet is built once with no fields. It stays in readBuffer so that a
				// retry continues from the point already written.
				if (readBuffer == null) {
					int requestCode = isExtended() ? 224 : 16;

					readBuffer = ByteBuffer.wrap(new RequestPacket(requestCode, new HashSet<PacketField>()).toBytes());
				}

				int bytexp = channel.write(readBuffer);

				if (bytexp != readBuffer.limit()) {
					Logger2.logger.error(LOG_TAG, "short wrote for stop:" + bytexp);
					running = false;
				} else {
					running = true;
				}
			} catch (Exception e) {
				// Failures are thrown as ResponseHandler wrapping ERROR_STOP_WRITE and are not
				// returned as ErrorInfo.
				throw new ResponseHandler(new ErrorInfo(ErrorType.Network, ERROR_STOP_WRITE, e));
			}

			return running;
		}

		ErrorInfo sendStart(String token, String deviceId, String appId, String requestID, String appKey, String clientVersion, String clientType
				, String host, int port) {
			// The fields are logged after the set is filled but before the app key is added, so
			// the app key never reaches the log. The token, device id and the device-id fallback
			// are skipped as well.
			Set<PacketField> fields = new HashSet<PacketField>(10);
			fields.add(new PacketField(2, "opus"));
			fields.add(new PacketField(19, token));
			fields.add(new PacketField(18, deviceId));
			if (appId != null) {
				fields.add(new PacketField(12, appId));
			} else {
				// fall back to the device id
				fields.add(new PacketField(12, deviceId));
			}

			fields.add(new PacketField(29, "1"));
			fields.add(new PacketField(24, clientVersion));
			fields.add(new PacketField(25, clientType));
			fields.add(new PacketField(28, requestID));

			fields.add(new PacketField(-38, host+":"+String.valueOf(port)));
			for (PacketField p : fields) {
				if (p.id == 19 || p.id == 18 || (appId == null && p.id == 12)) {
					continue;
				}
				Logger2.logger.info(LOG_TAG, String.format("%x:%s", p.id, p.value));
			}

			fields.add(new PacketField(13, appKey));

			try {
				byte[] bb = new RequestPacket(1, fields).toBytes();
				// The start packet gets one non-blocking write. A short write is treated as a
				// failure and is not retried.
				int bytexp = channel.write(ByteBuffer.wrap(bb));

				if (bytexp != bb.length) {
					return new ErrorInfo(ErrorType.Network, ERROR_WRITE_START, new RuntimeException("short write for start:" + bytexp));
				}
			} catch (Exception e) {
				return new ErrorInfo(ErrorType.Network, ERROR_WRITE_START, e);
			}

			// limits grow by one step per started block of ten characters of clientVersion
			int maxWait = ((clientVersion.length() + 9) / 10) * WAIT_STEP_MS;
			// For a clientVersion of "1.2.3" (5 characters) the step count is 1, so the 500 ms
			// wait stays at 1000. With 25 characters it is 3, giving 1500 ms and a timeoutLimit of
			// 3000 unless customTimeout is set.
			maxWaitMs = maxWait > maxWaitMs ? maxWait : maxWaitMs;
			
			if (customTimeout != 0) {
				timeoutLimit = customTimeout;
			} else {
				timeoutLimit = ((clientVersion.length() + 9) / 10) * TIMEOUT_STEP_MS;
			}
			
			return null;
		}

		/**
		 * Connects to the single stored address. dnsing only posts dnsOK once an address exists,
		 * so the map is not empty when this runs.
		 */
		ErrorInfo connectChannel() {

			try {
				channel = SocketChannel.open();
				channel.configureBlocking(false);
				Iterator<InetSocketAddress> iterator = addresses.values().iterator();

				if (iterator.hasNext()) {
					SocketAddress address = iterator.next();
					channel.connect(address);
				}

				return null;
			} catch (Exception e) {
				return new ErrorInfo(ErrorType.Network, ERROR_GENERIC, e);
			}
		}

		/**
		 * finishConnect returns false while the connect is pending and throws when it has failed.
		 */
		boolean isConnected() throws IOException {
			return channel.finishConnect();
		}

		public void setResultReady(boolean resultReady) {
			this.resultReady = resultReady;
		}

		public boolean isResultReady() {
			return resultReady;
		}

		/**
		 * Close errors are ignored, and the field is cleared so the channel is only closed once.
		 */
		public void closeChannel() {
			if (channel != null) {
				try {
					channel.close();
				} catch (Exception e) {
				}
				channel = null;
			}
		}

		/**
		 * Holds the result text or the key constant. Null means no result was received.
		 */
		void setAsyncResultCode(String resultCode) {
			this.resultCode = resultCode;
		}

		String getAsyncResultCode() {
			return resultCode;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}

		public String getOnlineResultUrl() {
			return onlineResultUrl;
		}

		public void setOnlineResultUrl(String onlineResultUrl) {
			this.onlineResultUrl = onlineResultUrl;
		}

	}
}
