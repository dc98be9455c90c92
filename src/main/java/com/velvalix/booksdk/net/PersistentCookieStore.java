package com.velvalix.booksdk.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies of the book service by host, kept in preferences so they survive a restart.
 */
public class PersistentCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("rj_cookies", Context.MODE_PRIVATE);
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        if (cookie == null) return;
        List<Cookie> kept = new ArrayList<>();
        for (Cookie c : get(url)) if (!c.name().equals(cookie.name())) kept.add(c);
        if (cookie.expiresAt() > System.currentTimeMillis()) kept.add(cookie);
        StringBuilder sb = new StringBuilder();
        for (Cookie c : kept) sb.append(c.toString()).append('\n');
        prefs.edit().putString(url.host(), sb.toString()).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (String line : prefs.getString(url.host(), "").split("\n")) {
            if (line.isEmpty()) continue;
            Cookie c = Cookie.parse(url, line);
            if (c != null && c.expiresAt() > System.currentTimeMillis()) out.add(c);
        }
        return out;
    }
}
