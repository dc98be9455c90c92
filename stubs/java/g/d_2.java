// Stand-in for okhttp3.CacheControl under its ProGuard name g.d_2: a = FORCE_NETWORK.
package g;

public final class d_2 {
    public static final d_2 a = new d_2(okhttp3.CacheControl.FORCE_NETWORK);

    final okhttp3.CacheControl control;

    d_2(okhttp3.CacheControl control) {
        this.control = control;
    }
}
