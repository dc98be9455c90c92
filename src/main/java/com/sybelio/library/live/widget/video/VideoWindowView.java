/*
 * Shows one user's video tile: a surface from LiveRoomHelper inside a rounded container, plus a
 * name label and a mic icon on a floating bar. The controller binds a user and a ChannelUserState
 * and sets a pending stage, then calls updateVideoRender, refreshView and commitStage. The change
 * flags set during binding decide which render and icon work those calls do. detachSurface and
 * clearUser unbind a window so it can be pooled, and release frees the surface for good.
 */
package com.sybelio.library.live.widget.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.model.LiveState;
import com.sybelio.library.live.stage.LiveStage;
import com.sybelio.library.live.util.LiveLog;
import com.sybelio.library.live.util.LiveRoomHelper;
import com.sybelio.library.live.widget.RoundOutlineProvider;
import com.sybelio.library.live.widget.video.bus.ChannelUserState;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.kodec.Point;
import com.sybelio.library.live_module.view.LiveVideoParentView;

public class VideoWindowView extends RelativeLayout {
	private ImageView micIcon;
	private TextView nameView;
	private SurfaceView surfaceView;
	private LiveVideoParentView videoContainer;
	private LiveState channelUser;
	private ChannelUserState stageInfo;
	private RelativeLayout floatLayout;
	/**
	 * currentStage is the committed placement; pendingStage is set before layout and copied over
	 * by commitStage.
	 */
	private LiveStage currentStage;
	private LiveStage pendingStage;

	public VideoWindowView(Context context) {
		super(context);
		initView(context);
	}

	public VideoWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public VideoWindowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoWindowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * The surface starts at alpha 0 and stays invisible until refreshView finds the stage active
	 * and video enabled. Without a LiveRoomHelper instance no surface exists and every surface
	 * step is skipped.
	 */
	private void initView(Context context) {
		RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.live_student_video_item, this, true);
		videoContainer = (LiveVideoParentView) rootView.findViewById(R.id.live_video_container);
		floatLayout = (RelativeLayout) rootView.findViewById(R.id.floatView);
		micIcon = (ImageView) rootView.findViewById(R.id.microView);
		nameView = (TextView) rootView.findViewById(R.id.userName);
		currentStage = LiveStage.STAGE_IDLE;
		if (LiveRoomHelper.getInstance() != null) {
			surfaceView = LiveRoomHelper.getInstance().createSurfaceView();
		}

		if (surfaceView != null) {
			surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			videoContainer.addView(surfaceView);
			surfaceView.setAlpha(0f);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On Lollipop and newer the tile is clipped to a rounded outline built with radius
			// argument 20.
			rootView.setOutlineProvider(new RoundOutlineProvider(20.0f));
			rootView.setClipToOutline(true);
		}
	}

	public void applySmallLayout() {
		int height = (int) getResources().getDimension(R.dimen.live_student_video_float_small_height);
		int microPaddingLeft = (int) getResources().getDimension(R.dimen.live_student_video_float_micro_small_padding);
		int microPaddingRight = (int) getResources().getDimension(R.dimen.live_student_video_float_micro_small_padding);
		int textPaddingLeft = (int) getResources().getDimension(R.dimen.live_student_video_float_text_small_padding);
		float textFontSize = getResources().getDimension(R.dimen.live_student_video_float_name_min_font_size);
		RelativeLayout.LayoutParams floatParams = (RelativeLayout.LayoutParams) floatLayout.getLayoutParams();
		floatParams.height = height;
		floatLayout.setLayoutParams(floatParams);
		RelativeLayout.LayoutParams microParams = (RelativeLayout.LayoutParams) micIcon.getLayoutParams();
		// The mic icon is as wide as the bar is high; its top and bottom margins reuse the left
		// padding value.
		microParams.width = height;
		microParams.setMargins(microPaddingLeft, microPaddingLeft, microPaddingRight, microPaddingLeft);
		micIcon.setLayoutParams(microParams);
		RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
		textParams.setMargins(textPaddingLeft, 0, 0, 0);
		nameView.setLayoutParams(textParams);
		nameView.setTextSize(textFontSize);
		// This pixel-unit size replaces the one set on the line above, which read the same value
		// as scaled pixels.
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
		requestLayout();
	}

	public void updateMicLevel(int micLevel) {
		boolean isHidden = false;
		// The icon is left unchanged when no user is bound, the user is not a teacher, neither
		// stage is set, either stage is idle, or isAudioMuted is true. The no-user case sets
		// isHidden first, which keeps isAudioMuted from running without a user.
		if (channelUser == null || !channelUser.isTeacher()) {
			isHidden = true;
		}
		if (currentStage == null && pendingStage == null) {
			isHidden = true;
		}
		if (currentStage != null && currentStage.equals(LiveStage.STAGE_IDLE)) {
			isHidden = true;
		}
		if (pendingStage != null && pendingStage.equals(LiveStage.STAGE_IDLE)) {
			isHidden = true;
		}
		if (!isHidden && isAudioMuted()) {
			isHidden = true;
		}
		if (isHidden) {
			return;
		}
		// Levels map to four icons: 10 or less, 11 to 25, 26 to 40, and above 40; e.g. 30 shows
		// the third.
		if (micLevel <= 10) {
			micIcon.setImageResource(R.drawable.live_student_video_micro1);
		} else if (micLevel > 10 && micLevel <= 25) {
			micIcon.setImageResource(R.drawable.live_student_video_micro2);
		} else if (micLevel > 25 && micLevel <= 40) {
			micIcon.setImageResource(R.drawable.live_student_video_micro3);
		} else if (micLevel > 40) {
			micIcon.setImageResource(R.drawable.live_student_video_micro4);
		}
	}

	@Override
	public void bringToFront() {
		// Raising the tile also moves its surface into the media overlay layer, so its video can
		// draw above other regular surfaces.
		super.bringToFront();
		if (surfaceView != null) {
			surfaceView.setZOrderMediaOverlay(true);
		}
	}

	public void detachSurface() {
		// Stops the bound user's video on this surface and refreshes its render; without a bound
		// user nothing happens.
		if (channelUser != null && LiveRoomHelper.getInstance() != null) {
			if (surfaceView != null) {
				surfaceView.setDrawingCacheEnabled(false);
			}
			LiveRoomHelper.getInstance().stopVideo(channelUser, surfaceView);
			LiveRoomHelper.getInstance().refreshRender(channelUser, surfaceView);
		}
	}

	public void clearUser() {
		channelUser = null;
		stageInfo = null;
	}

	public boolean isVideoDisabled() {
		// Needs both a bound user and stage info; refreshView reaches this only after checking
		// both.
		return channelUser.isAudioOn() || stageInfo.state != ChannelUserState.STATE_ACTIVE;
	}

	public boolean isAudioMuted() {
		// Needs a bound user.
		return channelUser.isMicMuted() || channelUser.isVideoOn();
	}

	public void updateVideoRender() {
		// The audio-changed flag chooses between refreshing and attaching the render; the
		// media-changed flag chooses between stopping and starting video, based on isAudioMuted.
		// With neither flag set nothing happens.
		if (channelUser == null || LiveRoomHelper.getInstance() == null) {
			return;
		}
		if (channelUser.isAudioChanged()) {
			if (channelUser.isAudioOn()) {
				LiveRoomHelper.getInstance().refreshRender(channelUser, surfaceView);
				surfaceView.refreshDrawableState();
			} else {
				LiveRoomHelper.getInstance().attachRender(channelUser, surfaceView);
			}
		}
		if (channelUser.isMediaChanged()) {
			if (isAudioMuted()) {
				LiveRoomHelper.getInstance().stopVideo(channelUser, surfaceView);
			} else {
				LiveRoomHelper.getInstance().startVideo(channelUser, surfaceView);
			}
		}
	}

	public void refreshView() {
		if (channelUser == null) {
			return;
		}
		nameView.setText(channelUser.getToken());
		// Icon work runs only when the media-changed flag is set. A non-teacher shows the disabled
		// icon only when ended and muted; otherwise the icon is hidden. A teacher always shows the
		// icon, disabled or normal according to isAudioMuted.
		if (channelUser.isMediaChanged()) {
			if (!channelUser.isTeacher()) {
				if (channelUser.isEnded()) {
					micIcon.setVisibility(View.VISIBLE);
					if (channelUser.isMuted()) {
						micIcon.setImageResource(R.drawable.live_student_video_micro_disabled);
					} else {
						micIcon.setVisibility(View.GONE);
					}
				} else {
					micIcon.setVisibility(View.GONE);
				}
			} else {
				micIcon.setVisibility(View.VISIBLE);
				if (isAudioMuted()) {
					micIcon.setImageResource(R.drawable.live_student_video_micro_disabled);
				} else {
					micIcon.setImageResource(R.drawable.live_student_video_micro);
				}
			}
		}
		// The surface is shown through alpha: alpha 1 only when the stage info is active and
		// isVideoDisabled is false, alpha 0 in every other case.
		if (stageInfo != null && stageInfo.state == ChannelUserState.STATE_ACTIVE) {
			if (surfaceView != null) {
				if (isVideoDisabled()) {
					surfaceView.setDrawingCacheEnabled(false);
					surfaceView.setAlpha(0f);
					LiveLog.log("surfaceV INVISIBLE:" + channelUser.getUid() + " " + channelUser.getToken() + "  DisabledVideo");
				} else {
					surfaceView.setDrawingCacheEnabled(true);
					surfaceView.setAlpha(1f);
					LiveLog.log("surfaceV VISIBLE:" + channelUser.getUid() + " " + channelUser.getToken() + "  EnabledVideo");
				}
			}
		} else {
			if (surfaceView != null) {
				surfaceView.setDrawingCacheEnabled(false);
				surfaceView.setAlpha(0f);
				LiveLog.log("surfaceV VISIBLE:" + channelUser.getUid() + " " + channelUser.getToken() + "  Hide");
			}
		}
	}

	public void release() {
		// The window cannot show video afterwards. detachSurface runs while the user is still
		// bound, because it needs that user.
		videoContainer.removeAllViews();
		if (channelUser != null) {
			detachSurface();
			LiveLog.log("onDestroy:" + channelUser.getUid() + " " + channelUser.getToken());
			channelUser = null;
		}
		if (LiveRoomHelper.getInstance() != null && surfaceView != null) {
			LiveRoomHelper.getInstance().releaseSurface(surfaceView);
			surfaceView = null;
		}
	}

	public void bindUser(LiveState channelUser) {
		// markChanges compares the new state with the previous one to set its change flags. On an
		// identity change the old surface is detached while this.channelUser still holds the
		// previous user. A first binding marks audio and media as changed, so the next render and
		// refresh do full setup. Passing null unbinds without detaching.
		if (this.channelUser != null && channelUser != null) {
			channelUser.markChanges(this.channelUser);
			if (channelUser.isIdentityChanged()) {
				detachSurface();
			}
		}
		if (this.channelUser == null && channelUser != null) {
			channelUser.setAudioChanged(true);
			channelUser.setMediaChanged(true);
		}
		this.channelUser = channelUser;
	}

	public void setPendingStage(LiveStage stage) {
		this.pendingStage = stage;
	}

	public LiveStage getCurrentStage() {
		return this.currentStage;
	}

	public void commitStage() {
		// Reached from both layouts and from the controller's refresh, after a pending stage has
		// been set.
		this.currentStage = this.pendingStage;
		requestLayout();
	}

	public void setStageInfo(ChannelUserState stageInfo) {
		this.stageInfo = stageInfo;
	}

	public Point getPosition() {
		// Null when no user is bound.
		Point point = channelUser == null ? null : channelUser.getPosition();
		return point;
	}
}
