// Stand-in for the xUtils 2 library: RequestParams.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    final List<NameValuePair> query = new ArrayList<>();
    final List<NameValuePair> body = new ArrayList<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void addQueryStringParameter(String name, String value) {
        query.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        body.add(new BasicNameValuePair(name, value));
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public Map<String, String> headers() {
        return headers;
    }

    public List<NameValuePair> getQueryStringParams() {
        return query;
    }

    public List<NameValuePair> getBodyParams() {
        return body;
    }
}
