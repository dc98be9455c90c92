// Stand-in for okio.Sink under its ProGuard name h.x: an Okio sink whose write is also called a(source, count).
package h;

import java.io.IOException;

public interface x extends okio.Sink {
    default void a(c_2 source, long byteCount) throws IOException {
        write(source.buffer, byteCount);
    }
}
