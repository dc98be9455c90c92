/*
 * Lets an OkHttp Cookie, which is not Serializable itself, pass through Java serialization by
 * writing its fields one by one and rebuilding it with Cookie.Builder on the way back. Both cookie
 * fields are transient, so after deserialization the final cookie field is null and getCookie
 * returns the rebuilt restoredCookie instead.
 */
package com.velvalix.booksdk.net;

import okhttp3.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableOkHttpCookies implements Serializable {
    private final transient Cookie cookie;
    private transient Cookie restoredCookie;

    public SerializableOkHttpCookies(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (restoredCookie != null) {
            bestCookie = restoredCookie;
        }
        return bestCookie;
    }

    /**
     * Write order must match readObject exactly, since the stream holds no field names.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Cookie cookie = getCookie();
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name).value(value);
        // Non-persistent cookies skip expiresAt, so the rebuilt cookie is again a session cookie.
        if (persistent) {
            builder = builder.expiresAt(expiresAt);
        }
        Cookie.Builder builder1;
        // Choosing hostOnlyDomain or domain keeps whether the cookie also matched subdomains.
        if (hostOnly) {
            builder1 = builder.hostOnlyDomain(domain);
        } else {
            builder1 = builder.domain(domain);
        }
        builder1 = builder1.path(path);

        if (secure) {
            builder1 = builder1.secure();
        }
        if (httpOnly) {
            builder1 = builder1.httpOnly();
        }

        restoredCookie = builder1.build();
    }
}
