// Stand-in for the JPush / JCore SDK internals (not served): closes a stream and ignores the error.
package cn.jiguang.base.io;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
