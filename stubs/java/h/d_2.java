// Stand-in for okio.BufferedSink under its ProGuard name h.d_2: hands on to a real Okio buffered sink.
package h;

import java.io.IOException;

public class d_2 implements x {
    final okio.BufferedSink sink;

    public d_2(okio.BufferedSink sink) {
        this.sink = sink;
    }

    public okio.BufferedSink sink() {
        return sink;
    }

    @Override
    public void write(okio.Buffer source, long byteCount) throws IOException {
        sink.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }

    @Override
    public okio.Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }
}
