/*
 * Callback contract that hands over a JSON object on success, on failure and on completion.
 */
package com.sybelio.library.audioplayer2;

import org.json.JSONObject;

public interface AudioJsonCallback {

	public void onSuccess(JSONObject param);

	public void onFail(JSONObject param);

	public void onComplete(JSONObject param);

}
