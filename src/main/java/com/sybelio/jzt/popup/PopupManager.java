/*
 * Chooses which popup to present. When the app flag is set, it fetches server popups, picks the
 * first one not yet shown, downloads its image if there is one, validates it, and reports it
 * through onEvent. Every failing branch falls through to fetchHomeworkPopup, which ends in
 * onHomeworkPopup or onNoPopup. The chosen popup lives in PopupCache as the current popup; callers
 * show it and then call markPopupShown to persist it. With the flag off, no callback fires.
 */
package com.sybelio.jzt.popup;

import android.util.Log;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.HomeworkPopupResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelectedChildRequest;
import com.sybelio.jzt.bean.HomeworkPopupInfo;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.popup.PopupResponse.PopupMessage;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.StringUtils;

import java.io.File;

public class PopupManager {

	private static PopupManager instance;

	public static synchronized PopupManager getInstance() {
		if (instance == null) {
			instance = new PopupManager();
		}
		return instance;
	}

	public void fetchPopups(final PopupCallback callback) {
		if (MyApplication.getInstance().getAppFlag()) {
			ResponseCallback mCallback = new ResponseCallback() {
				@Override
				public void onSuccess(ApiResult data) {
					// A null response or one of another type triggers no callback at all.
					if (data.getResponse() != null && data.getResponse() instanceof PopupResponse) {
						// The parser sets a message only for a non-success result, so an empty
						// message means the list is valid.
						if (StringUtils.isEmpty(((PopupResponse) data.getResponse()).getMessage())) {
							// The first unshown popup in server order wins. The current popup is
							// not cleared beforehand, so one left from an earlier fetch remains if
							// nothing new is picked.
							for (PopupMessage m : ((PopupResponse) data.getResponse()).getMessages()) {
								if (!PopupCache.getInstance().isShown(m)) {
									PopupCache.getInstance().setCurrentPopup(m);
									break;
								}
							}

							if (PopupCache.getInstance().getCurrentPopup() == null) {
								fetchHomeworkPopup(callback);
								return;
							}

							// The image must be downloaded first and its path stored, because
							// isCurrentPopupValid checks that the local file exists.
							if (!StringUtils.isEmpty(PopupCache.getInstance().getCurrentPopup().getImgUrl())) {
								String url = PopupCache.getInstance().getCurrentPopup().getImgUrl();
								CacheResource.getInstance().getCacheResource(new GetResourcesObserver() {

									@Override
									public void onResourcesCompleted(String uniqueId,
											CompletedResource result) {
										String path = result.getCompleteFile().getAbsolutePath();
										PopupCache.getInstance().getCurrentPopup().setLocalPath(path);
										showPopup(callback);
									}

									// On download failure fall back to the homework popup.
									@Override
									public void onResourcesError(String uniqueId, ErrorInfo eInfo) {
										fetchHomeworkPopup(callback);
									}

									@Override
									public void onProgress(int progress, String uniqueId) {
									}
								}, url);
							} else {
								// With no image URL, the popup goes straight to validation.
								showPopup(callback);
							}

						} else {
							fetchHomeworkPopup(callback);
						}
					}
				}

				@Override
				public void onFailure(ApiError error) {
					// A network failure falls back to the homework reminder.
					fetchHomeworkPopup(callback);
					Log.e("PopupManager", "error");
				}
			};
			new PopupRequest<CommonParamsBuilder, PopupResponse>(mCallback).request(
					new CommonParamsBuilder(), true, HttpUtils2.RequestMethod.HTTP_METHOD_GET);
		}
	}

	/*
	 * 获取作业完成的提醒
	 */
	public void fetchHomeworkPopup(final PopupCallback callback) {
		// 本地没有孩子 缓存内没有孩子不用去请求
		if (!UserInfoManager.getInstance().hasStudents()) {
			callback.onNoPopup();
			return;
		}
		// A homework reminder is reported only when the response carries non-empty content; every
		// other outcome ends in onNoPopup.
		RequestDispatcher.dispatch(new SelectedChildRequest(), new ApiListener() {
			@Override
			public void onSuccess(ApiResponse response) {
				if (response != null && (response instanceof HomeworkPopupResponse)) {
					HomeworkPopupInfo info = ((HomeworkPopupResponse) response).getPopupInfo();
					if (info != null && !StringUtils.isEmpty(info.getContent())) {
						callback.onHomeworkPopup(info);
						return;
					}
				}
				callback.onNoPopup();
			}

			@Override
			public void onError3(int errorCode, String errorMessage) {
				callback.onNoPopup();
			}
		});

	}

	public void showPopup(PopupCallback callback) {
		// A popup that fails validation, for example outside its time window, falls back to the
		// homework reminder.
		if (isCurrentPopupValid()) {
			if (callback != null) {
				callback.onEvent(PopupCache.getInstance().getCurrentPopup());
			}
		} else {
			fetchHomeworkPopup(callback);
		}
	}

	/**
	 * Call this after the popup has been displayed; it needs a non-null current popup.
	 */
	public void markPopupShown() {
		PopupCache.getInstance().markCurrentShown();
	}

	private boolean isCurrentPopupValid() {
		boolean isValid = false;

		PopupMessage currentPopup = PopupCache.getInstance().getCurrentPopup();

		if (currentPopup != null) {
			long now = System.currentTimeMillis();
			// Both bounds are strict. With start=1000 and end=5000, now=3000 passes and now=5000
			// fails. A status already true also fails.
			if (now > currentPopup.getStart() && now < currentPopup.getEnd()
					&& currentPopup.getStatus() == false) {

				// Valid when there is no image, or when the downloaded file is still on disk.
				if (StringUtils.isEmpty(currentPopup.getImgUrl())
						|| (!StringUtils.isEmpty(currentPopup.getLocalPath()) && new File(currentPopup
								.getLocalPath()).exists())) {
					isValid = true;
				}
			}
		}

		return isValid;
	}

	/**
	 * Outcomes reported by this class: a server popup through onEvent, a homework reminder through
	 * onHomeworkPopup, or onNoPopup.
	 */
	public interface PopupCallback {
		public void onHomeworkPopup(HomeworkPopupInfo info);

		public void onEvent(PopupMessage m);

		public void onNoPopup();
	}
}
