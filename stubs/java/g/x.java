// Stand-in for okhttp3.MediaType under its ProGuard name g.x: a(text) = MediaType.parse.
package g;

public final class x {
    final okhttp3.MediaType type;

    x(okhttp3.MediaType type) {
        this.type = type;
    }

    public static x a(String text) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(text);
        return parsed == null ? null : new x(parsed);
    }

    static okhttp3.MediaType real(x type) {
        return type == null ? null : type.type;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
