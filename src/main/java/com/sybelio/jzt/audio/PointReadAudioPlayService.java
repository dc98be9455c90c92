/*
 * Runs a background service that loads a unit's pages and points, downloads the files that are not
 * cached yet, transcodes the downloaded audio and then plays each point's voice clips in order.
 * Playback position and loaded data live in static fields of AudioSessionState, which the UI reads
 * too, and every change is reported through synchronous local broadcasts on BROADCAST_ACTION.
 * Clients drive it through the binder stub or through start intents carrying OP_TYPE_KEY, and the
 * foreground notification sends toggle and stop intents back to onStartCommand. Downloads are
 * chained one URL at a time: each CacheResource completion requests the next URL, and the last one
 * starts transcoding and then onDownloadFinished. Completion events from AudioPlayManager2 move on
 * to the next clip, point, page or unit according to AudioSessionState.lastPlayIndex, bounded by a
 * repeat range when it is 3.
 */
package com.sybelio.jzt.audio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sybelio.audio.transcode.TranscodeUtil;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.PointReadAudioPlayService2;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyApiParameter;
import com.sybelio.jzt.api.CommonResponseData;
import com.sybelio.jzt.audio.AudioSessionState.DataLoadState;
import com.sybelio.jzt.audio.AudioSessionState.PointReadPlayState;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.pointread.activity.ParentPointReadActivity;
import com.sybelio.jzt.pointread.bean.ParentPointReadBlockDataInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadPageDetailInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadUnitResourceInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadVoiceInfo;
import com.sybelio.jzt.pointread.dao.PointUnitDao;
import com.sybelio.jzt.pointread.data.HomeworkParam;
import com.sybelio.jzt.pointread.data.ParentUnitDetailResponse;
import com.sybelio.jzt.pointread.data.SentenceUnitResourceResponse;
import com.sybelio.jzt.pointread.data.SentenceUnitsParam;
import com.sybelio.jzt.pointread.data.SimpleResponse;
import com.sybelio.jzt.pointread.data.UnitDetailParam;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.MathUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives download callbacks from CacheResource through GetResourcesObserver and player status
 * callbacks from AudioPlayManager2 through AudioPlaybackCallback; both are registered and
 * unregistered in onCreate and onDestroy.
 */
public class PointReadAudioPlayService extends Service implements GetResourcesObserver, AudioPlaybackCallback{
	
	/**
	 * Int extra read by onStartCommand; an intent without it is read as OP_TYPE_NONE, which falls
	 * through to the default branch and does nothing.
	 */
	public static final String OP_TYPE_KEY = "op_type";
    public static final int OP_TYPE_NONE = -1;
    public static final int OP_TYPE_START = 1;
    public static final int OP_TYPE_STOP = 2;
    public static final int OP_TYPE_TOGGLE = 3;
    
    /**
     * Preference key prefixes in the "shared_preferences_self_study" file; each is suffixed with
     * AudioSessionState.lastTime, so every lastTime value keeps its own timestamp, counter and
     * error list.
     */
    public static final String PREF_TIMER_KEY = "share_preference_point_read_timer";
    public static final String PREF_COUNTER_KEY = "share_preference_point_read_counter";
    
    /**
     * Action shared by all broadcasts from this service; receivers tell them apart by the extra
     * present: EXTRA_REQUEST_STATE carries a DataLoadState, EXTRA_PLAY_STATE carries a
     * PointReadPlayState.
     */
    public static final String BROADCAST_ACTION = "com.sybelio.jzt.audio.service.broadcast";
    public static final String EXTRA_REQUEST_STATE = "request_state_change";
    public static final String EXTRA_DOWNLOAD_PROGRESS = "download_progress";
    public static final String EXTRA_PLAY_STATE = "play_state_change";
    public static final String EXTRA_PAGE_INDEX = "page_index";
    public static final String EXTRA_POINT_INDEX = "point_index";
    /**
     * Holds the queue of failed listen reports as "questionIds,unitId,millis;" entries, at most 19
     * of them, consumed by recordListenProgress(true).
     */
    private static final String PREF_ERROR_LIST_KEY = "share_preference_point_read_history_error_list";
    /**
     * Used for both notify and startForeground. The PendingIntent request codes (171717 for the
     * activity, 171719 for stop, 171720 for toggle) must differ because the stop and toggle
     * intents target the same service and extras alone do not make PendingIntents distinct.
     */
    private static final int NOTIFICATION_ID = 1717;
    private static final int PENDING_INTENT_REQUEST_CODE = 171717;
    /**
     * Retry budget for failed downloads; retryCount is reset only when loading starts at index 0
     * or when the binder's pause() is called, so it is shared by all URLs of one load.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Null means no notification is shown; showNotification builds it, dismissNotification clears
     * it, and updateNotification does nothing while it is null.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Set after the first successful daily listen report, after which recordListenProgress returns
     * at once for the rest of this service instance's life.
     */
    private boolean counterReported = false;
    /**
     * Becomes true in onDownloadFinished; for units loaded through UnitDetailParam it starts from
     * the stored download flag. While false and off Wi-Fi, loading a unit shows a toast.
     */
    private boolean resourcesCached = false;
    /**
     * Index into resourceUrls of the download in flight; onResourcesCompleted advances it and
     * onResourcesError retries the entry it points at.
     */
    private int currentResourceIndex = 0;
    private int retryCount = 0;
    /**
     * Parallel to resourceTypes: the same index describes one file, with type 0 for a page picture
     * and 1 for a voice clip; only type 1 files are transcoded.
     */
    private List<String> resourceUrls = new ArrayList<String>();
    private List<Integer> resourceTypes = new ArrayList<Integer>();
    /**
     * Finished audio downloads keyed by URL, gathered until the last download completes and then
     * handed over to the transcoding task, which empties this map.
     */
    private Map<String, CompletedResource> cachedResources = new HashMap<String, CompletedResource>();
    
    /**
     * Binder handed to every bound client; each method forwards to one service method, and the
     * mapping below is the only link between the AIDL method and what it does.
     */
    private PointReadAudioPlayService2.Stub binder = new PointReadAudioPlayService2.Stub() {
        @Override
        public void playSegment(int moveStep, int startPageIndex, int lastPlayIndex, int playMode) throws RemoteException {
            // Forwards moveStep as the unit delta and startPageIndex as the start page; the third
            // argument becomes the start point and the fourth is stored in
            // AudioSessionState.speedRate by moveToUnit.
            PointReadAudioPlayService.this.moveToUnit(moveStep, startPageIndex, lastPlayIndex, playMode);
        }

        @Override
        public void play() throws RemoteException {
            // Loads the current unit, then calls recordListenProgress(true), which resubmits
            // queued failed reports and does nothing when the queue is empty.
            PointReadAudioPlayService.this.requestPointReadData();
            PointReadAudioPlayService.this.recordListenProgress(true);
        }

        @Override
        public void pause() throws RemoteException {
        	// Gives the current download a fresh retry budget and requests it again; nothing
        	// happens when the index is out of range, for example after the last file finished and
        	// the index equals the list size.
        	retryCount = 0;
            if (currentResourceIndex >= 0 && currentResourceIndex < resourceUrls.size()) {
            	PointReadAudioPlayService.this.loadResourceAt(currentResourceIndex);
            }
        }

        @Override
        public boolean checkForUpdate() throws RemoteException {
            // A null URL makes playResource stop whatever the player has active instead of one
            // URL.
            return PointReadAudioPlayService.this.playResource(null);
        }

        @Override
        public boolean playUrl(String url) throws RemoteException {
            return PointReadAudioPlayService.this.playResource(url);
        }

        @Override
        public boolean isPaused() throws RemoteException {
            // Stops the current clip and redraws the notification, which shows the play icon
            // because a successful stop clears AudioSessionState.isSkipped.
            boolean ret = PointReadAudioPlayService.this.pausePlayback();
            PointReadAudioPlayService.this.updateNotification(false);
            return ret;
        }

        @Override
        public boolean setUpdateCheckEnabled(boolean enable) throws RemoteException {
            // true pauses the current clip and false plays it; see startCurrentVoice for how the
            // shared play flag is flipped.
            return PointReadAudioPlayService.this.startCurrentVoice(enable);
        }

		@Override
		public boolean seekTo(int pageIndex, int pointIndex)
				throws RemoteException {
			// Plays one point directly; returns false when the page or point index is out of range
			// or the point has no clips.
			return playBlockAudio(pageIndex, pointIndex);
		}

		@Override
		public void setVolume(int volume) throws RemoteException {
			// The int argument is used as the point index that extends the repeat range at the
			// current unit and page.
			updateRepeatRange(volume);
		}

		@Override
		public void stop() throws RemoteException {
			// Builds the notification only when none exists and lastPlayIndex is 2 or 3.
			showNotification();
		}

		@Override
		public void release() throws RemoteException {
			dismissNotification();
		}

		@Override
		public void reset() throws RemoteException {
			// Tells the server to clear the task sentence list for the current lastTime and word
			// id.
			clearTaskSentenceList();
		}
    };
    
    /**
     * Pauses (argument true) or plays (argument false) the clip at tempOffset and stores the
     * opposite of the argument in AudioSessionState.isSkipped, so true there means a clip is
     * playing; for example, playing sets it to true and a later toggle passes true to pause it.
     * After playing, the tempo is set again from maxCount. Returns false when there is no current
     * clip or the player call fails, leaving the flag unchanged.
     */
    private boolean startCurrentVoice(boolean isSkipped) {
    	if(AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size()) {
			ParentPointReadVoiceInfo vi = AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset);
			String url = resolveVoicePath(vi);
			if (isSkipped ? AudioPlayManager2.getInstance().pauseUrl(url) : playVoice(vi)) {
				AudioSessionState.isSkipped = !isSkipped;
				if(!isSkipped) {
					AudioPlayManager2.getInstance().setTempo(url, AudioSessionState.maxCount);
				}
				return true;
			}
		}
    	return false;
    }
    
    /**
     * Stops one URL, or the active audio when url is null, and clears the playing flag only when
     * the player reports success.
     */
    private boolean playResource(String url) {
        if (url != null ? AudioPlayManager2.getInstance().stopUrl(url) : AudioPlayManager2.getInstance().stopActive()) {
            AudioSessionState.isSkipped = false;
            return true;
        }

        return false;
    }
    
    /**
     * With a current clip, stops it by its resolved path and reports the player's result;
     * resolveVoicePath(null) is safe to call here only because the guard proved the list and
     * offset valid. Without a current clip it stops whatever is active and reports success
     * regardless of the player's answer.
     */
    private boolean pausePlayback() {
        boolean ok;

        if(AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size()) {
			if (AudioPlayManager2.getInstance().stopUrl(resolveVoicePath(null))) {
			    ok = true;
			    AudioSessionState.isSkipped = false;
			} else {
			    ok = false;
			}
		} else {
			AudioPlayManager2.getInstance().stopActive();
			AudioSessionState.isSkipped = false;
			ok = true;
		}
        return ok;
    }
    
    /**
     * Setting lastPlayIndex to 1 means later completions only finish the current point's clips and
     * never move on to the next point, page or unit. sendBroadcastSync runs the receivers before
     * returning, so they see this reset state.
     */
    private void sendAllCompleteBroadcast() {
    	AudioSessionState.lastPlayIndex = 1;
    	AudioSessionState.isSkipped = false;
        Intent localIntent = new Intent(BROADCAST_ACTION);
        localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.AllComplete);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
    }
    
    /**
     * Reports page tempCount and, only when lastPlayIndex is 3, point tempFlag (otherwise 0) and
     * then plays point tempFlag on that page; callers must set both fields before calling.
     */
    private void sendPointPositionUpdate() {
    	Intent localIntent = new Intent(BROADCAST_ACTION);
		localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.CompleteUpdatePointPosition);
	    localIntent.putExtra(EXTRA_PAGE_INDEX, AudioSessionState.tempCount);
	    if(AudioSessionState.lastPlayIndex == 3) {
	    	localIntent.putExtra(EXTRA_POINT_INDEX, AudioSessionState.tempFlag);
	    } else {
	    	localIntent.putExtra(EXTRA_POINT_INDEX, 0);
	    }
	    
	    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
	    playBlockAudio(AudioSessionState.tempCount, AudioSessionState.tempFlag);
    }
    
    // Extends the repeat range so that it covers the current unit, page and the given point.
    private void updateRepeatRange(int thirdIndex) {
    	if(AudioSessionState.currentIndex < AudioSessionState.firstIndex) {
    		AudioSessionState.fourthIndex = AudioSessionState.firstIndex;
    		AudioSessionState.firstIndex = AudioSessionState.currentIndex;
    		
    		AudioSessionState.fifthIndex = AudioSessionState.secondIndex;
    		AudioSessionState.secondIndex = AudioSessionState.tempCount;
    		
    		AudioSessionState.sixthIndex = AudioSessionState.thirdIndex;
    		AudioSessionState.thirdIndex = thirdIndex;
    	} else if(AudioSessionState.currentIndex > AudioSessionState.firstIndex){
    		AudioSessionState.fourthIndex = AudioSessionState.currentIndex;
    		AudioSessionState.fifthIndex = AudioSessionState.tempCount;
    		AudioSessionState.sixthIndex = thirdIndex;
    	} else {
    		AudioSessionState.fourthIndex = AudioSessionState.currentIndex;
    		if(AudioSessionState.tempCount < AudioSessionState.secondIndex) {
    			AudioSessionState.fifthIndex = AudioSessionState.secondIndex;
        		AudioSessionState.secondIndex = AudioSessionState.tempCount;
        		
        		AudioSessionState.sixthIndex = AudioSessionState.thirdIndex;
        		AudioSessionState.thirdIndex = thirdIndex;
    		} else if(AudioSessionState.tempCount > AudioSessionState.secondIndex) {
    			AudioSessionState.fifthIndex = AudioSessionState.tempCount;
        		AudioSessionState.sixthIndex = thirdIndex;
    		} else {
    			AudioSessionState.fifthIndex = AudioSessionState.tempCount;
        		if(thirdIndex < AudioSessionState.thirdIndex) {
        			AudioSessionState.sixthIndex = AudioSessionState.thirdIndex;
            		AudioSessionState.thirdIndex = thirdIndex;
        		} else {
        			AudioSessionState.sixthIndex = thirdIndex;
        		}
    		}
    	}
    	
    	// The UI is told that repeat reading starts before playback jumps to the range start.
    	Intent localIntent = new Intent(BROADCAST_ACTION);
		localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.StartRepeatRead);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
		
		// Compares the current position with the range start: same unit and page only needs a
		// point update; same unit on another page first announces the page; another unit goes
		// through moveToUnit, which reloads data, and the start point is played from
		// onDownloadFinished when lastPlayIndex is 2 or 3. Example: current (0,2,3), start (0,1,0)
		// gives deltaIndex 0 and deltaCount -1, so page 1 is announced and point 0 plays.
		int deltaIndex = AudioSessionState.firstIndex - AudioSessionState.currentIndex;
		int deltaCount = AudioSessionState.secondIndex - AudioSessionState.tempCount;
		if(deltaIndex == 0 && deltaCount == 0) {
			AudioSessionState.tempCount = AudioSessionState.secondIndex;
			AudioSessionState.tempFlag = AudioSessionState.thirdIndex;
			sendPointPositionUpdate();
		} else if(deltaIndex == 0 && deltaCount != 0) {
			AudioSessionState.tempCount = AudioSessionState.secondIndex;
			AudioSessionState.tempFlag = AudioSessionState.thirdIndex;
			Intent pageioni = new Intent(BROADCAST_ACTION);
			pageioni.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.CompleteUpdatePagePosition);
			pageioni.putExtra(EXTRA_PAGE_INDEX, AudioSessionState.tempCount);
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(pageioni);
			sendPointPositionUpdate();
		} else {
			moveToUnit(deltaIndex, AudioSessionState.secondIndex, AudioSessionState.thirdIndex, 3);
		}
    }
    
    /**
     * tempCount is updated before validation, so it holds pageIndex even when false is returned
     * for an out-of-range page or point.
     */
    private boolean playBlockAudio(int pageIndex ,int pointIndex) {
    	AudioSessionState.tempCount = pageIndex;
    	List<ParentPointReadPageDetailInfo> pageList = AudioSessionState.currentUnitResource.getPic_listen_list();
		if(AudioSessionState.tempCount >= pageList.size() || AudioSessionState.tempCount < 0) {
			return false;
		}
		
		
		List<ParentPointReadBlockDataInfo> blockList = pageList.get(AudioSessionState.tempCount).getBlocks_data();
		if(pointIndex < 0 || pointIndex >= blockList.size()) {
			return false;
		}
		
		// A new point replaces the clip list and restarts at its first clip; currentAudioPath is
		// rebuilt below from the clips' texts.
		AudioSessionState.voiceInfoList = blockList.get(pointIndex).getVoice_urls();
		AudioSessionState.tempOffset = 0;
		AudioSessionState.currentAudioPath = "";
		if(AudioSessionState.voiceInfoList != null && AudioSessionState.voiceInfoList.size() > 0) {
			
			// Joins every clip's cntext in order, with null or empty text counted as ""; clips
			// with "Hello." and "Bye." give "Hello.Bye.".
			for(ParentPointReadVoiceInfo voiceInfo : AudioSessionState.voiceInfoList) {
				String cntext = StringUtils.isEmpty(voiceInfo.getCntext()) ? "" : voiceInfo.getCntext();
				AudioSessionState.currentAudioPath = AudioSessionState.currentAudioPath.concat(cntext);
			}
			
			// Only after the first clip starts are the tempo applied and the shared playing flag
			// set; the later clips are started from onStatusChanged2.
			if(playVoice(AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset))) {
				String url = resolveVoicePath(null);
				AudioPlayManager2.getInstance().setTempo(url, AudioSessionState.maxCount);
				AudioSessionState.isSkipped = true;
				return true;
			}
		}
		
		return false;
    }
    
    // Prefers the locally cached file over the remote url unless in sentence mode.
    public static String resolveVoicePath(ParentPointReadVoiceInfo voiceInfo) {
    	String url = "";
    	String fileName = voiceInfo != null ? voiceInfo.getFilename() : AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset).getFilename();
    	url = voiceInfo != null ? voiceInfo.getListen_url() : AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset).getListen_url();
    	if(AudioSessionState.playMode == 2) {
    		return url;
    	}
    	
    	try {
    		String rootPath = CacheResource.getInstance().getCacheFile(ParentPointReadActivity.bookZipPath) + File.separator + fileName;
			File file = new File(rootPath);
			if (file != null && file.exists()) {
				url = file.getAbsolutePath();
			}
		} catch (Exception e) {
			url = "";
			e.printStackTrace();
		}
    	
    	return url;
    }
    
    /**
     * Before playing, removes the clip's sentence id from the pending task set while it is not yet
     * submitted, and once the set is empty asks the server to clear it; then records the daily
     * listen report and starts playback, returning the player's result.
     */
    private boolean playVoice(ParentPointReadVoiceInfo voiceInfo) {
    	if (AudioSessionState.pendingIds != null && !AudioSessionState.isSubmitted) {
            AudioSessionState.pendingIds.remove(voiceInfo.sentence_id);
            if (AudioSessionState.pendingIds.size() == 0) {
                clearTaskSentenceList();
            }
        }
    	
    	recordListenProgress(false);
    	
    	String url = resolveVoicePath(voiceInfo);
		
		return AudioPlayManager2.getInstance().playSync(url);
    }
    
    /**
     * Broadcasts DownloadDataStart and stores it in pointReadState, which onResourcesCompleted
     * checks to ignore callbacks arriving in any other state. Loading index 0 resets the retry
     * budget. In playMode 2 the list is read without an emptiness check; in other modes an empty
     * list means everything is cached and onDownloadFinished runs at once.
     */
    private void loadResourceAt(int index) {
        if (AudioSessionState.playMode == 2) {
            Intent localIntent = new Intent(BROADCAST_ACTION);
            localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.DownloadDataStart);
            AudioSessionState.pointReadState = DataLoadState.DownloadDataStart;
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
            if (index == 0) retryCount = 0;
            currentResourceIndex = index;
            CacheResource.getInstance().getCacheResource(this, resourceUrls.get(currentResourceIndex));
        } else {
        	if (resourceUrls != null && resourceUrls.size() > 0) {
        		Intent localIntent = new Intent(BROADCAST_ACTION);
                localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.DownloadDataStart);
                AudioSessionState.pointReadState = DataLoadState.DownloadDataStart;
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
                if (index == 0) retryCount = 0;
                currentResourceIndex = index;
                CacheResource.getInstance().getCacheResource(this, resourceUrls.get(currentResourceIndex));
        	} else {
        		onDownloadFinished();
        	}
        }
    }
    
    /**
     * In playMode 2 every non-empty page picture and voice URL is queued in page order, picture
     * first, then the clips of each block. In playMode 1 only pictures missing from the book cache
     * are queued and no audio is. In other modes both lists stay empty. Example: playMode 1 with
     * three pictures, two of them cached, queues one URL of type 0.
     */
    private void buildResourceList(List<ParentPointReadPageDetailInfo> infoList) {
    	resourceUrls.clear();
    	resourceTypes.clear();
    	if (AudioSessionState.playMode == 2) {
            for (ParentPointReadPageDetailInfo info : infoList) {
        		if (!StringUtils.isEmpty(info.getPic_url())) {
        			resourceUrls.add(info.getPic_url());
        			resourceTypes.add(0);
        		}

        		List<ParentPointReadBlockDataInfo> blockList = info.getBlocks_data();
        		if (blockList != null && blockList.size() > 0) {
        			for (ParentPointReadBlockDataInfo blockDataInfo : blockList) {
        				List<ParentPointReadVoiceInfo> voiceList = blockDataInfo.getVoice_urls();
        				if (voiceList != null && voiceList.size() > 0) {
        					for (ParentPointReadVoiceInfo voide : voiceList) {
        						if (!StringUtils.isEmpty(voide.getListen_url())) {
        							resourceUrls.add(voide.getListen_url());
        							resourceTypes.add(1);
        						}
        					}
        				}
        			}
        		}
            }
    	} else if (AudioSessionState.playMode == 1) {
            for (ParentPointReadPageDetailInfo info : infoList) {
                String rootPath;
                File file;
                if (!StringUtils.isEmpty(info.getPic_url())) {
                    rootPath = CacheResource.getInstance().getCacheFile(ParentPointReadActivity.bookZipPath) +
                            File.separator +
                            info.getPic_filename();
                    file = new File(rootPath);
                    if (file != null && file.exists()) {
                        continue;
                    } else {
                        resourceUrls.add(info.getPic_url());
                        resourceTypes.add(0);
                    }
                }
            }
        }
    }
    
    /**
     * Handles the playMode 2 response: a null response or an empty page list broadcasts
     * LoadDataFailedNoContains; otherwise a unit resource is built from it, with the title used as
     * both names.
     */
    private void applyLoadedUnitData(SentenceUnitResourceResponse response) {
    	if(response == null || 
    			 response.resourceInfo == null ||
    			 response.resourceInfo.pic_listen_list == null ||
    			 response.resourceInfo.pic_listen_list.size() == 0) {
    		Intent localIntent = new Intent(BROADCAST_ACTION);
            localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.LoadDataFailedNoContains);
            AudioSessionState.pointReadState = DataLoadState.LoadDataFailedNoContains;
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
    	}  else {
    		
    		// The success state is broadcast before the session fields below are filled in, so
    		// receivers that run synchronously see the previous unit's data.
    		Intent localIntent = new Intent(BROADCAST_ACTION);
            localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.LoadDataSuccess);
            AudioSessionState.pointReadState = DataLoadState.LoadDataSuccess;
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
    		
    		AudioSessionState.currentUnitResource = new ParentPointReadUnitResourceInfo();
        	AudioSessionState.currentUnitResource.unit_id = AudioSessionState.currentUnitId;
        	AudioSessionState.currentUnitResource.unit_cname = response.resourceInfo.title;
        	AudioSessionState.currentUnitResource.unit_ename = response.resourceInfo.title;
        	AudioSessionState.currentUnitResource.total_index = response.resourceInfo.getTotal_index();
        	AudioSessionState.currentUnitResource.pic_listen_list = response.resourceInfo.pic_listen_list;
    		AudioSessionState.tipInfo = null;
            AudioSessionState.playedCount = response.resourceInfo.getTotal_index();
            AudioSessionState.currentTitle = response.resourceInfo.title;
            // The title is appended on each load; updateNotification reads wordPaths at
            // currentIndex as the notification name.
            AudioSessionState.wordPaths.add(response.resourceInfo.title);
    		AudioSessionState.tipText = response.resourceInfo.purchase_url;
    		AudioSessionState.tipTitle = response.resourceInfo.purchase_text;
            // pendingIds is consumed by playVoice; need_pay lands in isChecked, which makes
            // continuous playback stop with NeedPay at the next page in playMode 2.
            AudioSessionState.pendingIds = response.resourceInfo.task_sentence_list;
            AudioSessionState.isChecked = response.resourceInfo.need_pay;
            // Cleared before building the list, so the Wi-Fi toast can appear for every
            // sentence-mode load unless the "wifi_tip_enable" preference is off.
            resourcesCached = false;
            buildResourceList(AudioSessionState.currentUnitResource.getPic_listen_list());
            boolean isWifiTipEnable = PreferenceUtils.getBoolean("shared_preferences_set", "wifi_tip_enable", true);
            if (!NetworkUtils.isWifiConnected(getApplicationContext()) && !resourcesCached && isWifiTipEnable) {
				ToastUtil.makeText(getString(R.string.no_wifi_toast)).show();
			}
            loadResourceAt(0);
    	}
    }
    
    /**
     * Handles the unit detail response from the server or from PointUnitDao; the empty-content
     * check and broadcasts match applyLoadedUnitData.
     */
    private void applyLoadedUnitInfo(ParentUnitDetailResponse response) {
    	if(response == null || 
    			 response.getUnitResourceInfo() == null ||
    			 response.getUnitResourceInfo().getPic_listen_list() == null ||
    			 response.getUnitResourceInfo().getPic_listen_list().size() == 0) {
    		Intent localIntent = new Intent(BROADCAST_ACTION);
            localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.LoadDataFailedNoContains);
            AudioSessionState.pointReadState = DataLoadState.LoadDataFailedNoContains;
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
    	}  else {
    		
    		Intent localIntent = new Intent(BROADCAST_ACTION);
            localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.LoadDataSuccess);
            AudioSessionState.pointReadState = DataLoadState.LoadDataSuccess;
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
    		
    		AudioSessionState.currentUnitResource = response.getUnitResourceInfo();
    		AudioSessionState.tipInfo = response.tipInfo;
            AudioSessionState.playedCount = AudioSessionState.currentUnitResource.getTotal_index();
            // The stored download flag for the unit decides whether the Wi-Fi toast is shown.
            resourcesCached = PointUnitDao.getInstance(1).isDownloadComplete(AudioSessionState.currentUnitId);
            
            buildResourceList(AudioSessionState.currentUnitResource.getPic_listen_list());
            
            boolean isWifiTipEnable = PreferenceUtils.getBoolean("shared_preferences_set", "wifi_tip_enable", true);
            if (!NetworkUtils.isWifiConnected(getApplicationContext()) && !resourcesCached && isWifiTipEnable) {
				ToastUtil.makeText(getString(R.string.no_wifi_toast)).show();
			}
            loadResourceAt(0);
    	}
    }
    
    /**
     * Broadcasts LoadDataStart, then requests either the sentence-mode units (playMode 2) or the
     * unit detail; the responses continue in applyLoadedUnitData or applyLoadedUnitInfo, which
     * start the downloads.
     */
    private void requestPointReadData() {
    	Intent localIntent = new Intent(BROADCAST_ACTION);
        localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.LoadDataStart);
        AudioSessionState.pointReadState = DataLoadState.LoadDataStart;
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
        resourcesCached = false;
        if(AudioSessionState.playMode == 2) {
        	RequestDispatcher.dispatch(new SentenceUnitsParam(AudioSessionState.resultMap), new ApiListener() {

                @Override
                public void onSuccess(ApiResponse request) {
                	SentenceUnitResourceResponse unitsList = (SentenceUnitResourceResponse) request;
                	applyLoadedUnitData(unitsList);
                }

                @Override
                public void onError3(int errorCode, String errorMsg) {
                	Intent localIntent = new Intent(BROADCAST_ACTION);
                    localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.LoadDataFailed);
                    AudioSessionState.pointReadState = DataLoadState.LoadDataFailed;
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
                    if (!StringUtils.isEmpty(errorMsg)) {
                        ToastUtil.makeText(errorMsg).show();
                    }
                }
            });	
        } else {
            RequestDispatcher.dispatch(new UnitDetailParam(AudioSessionState.currentBookId, AudioSessionState.currentUnitId), new ApiListener() {
    			
    			// Only when no stored unit exists is LoadDataFailed broadcast; a stored unit is
    			// applied as if it had come from the server.
    			@Override
    			public void onError3(int errorCode, String errorMsg) {
    				// Fall back to the locally stored unit when the request fails
    				ParentUnitDetailResponse data = PointUnitDao.getInstance(1).getUnit(AudioSessionState.currentUnitId);
    				if(data == null) {
    					Intent localIntent = new Intent(BROADCAST_ACTION);
                        localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.LoadDataFailed);
                        AudioSessionState.pointReadState = DataLoadState.LoadDataFailed;
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
                        if (!StringUtils.isEmpty(errorMsg)) {
                            ToastUtil.makeText(errorMsg).show();
                        }
    				} else {
    					applyLoadedUnitInfo(data);
    				}
    			}
    			
    			@Override
    			public void onSuccess(ApiResponse request) {
    				ParentUnitDetailResponse data = (ParentUnitDetailResponse) request;
    				// The unit is applied, and downloads started, before the raw data is stored;
    				// the flag saved next is resourcesCached as it stands at that moment, true for
    				// example when the download list was empty and onDownloadFinished already ran.
    				applyLoadedUnitInfo(data);
    				PointUnitDao.getInstance(1).insertUnit(AudioSessionState.currentUnitId, data.getRawData());
    				PointUnitDao.getInstance(1).setDownloadComplete(AudioSessionState.currentUnitId, resourcesCached);
    			}
    		});
        }
        
        // Switches the notification, if one is shown, to its loading layout while the request is
        // in flight.
        updateNotification(true);
    }
    
    /**
     * When the target entry of sentencePaths is "pay", only NeedPay is broadcast and no state
     * changes. Example: currentIndex 2, deltaIndex 1 and sentencePaths[3] equal to "pay" leave
     * currentIndex at 2.
     */
    private void moveToUnit(int deltaIndex, int count, int flag, int lastPlayIndex) {
        if (AudioSessionState.currentIndex + deltaIndex >= 0 &&
                AudioSessionState.currentIndex + deltaIndex < AudioSessionState.sentencePaths.size() &&
                "pay".equals(AudioSessionState.sentencePaths.get(AudioSessionState.currentIndex +
                        (deltaIndex)))) {
            Intent localIntent = new Intent(BROADCAST_ACTION);
            localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.NeedPay);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
        } else {
        	// The fourth argument is kept in speedRate; currentIndex moves even when it falls
        	// outside pathList, in which case currentUnitId keeps the previous unit.
        	AudioSessionState.speedRate = lastPlayIndex;
        	AudioSessionState.currentIndex += deltaIndex;
        	if(AudioSessionState.currentIndex < AudioSessionState.pathList.size() && AudioSessionState.currentIndex >= 0) {
        		AudioSessionState.currentUnitId = AudioSessionState.pathList.get(AudioSessionState.currentIndex);
        	}
        	// The new unit starts at page count and point flag, with the clip offset and played
        	// count reset, before the data is requested.
        	AudioSessionState.tempCount = count;
        	AudioSessionState.tempIndex = -1;
        	AudioSessionState.playedCount = 0;
        	AudioSessionState.tempFlag = flag;
        	AudioSessionState.tempOffset = 0;
        	requestPointReadData();
        }
    }
    
    private void clearTaskSentenceList() {
        // A reply with an empty error message and code -1 counts as success and drops pendingIds,
        // so playVoice stops tracking sentences; errors are ignored and pendingIds stays set.
        RequestDispatcher.dispatch(new HomeworkParam(String.valueOf(AudioSessionState.lastTime),AudioSessionState.currentWordId), new ApiListener() {
            @Override
            public void onSuccess(com.sybelio.network.request.ApiResponse apiResponse) {
                if (apiResponse != null) {
                    SimpleResponse clearResponse = (SimpleResponse) apiResponse;
                    if (StringUtils.isEmpty(clearResponse.getErrorMessage()) && clearResponse.getErrorCode() == -1) {
                        AudioSessionState.pendingIds = null;
                    }
                }
            }

            @Override
            public void onError3(int errorCode, String errorMessage) {

            }
        });
    }
    
    // Reports listening once per day; failed reports are queued and resubmitted later.
    private void recordListenProgress(boolean isSubmitted) {
		if(!counterReported) {
			long timeMillis = PreferenceUtils.getLong("shared_preferences_self_study", 
					PREF_TIMER_KEY.concat(String.valueOf(AudioSessionState.lastTime)), 0l);
			if(DateFormatter.isOutdated(timeMillis)) {
				PreferenceUtils.putLong("shared_preferences_self_study", 
						PREF_TIMER_KEY.concat(String.valueOf(AudioSessionState.lastTime)), System.currentTimeMillis());
				PreferenceUtils.putInt("shared_preferences_self_study", 
						PREF_COUNTER_KEY.concat(String.valueOf(AudioSessionState.lastTime)), 0);
				PreferenceUtils.putString("shared_preferences_self_study", 
						PREF_ERROR_LIST_KEY.concat(String.valueOf(AudioSessionState.lastTime)), "");
			}
			String question_ids = String.valueOf(AudioSessionState.lastTime);
			String knowledge_id = AudioSessionState.currentUnitId;
			// No report is sent while no unit id is set.
			if(knowledge_id != null && !"".equals(knowledge_id)) {
				final boolean isSubmit = isSubmitted;
				String errorList = "";
				if(isSubmitted) {
					errorList = PreferenceUtils.getString("shared_preferences_self_study", 
							PREF_ERROR_LIST_KEY.concat(String.valueOf(AudioSessionState.lastTime)), "");
					if(errorList.equals("")) return;
				}
				RequestDispatcher.dispatch(
						new SelfStudyApiParameter("PICLISTEN_ENGLISH", question_ids, knowledge_id, errorList),
						new ApiListener() {
							@Override
							public void onSuccess(ApiResponse apiResponse) {
								if(apiResponse != null) {
									CommonResponseData response = (CommonResponseData) apiResponse;
									// A reply counts as success only with an empty error message
									// and result code -1.
									if(StringUtils.isEmpty(response.getErrorMessage()) && response.getResultCode() == -1) {
										if(isSubmit) {
											PreferenceUtils.putString("shared_preferences_self_study", PREF_ERROR_LIST_KEY.concat(String.valueOf(AudioSessionState.lastTime)), "");
										} else {
											counterReported = true;
											int count = PreferenceUtils.getInt("shared_preferences_self_study", 
													PREF_COUNTER_KEY.concat(String.valueOf(AudioSessionState.lastTime)), 
													0);
											PreferenceUtils.putInt("shared_preferences_self_study", PREF_COUNTER_KEY.concat(String.valueOf(AudioSessionState.lastTime)), count + 1);
										}
									}
								}
							}
							
							@Override
							public void onError3(int errorCode, String errorMsg) {
								// Failed resubmissions are not queued again. The queue grows only
								// while it holds fewer than 19 entries; "" splits into one element
								// and "a;b;" into two, so an empty queue takes its first entry and
								// at most 19 are kept.
								if(!isSubmit){
									String errorInfoCache = PreferenceUtils.getString("shared_preferences_self_study", 
											PREF_ERROR_LIST_KEY.concat(String.valueOf(AudioSessionState.lastTime)), 
											"");
									String[] errorArray = errorInfoCache.trim().split(";");
									if(errorArray == null || (errorArray != null && errorArray.length < 19)) {
										PreferenceUtils.putString("shared_preferences_self_study", PREF_ERROR_LIST_KEY.concat(String.valueOf(AudioSessionState.lastTime)), 
											String.format("%s%s,%s,%d;", errorInfoCache, question_ids, knowledge_id, System.currentTimeMillis()));
									}
								}
							}
		        });
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Every client gets the same binder instance.
		return binder;
	}
	
	/**
	 * A null intent dismisses the notification and stops the service without asking for a restart.
	 * Returning START_REDELIVER_INTENT otherwise makes the system redeliver the last intent if the
	 * process is killed.
	 */
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		boolean isSkip;
		
        if (intent == null) {
            dismissNotification();
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        switch (intent.getIntExtra(OP_TYPE_KEY, OP_TYPE_NONE)) {
            case OP_TYPE_START:
                requestPointReadData();
                return Service.START_REDELIVER_INTENT;
            case OP_TYPE_STOP:
                // Stop order: remove the notification, stop audio, then reset lastPlayIndex and
                // broadcast AllComplete.
                dismissNotification();
                pausePlayback();
                sendAllCompleteBroadcast();
                return Service.START_REDELIVER_INTENT;
            case OP_TYPE_TOGGLE:
            	// Equivalent to startCurrentVoice(AudioSessionState.isSkipped): a playing clip is
            	// paused and a paused one played, after which the flag holds the new state used
            	// for the icon and for the Play or Pause broadcast.
            	isSkip = AudioSessionState.isSkipped ? 
            			startCurrentVoice(true) : startCurrentVoice(false);
                if (isSkip) {
                    updateNotification(false);
                    if(AudioSessionState.isSkipped) {
                    	Intent localIntent = new Intent(BROADCAST_ACTION);
                        localIntent.putExtra(
                                EXTRA_PLAY_STATE, PointReadPlayState.Play);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
                    } else {
                    	Intent localIntent = new Intent(BROADCAST_ACTION);
                        localIntent.putExtra(
                                EXTRA_PLAY_STATE, PointReadPlayState.Pause);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
                    }
                }
                break;
            default:
                break;
        }

        return Service.START_REDELIVER_INTENT;
    }
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Session state is static, so it is reset whenever a new service instance is created,
		// before this instance registers for player events.
		AudioSessionState.resetAllState();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		AudioPlayManager2.getInstance().addObserver(this);
	}

	@Override
	public void onDestroy() {
		// Stops audio first, then unregisters from the player and from CacheResource so neither
		// calls back into this destroyed instance.
		pausePlayback();
		AudioPlayManager2.getInstance().removeObserver(this);
        CacheResource.getInstance().clearResourcesObserver(this);
		super.onDestroy();
	}

	/**
	 * Complete logs the finished clip and then advances according to lastPlayIndex; the other
	 * statuses are mapped to broadcasts.
	 */
	@Override
	public void onStatusChanged2(String url, PlayStatus status) {
		switch (status) {
	    	case Complete:
	    		// Logging needs a current clip; without one it is skipped, but the advance logic
	    		// below still runs.
	    		if(AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size()) {
	    			String currentUrl = resolveVoicePath(null);
	    			String sentenceId = AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset).getSentence_id();
	    			// Ignore completion events of other audio
	    			if(url != null && !url.equals(currentUrl)) {
	    				break;
	    			}
	    			int duration = AudioPlayManager2.getInstance().getDuration(currentUrl);
	    			// The entry is added to resultArray only when that array exists; the stats
	    			// event is sent either way unless put throws.
	    			JSONObject resultObj = new JSONObject();
	    			try {
						resultObj.put("sentenceId", sentenceId);
						resultObj.put("time", duration);
						resultObj.put("bookId", AudioSessionState.currentPageId);
						resultObj.put("unitId", AudioSessionState.currentUnitId);
		    			if(AudioSessionState.resultArray != null) {
		    				AudioSessionState.resultArray.put(resultObj);
		    			}
		    			
		    			StatsTracker.logEventSlots("m_kwFidGWy", "o_5zyLaG9J", 
		    					new String[]{AudioSessionState.currentPageId,AudioSessionState.currentUnitId,
		    						sentenceId,""+duration});
	    			} catch (JSONException e) {
						e.printStackTrace();
					}
	    		}
	    		
	    		// lastPlayIndex 1 plays the rest of the current point's clips, then clears the
	    		// clip list and broadcasts Complete without moving on.
	    		if(AudioSessionState.lastPlayIndex == 1) {
					if(AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size() - 1) {
						AudioSessionState.tempOffset++;
						playVoice(AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset));
						String tempUrl = resolveVoicePath(AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset));
						AudioPlayManager2.getInstance().setTempo(tempUrl, AudioSessionState.maxCount);
	            	} else {
	            		AudioSessionState.tempOffset = 0;
	            		AudioSessionState.voiceInfoList =  null;
	            		Intent localIntent = new Intent(BROADCAST_ACTION);
		                localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.Complete);
		                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
	            	}
	            } else if(AudioSessionState.lastPlayIndex == 2) {
	            	if(AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size() - 1) {
	            		AudioSessionState.tempOffset++;
	    				playVoice(AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset));
	    				
	    				String tempUrl = resolveVoicePath(AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset));
						AudioPlayManager2.getInstance().setTempo(tempUrl, AudioSessionState.maxCount);
	            	} else {
	            		AudioSessionState.tempOffset = 0;
	            		AudioSessionState.voiceInfoList =  null;
	            		List<ParentPointReadPageDetailInfo> pageList = AudioSessionState.currentUnitResource.getPic_listen_list();
	            		// A negative page index is clamped to page 0 before it is used.
	            		AudioSessionState.tempCount = AudioSessionState.tempCount < 0 ? 0 : AudioSessionState.tempCount;
	            		if(pageList.size() == 0 || AudioSessionState.tempCount < pageList.size()) {
	            			List<ParentPointReadBlockDataInfo> blockList = pageList.get(AudioSessionState.tempCount).getBlocks_data();
		            		int curMaxBlockSize = blockList.size();
		            		// Example: a page with 4 points and tempFlag 1 moves to point 2,
		            		// announces it and plays it.
		            		if(AudioSessionState.tempFlag >= 0 && AudioSessionState.tempFlag < curMaxBlockSize - 1) {
		            			AudioSessionState.tempFlag++;
		        				Intent localIntent = new Intent(BROADCAST_ACTION);
		        				localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.CompleteUpdatePointPosition);
		        				localIntent.putExtra(EXTRA_PAGE_INDEX, AudioSessionState.tempCount);
		        				localIntent.putExtra(EXTRA_POINT_INDEX, AudioSessionState.tempFlag);
		        				
		        				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
		        				playBlockAudio(AudioSessionState.tempCount, AudioSessionState.tempFlag);
		            		} else if(AudioSessionState.tempFlag >= 0 && AudioSessionState.tempFlag == curMaxBlockSize - 1) {
		            			// Find the next page that has points
		            			int tempPage = AudioSessionState.tempCount + 1;
		            			int maxPageCount = pageList.size();
		            			while(tempPage < maxPageCount) {
		            				List<ParentPointReadBlockDataInfo> list = pageList.get(tempPage).getBlocks_data();
		            				if(list != null && list.size() > 0) {
		            					break;
		            				}
		            				
		            				tempPage++;
		            			}
		            			
		            			// Running off the last page goes to point 0 of page 0 in the next
		            			// unit, or, in the last unit, announces the current page and
		            			// broadcasts AllComplete.
		            			if(tempPage == maxPageCount) {
		            				if(AudioSessionState.currentIndex < AudioSessionState.pathList.size() - 1) {
		            					moveToUnit(1, 0, 0, 1);
		            				} else {
		            					Intent localIntent = new Intent(BROADCAST_ACTION);
		    			        		localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.CompleteUpdatePagePosition);
		    			        		localIntent.putExtra(EXTRA_PAGE_INDEX, AudioSessionState.tempCount);
		    			        		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
		    			        		sendAllCompleteBroadcast();
		            				}
		            			} else {
		            				// In playMode 2 a unit marked need_pay stops at the page
		            				// boundary with NeedPay instead of turning the page.
		            				if(AudioSessionState.playMode == 2 && AudioSessionState.isChecked) {
		            					Intent localIntent = new Intent(BROADCAST_ACTION);
			            				localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.NeedPay);
		    			                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
		            				} else {
			            					// tempIndex keeps the page being left before tempCount
			            					// moves to the found page.
			            					AudioSessionState.tempIndex = AudioSessionState.tempCount;
	        	            		    	AudioSessionState.tempCount = tempPage;
	        	            		    	AudioSessionState.tempFlag = 0;
	        	            		    	
	        	            		    	Intent localIntent = new Intent(BROADCAST_ACTION);
	        				        		localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.CompleteUpdatePagePosition);
	        				        		localIntent.putExtra(EXTRA_PAGE_INDEX, AudioSessionState.tempCount);
	        				        		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
	        				        		sendPointPositionUpdate();
		            				}
		            			}
		            		}
	            		}
	            	}
	            } else if(AudioSessionState.lastPlayIndex == 3) {
	            	if(AudioSessionState.voiceInfoList != null && AudioSessionState.tempOffset < AudioSessionState.voiceInfoList.size() - 1) {
	            		AudioSessionState.tempOffset++;
	    				playVoice(AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset));
	    				String tempUrl = resolveVoicePath(AudioSessionState.voiceInfoList.get(AudioSessionState.tempOffset));
						AudioPlayManager2.getInstance().setTempo(tempUrl, AudioSessionState.maxCount);
	            	} else {
	            		AudioSessionState.tempOffset = 0;
	            		AudioSessionState.voiceInfoList =  null;
	            		List<ParentPointReadPageDetailInfo> pageList = AudioSessionState.currentUnitResource.getPic_listen_list();
	            		int curMaxBlockSize = pageList.get(AudioSessionState.tempCount).getBlocks_data().size();
	            		// Boundary handling runs when the position has reached the end unit and
	            		// end page, or when this was the last point on its page; otherwise the
	            		// next point on the same page plays.
	            		if((AudioSessionState.currentIndex >= AudioSessionState.fourthIndex && AudioSessionState.tempCount >= AudioSessionState.fifthIndex) 
	            				|| AudioSessionState.tempFlag >= curMaxBlockSize - 1) {
	            			// On the end page of the end unit, points step up to sixthIndex; past
	            			// it, updateRepeatRange(sixthIndex) keeps the end and jumps back to
	            			// the start. Example: start (0,1,0) and end (0,2,3) at point 3 of page
	            			// 2 leave the range as it is and replay page 1 point 0.
	            			if(AudioSessionState.currentIndex == AudioSessionState.fourthIndex && AudioSessionState.tempCount == AudioSessionState.fifthIndex) {
	            				if(AudioSessionState.tempFlag < AudioSessionState.sixthIndex) {
	            					AudioSessionState.tempFlag++;
	                				Intent localIntent = new Intent(BROADCAST_ACTION);
	                				localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.CompleteUpdatePointPosition);
	                				localIntent.putExtra(EXTRA_PAGE_INDEX, AudioSessionState.tempCount);
	                				localIntent.putExtra(EXTRA_POINT_INDEX, AudioSessionState.tempFlag);
	                				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
	                				playBlockAudio(AudioSessionState.tempCount, AudioSessionState.tempFlag);
	            				} else {
	            					updateRepeatRange(AudioSessionState.sixthIndex);
	            				}
	            			} else if((AudioSessionState.currentIndex <= AudioSessionState.fourthIndex)){
	            				// In units before the end unit the scan may reach the last page;
	            				// in the end unit it stops after fifthIndex, so pages past the
	            				// range end are never chosen.
	            				int maxPageCount = AudioSessionState.currentIndex < AudioSessionState.fourthIndex ? 
	                					pageList.size() : AudioSessionState.fifthIndex + 1;
	            				int tempPage = AudioSessionState.tempCount + 1;
	            				while(tempPage < maxPageCount) {
	                				List<ParentPointReadBlockDataInfo> list = pageList.get(tempPage).getBlocks_data();
	                				if(list != null && list.size() > 0) {
	                					break;
	                				}
	                				
	                				tempPage++;
	                			}
	
	            				if(tempPage < maxPageCount) {
	            					AudioSessionState.tempIndex = AudioSessionState.tempCount;
	        	            	    AudioSessionState.tempCount = tempPage;
	        	            	    AudioSessionState.tempFlag = 0;
	        	            	    Intent localIntent = new Intent(BROADCAST_ACTION);
	        	            	    localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.CompleteUpdatePagePosition);
	        	            	    localIntent.putExtra(EXTRA_PAGE_INDEX, AudioSessionState.tempCount);
	        	            	    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
	        	            	    sendPointPositionUpdate();
	            				} else {
	            					// Without another page in the range, playback only moves on
	            					// when the end unit has not been reached, starting the next
	            					// unit at page 0 point 0.
	            					if(AudioSessionState.currentIndex < AudioSessionState.fourthIndex) {
	            						moveToUnit(1, 0, 0, 1);
	            					}
	            				}
	            			}
	            		} else {
	            			AudioSessionState.tempFlag++;
	            			Intent localIntent = new Intent(BROADCAST_ACTION);
	            			localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.CompleteUpdatePointPosition);
	            			localIntent.putExtra(EXTRA_PAGE_INDEX, AudioSessionState.tempCount);
	            			localIntent.putExtra(EXTRA_POINT_INDEX, AudioSessionState.tempFlag);
	            			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
	            			playBlockAudio(AudioSessionState.tempCount, AudioSessionState.tempFlag);
	            		}
	            	}
	            }
	            break;
	        case AudioFocusLoss:
	            // Pausing on focus loss needs a shown notification and a playing clip;
	            // startCurrentVoice(true) runs only when both hold.
	            if (notification != null && AudioSessionState.isSkipped &&
	                    startCurrentVoice(true)) {
	                updateNotification(false);
	                Intent localIntent = new Intent(BROADCAST_ACTION);
	                localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.Pause);
	                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
	            }
	            break;
	        case Play:
	            // Sets isMuted and forwards the player's Play status to the UI.
	            AudioSessionState.isMuted = true;
	            Intent localIntent = new Intent(BROADCAST_ACTION);
	            localIntent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.Play);
	            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
	            break;
	        case Stop:
	        	Intent intent2 = new Intent(BROADCAST_ACTION);
	            intent2.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.Stop);
	            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent2);
	            break;
	        // Both error statuses show the same toast, drop the current clip list and broadcast
	        // Error, so playback does not continue with the next clip of that point.
	        case PlayErrorNoFile:
	        	 {
	                 ToastUtil.makeText("播放出现错误", Toast.LENGTH_SHORT).show();
	                 AudioSessionState.tempOffset = 0;
	                 AudioSessionState.voiceInfoList = null;
	                 Intent intent = new Intent(BROADCAST_ACTION);
	                 intent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.Error);
	                 LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
	             }
	            break;
	        case PlayError:
	        	{
	                ToastUtil.makeText("播放出现错误", Toast.LENGTH_SHORT).show();
	                AudioSessionState.tempOffset = 0;
	                AudioSessionState.voiceInfoList = null;
	                Intent intent = new Intent(BROADCAST_ACTION);
	                intent.putExtra(EXTRA_PLAY_STATE, PointReadPlayState.Error);
	                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(intent);
	            }
	            break;
		}

	}
	
	/**
	 * Playback and buffering progress are not used by this service.
	 */
	@Override
    public void onProgress(int progress, String url) { }

    @Override
    public void onProgress3(String url, int currentMSec, int totalMSec) { }

    @Override
    public void onBufferProgress2(String url, int percent) { }

	/**
	 * Callbacks are ignored unless pointReadState is DownloadDataStart, which loadResourceAt sets
	 * and success or failure replaces.
	 */
	@Override
	public void onResourcesCompleted(String url, CompletedResource res) {
		if (AudioSessionState.pointReadState != DataLoadState.DownloadDataStart) {
            return;
        }
		int totalCounts = resourceUrls.size();
		// Downloading covers the first 80% of the progress, transcoding the rest
		int currentProgress = (int) (MathUtils.percent(currentResourceIndex + 1, totalCounts) * 0.8);
        Intent localIntent = new Intent(BROADCAST_ACTION);
        localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.DownloadDataProgress);
        localIntent.putExtra(EXTRA_DOWNLOAD_PROGRESS, currentProgress);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
        
        // Only type 1 files, the voice clips, are kept for transcoding; pictures are just counted.
        if (currentResourceIndex >= 0 && currentResourceIndex < resourceTypes.size() && 
        		resourceTypes.get(currentResourceIndex) == 1) {
        	cachedResources.put(url, res);
        }
        
        // When the counter reaches the list size transcoding starts; below it the next URL is
        // requested, so downloads never run in parallel.
        currentResourceIndex++;
		if(currentResourceIndex == totalCounts) {
			// Transcode the downloaded audio files in the background
			new AsyncTask<Void, Integer, Void>() {
				// Fields and the initializer run in the order written, so totalCount records the
				// map size before the initializer copies and clears cachedResources on the calling
				// thread; declaring it after the initializer would make it 0.
				private Map<String, CompletedResource> cachedResourceMap = new HashMap<String, CompletedResource>();
				private int totalCount = cachedResources.size();
				{
					this.cachedResourceMap.putAll(cachedResources);
					cachedResources.clear();
				}
				@Override
				protected Void doInBackground(Void... params) {
					int transcodeCount = 0;
					for (Map.Entry<String, CompletedResource> resEntry : cachedResourceMap.entrySet()) {
						// Progress is published before each file is transcoded, counting from 1.
						publishProgress(++transcodeCount);
						String key = resEntry.getKey();
						if (key != null) {
							File completeFile = resEntry.getValue().getCompleteFile();
							if (completeFile.exists()) {
								try {
									File transFile = new File(completeFile.getParentFile(),
											completeFile.getName() + ".trans");
									// The transcoded copy is written next to the original with
									// ".trans" appended and only replaces it when transcoding
									// succeeds and the copy exists; otherwise the original file
									// stays.
									if (TranscodeUtil.transcode(
											completeFile.getAbsolutePath(),
											transFile.getAbsolutePath(),
											false, 10f) && transFile.exists()) {
										transFile.renameTo(completeFile);
									}
								} catch (Exception ex) {
									StatsTracker.logEventSlots("m_kwFidGWy", "point_read_translate_failed", 
											new String[]{"Exception",
											key,
											ex.getMessage()});
								} catch (Error error) {
									StatsTracker.logEventSlots("m_kwFidGWy", "point_read_translate_failed", 
											new String[]{"Error",
											key,
											error.getMessage()});
								}
							}
						}
					}
					return null;
				}
				
				@Override
				protected void onProgressUpdate(Integer... values) {
					Intent localIntent = new Intent(BROADCAST_ACTION);
			        localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.DownloadDataProgress);
			        // Example: 4 files with the second published gives 80 + 20 * 2 / 4 = 90. With
			        // no audio files no progress is published, so there is no division by zero.
			        localIntent.putExtra(EXTRA_DOWNLOAD_PROGRESS, (int)(80.0 + 20.0 * values[0] / totalCount));
			        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
				}
				
				@Override
				protected void onPostExecute(Void result) {
					// onPostExecute runs on the main thread, so onDownloadFinished and its
					// broadcasts run there after every file has been handled.
					onDownloadFinished();
				}
			}.execute();
		} else if (currentResourceIndex <= totalCounts){
			CacheResource.getInstance().getCacheResource(this, resourceUrls.get(currentResourceIndex));
		}
	}

	/**
	 * Marks the unit's files as ready and broadcasts DownloadDataSuccess; with lastPlayIndex 2 or
	 * 3 playback starts at page tempCount, point tempFlag. In playMode 1 the finished state is
	 * stored so later loads of the unit skip the Wi-Fi toast.
	 */
	public void onDownloadFinished() {
		resourcesCached = true;
        Intent localIntent = new Intent(BROADCAST_ACTION);
        localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.DownloadDataSuccess);
        AudioSessionState.pointReadState = DataLoadState.DownloadDataSuccess;
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
		
		if (AudioSessionState.lastPlayIndex == 2 || AudioSessionState.lastPlayIndex == 3) {
			sendPointPositionUpdate();
		}
        updateNotification(false);
        if (AudioSessionState.playMode == 1) {
            PointUnitDao.getInstance(1).setDownloadComplete(AudioSessionState.currentUnitId, true);
        }
	}

	@Override
	public void onResourcesError(String url, ErrorInfo error) {
		// The same URL is requested again while the shared budget lasts; starting from 0 that
		// allows three more attempts in total for the whole list, not three per file.
		if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            if (currentResourceIndex >= 0 && currentResourceIndex < resourceUrls.size()) {
            	CacheResource.getInstance().getCacheResource(this, resourceUrls.get(currentResourceIndex));
            }
        } else {
        	// isReplayed is true only for error codes 2002 and 3006 and false for every other
        	// code.
        	AudioSessionState.isReplayed = false;
            switch (error.getCode()) {
                case 2002:
                case 3006:
                    AudioSessionState.isReplayed = true;
                    break;
                default:
                    break;
            }
            Intent localIntent = new Intent(BROADCAST_ACTION);
            localIntent.putExtra(EXTRA_REQUEST_STATE, DataLoadState.DownloadDataFailed);
            AudioSessionState.pointReadState = DataLoadState.DownloadDataFailed;
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(localIntent);
        }
	}
	
	/**
	 * Does nothing while no notification exists. The loading layout shows only the loading text;
	 * otherwise the controls are shown, with the pause icon while a clip plays and the play icon
	 * when not.
	 */
	private void updateNotification(boolean isLoading) {
        if (notification != null) {
            if (isLoading) {
                notification.contentView.setViewVisibility(R.id.tv_notification_audio_loading, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.iv_notification_audio_stop, View.GONE);
                notification.contentView.setViewVisibility(R.id.iv_notification_audio_control, View.GONE);
                notification.contentView.setViewVisibility(R.id.ll_notification_audio_info_container, View.GONE);
            } else {
                notification.contentView.setViewVisibility(R.id.tv_notification_audio_loading, View.GONE);
                notification.contentView.setViewVisibility(R.id.iv_notification_audio_stop, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.iv_notification_audio_control, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.ll_notification_audio_info_container, View.VISIBLE);
                if (AudioSessionState.isSkipped) {
                    notification.contentView.setImageViewResource(R.id.iv_notification_audio_control, R.drawable.ic_notification_audio_control_pause);
                } else {
                    notification.contentView.setImageViewResource(R.id.iv_notification_audio_control, R.drawable.ic_notification_audio_control_play);
                }
                // Tapping the control starts this service with OP_TYPE_TOGGLE; FLAG_UPDATE_CURRENT
                // reuses the PendingIntent for request code 171720 and replaces its extras.
                Intent startIntent = new Intent(PointReadAudioPlayService.this, PointReadAudioPlayService.class);
                startIntent.putExtra(OP_TYPE_KEY, OP_TYPE_TOGGLE);
                PendingIntent startPendingIntent =
                        PendingIntent.getService(PointReadAudioPlayService.this, 171720,
                                startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentView.setOnClickPendingIntent(R.id.iv_notification_audio_control,
                        startPendingIntent);
                String title = null;
                // With currentIndex outside wordPaths the name is set to null.
                if (AudioSessionState.currentIndex >= 0 && AudioSessionState.currentIndex < 
                		AudioSessionState.wordPaths.size()) {
                	title = AudioSessionState.wordPaths.get(AudioSessionState.currentIndex);
                }
                notification.contentView.setTextViewText(R.id.tv_notification_audio_name, title);
                notification.contentView.setTextViewText(R.id.tv_notification_audio_info, AudioSessionState.currentTitle);
            }
            notificationManager.notify(NOTIFICATION_ID, notification);
            // startForeground is called on every update, which keeps the service in the foreground
            // while the notification exists.
            startForeground(NOTIFICATION_ID, notification);
        }
    }
	
	private void dismissNotification() {
        if (notification != null) {
            // stopForeground(true) also removes the notification, and cancelAll removes every
            // notification of this app; clearing the field lets showNotification build a new one.
            stopForeground(true);
            notificationManager.cancelAll();
            notification = null;
        }
    }
	
	private void showNotification() {
        if (notification == null && (
        		AudioSessionState.lastPlayIndex == 2 || AudioSessionState.lastPlayIndex == 3)) {
            notification = new Notification();
            // FLAG_NO_CLEAR keeps the notification from being removed by clear-all; it goes away
            // through dismissNotification.
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.icon = R.drawable.ic_launcher;
            notification.contentView = new RemoteViews(getPackageName(),
                    R.layout.service_audio_play_notification_remote);
            Intent personalPageIntent =
                    new Intent(PointReadAudioPlayService.this, ParentPointReadActivity.class);

            // Tapping the notification body opens ParentPointReadActivity.
            notification.contentIntent = PendingIntent
                    .getActivity(PointReadAudioPlayService.this, PENDING_INTENT_REQUEST_CODE,
                            personalPageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent stopIntent = new Intent(PointReadAudioPlayService.this, PointReadAudioPlayService.class);
            stopIntent.putExtra(OP_TYPE_KEY, OP_TYPE_STOP);
            // FLAG_ONE_SHOT lets this stop intent fire once; a later notification built by
            // showNotification creates a new one.
            PendingIntent stopPendingIntent =
                    PendingIntent.getService(PointReadAudioPlayService.this, 171719, stopIntent,
                            PendingIntent.FLAG_ONE_SHOT);
            notification.contentView.setOnClickPendingIntent(R.id.iv_notification_audio_stop,
                    stopPendingIntent);
            // The first layout follows pointReadState: controls once the download succeeded, the
            // loading view in any other state.
            if (AudioSessionState.pointReadState == DataLoadState.DownloadDataSuccess) {
                updateNotification(false);
            } else {
                updateNotification(true);
            }
        }
    }

}
