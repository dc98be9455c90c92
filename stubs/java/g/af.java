// Stand-in for okhttp3.ResponseBody under its ProGuard name g.af: hands on to OkHttp's body.
package g;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class af implements Closeable {
    final okhttp3.ResponseBody body;

    af(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public long contentLength() {
        return body.contentLength();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }

    public byte[] bytes() throws IOException {
        return body.bytes();
    }

    public String string() throws IOException {
        return body.string();
    }

    @Override
    public void close() {
        body.close();
    }
}
