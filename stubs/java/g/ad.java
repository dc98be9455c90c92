// Stand-in for okhttp3.RequestBody under its ProGuard name g.ad: a request body written to an h.d_2 sink; create()
// hands on to OkHttp's bodies.
package g;

import java.io.File;
import java.io.IOException;

public abstract class ad {
    public abstract x contentType();

    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(h.d_2 sink) throws IOException;

    public static ad create(x contentType, String content) {
        return wrap(okhttp3.RequestBody.create(x.real(contentType), content), contentType);
    }

    public static ad create(x contentType, byte[] content) {
        return wrap(okhttp3.RequestBody.create(x.real(contentType), content), contentType);
    }

    public static ad create(x contentType, File file) {
        return wrap(okhttp3.RequestBody.create(x.real(contentType), file), contentType);
    }

    static ad wrap(final okhttp3.RequestBody body, final x contentType) {
        return new ad() {
            @Override
            public x contentType() {
                return contentType;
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
        };
    }

    /** The OkHttp body that writes this one. */
    okhttp3.RequestBody toOkHttp() {
        final ad self = this;
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                return x.real(self.contentType());
            }

            @Override
            public long contentLength() throws IOException {
                return self.contentLength();
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws IOException {
                self.writeTo(new h.d_2(sink));
            }
        };
    }
}
