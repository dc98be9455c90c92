/*
 * Supplies the RtcSessionBase start, join and leave steps for an Agora channel through the shared
 * engine thread. Starting leaves any open channel before posting message 1001. Joining enters a
 * channel named from LiveSession values and schedules message 2000, which leaving removes. Channel
 * name, uid and role live in the engine thread's AgoraChannelState, so AgoraRtcController shares
 * them.
 */
package com.sybelio.library.live.rtc.agora;

import com.sybelio.library.live.rtc.LiveLog;
import com.sybelio.library.live.rtc.agora.engine.AgoraChannelState;
import com.sybelio.library.live.rtc.agora.engine.AgoraEngineHolder;
import com.sybelio.library.live.rtc.agora.engine.AgoraMessageThread;
import com.sybelio.library.live.rtc.session.RtcSessionBase;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.utils.StringUtils;

public class AgoraChannelJoiner extends RtcSessionBase {

	private AgoraEngineHolder engineHolder;

	public AgoraChannelJoiner(AgoraEngineHolder engineHolder) {
		this.engineHolder = engineHolder;
	}

	@Override
	public void onStart() {
		if (StringUtils.isEmpty(getChannelState().channelName)) {
			handler.sendEmptyMessage(1001);
		} else {
			getEngineThread().leaveChannel(getChannelState().channelName);
			getChannelState().clearChannelName();
			// When a channel was open, message 1001 is delayed 5000 ms instead of being sent at
			// once.
			handler.sendEmptyMessageDelayed(1001, 5000);
		}
	}

	@Override
	public void onJoin() {
		// A teacherPass of abc gives the channel abc-communication.
		String channelName = LiveSession.teacherPass + "-communication";
		try {
			// If assistantPass is not an integer, the error is only printed and the join uses the
			// uid already stored.
			getChannelState().uid = Integer.parseInt(LiveSession.assistantPass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		getEngineThread().joinChannel(channelName, getChannelState().uid);
		handler.sendEmptyMessageDelayed(2000, 5000);
	}

	@Override
	public void onLeave() {
		LiveLog.error("startLeaveRoom~~~~");
		handler.removeMessages(2000);
		getEngineThread().leaveChannel(getChannelState().channelName);
	}

	@Override
	public void onStop() {
	}

	private AgoraChannelState getChannelState() {
		return engineHolder.getEngineThread().getChannelState();
	}

	private AgoraMessageThread getEngineThread() {
		return engineHolder.getEngineThread();
	}
}
