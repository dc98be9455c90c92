// Stand-in for okhttp3.MultipartBody under its ProGuard name g.y: y.e = FORM; y.a_2 = Builder (a(type) = setType,
// a(name, value) / a(name, fileName, body) = addFormDataPart, a() = build).
package g;

import java.io.IOException;

public final class y extends ad {
    public static final x e = new x(okhttp3.MultipartBody.FORM);

    private final okhttp3.MultipartBody body;

    y(okhttp3.MultipartBody body) {
        this.body = body;
    }

    @Override
    public x contentType() {
        return new x(body.contentType());
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(h.d_2 sink) throws IOException {
        body.writeTo(sink.sink());
    }

    @Override
    okhttp3.RequestBody toOkHttp() {
        return body;
    }

    public static final class a_2 {
        private final okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();

        public a_2 a(x type) {
            builder.setType(type.type);
            return this;
        }

        public a_2 a(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public a_2 a(String name, String fileName, ad body) {
            builder.addFormDataPart(name, fileName, body.toOkHttp());
            return this;
        }

        public y a() {
            return new y(builder.build());
        }
    }
}
