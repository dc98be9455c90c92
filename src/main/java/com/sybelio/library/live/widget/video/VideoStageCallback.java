/*
 * Contract for stage membership notices: one user joining or leaving, and changes to the user and
 * start lists.
 */
package com.sybelio.library.live.widget.video;

import com.sybelio.library.live.model.LiveState;

import java.util.List;

public interface VideoStageCallback {
	void onUserJoined(LiveState channelUser);

	void onUserLeft(LiveState channelUser);

	void onUsersChanged(List<LiveState> userList, List<LiveState> startList);
}
