/*
 * Runs HTTP requests through HttpUtils2, either on a fixed pool via submit or on the caller's
 * thread via the static executeRequest, and reports outcomes through a ResponseCallback. submit
 * wraps its arguments in a RequestTask whose run calls executeRequest, so both paths share the
 * same connectivity check, error mapping and callback order. The single instance is created on the
 * first getInstance call.
 */
package com.sybelio.network.request;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ApplicationContextHolder;

import okhttp3.FormBody;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 接口请求的管理器和提交接口请求的管道，提交的接口是异步等待服务器返回的，即服务器返回之后会把结果通知回来
 */
public class RequestManager {
	/** CPU个数 */
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/** 线程池大小 */
	private static final int POOL_SIZE = CPU_COUNT * 2 + 1;
	/** 线程池执行器 */
	private final ExecutorService executor;

	private static RequestManager instance;

	private RequestManager() {
		// With 4 processors the pool holds 4 * 2 + 1 = 9 threads; further tasks wait in the
		// executor's queue.
		executor = Executors.newFixedThreadPool(POOL_SIZE);
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	/**
	 * 提交一个于服务器交互的请求，并指明该请求以那种形式和服务器交互，以及处理结果回调
	 * 
	 * @param url
	 *            接口对应的url
	 * @param httpMethod
	 *            和服务器的请求的用的方法,GET/POST...
	 * @param callback
	 *            请求结果回调，请求处理完成之后，会将结果呈现在具体对象
	 * @param postData
	 *            在使用post方式请求时，该数据就是post的中的数据，见
	 *            {@link BaseRequest#addParameterToUri(android.net.Uri, ParamMap)}
	 * @param cookies
	 *            在和服务器交互，需要携带cookie信息时，携带该信息
	 */
	public void submit(String url, HttpUtils2.RequestMethod httpMethod, ResponseCallback callback, FormBody postData, String cookies) {
		Runnable runnable = new RequestTask(url, httpMethod, callback, postData, cookies);
		executor.execute(runnable);
	}
	
	/**
	 * Sends with no form data and no cookies.
	 */
	public void enqueue(String url, HttpUtils2.RequestMethod httpMethod,ResponseCallback callback){
		submit(url,httpMethod,callback,null,null);
	}

	private class RequestTask implements Runnable {
		private final String url;
		private final HttpUtils2.RequestMethod httpMethod;
		private final ResponseCallback callback;
		private final FormBody postData;
		private final String cookies;

		public RequestTask(String url, HttpUtils2.RequestMethod httpMethod, ResponseCallback callback, FormBody postData, String cookies) {
			this.url = url;
			this.httpMethod = httpMethod;
			this.callback = callback;
			this.postData = postData;
			this.cookies = cookies;
		}

		@Override
		public void run() {
			executeRequest(url, httpMethod, callback, postData, cookies);
		}
	}

	/**
	 * Outcomes in order: no connection gives onFailure with 30000; an exception from HttpUtils2 is
	 * passed on if it is an ApiError or otherwise wrapped with code 3001; a null body gives
	 * onFailure with 2004; otherwise onSuccess. The body is returned only when a callback is
	 * given, so with a null callback the result is null even on success.
	 */
	public static String executeRequest(String url, HttpUtils2.RequestMethod httpMethod, ResponseCallback callback, FormBody postData, String cookies) {
		if (!NetworkUtils.isNetworkConnected(ApplicationContextHolder.getAppContext())) {
			// 利用回调通知外部，让外部针对错误进行提示
			if (callback != null) {
				callback.onFailure(new ApiError("网络未连接，请检查后重试", 30000));
			}
			return null;
		}
		String rawData = null;
		ApiResult result;
		try {
			result = HttpUtils2.request(httpMethod, url, postData, cookies);
		} catch (Exception e) {
			e.printStackTrace();
			// 利用回调通知外部，让外部针对错误进行提示
			if (callback != null) {
				if (e instanceof ApiError) {
					callback.onFailure((ApiError) e);
				} else {
					callback.onFailure(new ApiError(e.getMessage(), 3001));
				}
			}
			return null;
		}
		if (callback != null) {
			Logger2.info("TransactionManager", "Do callback");
			rawData = result.getBody();
			if (rawData == null) {
				callback.onFailure(new ApiError("服务器异常，请稍后重试", 2004));
			} else {
				callback.onSuccess(result);
			}
		} else {
			Logger2.error("TransactionManager", "Have no callback");
		}
		return rawData;
	}
}
