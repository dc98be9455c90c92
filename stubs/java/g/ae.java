// Stand-in for okhttp3.Response under its ProGuard name g.ae: c() = code, d() = isSuccessful, e() = message,
// b(name) = header, g() = headers, h() = body.
package g;

import java.io.Closeable;

public final class ae implements Closeable {
    final okhttp3.Response response;

    ae(okhttp3.Response response) {
        this.response = response;
    }

    public int c() {
        return response.code();
    }

    public boolean d() {
        return response.isSuccessful();
    }

    public String e() {
        return response.message();
    }

    public String b(String name) {
        return response.header(name);
    }

    public u g() {
        return new u(response.headers());
    }

    public af h() {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : new af(body);
    }

    @Override
    public void close() {
        response.close();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
