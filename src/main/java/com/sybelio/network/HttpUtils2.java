/*
 * Sends one OkHttp request and wraps the reply in an ApiResult. request picks headers and body by
 * RequestMethod, adds the cookie string, runs the call through HttpClientManager.execute, then
 * checks the status. readResponseHeaders copies every response header into the caller's map, and
 * into a JSON array string used in error text. readResponse rebuilds the same array, hands it with
 * the URL to CookieHelper.syncFromResponse, unzips the body when needed and packs body and headers
 * into one JSON string. Failures from any step surface as ApiError with a numeric code.
 */
package com.sybelio.network;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.utils.StreamUtils;
import com.sybelio.utils.StringUtils;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http工具
 * 
 */
public class HttpUtils2 {

    private static Logger2 logger = new Logger2("HttpUtils");

    /**
     * Keys of the JSON object that readResponse returns: BODY_KEY holds the body text and
     * HEADER_KEY the array of [name, value] pairs.
     */
    public static final String HEADER_KEY = "header";
    public static final String BODY_KEY = "body";
    public static final String SET_COOKIE_HEADER = "Set-Cookie";
    public static final String COOKIE_HEADER = "Cookie";

    /**
     * Selects how request builds the call; each constant carries a lower-case text value that
     * getValue returns.
     */
    public enum RequestMethod {
        /**
         * null.
         */
        HTTP_METHOD_NULL("null"),

        /**
         * GET.
         */
        HTTP_METHOD_GET("get"),

        /**
         * POST.
         */
        HTTP_METHOD_POST("post"),

        /**
         * Post-压缩模式.
         */
        HTTP_METHOD_POST_COMPRESS("post_compress");

        String value;

        private RequestMethod(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
    
    /**
     * Only status 200 counts as success. Any other code, 204 included, throws ApiError with code
     * 30001, holding an ApiResult with that status and the response headers. The error message
     * carries the reason phrase and the header JSON.
     */
    public static ApiResult request(RequestMethod httpMethod, String url, FormBody nameValuePairs, String cookies) throws Exception {
        Request.Builder httpRequest = null;
        logger.error("HttpUtils httpMethod :" + httpMethod);
        logger.error("HttpUtils has cookies:" + !StringUtils.isEmpty(cookies));
        try {
            switch (httpMethod) {
            case HTTP_METHOD_GET:
                httpRequest = new Request.Builder().url(url);
                // Accept-Encoding is set by hand, so OkHttp does not unzip the reply itself;
                // readResponse does that after checking the bytes.
                httpRequest.addHeader("Accept-Encoding", "gzip");
                httpRequest.header("Connection", "close");
                break;
            case HTTP_METHOD_POST:
                httpRequest = new Request.Builder().url(url);
                httpRequest.header("Accept-Encoding", "gzip");
                httpRequest.header("Connection", "close");
                // A form with exactly one field named raw_data is taken as a ready JSON string and
                // sent as UTF-8 application/json. Any other form, including one with several
                // fields, goes out URL-encoded.
                if (nameValuePairs.size() == 1 && "raw_data".equals(nameValuePairs.name(0))) {
                    String strJson = nameValuePairs.value(0);
                    byte[] data = strJson.getBytes("UTF-8");
                    httpRequest.post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), data)); 
                } else {
                    httpRequest.post(nameValuePairs);
                }
                break;
            case HTTP_METHOD_POST_COMPRESS:
                httpRequest = new Request.Builder().url(url);
                httpRequest.header("Content-Type", "application/json; charset=UTF-8");
                httpRequest.header("Content-Encoding", "gzip");
                httpRequest.header("Connection", "close");
                // Only the first field's value is compressed and sent; any other fields of the
                // form are not used.
                byte[] postData = StringUtils.gzipCompress(nameValuePairs.value(0));
                httpRequest.post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), postData)); 
                break;
            default:
                break;
            }

            // header() replaces any Cookie value set earlier on the builder; a null or empty
            // string adds no Cookie header.
            if (!StringUtils.isEmpty(cookies)) {
                httpRequest.header(COOKIE_HEADER, cookies);
            }

            logger.info("HTTP has Cookie: " + !StringUtils.isEmpty(cookies));
            logger.error("HTTP HttpUriRequest: " + httpRequest);
            Response response = HttpClientManager.execute(httpRequest);
            int statusCode = response.code();
            // Each header name maps to its last value. With two Set-Cookie headers only the second
            // stays in this map, while the returned JSON string keeps both.
            Map<String, String> responseHeaders = new HashMap<String, String>();
            String headers = readResponseHeaders(response, responseHeaders);
            logger.error("status.getStatusCode():" + response.code());
            if (statusCode != 200) {
                logger.error("HTTP error: " + response.toString());
                ApiResult apiResult = new ApiResult(response.code(),"",null,responseHeaders, false);
                throw new ApiError(apiResult, "HTTP error: statuscode=" + response.code() + " reason=" + response.message() + "  header=" + headers, 30001);
            }
            // The body is read only after the status check, so error responses are never decoded
            // here.
            String body = readResponse(response, url);
            logger.info(body);
            return new ApiResult(body,responseHeaders);
        } catch (IllegalArgumentException e) {
            logger.info(e.getMessage());
            e.printStackTrace();
            throw new ApiError(e.getMessage(), 3002);
        } catch (IOException e) {
            logger.info(e.getMessage());
            e.printStackTrace();
            throw new ApiError(e.getMessage(), 3004);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ApiError(e.getMessage(), 3001);
        }
    }
    
    /**
     * Same as the four-argument form, sending no Cookie header.
     */
    public static ApiResult request(RequestMethod httpMethod, String url, FormBody nameValuePairs) throws Exception {
        return request(httpMethod, url, nameValuePairs, null);
    }
    
    /**
     * Passes no form, so it fits GET; the POST branches read their body from the form.
     */
    public static ApiResult request(RequestMethod httpMethod, String url) throws Exception {
        return request(httpMethod, url, null, null);
    }

    /**
     * Buffers the whole stream in memory and decodes it with the platform default charset through
     * toString(). Returns null when the stream is null or the copy fails. The logged length counts
     * chars, not bytes.
     */
    private static String readStream(InputStream istream) {
        String responseData = null;
        if (istream != null) {
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            try {
                StreamUtils.copy(istream, arrayOutputStream);
            } catch (IOException e) {
                StreamUtils.closeQuietly(arrayOutputStream);
                return responseData;
            }
            responseData = arrayOutputStream.toString();
            logger.error("Http read data length = " + Integer.toString(responseData.length()));
            StreamUtils.closeQuietly(arrayOutputStream);
        }
        return responseData;
    }

    /**
     * Returns a JSON string shaped like {"body": text, "header": [[name, value], ...]}. Cookies
     * are synced before the body is read, and the finally block closes both the response body and
     * the stream on success and on failure.
     */
    private static String readResponse(Response response, String url) throws IOException {
        InputStream istream = null;
        boolean gzip = false;
        Headers respHeaders = response.headers();
        JSONArray headers = new JSONArray();
        if (respHeaders != null) {
            for (int i = 0; i < respHeaders.size(); i++) {
                try {
                    JSONArray header = new JSONArray();
                    String name = respHeaders.name(i);
                    String value = respHeaders.value(i);
                    header.put(0, name);
                    header.put(1, value);
                    // Decompression is considered only when a Content-Encoding header equals gzip,
                    // ignoring case. Once found, the flag stays set for the remaining headers.
                    if (!gzip) {
                        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                            if (name.equalsIgnoreCase("Content-Encoding")
                                    && value.equalsIgnoreCase("gzip")) {
                                gzip = true;
                            }
                        }
                    }
                    headers.put(header);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The header pairs go to CookieHelper together with the request URL before the body is
        // touched.
        CookieHelper.syncFromResponse(headers.toString(), url);
        ResponseBody entity = response.body();
        try {
            istream = entity.byteStream();
            
            BufferedInputStream bufferedInputStream = new BufferedInputStream(istream);
            // Peeks two bytes and rewinds with mark/reset, so the stream handed on still starts at
            // byte 0.
            bufferedInputStream.mark(2);
            byte[] header = new byte[2];
            int result = bufferedInputStream.read(header);
            bufferedInputStream.reset();
            // Bytes are combined low byte first: 0x1f then 0x8b gives 0x8b1f, which equals
            // GZIP_MAGIC. A one-byte body leaves header[1] at 0 and an empty body gives result -1,
            // so neither is unzipped.
            int headerInt = (header[0] & 0xff) | ((header[1] & 0xff) << 8);
            // The header and the magic bytes must both agree; a gzip header over a plain body is
            // read as plain text.
            if (gzip && (result != -1) && (headerInt == GZIPInputStream.GZIP_MAGIC)) {
                logger.error("HTTP response is gzip");
                istream = new GZIPInputStream(bufferedInputStream);
            } else {
                logger.error("HTTP response is not gzip");
                istream = bufferedInputStream;
            }
            
            String data = readStream(istream);
            JSONObject json = new JSONObject();
            try {
                // If data is null, org.json's put removes the key, so the result then has no body
                // entry.
                json.put(BODY_KEY, data);
                json.put(HEADER_KEY, headers);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        } catch (IllegalStateException ex) {
            logger.debug("Could not read http response" + ex);
            throw new IOException(ex.getMessage());
        } catch (IOException ex) {
            logger.debug("Could not read http response" + ex);
            throw new IOException(ex.getMessage());
        } finally {
            HttpClientManager.closeResponse(entity);
            StreamUtils.closeQuietly(istream);
        }
    }

    /**
     * Get all http response headers
     * 
     * @param response
     *            http response
     * @return all http response headers
     */
    private static String readResponseHeaders(Response response, Map<String, String> responseHeaders) {
        // Fills responseHeaders as a side effect. A null response leaves the map untouched and
        // returns an empty string.
        if (response == null) {
            return "";
        }
        Headers respHeaders = response.headers();
        JSONArray headers = new JSONArray();
        if (respHeaders != null) {
            for (int i = 0; i < respHeaders.size(); i++) {
                try {
                    JSONArray header = new JSONArray();
                    String name = respHeaders.name(i);
                    String value = respHeaders.value(i);
                    header.put(0, name);
                    header.put(1, value);
                    headers.put(header);
                    
                    responseHeaders.put(name, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return headers.toString();
        }
        return "";
    }
}
