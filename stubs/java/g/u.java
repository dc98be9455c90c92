// Stand-in for okhttp3.Headers under its ProGuard name g.u: a() = size, a(i) = name, b(i) = value.
package g;

public final class u {
    final okhttp3.Headers headers;

    u(okhttp3.Headers headers) {
        this.headers = headers;
    }

    public int a() {
        return headers.size();
    }

    public String a(int index) {
        return headers.name(index);
    }

    public String b(int index) {
        return headers.value(index);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
