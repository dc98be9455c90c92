/*
 * Keeps one VideoWindowView per user id and places each window either in the list strip or on the
 * free-position out board. Windows of users who drop out are recycled. EventCenter events and the
 * inner codes 100001 to 100004 become handler messages, so map and view updates from these sources
 * run on the handler's thread. A full window list first recycles stale windows, then obtains,
 * binds, lays out and refreshes windows for both lists; single-pair messages only update or move
 * windows that already exist. reset empties the stage on the stop event, and release also
 * unregisters and drops the views and the bus.
 */
package com.sybelio.library.live.widget.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.model.LiveState;
import com.sybelio.library.live.stage.LiveStage;
import com.sybelio.library.live.util.LiveLog;
import com.sybelio.library.live.widget.video.bus.RtcMessageBus;
import com.sybelio.library.live.widget.video.bus.VideoPair;
import com.sybelio.library.live.widget.video.bus.VideoPairGroup;
import com.sybelio.library.live_module.constants.LiveSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoStageController implements EventCenter.EventListener {
	private static final int MSG_CLEAR = 1;
	private static final int MSG_VOLUME = 2;
	private Context context;
	private VideoStageListView listView;
	private VideoStageOutBoardView outBoardView;
	/**
	 * Built in the constructor with the handler, which is already set because field initializers
	 * run before the constructor body.
	 */
	private RtcMessageBus windowDispatcher;
	/**
	 * Active windows keyed by user id; an entry survives while its user appears in the latest full
	 * list.
	 */
	private Map<String, VideoWindowView> windowMap = new HashMap<>();
	/**
	 * Windows cut off from their users, reused oldest first by obtainWindow before any new window
	 * is created.
	 */
	private List<VideoWindowView> recycledWindows = new ArrayList<>();

	public VideoStageController(Context context, VideoStageListView listView, VideoStageOutBoardView outBoardView) {
		this.context = context;
		this.listView = listView;
		this.outBoardView = outBoardView;
		windowDispatcher = new RtcMessageBus(handler);
		registerEvents();
	}

	/**
	 * The width and height go only to the out board; the list view measures itself from its own
	 * size and keeps the first non-zero result.
	 */
	public void setStageSize(int width, int height) {
		this.listView.measureStage();
		this.outBoardView.setStageSize(width, height);
	}

	/**
	 * Frees every window, pooled ones included, and empties both containers, but stays registered
	 * so a later window list can rebuild the stage.
	 */
	private void reset() {
		for (VideoWindowView windowView : windowMap.values()) {
			windowView.release();
		}
		windowMap.clear();
		for (VideoWindowView windowView : recycledWindows) {
			windowView.release();
		}
		recycledWindows.clear();
		if (windowDispatcher != null) {
			windowDispatcher.clear();
		}
		if (listView != null) {
			listView.removeAllChildViews();
		}
		if (outBoardView != null) {
			outBoardView.clearAll();
		}
	}

	protected void registerEvents() {
		EventCenter.register(60113, this);
		EventCenter.register(60130, this);
	}

	@Override
	public void onEvent(EventCenter.Event event) {
		switch (event.id) {
		case 60113: {
			LiveLog.log("EVENT_MESSAGE_LOCAL_VOLUME_INDICATION");
			Message msg = handler.obtainMessage(MSG_VOLUME, event.data);
			handler.sendMessage(msg);
		}
			break;
		case 60130: {
			LiveLog.log("EVENT_MESSAGE_LIVE_STATUS_STOP_BROADCAST");
			Message msg = handler.obtainMessage(MSG_CLEAR, event.data);
			handler.sendMessage(msg);
		}
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100001:
				LiveLog.log("EVENT_MESSAGE_INNER_WINDOWS_LIST_BROADCAST");
				VideoPairGroup group = (VideoPairGroup) msg.obj;
				applyWindowList(group);
				break;
			case 100002:
				LiveLog.log("EVENT_MESSAGE_INNER_WINDOWS_MOVE_BROADCAST");
				VideoPair pair = (VideoPair) msg.obj;
				moveWindow(pair);
				break;
			case 100003:
				LiveLog.log("EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST");
				VideoPair microPair = (VideoPair) msg.obj;
				updatePair(microPair);
				break;
			case 100004:
				LiveLog.log("EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST");
				List<VideoPair> pairList = (List<VideoPair>) msg.obj;
				updateWindows(pairList);
				break;
			case MSG_VOLUME:
				// The volume arrives as a decimal string and is truncated, e.g. "37.8" becomes 37,
				// then goes to the window keyed by LiveSession.assistantPass; with no window there
				// the level is dropped.
				int volume = (int) Double.parseDouble((String) msg.obj);
				VideoWindowView windowView = windowMap.get(LiveSession.assistantPass);
				if (windowView != null) {
					windowView.updateMicLevel(volume);
				}
				break;
			case MSG_CLEAR:
				reset();
				break;
			default:
				break;
			}
		}
	};

	private void updateWindows(List<VideoPair> pairList) {
		for (VideoPair pair : pairList) {
			updatePair(pair);
		}
	}

	/**
	 * Only windows already in the map are updated; a pair for an unknown user id is ignored until
	 * a full window list creates its window.
	 */
	private void updatePair(VideoPair microPair) {
		VideoWindowView windowView = windowMap.get(microPair.getInfo().getUserId());
		if (windowView != null) {
			windowView.setStageInfo(microPair.getSource());
			windowView.bindUser(microPair.getInfo());
			refreshWindow(windowView);
		}
	}

	/**
	 * Only a window committed to STAGE_OUT moves; the user is rebound first because the out board
	 * reads the new position from the bound user.
	 */
	private void moveWindow(VideoPair pair) {
		LiveLog.log("moveWindow channel_user_id:" + pair.getInfo().getUid() + " user_id:" + pair.getInfo().getUserId());
		VideoWindowView windowView = windowMap.get(pair.getInfo().getUserId());
		if (windowView != null) {
			if (windowView.getCurrentStage().equals(LiveStage.STAGE_OUT)) {
				windowView.bindUser(pair.getInfo());
				windowView.setStageInfo(pair.getSource());
				outBoardView.moveWindow(windowView);
			}
		}
	}

	protected void unregisterEvents() {
		EventCenter.unregister(60113, this);
		EventCenter.unregister(60130, this);
	}

	public void release() {
		// Pending messages are dropped first so none runs against the views after they are nulled
		// below.
		handler.removeCallbacksAndMessages(null);
		unregisterEvents();
		for (VideoWindowView windowView : windowMap.values()) {
			windowView.release();
		}
		windowMap.clear();
		for (VideoWindowView windowView : recycledWindows) {
			windowView.release();
		}
		if (listView != null) {
			listView.removeAllChildViews();
			listView = null;
		}
		if (windowDispatcher != null) {
			windowDispatcher.release();
			windowDispatcher = null;
		}
		if (outBoardView != null) {
			outBoardView.clearAll();
			outBoardView = null;
		}
	}

	private VideoWindowView createWindow() {
		VideoWindowView windowView = new VideoWindowView(context);
		windowView.applySmallLayout();
		return windowView;
	}

	/**
	 * A window whose user id appears in either list keeps its map entry, with its pending stage
	 * set to idle; every other window is detached, cleared and pooled. Example: map A, B, C with
	 * inPairs [A] and outPairs [C] recycles only B.
	 */
	private void refreshWindowStates(List<VideoPair> inPairs, List<VideoPair> outPairs) {
		List<String> freshUsers = new ArrayList<>();
		for (VideoPair pair : inPairs) {
			VideoWindowView windowView = windowMap.get(pair.getInfo().getUserId());
			if (windowView != null) {
				windowView.setPendingStage(LiveStage.STAGE_IDLE);
				freshUsers.add(pair.getInfo().getUserId());
			}
		}
		for (VideoPair pair : outPairs) {
			VideoWindowView windowView = windowMap.get(pair.getInfo().getUserId());
			if (windowView != null) {
				windowView.setPendingStage(LiveStage.STAGE_IDLE);
				freshUsers.add(pair.getInfo().getUserId());
			}
		}
		List<String> staleUsers = new ArrayList<>(windowMap.keySet());
		staleUsers.removeAll(freshUsers);
		for (String userId : staleUsers) {
			VideoWindowView windowView = windowMap.get(userId);
			windowView.setPendingStage(LiveStage.STAGE_IDLE);
			windowView.detachSurface();
			windowView.clearUser();
			windowMap.remove(userId);
			recycledWindows.add(windowView);
		}
	}

	/**
	 * Lookup order is the user's own window, then the oldest pooled window, then a new one; reused
	 * and new windows are both stored under the user id.
	 */
	private VideoWindowView obtainWindow(LiveState userState) {
		VideoWindowView windowView = windowMap.get(userState.getUserId());
		if (windowView == null && recycledWindows.size() > 0) {
			windowView = recycledWindows.remove(0);
			LiveLog.log("recyleVideoWindowView channel_user_id:" + userState.getUid() + " user_id:" + userState.getUserId());
			windowMap.put(userState.getUserId(), windowView);
		}
		if (windowView == null) {
			windowView = createWindow();
			LiveLog.log("createVideoWindowView channel_user_id:" + userState.getUid() + " user_id:" + userState.getUserId());
			windowMap.put(userState.getUserId(), windowView);
		}
		return windowView;
	}

	/**
	 * Windows come back in pair order, each bound and given the pending stage; the layouts commit
	 * that stage later.
	 */
	private List<VideoWindowView> buildWindows(List<VideoPair> pairList, LiveStage stage) {
		List<VideoWindowView> outViews = new ArrayList<>();
		for (int i = 0; i < pairList.size(); i++) {
			VideoPair pair = pairList.get(i);
			VideoWindowView windowView = obtainWindow(pair.getInfo());
			windowView.bindUser(pair.getInfo());
			windowView.setStageInfo(pair.getSource());
			windowView.setPendingStage(stage);
			outViews.add(windowView);
		}
		return outViews;
	}

	private void applyWindowList(VideoPairGroup group) {
		List<VideoPair> inPairList = group.getPrimaryPairs();
		List<VideoPair> outPairList = group.getBackupPairs();
		// Recycling runs before building, so windows freed from departing users can go to new
		// users in this same pass.
		refreshWindowStates(inPairList, outPairList);
		List<VideoWindowView> inViews = buildWindows(inPairList, LiveStage.STAGE_LIST);
		List<VideoWindowView> outViews = buildWindows(outPairList, LiveStage.STAGE_OUT);
		// Both containers drop old children before either adds new ones, so a window moving
		// between list and out board has no parent when it is added again; adding a view that
		// still has a parent throws.
		listView.removeStaleViews(inViews);
		outBoardView.clearWindows(outViews);
		listView.layoutWindows(inViews);
		outBoardView.layoutWindows(outViews);
		for (VideoWindowView windowView : inViews) {
			refreshWindow(windowView);
		}
		for (VideoWindowView windowView : outViews) {
			refreshWindow(windowView);
		}
		System.gc();
	}

	/**
	 * Order: bind the render, then update label, icon and surface visibility, then commit the
	 * pending stage.
	 */
	private void refreshWindow(VideoWindowView windowView) {
		windowView.updateVideoRender();
		windowView.refreshView();
		windowView.commitStage();
	}
}
