/*
 * Subclasses supply the base Uri and the cookie string; request and synchronizedRequest both set
 * the HTTP method, reset the form builder, build the URL with getUri and then send through
 * RequestManager. getUri hands the ParamMap to addParameterToUri, which splits each parameter
 * between the query string and mPostDataBuilder, so building the URL also fills the body sent
 * afterward. Asynchronous calls run on the manager's pool and reach ResponseHandler, which drops
 * results of superseded requests, parses, checks the code and posts to a listener.
 * synchronizedRequest blocks the calling thread and returns the parsed response or null.
 */
package com.sybelio.network.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.StringUtils;

import okhttp3.FormBody;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the URL and post body from a ParamBuilder, submits the request and parses the "body"
 * field. Results are delivered on the main thread. The post parameters in mPostDataBuilder are
 * rebuilt for each call.
 */
public abstract class BaseRequest<P extends ParamBuilder, R extends ApiResponse> {

	private static Logger2 sLogger = new Logger2(BaseRequest.class);

	/**
	 * 请求管理器，用于提交请求和引用服务端的请求
	 */
	private RequestManager sManager = RequestManager.getInstance();

	/**
	 * api请求的处理结果的回调，最终请求结果都会同步到这里
	 */
	protected ApiListener mListener;

	/**
	 * 返回结果解析器，该回调是由子类指定的
	 */
	protected ResponseParser<R> mParser;

	/**
	 * 请求结果的回调
	 */
	private ResponseCallback mResponseListener = null;

	/**
	 * Points to the handler of the newest asynchronous request; a handler whose result arrives
	 * after another request replaced it sees a mismatch and discards the result.
	 */
	private ResponseHandler mResListener = null;

	private String mRequestUrl = "";

	/**
	 * Guards the swap of mResListener on submit and the clearing of mResponseListener on cancel.
	 */
	private final Object mLocker = new Object();

	/**
	 * Bound to the main looper, so success and error callbacks run on the UI thread whichever pool
	 * thread finished the request.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * 该变量用于同步方法请求时过程中保存错误信息的
	 */
	private int mSynErrorCode;

	// 标识 post 形式提交消息
	private HttpUtils2.RequestMethod mHttpMethod = HttpUtils2.RequestMethod.HTTP_METHOD_POST;

	// 保存Post数据
	private FormBody.Builder mPostDataBuilder = new FormBody.Builder();

	public BaseRequest(ResponseParser<R> parser) {
		this(parser, null);
	}

	public BaseRequest(ResponseParser<R> parser, ApiListener listener) {
		setParams(parser, listener);
	}

	public void setParams(ResponseParser<R> parser, ApiListener listener) {
		mParser = parser;
		mListener = listener;
	}

	/**
	 * 该方法目的在于设置接口请求结果的回调
	 * 
	 * @param parser
	 *            接口返回结果的解析器
	 * @param callback
	 *            接口返回结果的回调，会通过handler转向主线程
	 */
	public void setParams(ResponseParser<R> parser, ResponseCallback callback) {
		mParser = parser;
		mResponseListener = callback;
	}

	public void request(P paramBuilder) {
		request(paramBuilder, true);
	}

	public void request(P paramBuilder, boolean needCookies) {
		request(paramBuilder, needCookies, HttpUtils2.RequestMethod.HTTP_METHOD_POST);
	}

	/**
	 * The method must be set and the builder replaced before getUri, because addParameterToUri
	 * reads mHttpMethod to place each parameter and adds body fields to mPostDataBuilder.
	 */
	public void request(P paramBuilder, boolean needCookies, HttpUtils2.RequestMethod httpMethod) {
		mHttpMethod = httpMethod;
		mPostDataBuilder = new FormBody.Builder();
		try {
			mRequestUrl = getUri(paramBuilder);
			sLogger.info("request url = " + mRequestUrl);
		} catch (ApiException e) {
			e.printStackTrace();
			// A URL that can't be built is reported as code 2001 on the main thread, and nothing
			// is submitted.
			callListenerError(new ApiError(null, "url error", e, 2001));
			return;
		}
		String cookies = null;
		if (needCookies) {
			cookies = getCookies();
		}

		synchronized (mLocker) {
			// A fresh handler per call makes the handler of any earlier, still-running request
			// stale.
			mResListener = new ResponseHandler();
			sManager.submit(mRequestUrl, mHttpMethod, mResListener, mPostDataBuilder.build(), cookies);
		}
	}

	/**
	 * Only detaches mResponseListener and returns true if one was set; mListener and the running
	 * request are untouched, so an ApiListener still receives the result.
	 */
	public boolean cancelRequest() {
		boolean hasCancelled = false;
		synchronized (mLocker) {
			if (mResponseListener != null) {
				mResponseListener = null;
				hasCancelled = true;
			}
		}
		return hasCancelled;
	}

	protected abstract String getCookies();

	protected abstract Uri getBaseReqUri();

	/**
	 * 把参数拼接到url中形成请求的uri
	 * 
	 * @param paramHelper
	 * @return
	 * @throws ApiException
	 */
	protected String getUri(P paramHelper) throws ApiException {
		Uri baseUri = getBaseReqUri();
		// Scheme, authority and path must all be present, otherwise ApiException, which request
		// turns into error 2001.
		if (baseUri.getAuthority() == null || baseUri.getPath() == null || baseUri.getScheme() == null) {
			throw new ApiException("Uri generate error!");
		}

		Uri requestUrl = baseUri;
		// A null builder sends the base URI unchanged with an empty form body.
		if (paramHelper != null) {
			requestUrl = addParameterToUri(baseUri, buildParameter(paramHelper));
		}
		return requestUrl.toString();
	}

	protected ParamMap buildParameter(P paramHelper) {
		return paramHelper.buildParameter();
	}

	protected Uri addParameterToUri(Uri uri, ParamMap paramMap) throws ApiException {
		if (uri == null || uri.getPath() == null || uri.getAuthority() == null || uri.getAuthority().trim().length() == 0) {
			throw new ApiException("Uri authority is empty");
		}

		if (paramMap == null || paramMap.isEmpty()) {
			return uri;
		}

		Uri transUri = uri;
		synchronized (paramMap) {
			Set<Entry<String, ParamValue>> entrySet = paramMap.entrySet();
			Iterator<Entry<String, ParamValue>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Entry<String, ParamValue> entry = iterator.next();
				// 如果是POST方式上传消息,就分离post中的参数,最终他们被存在 mPostDataBuilder 中，提交时使用
				if ((mHttpMethod == HttpUtils2.RequestMethod.HTTP_METHOD_POST || mHttpMethod == HttpUtils2.RequestMethod.HTTP_METHOD_POST_COMPRESS) && entry.getValue().inPostBody) {
					addPairToList(mPostDataBuilder, entry.getKey(), entry.getValue().value);
				} else {
					String value = entry.getValue().value;
					if (value != null && value.trim().length() != 0) {
						transUri = transUri.buildUpon().appendQueryParameter(entry.getKey(), value).build();
					}
				}
			}
		}
		return transUri;
	}

	/**
	 * Fails for a null builder, an empty name or a null value; an empty value is still added here,
	 * unlike the query path, which drops it. Exceptions from add are caught and reported as false.
	 */
	private static boolean addPairToList(FormBody.Builder combinedParams, String name, String value) {
		boolean isSuccess = false;
		if (combinedParams == null || StringUtils.isEmpty(name) || value == null) {
			return isSuccess;
		} else {
			try {
				combinedParams.add(name, value);
				isSuccess = true;
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
				isSuccess = false;
			} catch (ClassCastException e) {
				e.printStackTrace();
				isSuccess = false;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				isSuccess = false;
			}
		}
		return isSuccess;
	}

	/**
	 * 解析错误信息
	 * 
	 * 子类可以覆盖该方法处理自己的错误码
	 * 
	 * @param apiError
	 *            错误信息
	 */
	protected void parseErrorInfo(String requestUrl, ApiError apiError) {

	}

	/**
	 * 请求处理结果回调处理类
	 */
	private class ResponseHandler implements ResponseCallback {
		@Override
		public void onSuccess(final ApiResult result) {
			// Runs on a pool thread; results of superseded requests stop here.
			if (mResListener != this) {
				return;
			}
			R response = null;
			// 解析服务器返回的结果,取出其中的body交给解析器
			try {
				// The HTTP body must be a JSON object and only its "body" field, or "" when
				// absent, reaches the parser. A parse exception or a null response becomes error
				// 2002; a non-zero code in the response becomes an error with that code.
				JSONObject baseResponse = new JSONObject(result.getBody());
				response = mParser.parse(baseResponse.optString("body"));
			} catch (Exception e) {
				callListenerError(new ApiError(result, "parse error", e, 2002));
				return;
			}

			if (response == null) {
				callListenerError(new ApiError(result, "parse error", 2002));
				return;
			}

			// Attached before the code check so the ApiError built below carries the parsed
			// response.
			result.setResponse(response);
			if (response.getErrorCode() != 0) {
				callListenerError(new ApiError(result, "parse error", response.getErrorCode()));
				return;
			}

			// 回调到主线程
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// mListener wins when both are set, so only one of onApiCompleted or onSuccess
					// runs.
					if (mListener != null) {
						mListener.onApiCompleted(result.getResponse());
					} else if (mResponseListener != null) {
						mResponseListener.onSuccess(result);
					}
				}
			});
		}

		@Override
		public void onFailure(final ApiError apiError) {
			if (mResListener != this) {
				return;
			}
			// The subclass hook sees the error on the pool thread before the main-thread dispatch.
			parseErrorInfo(mRequestUrl, apiError);
			callListenerError(apiError);
		}

	}

	/**
	 * An ApiListener gets only the numeric code while a ResponseCallback gets the whole ApiError;
	 * with neither set, the error is dropped.
	 */
	private void callListenerError(final ApiError apiError) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onApiError(apiError.getErrorCode());
				} else if (mResponseListener != null) {
					mResponseListener.onFailure(apiError);
				}
			}
		});
	}

	protected ApiListener getCallbackListener() {
		return mListener;
	}

	/**
	 * 构造uri
	 * 
	 * @param scheme
	 * @param host
	 * @param path
	 * @return
	 */
	protected Uri generateUri(String scheme, String host, String path) {
		Uri.Builder builder = Uri.parse(scheme + "://" + host).buildUpon();
		builder.path(path);
		return builder.build();
	}

	public R synchronizedRequest(P paramBuilder) {
		return synchronizedRequest(paramBuilder, true);
	}

	public R synchronizedRequest(P paramBuilder, boolean needCookies) {
		return synchronizedRequest(paramBuilder, needCookies, HttpUtils2.RequestMethod.HTTP_METHOD_POST);
	}

	public R synchronizedRequest(P paramBuilder, boolean needCookies, HttpUtils2.RequestMethod httpMethod) {
		String requestUrl = null;
		mHttpMethod = httpMethod;
		mPostDataBuilder = new FormBody.Builder();
		try {
			requestUrl = getUri(paramBuilder);
			sLogger.info("request url = " + requestUrl);
		} catch (ApiException e) {
			e.printStackTrace();
			return null;
		}
		String cookies = null;
		if (needCookies) {
			cookies = getCookies();
		}

		// Reset before the call; executeRequest runs on this thread, so the failure callback has
		// set it by the time rawData is returned.
		mSynErrorCode = 0;
		// onSuccess stays empty because the body comes back as executeRequest's return value.
		String rawData = RequestManager.executeRequest(requestUrl, mHttpMethod, new ResponseCallback() {

			@Override
			public void onSuccess(ApiResult result) {
			}

			@Override
			public void onFailure(ApiError apiError) {
				parseErrorInfo(mRequestUrl, apiError);
				mSynErrorCode = apiError.getErrorCode();
			}
		}, mPostDataBuilder.build(), cookies);
		sLogger.info("synchronizedRequest rawData = " + rawData);
		R response = null;
		try {
			if (mParser != null) {
				// Empty or null raw data, as returned on any failure, goes straight to the parser,
				// and a non-null result gets the failure code stamped on it. With no network, for
				// example, the callback sets 30000, rawData is null, and a non-null parse result
				// comes back carrying 30000.
				if (StringUtils.isEmpty(rawData)) {
					response = mParser.parse(rawData);
				} else {
					JSONObject baseResponse = new JSONObject(rawData);
					response = mParser.parse(baseResponse.optString("body"));
				}
				if (response != null && mSynErrorCode != 0) {
					response.setErrorCode(mSynErrorCode);
				}
			}
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JSONException e) {
		} catch (Exception e) {
		}
		return response;
	}
}
