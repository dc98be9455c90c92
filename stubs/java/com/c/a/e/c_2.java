// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): RequestParams.
package com.c.a.e;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    final List<NameValuePair> query = new ArrayList<>();
    final List<NameValuePair> body = new ArrayList<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void a(String name, String value) {
        query.add(new BasicNameValuePair(name, value));
    }

    public void b(String name, String value) {
        body.add(new BasicNameValuePair(name, value));
    }

    public void c(String name, String value) {
        headers.put(name, value);
    }

    public void a(String name, File file) {
        files.put(name, file);
    }

    public Map<String, String> headers() {
        return headers;
    }

    public List<NameValuePair> d() {
        return query;
    }

    public List<NameValuePair> e() {
        return body;
    }
}
