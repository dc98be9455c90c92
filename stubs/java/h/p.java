// Stand-in for okio.Okio under its ProGuard name h.p: a(sink) = Okio.buffer(sink).
package h;

public final class p {
    private p() {
    }

    public static d_2 a(x sink) {
        return new d_2(okio.Okio.buffer(sink));
    }
}
