// Stand-in for okio.ForwardingSink under its ProGuard name h.h_2: a sink that hands each write on to another;
// subclasses override a(source, count) (= write) and call super.
package h;

import java.io.IOException;

public class h_2 extends okio.ForwardingSink implements x {
    public h_2(x delegate) {
        super(delegate);
    }

    @Override
    public void a(c_2 source, long byteCount) throws IOException {
        super.write(source.buffer, byteCount);
    }

    @Override
    public void write(okio.Buffer source, long byteCount) throws IOException {
        a(new c_2(source), byteCount);
    }
}
