// Stand-in for the JPush / JCore SDK internals (not served): opens a connection, through the system's proxy when one is set.
package cn.jiguang.net;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    public static HttpURLConnection getHttpURLConnectionWithProxy(Context context, String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
