/*
 * Sends a category video list request for one level and reports the outcome to the SubmitListener
 * that is set when the response arrives. On success the response is cast to AlbumListResponse and
 * only its album data is passed on. On error the code and message are forwarded unchanged. If no
 * listener is set, the result is dropped.
 */
package com.sybelio.dub.helper;

import com.sybelio.dub.api.ApiCallback;
import com.sybelio.dub.api.ApiDispatcher;
import com.sybelio.dub.api2.AlbumListResponse;
import com.sybelio.dub.api2.CategoryVideoListParameter;
import com.sybelio.dub.model.LevelCategoryData;
import com.sybelio.network.request.ApiResponse;

public class DubRequestHelper {
	private SubmitListener listener;

	public void submitRecord(String macKey, int level, String sid) {
		// The level is sent as its decimal string; for example, 3 becomes "3".
		CategoryVideoListParameter categoryVideoListParameter = new CategoryVideoListParameter(macKey, String.valueOf(level), sid);
		ApiDispatcher.dispatch(categoryVideoListParameter, new ApiCallback() {
			@Override
			public void onComplete(ApiResponse result) {
				AlbumListResponse response = (AlbumListResponse) result;
				LevelCategoryData levelCategoryData = response.getAlbum();
				if (listener != null) {
					listener.onSuccess(levelCategoryData);
				}
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				if (listener != null) {
					listener.onError(errorCode, errorMsg);
				}
			}
		});
	}

	public SubmitListener getListener() {
		return listener;
	}

	public void setListener(SubmitListener listener) {
		this.listener = listener;
	}

	public interface SubmitListener {
		void onSuccess(LevelCategoryData levelCategoryData);

		void onError(int errorCode, String errorMsg);
	}
}
