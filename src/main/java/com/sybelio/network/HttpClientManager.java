/*
 * Holds one shared OkHttp client builder with fixed timeouts and no automatic connection retry.
 * When the proxy setting is on and the native local proxy reports a port, the builder also gets an
 * HTTP proxy on that port. execute compares the current proxy setting and port with the values
 * cached by the last createClient call, and rebuilds the builder when they differ. It then sets
 * the User-Agent and runs the call synchronously, and getRemoteSize reads Content-Length from a
 * HEAD request sent through execute.
 */
package com.sybelio.network;

import com.sybelio.config.LogPaths;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * Manager to do the HTTP work.
 */
public class HttpClientManager {
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final int BUFFER_SIZE = 4096;
    
    private static final int HTTP_PORT = 80;
    private static final int HTTPS_PORT = 443;

    private static final int MAX_REQUESTS = 40;
    private static final int MAX_REQUESTS_PER_HOST = 30;
    private static final int MAX_IDLE_CONNECTIONS = 5;

    private static final String DEFAULT_USER_AGENT = "ExampleApp/1.1 Android";
    
    private static Logger2 logger = new Logger2("HttpManager");
    
    private static OkHttpClient.Builder client = createClient();
    private static String userAgent = DEFAULT_USER_AGENT;
    private static int cachedProxyPort = -1;
    private static boolean proxyEnabled = false;

    /**
     * Returns a fresh builder and also rewrites userAgent, cachedProxyPort and proxyEnabled, which
     * execute later compares against. With retry turned off, a failed connection surfaces as an
     * IOException instead of being tried again.
     */
    public static OkHttpClient.Builder createClient() {
        OkHttpClient.Builder newClient = new OkHttpClient.Builder();
        newClient.connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        newClient.readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        newClient.writeTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        newClient.retryOnConnectionFailure(false);

        if(!StringUtils.isEmpty(LogPaths.appDir)){
        	userAgent = LogPaths.appDir;
        }
        if(com.sybelio.network.ProxyConfig.getInstance().isProxyEnabled()){
        	cachedProxyPort = NetConnManHelper.getLocalProxyPort();
        	// A port of 0 or less means the native proxy is not listening, so no proxy is set on
        	// the builder.
        	if(cachedProxyPort > 0){
        		proxyEnabled = true;
            	newClient.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(NetConnManHelper.getLocalProxyHost(), NetConnManHelper.getLocalProxyPort())));
        	}
        }else{
        	cachedProxyPort = -1;
        	proxyEnabled = false;
        }
        return newClient;
    }

    public static OkHttpClient.Builder getClient() {
        return client;
    }

    private HttpClientManager() {}
    
    /**
     * 执行请求，返回响应结果
     * 
     * @return 响应结果
     * @throws IOException 
     */
    public static Response execute(Request.Builder request) throws IOException{
    	logger.debug("Request: " + request);
    	
    	int proxyPort = NetConnManHelper.getLocalProxyPort();
    	boolean proxyEnabled = com.sybelio.network.ProxyConfig.getInstance().isProxyEnabled();
    	// Rebuilds when the proxy setting has flipped, or when it is on and the port has moved.
    	// For example, if 8123 was cached but native now reports 8124, the builder is rebuilt.
    	if(null == client || (proxyEnabled && cachedProxyPort != proxyPort) || HttpClientManager.proxyEnabled != proxyEnabled){
    		client = createClient();
    	}
		// header replaces any User-Agent the caller already put on the builder.
		request.header("User-Agent", userAgent);

		// A new OkHttpClient is built from the shared builder on each call. The caller owns the
		// returned Response and must close it.
		return client
				.build()
				.newCall(request.build())
				.execute();
    }

	/**
	 * 获取资源的大小，通过HTTP的响应头：Content-Length。
	 * @return 资源的大小，如果不知道为-1。
	 * @throws IOException
	 */
	public static long getRemoteSize(String url) throws IOException {
		logger.debug("Query remote size: " + url);
		Request.Builder request = new Request.Builder().url(url);

		// The finally block closes the response, so callers receive only the number. Any status
		// other than 200 throws, and a non-numeric header makes parseLong throw
		// NumberFormatException.
		Response response = execute(request.head());
		try {
		if(response.code() != 200){
			throw new IOException("Unexpected Http status code "
					+ response.code());
		}
		String contentLengthHeader = response.header("Content-Length");
		if (!StringUtils.isEmpty(contentLengthHeader)) {
			return Long.parseLong(contentLengthHeader);
		}
		return -1;
		} finally {
			response.close();
		}
	}
    
    public static void closeResponse(ResponseBody response){
    	if(null != response){
    		response.close();
    	}
    }
}
