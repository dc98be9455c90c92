// Stand-in for okhttp3.OkHttpClient under its ProGuard name g.z: an OkHttpClient that hands every call on to the
// client it wraps; a(request) = newCall. z.a_2 = Builder: a/b/c(time, unit) = connect/read/write timeout,
// c(flag) = retryOnConnectionFailure, a(proxy), c() = build.
package g;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class z extends okhttp3.OkHttpClient {
    private final okhttp3.OkHttpClient client;

    public z(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public e_2 a(ac request) {
        return new e_2(client.newCall(request.request));
    }

    @Override
    public okhttp3.Call newCall(okhttp3.Request request) {
        return client.newCall(request);
    }

    @Override
    public okhttp3.OkHttpClient.Builder newBuilder() {
        return client.newBuilder();
    }

    public static final class a_2 {
        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public a_2 c(boolean retryOnConnectionFailure) {
            builder.retryOnConnectionFailure(retryOnConnectionFailure);
            return this;
        }

        public a_2 a(Proxy proxy) {
            builder.proxy(proxy);
            return this;
        }

        /** The same as a(proxy), under the name the network settings call. */
        public a_2 setProxy(Proxy proxy) {
            return a(proxy);
        }

        public z c() {
            return new z(builder.build());
        }
    }
}
