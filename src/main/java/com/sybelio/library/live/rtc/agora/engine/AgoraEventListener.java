/*
 * Receives engine notices about remote users joining or going offline, first decoded remote video,
 * and own channel joins.
 */
package com.sybelio.library.live.rtc.agora.engine;

/**
 * 常规流程 下的 CallBack事件
 */
public interface AgoraEventListener {
	void onUserOffline(final int uid, int reason);

	void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

	void onJoinChannelSuccess(String channel, int uid, int elapsed);

	void onUserJoined(final int uid, int elapsed);
}
