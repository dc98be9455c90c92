/*
 * Static helpers that share no state: big- and little-endian conversion between an int and four
 * bytes, dotted IPv4 text to int, the first local non-loopback IPv4 address, gzip compression and
 * decompression, and ASCII byte text to double. Android helpers cover permission checks, the
 * status bar color and a preference-driven hardware acceleration check.
 */
package com.sybelio.library.im_module.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.sybelio.event.HelperProvider;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CommonUtils {
    private static Integer cachedAddress = 0;

    public CommonUtils() {
    }

    /**
     * Writes the int big-endian into four bytes, e.g. 0x01020304 gives {1, 2, 3, 4}; bytesToInt
     * reverses it.
     */
    public static byte[] emptyBytes(int reservedFlag) {
        return new byte[]{(byte) (reservedFlag >>> 24), (byte) (reservedFlag >>> 16), (byte) (reservedFlag >>> 8), (byte) reservedFlag};
    }

    /**
     * Reads the first four bytes big-endian, masking each with 255 so negative bytes do not
     * sign-extend into the higher bits; fewer than four bytes throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int bytesToInt(byte[] b) {
        return (b[0] & 255) << 24 | (b[1] & 255) << 16 | (b[2] & 255) << 8 | (b[3] & 255) << 0;
    }

    public static int bytesToIntAt(byte[] b, int at) {
        return (b[at + 0] & 255) << 24 | (b[at + 1] & 255) << 16 | (b[at + 2] & 255) << 8 | (b[at + 3] & 255) << 0;
    }

    /**
     * Little-endian read starting at index at, so {4, 3, 2, 1} gives 0x01020304.
     */
    public static int bytesToLittleEndianIntAt(byte[] b, int at) {
        return b[at + 0] & 255 | (b[at + 1] & 255) << 8 | (b[at + 2] & 255) << 16 | (b[at + 3] & 255) << 24;
    }

    public static boolean hasPermission(Context context, String permission) {
        String packageName = context.getPackageName();
        PackageManager pManager = context.getPackageManager();
        return pManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setStatusBarColor(Activity activity, int id) {
        try {
            // Window.setStatusBarColor exists only from API 21, so older devices are left
            // unchanged; any exception is printed and swallowed.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static byte[] gzip(byte[] str) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(byteOut);
        gos.write(str);
        // Closing the gzip stream finishes compression and writes the gzip trailer; reading
        // byteOut before this would return incomplete data.
        gos.close();
        byte[] output = byteOut.toByteArray();
        byteOut.close();
        return output;
    }

    public static byte[] gunzip(byte[] str) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(str);
        GZIPInputStream gzipInputStream = new GZIPInputStream(in);
        byte[] buffer = new byte[512];

        int len;
        // read returns -1 at end of stream, which ends the loop; corrupt or non-gzip input throws
        // IOException.
        while((len = gzipInputStream.read(buffer)) >= 0) {
            out.write(buffer, 0, len);
        }

        out.flush();
        in.close();
        gzipInputStream.close();
        return out.toByteArray();
    }

    public static boolean shouldCloseHardwareAcceleration() {
        boolean result = false;
        ScreenUtils screenUtils = HelperProvider.getUtils();
        if(screenUtils != null) {
            String model = screenUtils.getModel();
            String manufacturer = screenUtils.getManufacturer();
            String closeList = PreferenceUtils.getString("shared_preferences_set", "closeHardwareAccelerationList", "");
            // Substring match against the stored list: true when it contains the device model or
            // the manufacturer, and false when no ScreenUtils is available.
            if(closeList.contains(model) || closeList.contains(manufacturer)) {
                result = true;
            }
        }

        return result;
    }

    public static double bytesToDouble(byte[] b) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = b;
        int length = b.length;

        for(int i = 0; i < length; ++i) {
            byte a = bytes[i];
            sb.append((char)a);
        }

        // Each byte becomes one char, so the bytes must be ASCII number text: the bytes of "3.5"
        // give 3.5, and other text throws NumberFormatException.
        return Double.valueOf(sb.toString()).doubleValue();
    }

    public static Integer getLocalIpAsInt() {
        try {
            Enumeration e = NetworkInterface.getNetworkInterfaces();

            while(e.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface)e.nextElement();
                Enumeration ee = ni.getInetAddresses();

                while(ee.hasMoreElements()) {
                    InetAddress i = (InetAddress)ee.nextElement();
                    if(!i.isLoopbackAddress() && i instanceof Inet4Address) {
                        return bytesToIntAt(i.getAddress(), 0);
                    }
                }
            }
        } catch (Exception ex) {
            ;
        }

        return null;
    }

    public static Integer ipToInt(String ip) {
        byte[] buf = ipToBytes(ip);
        return bytesToIntAt(buf, 0);
    }

    public static byte[] ipToBytes(String ip) {
        byte[] addr = new byte[4];

        try {
            // Needs at least four dot-separated numbers and ignores any extra parts; each value is
            // masked to one byte, so 256 becomes 0, and missing parts, non-numbers or null input
            // become IllegalArgumentException.
            String[] e = ip.split("\\.");
            addr[0] = (byte)(Integer.parseInt(e[0]) & 255);
            addr[1] = (byte)(Integer.parseInt(e[1]) & 255);
            addr[2] = (byte)(Integer.parseInt(e[2]) & 255);
            addr[3] = (byte)(Integer.parseInt(e[3]) & 255);
            return addr;
        } catch (Exception ex) {
            throw new IllegalArgumentException(ip + " is invalid IP");
        }
    }
}
