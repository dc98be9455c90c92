/*
 * Static helpers for an Android app, covering vibration, package queries and app launching, cache
 * clearing, bitmap scaling and sample-size math, URL rewriting, JSON payloads for requests and
 * result callbacks, theme lookups, a hardware-acceleration block list and a PCM volume estimate.
 * The class keeps no state of its own; each method reads what it needs at call time, mostly from
 * the "shared_preferences_set" preference store, ServerConfig and HelperProvider.getUtils().
 * normalizeUrl chains buildCommonQuery and appendQueryParam. buildCommonJsonParams chains
 * simplifyUrl, getServerType, isHardwareAccelerationBlocked and appendRequestCommonParams. The
 * last three methods are thin aliases that delegate to these.
 */
package com.sybelio.jzt.crypto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.TextView;

import com.sybelio.download.CacheManager;
import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CommonUtils {

    public static final boolean enabled = true;

    public static void vibrate2(Activity activity, long hours) {
        // Vibrator.vibrate(long) takes the duration in milliseconds, and the argument is passed
        // through unchanged.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(hours);
    }

    /**
     * Android patterns alternate off and on spans, starting with an initial delay. A repeat index
     * of 1 makes the pattern loop from its first "on" span, so the initial delay plays only once;
     * -1 plays the whole pattern a single time.
     */
    public static void vibratePattern(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    /**
     * The intent is only built, not started, so the caller should check it resolves
     * (hasNoActivityFor can test that) before calling startActivity.
     */
    public static Intent getMarketIntent(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    /**
     * 检测某个包名有没有安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans every installed package linearly. The comparison ignores case, unlike
        // hasInstalledPackage, which needs an exact match.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        boolean result = false;
        // 遍历app并与传入的包名比较
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pi = packages.get(i);
            if (pi.packageName.equalsIgnoreCase(packageName)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Returns true if no Activity will handle the specified intent.
     */
    public static boolean hasNoActivityFor(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // Only activities that accept the default category count.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // A null list is treated the same as an empty one, so both give true.
        if (apps == null || apps.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Both caches are always cleared, external first and then internal. The result is true only
     * when both calls report success.
     */
    public static Boolean clearAllCache() {
        boolean res = CacheManager.getInstance().doClearExternalCache();
        if (CacheManager.getInstance().doClearInternalCache()) {
            res = res && true;
        } else {
            res = false;
        }
        return res;
    }

    public static long getTotalCacheSize() {
        // Sum of both sizes in whatever unit CacheManager reports.
        return CacheManager.getInstance().getExternalCacheSize()
                + CacheManager.getInstance().getInternalCacheSize();
    }

    /**
     * Each call starts a fresh thread that runs runnableObj through RunnableWrapper. It returns
     * without waiting, so any result must come back through the runnable itself.
     */
    public static void runInBackground(final String pool, final String runnable, final Runnable runnableObj) {
        Thread thread = new Thread(new RunnableWrapper(runnableObj));
        thread.start();
    }

    /**
     * Forwards run() to the wrapped task; runInBackground hands an instance to the new thread.
     */
    private static class RunnableWrapper implements Runnable {

        private final Runnable task;

        public RunnableWrapper(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }

    }

    public static Bitmap cropOrScaleBitmap(Matrix matrixIn, Bitmap bitmap,
                                           int desiredWidth, int desiredHeight, boolean crop, boolean recycle) {
        // matrixIn is not copied. When scaling is needed, setScale is called on the caller's own
        // matrix, so it must be non-null in that case and is left changed afterwards.
        Matrix matrix = matrixIn;
        Bitmap newBitmap;
        int widthX = bitmap.getWidth() - desiredWidth;
        int heightX = bitmap.getHeight() - desiredHeight;
        if (!crop && (widthX < 0 || heightX < 0)) {
            // smaller than the target in some dimension: center it on a blank canvas
            newBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            // Example: a 100x300 source with a 200x200 target gives widthX -100 and heightX 100.
            // That yields src (0,50,100,250), the central 100x200 strip, and dst (50,0,150,200),
            // which draws that strip unscaled and centred horizontally.
            int startX = Math.max(0, widthX / 2);
            int startY = Math.max(0, heightX / 2);
            Rect src = new Rect(startX, startY, startX
                    + Math.min(desiredWidth, bitmap.getWidth()), startY
                    + Math.min(desiredHeight, bitmap.getHeight()));
            int dstStartX = (desiredWidth - src.width()) / 2;
            int dstStartY = (desiredHeight - src.height()) / 2;
            Rect dst = new Rect(dstStartX, dstStartY, desiredWidth - dstStartX,
                    desiredHeight - dstStartY);
            canvas.drawBitmap(bitmap, src, dst, null);
            if (recycle) {
                bitmap.recycle();
            }
        } else {
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            // Compares aspect ratios and scales by the dimension that makes the image cover the
            // target in both directions. Example: a 400x200 source with a 100x100 target has ratio
            // 2 > 1, so the scale is 100/200 = 0.5. The scaled image is 200x100, excessWidth is
            // 100, and the crop starts at x = 50.
            if (bitmapWidth / bitmapHeight > (float) desiredWidth / desiredHeight) {
                float desiredScale = desiredHeight / bitmapHeight;
                // A scale between 0.9 and 1 means the source is at most about 11% larger than the
                // target on the fitted side, so it is left unscaled and only cropped.
                if (desiredScale < 0.9f || desiredScale > 1) {
                    matrix.setScale(desiredScale, desiredScale);
                } else {
                    // close enough to the target size, no scaling
                    matrix = null;
                }
            } else {
                float desiredScale = desiredWidth / bitmapWidth;
                if (desiredScale < 0.9f || desiredScale > 1) {
                    matrix.setScale(desiredScale, desiredScale);
                } else {
                    // close enough to the target size, no scaling
                    matrix = null;
                }
            }

            Bitmap newScaledBitmap;
            if (matrix != null) {
                newScaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix,
                        true);
            } else {
                newScaledBitmap = bitmap;
            }
            // The input is recycled only when a new scaled bitmap was made, because otherwise the
            // next crop still reads from it.
            if (recycle && newScaledBitmap != bitmap) {
                bitmap.recycle();
            }

            int excessWidth = Math.max(0, newScaledBitmap.getWidth() - desiredWidth);
            int excessHeight = Math.max(0, newScaledBitmap.getHeight() - desiredHeight);
            // cropped
            newBitmap = Bitmap.createBitmap(newScaledBitmap, excessWidth / 2,
                    excessHeight / 2, desiredWidth, desiredHeight);
            // release unused resources
            if (newBitmap != newScaledBitmap) {
                if (recycle || newScaledBitmap != bitmap) {
                    newScaledBitmap.recycle();
                }
            }
        }

        return newBitmap;
    }

    /**
     * Calculate options.inSampleSize: up to 8 it is rounded up to a power of two,
     * above that up to a multiple of 8.
     *
     * @param scale maximum number of pixels, -1 means no limit
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int minSideLength, int scale) {
        // Rounds the raw factor up. Example: 3 steps through 1, 2, 4 and gives 4; 8 stays 8; 9
        // becomes (9+7)/8*8 = 16. Any raw value of 1 or less gives 1.
        int sampleSize = computeSampleSize(options, minSideLength, scale);

        if (sampleSize <= 8) {
            int roundedSize;
            for (roundedSize = 1; roundedSize < sampleSize; roundedSize <<= 1) {
            }
            return roundedSize;
        } else {
            return (sampleSize + 7) / 8 * 8;
        }
    }

    /**
     * Compute options.inSampleSize from options.outWidth and options.outHeight.
     *
     * @param minSideLength use -1 if there is no limit
     * @param scale         maximum number of pixels, use -1 if there is no limit
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int scale) {
        double w = options.outWidth;
        double h = options.outHeight;

        int initialSize;
        if (scale == -1) {
            initialSize = 1;
        } else {
            // Smallest per-side divisor that keeps the decoded pixel count at or under scale.
            // Example: 4000x3000 with scale 1,000,000 gives ceil(sqrt(12)) = 4, which decodes to
            // 1000x750.
            initialSize = (int) Math.ceil(Math.sqrt(w * h / scale));
        }

        int lowerBound;
        if (minSideLength == -1) {
            lowerBound = 128;
        } else {
            // Largest divisor that still leaves both sides at least minSideLength. Example:
            // 4000x3000 with minSideLength 500 gives min(8, 6) = 6.
            lowerBound = (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        }

        // When minSideLength is given, the result is the larger of the two bounds: 4 and 6 above
        // give 6. An image smaller than minSideLength has lowerBound 0, so the result is 1. With
        // both limits at -1, initialSize is 1 and lowerBound is 128, so 1 is returned below.
        if (lowerBound < initialSize) {
            return initialSize;
        }

        if (minSideLength == -1 && scale == -1) {
            return 1;
        } else if (minSideLength != -1) {
            return lowerBound;
        }
        return initialSize;
    }

    public static String buildSignedParams(Context context) {
        String APP_KEY = ServerConfig.APP_NAME_SETTING;
        String sessionKey = PreferenceUtils.getString(
                "shared_preferences_set",
                "login_session_key", "");
        // The signature covers only app_key and session_key, in this order. app_version is
        // appended after sig and is not signed.
        String orgUrl = "app_key=" + APP_KEY + "&";
        orgUrl += "session_key=" + sessionKey + "&";

        // The string starts with a literal, so this check always passes and only the trailing '&'
        // is removed before hashing.
        if (!StringUtils.isEmpty(orgUrl)) {
            orgUrl = orgUrl.substring(0, orgUrl.length() - 1);
        }
        String sig = NativeUtil.md5(orgUrl);
        StringBuilder builder = new StringBuilder("");
        builder.append("app_key=").append(APP_KEY);
        builder.append("&session_key=").append(sessionKey);
        builder.append("&sig=").append(sig);
        builder.append("&app_version=").append(StringUtils.getVersionName(context));

        return builder.toString();
    }

    public static void appendToFile(String path, String content) {
        FileWriter writer = null;
        try {
            // Opens in append mode, creating the file if it is absent. An IOException is printed
            // and swallowed, so the caller gets no sign of failure.
            writer = new FileWriter(path, true);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setLeftDrawable(Context context, TextView textView, int resId) {
        Drawable drawable = null;
        // A resId of 0 passes null and clears the left drawable.
        if (resId != 0) {
            drawable = context.getResources().getDrawable(resId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // its minimum size; without them the drawable would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static String getGradeName(int grade) {
        // Grades 1 to 6 map to their labels; any other value, including 0 or negative, falls back
        // to the grade-1 label.
        String nameString = "一年级";
        switch (grade) {
            case 1:
                nameString = "一年级";
                break;
            case 2:
                nameString = "二年级";
                break;
            case 3:
                nameString = "三年级";
                break;
            case 4:
                nameString = "四年级";
                break;
            case 5:
                nameString = "五年级";
                break;
            case 6:
                nameString = "六年级";
                break;
        }

        return nameString;
    }

    public static String getSemesterName(int term) {
        // Term 0 maps to the whole-volume label, 1 to the first volume and 2 to the second; any
        // other value gets the first-volume label.
        String nameString = "上册";
        switch (term) {
            case 0:
                nameString = "全册";
                break;
            case 1:
                nameString = "上册";
                break;
            case 2:
                nameString = "下册";
                break;
        }

        return nameString;
    }

    public static int getThemeDrawableRes(String theme) {
        // Unmatched or null names fall back to the purple drawable, while getThemeColor falls back
        // to orange for the same input.
        int res = R.drawable.purple;

        if (StringUtils.isEqual(theme, "Orange")) {
            res = R.drawable.orange;
        } else if (StringUtils.isEqual(theme, "Purple")) {
            res = R.drawable.purple;
        } else if (StringUtils.isEqual(theme, "Blue")) {
            res = R.drawable.blue;
        } else if (StringUtils.isEqual(theme, "Green")) {
            res = R.drawable.green;
        }
        return res;
    }

    public static int getThemeColor(String theme) {
        // Returns packed ARGB ints with full alpha, used directly as colors rather than as
        // resource ids.
        int resColor = 0xffe37a19;

        // Names other than Orange fall to the specific branches. Orange and any name that is not
        // Purple, Blue or Green keep the default orange color.
        if (!StringUtils.isEqual(theme, "Orange")) {
            if (StringUtils.isEqual(theme, "Purple")) {
                resColor = 0xff515dba;
            } else if (StringUtils.isEqual(theme, "Blue")) {
                resColor = 0xff1077b9;
            } else if (StringUtils.isEqual(theme, "Green")) {
                resColor = 0xff1b733f;
            }
        }
        return resColor;
    }

    public static String normalizeUrl(String originUrl) {
        // Empty input returns "" without adding any common parameters.
        if (StringUtils.isEmpty(originUrl)) {
            return "";
        }
        Uri uri = Uri.parse(originUrl);
        String scheme = uri.getScheme();
        String host = uri.getAuthority();
        String path = uri.getPath();
        String query = uri.getEncodedQuery();
        String fragment = uri.getEncodedFragment();
        StringBuffer buffer = new StringBuffer();
        buffer.append(StringUtils.isEmpty(scheme) ? ServerConfig.URL_SCHEME : scheme).append("://");
        host = StringUtils.isEmpty(host) ? ServerConfig.API_HOST_PORT : host;
        String subHost = host;
        if (subHost.contains("api")) {
            subHost = subHost.replace("api", "www");
        }
        buffer.append(subHost);
        if (!StringUtils.isEmpty(path)) {
            buffer.append(path);
        }
        if (!StringUtils.isEmpty(query)) {
            buffer.append("?").append(query);

            Set<String> paramSet = uri.getQueryParameterNames();

            // Adds the common parameters after existing ones; with no query at all they start
            // right after '?'.
            if (paramSet.size() > 0) {
                buffer.append("&");
                buffer.append(CommonUtils.buildCommonQuery());
            }

        } else {
            buffer.append("?");
            buffer.append(CommonUtils.buildCommonQuery());
        }

        // The check reads sid from the original URL, because buildCommonQuery never adds one.
        // appendQueryParam re-parses the rebuilt string, so sid is added only when the selected
        // child id is non-empty.
        if (StringUtils.isEmpty(uri.getQueryParameter("sid"))) {
            String uid = UserInfoManager.getInstance().getSelectedChildUserId();
            if (!StringUtils.isEmpty(uid)) {
                String fullUrl = buffer.toString();
                String url = CommonUtils.appendQueryParam(fullUrl, "sid", uid);
                // appendQueryParam returns a new string, so the buffer is rebuilt from it. This
                // happens before the fragment is added, which keeps '#' last.
                buffer = new StringBuffer();
                buffer.append(url);
            }
        }

        if (!StringUtils.isEmpty(fragment)) {
            buffer.append("#").append(fragment);
        }
        return buffer.toString();
    }

    public static String buildCommonQuery() {
        // Produces nine key=value pairs in fixed order with no leading '?' or '&', so the caller
        // supplies the separator; env comes from getServerType.
        StringBuilder builder = new StringBuilder("");
        builder.append("app_version").append("=").append(StringUtils.getVersionName(ApplicationContextHolder.getAppContext()));
        builder.append("&").append("client_type").append("=").append("mobile");
        builder.append("&").append("client_name").append("=").append(ServerConfig.APP_NAME_SETTING);
        builder.append("&").append("env").append("=").append(CommonUtils.getServerType());
        builder.append("&").append("imei").append("=").append(HelperProvider.getUtils().getDeviceId());
        builder.append("&").append("model").append("=").append(HelperProvider.getUtils().getModel());
        builder.append("&").append("system_version").append("=").append(HelperProvider.getUtils().getSystemVersion());
        builder.append("&").append("app_product_id").append("=").append("200");
        builder.append("&").append("channel").append("=").append(StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL"));
        return builder.toString();
    }

    public static String buildCommonJsonParams(String json) {
        String result = "";
        try {
            String userId = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
            JSONObject object;
            // An empty or null input starts a fresh object. Malformed JSON throws here, and the
            // catch below then returns "".
            if (StringUtils.isEmpty(json)) {
                object = new JSONObject();
            } else {
                object = new JSONObject(json);
            }
            // A non-empty domain from the caller is kept; otherwise WEB_HOST_URL is passed through
            // simplifyUrl.
            if (StringUtils.isEmpty(object.optString("domain"))) {
                object.put("domain", simplifyUrl(ServerConfig.WEB_HOST_URL));
            }
            String imgDomain = PreferenceUtils.getString("shared_preferences_set", "img_domain_path", "");
            String cdnBestPath = PreferenceUtils.getString("shared_preferences_set", "cdn_best_path", "");
            // The CDN path takes priority, and the plain image domain is used only when no CDN
            // path is stored.
            object.put("img_domain", StringUtils.isEmpty(cdnBestPath) ? imgDomain : cdnBestPath);
            // put replaces existing keys, so any of these keys the caller supplied are
            // overwritten.
            object.put("client_type", "mobile");
            object.put("client_name", ServerConfig.APP_NAME_SETTING);
            object.put("server_type", getServerType());
            object.put("native_version", StringUtils.getVersionName(MyApplication.getInstance()));
            object.put("uuid", HelperProvider.getUtils().getDeviceId());
            object.put("user_id", userId);
            String network = NetworkUtils.getNetworkType(ApplicationContextHolder.getAppContext());
            object.put("network", StringUtils.isEmpty(network) ? "none" : network);
            object.put("system_version", HelperProvider.getUtils().getSystemVersion());
            object.put("system_type", "android");
            object.put("app_product_id", "200");
            object.put("channel", StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL"));
            object.put("close_accelerator", isHardwareAccelerationBlocked());
            result = appendRequestCommonParams(object);
        } catch (Exception e) {

        }
        return result;
    }

    private static String appendRequestCommonParams(JSONObject object) {
        try {
            // A caller-supplied requestCommonParams is left untouched. The added value is
            // serialized to a string, so it sits in the payload as a JSON string rather than a
            // nested object.
            if (!object.has("requestCommonParams")) {
                JSONObject commonParams = new JSONObject();
                commonParams.put("studentId", PreferenceUtils.getString("shared_preferences_set",
                        "shared_preferences_select_child_user_id", ""));
                commonParams.put("clinet_name", ServerConfig.APP_NAME_SETTING);
                object.put("requestCommonParams", commonParams.toString());
            }
        } catch (Exception e) {

        }
        // Exceptions above are swallowed, and the object is serialized in whatever state it
        // reached.
        return object.toString();
    }

    public static String simplifyUrl(String originUrl) {
        Uri uri = Uri.parse(originUrl);
        String scheme = uri.getScheme();
        String host = uri.getAuthority();
        String path = uri.getPath();
        String query = uri.getEncodedQuery();
        String fragment = uri.getEncodedFragment();
        StringBuffer buffer = new StringBuffer();
        buffer.append(StringUtils.isEmpty(scheme) ? ServerConfig.URL_SCHEME : scheme).append("://");
        if (!StringUtils.isEmpty(host)) {
            if (host.contains("api")) {
                host = host.replace("api", "www");
            }
            buffer.append(host);
        }
        if (!StringUtils.isEmpty(path)) {
            buffer.append(path);
        }
        if (!StringUtils.isEmpty(query)) {
            buffer.append("?").append(query);
        }

        if (!StringUtils.isEmpty(fragment)) {
            buffer.append("#").append(fragment);
        }
        return buffer.toString();
    }

    public static String getServerType() {
        int type = 1;
        String env = ServerConfig.SERVER_TYPE;
        // Without the switch, the compiled SERVER_TYPE is returned. With it, the stored value 0, 1
        // or 2 picks prod, test or staging, and an unset value defaults to 1, which gives "test".
        // Any other stored number keeps SERVER_TYPE.
        if (ServerConfig.isEnvSwitchOn()) {
            type = PreferenceUtils.getInt(
                    "shared_preferences_set",
                    "setting_server", 1);
            switch (type) {
                case 0:
                    env = "prod";
                    break;
                case 1:
                    env = "test";
                    break;
                case 2:
                    env = "staging";
                    break;
            }
        }
        return env;
    }

    public static String appendQueryParam(String url, String key, String value) {
        StringBuilder builder = new StringBuilder(url);

        // Example: "a" becomes "a?sid=5" and "a?x=1" becomes "a?x=1&sid=5". "a?sid=3" is returned
        // unchanged, because an existing non-empty value wins. "a?" has no parameter names, so it
        // becomes "a?sid=5" with no '&'.
        if (!url.contains("?")) {
            builder.append("?");
            builder.append(key).append("=").append(value);
        } else {
            Uri uri = Uri.parse(url);
            Set<String> paramSet = uri.getQueryParameterNames();
            String oldValue = uri.getQueryParameter(key);
            if (paramSet != null) {
                if (StringUtils.isEmpty(oldValue)) {
                    if (paramSet.size() > 0) {
                        builder.append("&");
                    }

                    builder.append(key).append("=").append(value);
                }
            }
        }

        return builder.toString();
    }

    public static boolean hasInstalledPackage(Context context, String pck) {
        boolean result = false;
        final PackageManager packageManager = context.getPackageManager();
        // Exact, case-sensitive match on package names; a null list gives false.
        List<PackageInfo> packs = packageManager.getInstalledPackages(0);
        List<String> packageList = new ArrayList<String>();
        if (packs != null) {
            for (int i = 0; i < packs.size(); i++) {
                packageList.add(packs.get(i).packageName);
            }
            result = packageList.contains(pck);
        }
        return result;
    }

    public static void openAppOrUrl(Context context, String pck, String url) {
        // The installed app takes priority. The URL is opened only when the package is absent and
        // the URL is non-empty.
        boolean isHasInstalled = StringUtils.isAppInstalled(ApplicationContextHolder.getAppContext(), pck);
        try {
            if (isHasInstalled) {
                PackageManager packageManager = context.getPackageManager();
                // getLaunchIntentForPackage gives null for a package with no launcher entry. The
                // resulting exception, like any failure to start, is swallowed, so the caller
                // cannot tell whether anything opened.
                Intent intent = packageManager.getLaunchIntentForPackage(pck);
                context.startActivity(intent);
            } else if (!StringUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent view = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(view);
            }
        } catch (Exception e) {

        }
    }

    public static String buildResultJson(String id, boolean res,
                                         String errCode, String errmsg, JSONObject result) {
        // Android's JSONObject.put removes the key when the value is null, so a null errCode,
        // errMsg or result leaves that key out. id appears only when non-empty.
        JSONObject json = new JSONObject();
        try {
            json.put("success", res);
            json.put("errCode", errCode);
            json.put("errMsg", errmsg);
            json.put("result", result);
            if (!StringUtils.isEmpty(id)) {
                json.put("id", id);
            }
        } catch (Exception e) {

        }
        return json.toString();
    }

    public static String buildResultString(String id, boolean res,
                                           String errCode, String errmsg, String result) {
        // Same shape as buildResultJson, but result is stored as a plain string instead of a
        // nested object.
        JSONObject json = new JSONObject();
        try {
            json.put("success", res);
            json.put("errCode", errCode);
            json.put("errMsg", errmsg);
            json.put("result", result);
            if (!StringUtils.isEmpty(id)) {
                json.put("id", id);
            }
        } catch (Exception e) {

        }
        return json.toString();
    }

    public static String buildValueJson(String id, boolean res,
                                        String errCode, String errmsg, String result) {
        // Same as buildResultString, except the payload goes under "value" instead of "result".
        JSONObject json = new JSONObject();
        try {
            json.put("success", res);
            json.put("errCode", errCode);
            json.put("errMsg", errmsg);
            json.put("value", result);
            if (!StringUtils.isEmpty(id)) {
                json.put("id", id);
            }
        } catch (Exception e) {

        }
        return json.toString();
    }

    public static String extractHost(String orginUrl) {
        if (StringUtils.isEmpty(orginUrl)) {
            return orginUrl;
        }
        Uri uri = Uri.parse(orginUrl);
        if (uri != null && uri.getHost() != null) {
            // The result starts at the matched domain suffix, including its leading dot. A match
            // at index 0 or no match returns the whole host. A URI without a host returns the
            // original string.
            int endIndex = uri.getHost().toLowerCase().indexOf(".exampleschool");
            String realHost = null;
            // Example: for host "a.b.exampleschool.example", the index is 3 and the result is
            // ".exampleschool.example". The search uses the lower-cased host but cuts the original
            // one; the offsets match because lower-casing ASCII keeps the length.
            if (endIndex > 0) {
                realHost = uri.getHost().substring(endIndex);
            } else {
                realHost = uri.getHost();
            }
            return realHost;
        } else {
            return orginUrl;
        }

    }

    public static boolean isHardwareAccelerationBlocked() {
        boolean need = false;
        ScreenUtils utils = HelperProvider.getUtils();
        if (utils != null) {
            String model = utils.getModel();
            String OS = utils.getSystemVersion();
            String closeAppHardwareAcceleration = PreferenceUtils
                    .getString("shared_preferences_set",
                            "closeHardwareAccelerationList",
                            "");
            // Every branch returns true, so the order only affects which test matches first. All
            // tests are substring checks, so "MI 1" also matches any model name containing it. The
            // stored list is a raw string checked with contains, not split into entries.
            if (model.contains("MI 2") || model.contains("MI 1")) {
                need = true;
            } else if (StringUtils.isEqual(OS, "4.1.1")) {
                need = true;
            } else if (closeAppHardwareAcceleration.contains(model)) {
                need = true;
            } else if (model.contains("T12")) {
                need = true;
            } else if (model.toLowerCase().contains("bgo-dl09")) {
                need = true;
            } else if (closeAppHardwareAcceleration.contains(OS)) {
                need = true;
            }
            return need;
        } else {
            return false;
        }
    }

    // volume level 0..100 from 16-bit little-endian PCM samples
    public static int computeVolumeLevel(byte[] bytes, int length) {
        int level = 0;
        int MAX_LEVEL = 100;
        float sum = 0f, ex_sum = 0f;
        // Reads bytes in pairs; an odd trailing byte is ignored.
        for (int i = 0; i < length; i += 2) {
            if (i + 1 < length)
            {
                short dest = (short) (bytes[i] & 0xFF);// 低8位
                short src = (short) (bytes[i + 1] & 0xFF);// 高8位
                // The low byte is masked before adding, and the cast restores the sign. Example:
                // bytes 0xFF, 0xFF give -1.
                short d_short = (short) ((src << 8) + dest);// 生成short
                // 计算音量
                sum += d_short;
                ex_sum += d_short * d_short;
            }
        }
        // n is the byte count, not the sample count. Empty input gives 0/0 = NaN, and (int) NaN is
        // 0, so the level is 0.
        int n = length;
        float x = (sum * (sum / n) / n);
        float y = (ex_sum / n);
        // y - x is the spread of the samples around their mean. Raising it to the 0.2 power
        // compresses the range; example: a spread of 1,048,576 gives 16, and twice that is a level
        // of 32. All-zero samples give 0.
        double volTemp = 2 * Math.pow((y - x), 0.2f);
        level = (int) volTemp;
        if (level < 0) {
            level = 0;
        }
        if (level > MAX_LEVEL) {
            level = MAX_LEVEL;
        }
        return level;
    }

    //统计接口
	public static void reportBadHttpHeader(String url){
		boolean bad = false;
		try{
			// Matches the five domains anywhere in the string, and the prefix test is
			// case-sensitive. A null url throws here, and the exception is printed rather than
			// propagated.
			bad = (url.contains("exampleschool.example") || url.contains("exampleschool-cn.example") || url.contains("examplemath.example") || url.contains("examplestudy.example") || url.contains("exampletalk.example")) && !url.startsWith("https");
			if(bad){
				StatsTracker.logEventSlots("global", "incorrect_httpheader", new String[]{url});
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

    public static Map<String, String> jsonToMap(String content) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            // Only top-level keys are read. Nested objects and arrays become their JSON text, and
            // a JSON null becomes "null". Invalid JSON returns an empty map; a failure while
            // reading a key keeps the entries collected so far.
            JSONObject json = new JSONObject(content);
            Iterator<?> it = json.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                map.put(key, json.get(key).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String buildServerParams(String json) {
        // Same result as buildCommonJsonParams, including "" on any failure.
        return buildCommonJsonParams(json);
    }

    public static String appendQueryParameter(String url, String key, String value) {
        // Same rules as appendQueryParam.
        return appendQueryParam(url, key, value);
    }

    public static void openThirdApp(Context context, String pck, String url) {
        // Same behaviour as openAppOrUrl, including its swallowed failures.
        openAppOrUrl(context, pck, url);
    }
}
