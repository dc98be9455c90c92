package com.sybelio.library.live.rtc.agora.engine;

/**
 * All channel-specific states, like the room name, uid, and so on.
 */
public class AgoraChannelState {
	public String channelName;
	public int uid;
	public int role;

	public int joinState;

	AgoraChannelState() {
	}

	public void clearChannelName() {
		channelName = null;
	}
}
