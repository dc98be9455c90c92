// Stand-in for okio.Buffer under its ProGuard name h.c_2: holds the real Okio buffer.
package h;

public final class c_2 {
    final okio.Buffer buffer;

    public c_2(okio.Buffer buffer) {
        this.buffer = buffer;
    }
}
