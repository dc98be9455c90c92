// Stand-in for okhttp3.Request under its ProGuard name g.ac; ac.a_2 = Builder: a(url), a(name, value) = header,
// b(name, value) = addHeader, a(body) = post, a(cacheControl), b() = head, c() = build.
package g;

public final class ac {
    final okhttp3.Request request;

    ac(okhttp3.Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request.toString();
    }

    public static final class a_2 {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        public a_2 a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public a_2 b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public a_2 a(ad body) {
            builder.post(body.toOkHttp());
            return this;
        }

        public a_2 a(d_2 cacheControl) {
            builder.cacheControl(cacheControl.control);
            return this;
        }

        public a_2 b() {
            builder.head();
            return this;
        }

        public ac c() {
            return new ac(builder.build());
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }
}
