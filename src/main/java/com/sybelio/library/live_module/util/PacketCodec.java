package com.sybelio.library.live_module.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.squareup.wire.WireEnum;
import com.sybelio.library.live_module.kodec.VoteType;
import com.sybelio.library.live_module.view.VoteView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers of the live classroom: frame bytes (gzip, 4-byte big-endian lengths), wire values with
 * null meaning zero, coordinates scaled to 1/10000 of the board, colors and times.
 */
public class PacketCodec {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        gzip.close();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    /** The 4-byte big-endian length field of a frame. */
    public static byte[] createHeader(int length) {
        return intToBytes(length);
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** Big-endian int of up to 4 bytes. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; bytes != null && i < bytes.length && i < 4; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    /** A pencil color: 3 bytes RGB (opaque) or 4 bytes ARGB. */
    public static int bytesToColor(byte[] bytes) {
        int value = bytesToInt(bytes);
        return bytes != null && bytes.length == 3 ? 0xff000000 | value : value;
    }

    public static int toColor(byte[] bytes) {
        return bytesToColor(bytes);
    }

    /** A big-endian double (8 bytes), or the int value of shorter bytes. */
    public static double bytesToDouble(byte[] bytes) {
        if (bytes != null && bytes.length == 8) {
            return ByteBuffer.wrap(bytes).getDouble();
        }
        return bytesToInt(bytes);
    }

    public static double toDouble(byte[] bytes) {
        return bytesToDouble(bytes);
    }

    /** Dotted IPv4 address as a big-endian int; 0 when it cannot be read. */
    public static int parseIp(String ip) {
        try {
            String[] parts = ip.split("\\.");
            int value = 0;
            for (String part : parts) {
                value = (value << 8) | (Integer.parseInt(part.trim()) & 0xff);
            }
            return parts.length == 4 ? value : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean toPrimitive(Boolean value) {
        return value != null && value;
    }

    public static long toPrimitive(Long value) {
        return value == null ? 0L : value;
    }

    public static int toPrimitive(Integer value) {
        return value == null ? 0 : value;
    }

    public static float toPrimitive(Float value) {
        return value == null ? 0f : value;
    }

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static int toInt(WireEnum value) {
        return value == null ? 0 : value.getValue();
    }

    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }

    public static long toLong(Integer value) {
        return value == null ? 0L : value;
    }

    public static int unbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean unbox(Boolean value) {
        return value != null && value;
    }

    /** A point coordinate on the 0..10000 board scale. */
    public static int decode(Integer value) {
        return value == null ? 0 : value;
    }

    public static int toScaled(Integer value) {
        return decode(value);
    }

    /** Media play time in seconds (float on the wire). */
    public static float toSeconds(Float value) {
        return value == null ? 0f : value;
    }

    public static long toTimeMillis(Long value) {
        return value == null ? 0L : value;
    }

    /** A mute length in milliseconds as whole minutes (at least 1). */
    public static long formatTime(Integer millis) {
        return Math.max(1, toInt(millis) / 60000);
    }

    /** A remaining mute time in milliseconds as "N分钟". */
    public static String formatDuration(long millis) {
        return Math.max(1, millis / 60000) + "分钟";
    }

    /** Vote types with one answer choose one option; the others allow several. */
    public static VoteView.SelectMode forVoteType(VoteType type) {
        if (type == VoteType.MULTIPLE_CHOICE || type == VoteType.NO_RIGHT_CHOICE_MULTI || type == VoteType.SIGNLE_RIGHT_MULTIPLE_CHOICE) {
            return VoteView.SelectMode.MULTIPLE;
        }
        return VoteView.SelectMode.SINGLE;
    }

    /** Full-screen live screens: content under a transparent status bar. */
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}
