/*
 * Builds JSON log entries from device, app and caller data and routes them three ways. reportEvent
 * and the methods that reduce to it store the entry locally through Logger2. reportInfo,
 * reportLog, reportJsLog and logNetworkError upload it through LogUploadRequest. reportUserInfo
 * uploads to a caller-supplied address. Most methods also forward module and op to MobclickAgent.
 * Static state configures uploads: productName and logUrl, set by setProductInfo, setLogUrl or
 * setup. Page timers are kept in pendingTimers between startTimer and stopTimer or flushTimers.
 */
package com.sybelio.log.report;

import android.os.SystemClock;

import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.sybelio.config.AppConfig;
import com.sybelio.config.LogPaths;
import com.sybelio.event.AppStateTracker;
import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.model.LogRecord;
import com.sybelio.log.report.LogUploadRequest.UploadType;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.ProxyConfig;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上报。
 * 包括行为统计、重要信息、一般日志和耗时统计等
 */
public class LogReporter {
	/**
	 * These keys and names are used as map keys, and as the module or op strings, by logNativeLoad
	 * here and by LogUploader.isJsonArray.
	 */
	public static final String KEY_RESULT = "result";
	public static final String KEY_MSG = "msg";
	public static final String KEY_URL = "url";
    public static final String KEY_IMG_DOMAIN = "imgDomain";
    public static final String KEY_NATIVE_LOAD_URL = "native_load_url";
    public static final String KEY_NATIVE_LOAD_URL_INFO = "native_load_url_info";
    public static final String KEY_LOG_ERROR = "log_error";
    public static final String KEY_LOG_NO_JSON_ARRAY = "log_no_jsonArray";

    /**
     * These are the module and op names under which stopTimer and flushTimers report durations
     * through reportEvent.
     */
    private static final String  TIME_STAT_MODULE = "m_EXxXlXbF";
    private static final String TIME_STAT_OP = "o_Hjh0m69B";

    /**
     * Every upload in this class passes this value as the retry argument. Because the error
     * handlers take their no-resend branch when retry is 1 or more, a first failure is never
     * resent.
     */
    private static final int DEFAULT_LOG_FLAG = 1;
    private static final int DEFAULT_LOG_VERSION = 1;
    public static final String[] EXTRA_KEYS = new String[]{"s0", "s1", "s2", "s3", "s4"};


    /**
     * Only reportInfo and reportInfoWithTag send this value, as "en_version".
     */
    private static String enVersion = "" + DEFAULT_LOG_VERSION;

    /**
     * Keys are productId + "_" + pageId. Each value is the params map, whose "duration" holds the
     * start time from SystemClock.elapsedRealtime until it is replaced by the elapsed time. Every
     * access is inside synchronized (pendingTimers), so a read, its computation and its removal
     * happen together.
     */
    private static Map<String, Map<String, Object>> pendingTimers = new ConcurrentHashMap<String, Map<String, Object>>();

    /**
     * This name is used as the product in the upload URL whenever a call passes no product of its
     * own.
     */
    public static String productName = "";
    /**
     * This address is passed to every LogUploadRequest. An empty value keeps the request's
     * built-in default address.
     */
    public static String logUrl = "";
	/**
	 * In this class only setup assigns this field. LogUploader reads it to add system_version to
	 * crash logs.
	 */
	public static ScreenUtils deviceInfo;

    /**
     * 一次性设置设备信息、产品名和日志url
     */
    @Deprecated
    public static void setup(ScreenUtils deviceInformation, String productInfo, String logAddress){
		deviceInfo = deviceInformation;
		productName = productInfo;
		logUrl = logAddress;
	}

	/**
	 * 设置本app（product）和日志url信息
	 */
	public static void setProductInfo(String productInfo, String logAddress) {
		productName = productInfo;
		logUrl = logAddress;
	}
    /**
     * 设置日志url。
     */
    public static void setLogUrl(String logAddress) {
        logUrl = logAddress;
    }

    /**
     * 记录行为用户行为数据
     * @param module 用户行为操作的模块。如：login
     * @param op 用户行为操作。如：click_qq
     */
    public static void logEvent(String module, String op){
        reportEvent(module, op, null);
    }


    /**
     * 记录一条行为统计日志信息
     * @param params 统计事件的附加信息。如：{"appid":"qq2344334", "accessToken":"sfasoicjsdlkf"}
     */
    public static void reportEvent(String module, String op, Map<String, Object> params) {
        // The entry is built in order: device info, app info, module and op, then params. A param
        // such as "time" or "module" therefore overwrites the earlier value. Null values are
        // skipped. Nothing is uploaded here: the entry is only written through Logger2.behaviour
        // and counted by MobclickAgent. A JSONException skips both.
        try {
            JSONObject jsonLog = new JSONObject();
            addDeviceInfo(jsonLog);
            addAppInfo(jsonLog);
            jsonLog.put("module", module);
            jsonLog.put("op", op);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null){
                        jsonLog.put(key, params.get(key));
                    }
                }
            }

            // 数据保存到本地
            Logger2.behaviour("", jsonLog.toString());

            //友盟平台，上传数据
            MobclickAgent.onEvent(ApplicationContextHolder.getAppContext(), module, op);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 重要信息记录上传
     * 用于记录重要的事件，如注册、登录逻辑。
     * @param module 用户行为操作的模块。如：login
     * @param op 用户行为操作。如：click_qq
     * @param params 事件的附加信息。如：{"appid":"qq2344334", "accessToken":"sfasoicjsdlkf"}
     */
    public static void reportInfo(String module, String op, Map<String, Object> params) {
        try {
            JSONObject jsonLog = new JSONObject();
            addDeviceInfo(jsonLog);
            addAppInfo(jsonLog);
            jsonLog.put("module", module);
            jsonLog.put("op", op);
            // Unlike reportEvent and reportLog, this adds en_version before the params, so a param
            // with that key overrides it.
            jsonLog.put("en_version", enVersion);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null){
                        jsonLog.put(key, params.get(key));
                    }
                }
            }
            
            // This uploads at once as UP_LOAD_INFO, which produces the "_c=<product>:app_list" URL
            // suffix. If the upload fails nothing is saved, because the error handler stores only
            // UP_LOAD_LOG content.
            sendLog(jsonLog.toString(), DEFAULT_LOG_FLAG, UploadType.UP_LOAD_INFO);

	        //友盟平台，上传数据
            MobclickAgent.onEvent(ApplicationContextHolder.getAppContext(), module, op);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重要信息记录上传
     * 用于记录重要的事件，如注册、登录逻辑。
     * @param module 用户行为操作的模块。如：login
     * @param op 用户行为操作。如：click_qq
     * @param params 事件的附加信息。如：{"appid":"qq2344334", "accessToken":"sfasoicjsdlkf"}
     * @param tag 上传使用的产品标识，为空时使用productName
     */
    public static void reportInfoWithTag(String module, String op, Map<String, Object> params, String tag) {
        try {
            JSONObject jsonLog = new JSONObject();
            addDeviceInfo(jsonLog);
            addAppInfo(jsonLog);
            jsonLog.put("module", module);
            jsonLog.put("op", op);
            jsonLog.put("en_version", enVersion);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null){
                        jsonLog.put(key, params.get(key));
                    }
                }
            }

            // An empty tag makes sendLogTo fall back to productName. The empty subType gives the
            // default "behaviour".
            sendLogTo(jsonLog.toString(), DEFAULT_LOG_FLAG, UploadType.UP_LOAD_INFO, tag, "");

            //友盟平台，上传数据
            MobclickAgent.onEvent(ApplicationContextHolder.getAppContext(), module, op);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 一般日志记录上传
     */
    public static void reportLog(String module, String op, Map<String, Object> params){
        try {
            JSONObject jsonLog = new JSONObject();
            addDeviceInfo(jsonLog);
            addAppInfo(jsonLog);
            jsonLog.put("module", module);
            jsonLog.put("op", op);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null){
                        jsonLog.put(key, params.get(key));
                    }
                }
            }
            // The subtype defaults to "behaviour", which LogUploadRequest keeps as "normal",
            // giving "_c=<product>:normal". If the upload fails, the entry is written locally and
            // flushed.
            sendLog(jsonLog.toString(), DEFAULT_LOG_FLAG, UploadType.UP_LOAD_LOG);

            //友盟平台，上传数据
            MobclickAgent.onEvent(ApplicationContextHolder.getAppContext(), module, op);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传一条一般日志。
     */
    public static void logSimpleEvent(String module, String op){
        reportLog(module, op, null);
    }

    /**
     * （js等）插件记录的log
     * 需要统一结构。比如这样：
     * var postData = {
     *     "os": 系统,
     *     "time": 时间,
     *     "module": 用户行为操作的模块。,
     *     "op": 用户行为操作,
     *     "user_id": 用户id,
     *     "etc": 其它信息,
     *     "app": 产品线,
     *     "agent": 终端,
     *     "version": 版本
     * };
     * 不是json格式时，作为一般日志上传
     */
    public static void reportJsLog(String jsonStr) {
        try {
            // The input must be a JSON object. Only device info is added and app info is not, so
            // the caller's own "app" field survives unless a device field overwrites a key of the
            // same name.
            JSONObject jsonLog = new JSONObject(jsonStr);
            addDeviceInfo(jsonLog);
            sendLog(jsonLog.toString(), DEFAULT_LOG_FLAG, UploadType.UP_LOAD_LOG);
            try {
                // This conversion has its own try so that a Gson failure only skips the
                // MobclickAgent call. The upload has already been started by then.
                Map<String, String> jsMap = JsonUtils.getGson().fromJson(jsonLog.toString(), Map.class);
                //友盟平台，上传数据
                MobclickAgent.onEvent(ApplicationContextHolder.getAppContext(), "JS", jsMap);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not valid JSON is not dropped: it goes through reportLog as "etc" under
            // module "FromJSLog" and op "NO_JSON".
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("etc", jsonStr);
            reportLog("FromJSLog", "NO_JSON", map);
        }
    }


	/**
	 * 添加本程序相关的信息
	 */
    public static void addAppInfo(JSONObject jsonLog) throws JSONException {
		jsonLog.put("app", LogPaths.appName);
		jsonLog.put("user_agent", LogPaths.appDir);
	}

	/**
	 * 添加设备相关的信息
	 */
	public static void addDeviceInfo(JSONObject jsonLog) throws JSONException {

		String time = StringUtils.getTimestamp();
		// If no user has logged in, the empty default is sent as "userid".
		String userId = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
		 
        // server_type is added only for a non-empty environment. logServerEtc adds it again
        // through params, so its events carry the key even when it is empty.
        if (!StringUtils.isEmpty(AppConfig.getEnvironment())) {
            jsonLog.put("server_type",AppConfig.getEnvironment());
        }

        jsonLog.put("userid", userId);
		jsonLog.put("os", "android");
		jsonLog.put("time", time);
        jsonLog.put("session_id",getSessionId());

        String networkType = NetworkUtils.getNetworkType(ApplicationContextHolder.getAppContext());
        jsonLog.put("network", networkType);
        // wifi_info is added only when the network type is exactly "wifi".
        if("wifi".equals(networkType)){
            jsonLog.put("wifi_info",StringUtils.getWifiInfo(ApplicationContextHolder.getAppContext()));
        }
		
        jsonLog.put("native_version", StringUtils.getVersionName(ApplicationContextHolder.getAppContext()));
        jsonLog.put("native_version_code", StringUtils.getVersionCode(ApplicationContextHolder.getAppContext()));
        jsonLog.put("channel", StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL"));

		// system_version, model and uuid are omitted when HelperProvider supplies no ScreenUtils.
		ScreenUtils screenUtils = HelperProvider.getUtils();
		if (screenUtils != null) {
            jsonLog.put("system_version", screenUtils.getSystemVersion());
            jsonLog.put("model", screenUtils.getModel());
            jsonLog.put("uuid", screenUtils.getUuid());
		}


        // Any exception here is ignored. Fields already put stay in place, so an entry may have
        // "cpu" but lack "memory" and "screen".
        try {
            String cpuInfo = StringUtils.getCpuName() + "/" + StringUtils.getCpuCoreCount() + "/"
                    + StringUtils.getCpuMaxFrequency() + "/" + StringUtils.getCpuMinFrequency();
            jsonLog.put("cpu", cpuInfo);

            long memoryTotalSize = StringUtils.getTotalMemory(ApplicationContextHolder.getAppContext());
            long memoryAvailSize = StringUtils.getAvailableMemory(ApplicationContextHolder.getAppContext());
            String memoryInfo = memoryTotalSize + "/" + memoryAvailSize;
            jsonLog.put("memory", memoryInfo);

            String screenInfo = ScreenUtils.getScreenWidth() + "/" + ScreenUtils.getScreenHeight();
            jsonLog.put("screen", screenInfo);
        } catch (Exception e) {
        }
        boolean isGlobalUseProxy = ProxyConfig.getInstance().isProxyEnabled();
        jsonLog.put("use_proxy", isGlobalUseProxy);
        boolean isGlobalUseKcp = ProxyConfig.getInstance().isKcpEnabled();
        // use_kcp appears only when both KCP and the proxy are enabled, and then its value is
        // always true.
        if (isGlobalUseKcp && isGlobalUseProxy) {
            jsonLog.put("use_kcp", isGlobalUseKcp);
        }
	}
    
    private static void sendLog(final String content, final int retry, final UploadType uploadType)
            throws JSONException {
        // Empty product and subType make sendLogTo use productName and "behaviour".
        sendLogTo(content, retry, uploadType, "", "");
    }

    private static void sendLogTo(final String content, final int retry, final UploadType uploadType, final String product, final String subType)
            throws JSONException {

        // The server takes an array, so the single entry is wrapped, as in [ {...} ]. A content
        // string that is not a JSON object throws JSONException back to the caller before any
        // request is made.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject(content);
        jsonArray.put(jsonObject);
        // 发起请求，后台上传日志。
        ApiListener listener = new ApiListener() {

            @Override
            public void onApiCompleted(ApiResponse response) {
            }

            @Override
            public void onApiError(int errorCode) {
                // With retry 0 the handler resends once with retry 1. With retry 1 or more,
                // UP_LOAD_LOG content is written through Logger2.behaviour and flushed, and other
                // types are dropped.
                if (retry >= 1) {
                    // 上传失败时，一般日志保存到本地
                    if (uploadType == UploadType.UP_LOAD_LOG) {
                        Logger2.behaviour("", content);
                        Logger2.flushAll((LogRecord) null);
                    }
                } else {
                    try {
                        sendLog(content, retry + 1, uploadType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        String logContent = jsonArray.toString();
        // For example, logNetworkError passes "vox_logs" and "nwerr", so the URL ends in
        // "&_c=vox_logs:nwerr". reportLog passes empty strings, giving "&_c=<productName>:normal".
        String prodName = productName;
        if (!StringUtils.isEmpty(product)) {
            prodName = product;
        }
        String xType = "behaviour";
        if (!StringUtils.isEmpty(subType)) {
            xType = subType;
        }

        LogUploadRequest<LogParamBuilder, ApiResponse> request = new LogUploadRequest<LogParamBuilder, ApiResponse>(
                new LogResponseParser(), listener, uploadType, prodName, xType, logUrl);
        // The body is the array wrapped as the "_log" parameter and sent with the compressed POST
        // method.
        request.request(new LogParamBuilder(logContent), false, HttpUtils2.RequestMethod.HTTP_METHOD_POST_COMPRESS);
    }

    // 上传用户自定义的信息
    private static void sendUserDefinedLog(final String content, final int retry, final String url, final String module, final String op)
            throws JSONException {

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject(content);
        jsonArray.put(jsonObject);
        // 发起请求，后台上传日志。
        ApiListener listener = new ApiListener() {

            @Override
            public void onApiCompleted(ApiResponse response) {
            }

            @Override
            public void onApiError(int errorCode) {
                // When the upload to the custom address fails, the same data is kept as a local
                // behaviour event. reportEvent stores it with the serialized object as "etc",
                // under the caller's module and op.
                if (retry >= 1) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("etc", jsonObject.toString());
                    reportEvent(module, op, map);
                } else {
                    try {
                        sendUserDefinedLog(content, retry + 1, url, module, op);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        };

        String logContent = jsonArray.toString();
        // No product is given, because UP_LOAD_USER_DEFINE uses the URL exactly as passed and adds
        // no "_c" suffix. An empty url falls back to the request's default address.
        String prodName = "";
        UploadType uploadType = UploadType.UP_LOAD_USER_DEFINE;
        LogUploadRequest<LogParamBuilder, ApiResponse> request = new LogUploadRequest<LogParamBuilder, ApiResponse>(
                new LogResponseParser(), listener, uploadType, prodName, url);
        request.request(new LogParamBuilder(logContent), false, HttpUtils2.RequestMethod.HTTP_METHOD_POST_COMPRESS);
    }

    // 用户信息上传到指定地址
    public static void reportUserInfo(Map<String, Object> params, String url, String module, String op) {

        try {
            // This entry uses its own field names (user_id, agent, version, system, a formatted
            // time) and leaves out addDeviceInfo. Params still come last and can overwrite any of
            // these fields.
            String userId = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
            String time = StringUtils.getFormattedTime();
            JSONObject jsonLog = new JSONObject();
            jsonLog.put("user_id", userId);
            jsonLog.put("agent", LogPaths.appDir);
            jsonLog.put("version", StringUtils.getVersionName(ApplicationContextHolder.getAppContext()));
            jsonLog.put("system", "android");
            ScreenUtils screenUtils = HelperProvider.getUtils();
            if (screenUtils != null) {
                jsonLog.put("system_version", screenUtils.getSystemVersion());
            }
            jsonLog.put("time", time);

            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null){
                        jsonLog.put(key, params.get(key));
                    }
                }
            }

            sendUserDefinedLog(jsonLog.toString(), DEFAULT_LOG_FLAG, url, module, op);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取session id，为空时重新生成。
     */
    public static String getSessionId(){
        // The start time kept by AppStateTracker serves as the session id. When it is empty, it is
        // refreshed first, so later calls return the same value until the tracker changes it.
        String sessionId = AppStateTracker.getInstance().getStartTime();
        if (StringUtils.isEmpty(sessionId)){
            AppStateTracker.getInstance().updateStartTime();
            sessionId = AppStateTracker.getInstance().getStartTime();
        }
        return sessionId;
    }


    /**
     * 开始一个定时统计任务。即：耗时统计
     */
    public static void startTimer(String productId, String pageId, String etc, Map<String, Object> params){

        try {
            synchronized (pendingTimers){
                // For example, productId "p1" and pageId "home" give "p1_home". Starting the same
                // pair again replaces the earlier start.
                String key = productId + "_" + pageId;

                // A non-null params map is changed in place and stored itself, so the caller's map
                // gains these keys and is later mutated by stopTimer.
                if (params == null){
                    params = new HashMap<String, Object>();
                }
                params.put("table", "time_statistics");
                // etc is stored as a JSONObject when it parses, and otherwise as the raw string.
                try {
                    params.put("etc", new JSONObject(etc));
                } catch (Exception e){
                    params.put("etc", etc);
                }
                params.put("pageId", pageId);
                params.put("productId", productId);
                // "duration" temporarily holds the start time in milliseconds since boot.
                params.put("duration",  SystemClock.elapsedRealtime());
                pendingTimers.put(key, params);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * 结束指定页面的定时统计任务。
     * 如果没有开始计算，则忽略本次调用
     */
    public static void stopTimer(String productId, String pageId, String etc){
        try {
            synchronized (pendingTimers){
                String key = productId + "_" + pageId;
                Map<String,Object> params = pendingTimers.get(key);
                if (params != null){
                    // For example, a start at 10000 ms and a stop at 12500 ms report a duration of
                    // 2500. The etc argument of stopTimer is not used.
                    long startTime = (Long)params.get("duration");
                    long endTime = SystemClock.elapsedRealtime();
                    long duration = (endTime - startTime);
                    params.put("duration", duration);

                    LogReporter.reportEvent(TIME_STAT_MODULE, TIME_STAT_OP, params);
                    // The key is removed only after reporting. A stop with no matching start does
                    // nothing.
                    pendingTimers.remove(key);
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * 上传所有未完成的定时统计数据。
     */
    public static void flushTimers(){
        try{
            synchronized (pendingTimers){
                Collection<Map<String,Object>> paramsMapcollection = pendingTimers.values();
                int pendingCount = paramsMapcollection.size();
                if (pendingCount != 0){
                    // Every pending timer is reported with the time elapsed up to now, measured at
                    // each iteration. The whole map is then cleared in one step.
                    for (Map<String, Object> paramsMap : paramsMapcollection){
                        long startTime = (Long)paramsMap.get("duration");
                        long endTime = SystemClock.elapsedRealtime();
                        long duration = (endTime - startTime);
                        paramsMap.put("duration", duration);

                        LogReporter.reportEvent(TIME_STAT_MODULE, TIME_STAT_OP, paramsMap);
                    }
                    pendingTimers.clear();
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 附加信息按顺序放到s0~s4中，缺少的补空字符串，作为etc上报
     */
    public static void logExtras(String module, String op, String... extras){
        JSONObject extrasJo = new JSONObject();
        try {
            int extrasCount = extras.length;
            int keyCount = EXTRA_KEYS.length;
            // Extras past the fifth are dropped. For example, ("a", null) gives s0="a", then s1
            // through s4 as "". Null or empty values become "".
            for (int i = 0; i < extrasCount && i < keyCount; i++){
                String key = EXTRA_KEYS[i];
                String val = extras[i];
                val = StringUtils.isEmpty(val) ? "" : val;
                extrasJo.put(key, val);
            }
            // The remaining keys are padded so that all five always appear.
            for (int i = extrasCount; i < keyCount; i++){
                String key = EXTRA_KEYS[i];
                extrasJo.put(key, "");
            }
            logServerEtc(module, op, extrasJo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void onEvent(String module, String op, Map<String, Object> params) {
        reportEvent(module, op, params);
    }

    public static void onEventImmediate(String module, String op, Map<String, Object> params) {
        reportInfo(module, op, params);
    }

    public static void onEventWithApp(String module, String op, Map<String, Object> params, String tag) {
        reportInfoWithTag(module, op, params, tag);
    }

    public static void onJsonEvent(String jsonStr) {
        reportJsLog(jsonStr);
    }

    public static void uploadData(Map<String, Object> params, String url, String module, String op) {
        reportUserInfo(params, url, module, op);
    }

    public static void onEventWithInfo(String module, String op, String etc) {
        logServerEtc(module, op, etc);
    }

    /** A behaviour event with the params and the info as etc. */
    public static void onEventWithInfoParams(String module, String op, String etc, Map<String, Object> params) {
        // The params are copied, so the caller's map is not changed. An "etc" key in params is
        // replaced by the etc argument.
        Map<String, Object> map = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
        map.put("etc", etc);
        reportEvent(module, op, map);
    }

    /**
     * 上报带etc信息的行为事件。
     */
    public static void logServerEtc(String module, String op, String etc){
        Map<String, Object> map = new HashMap<String, Object>();
        // "_lv" is set to 6 and passed through with the other params.
        map.put("server_type",AppConfig.getEnvironment());
        map.put("etc", etc);
        map.put("_lv", 6);
        reportEvent(module, op, map);
    }
    
    /**
     * 上报页面加载结果的日志
     */
    public static void logNativeLoad(final String url, final String msg, final boolean result) {
        /**
         * 没网络的情况下，不记录错误
         */
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map.put(LogReporter.KEY_URL, url);
            map.put(LogReporter.KEY_RESULT, result);
            map.put(LogReporter.KEY_MSG, msg);
            reportEvent(KEY_NATIVE_LOAD_URL, KEY_NATIVE_LOAD_URL_INFO, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络错误上报
     *
     * @param errorips json数组格式的ip列表
     */
    public static void logNetworkError(final String errorips) {
        try {
            JSONObject jsonLog = new JSONObject();
            addDeviceInfo(jsonLog);
            addAppInfo(jsonLog);
            jsonLog.put("table", "vox_logs#nwerr");
            // errorips must be a JSON array string. Otherwise the JSONException is caught and
            // nothing is sent.
            JSONArray jsonArray = new JSONArray(errorips);
            jsonLog.put("errorips", jsonArray);
            sendLogTo(jsonLog.toString(), DEFAULT_LOG_FLAG, UploadType.UP_LOAD_LOG, "vox_logs", "nwerr");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
