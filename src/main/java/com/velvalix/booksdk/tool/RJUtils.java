package com.velvalix.booksdk.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Helpers of the book SDK.
 */
public class RJUtils {

    /** Escapes the characters of a url that are not allowed in one (spaces, Chinese), keeping / : ? & = #. */
    public static String encodeString(String url) {
        if (url == null) return null;
        StringBuilder sb = new StringBuilder();
        for (char c : url.toCharArray()) {
            if (c > 0x20 && c < 0x7f) {
                sb.append(c);
            } else {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
                } catch (IOException e) {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /** Unpacks a zip into a folder; deleteZip removes the zip afterwards. */
    public static void unzip(File zip, File targetDir, boolean deleteZip) throws IOException {
        targetDir.mkdirs();
        byte[] buf = new byte[16384];
        String base = targetDir.getCanonicalPath();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                String path = out.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                }
            }
        }
        if (deleteZip) zip.delete();
    }

    /** Cached files older than this are downloaded again. */
    public static final long CACHE_EXPIRY_MS = 7L * 24 * 60 * 60 * 1000;

    public static int dp2px(android.content.Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isFileExpired(File file) {
        return file == null || !file.exists() || System.currentTimeMillis() - file.lastModified() > CACHE_EXPIRY_MS;
    }

    public static boolean isNetworkConnected(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getVersionCode(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Writes the bitmap as JPEG of the given quality; false on failure. */
    public static boolean compressBmpToFile(android.graphics.Bitmap bitmap, int quality, File file) {
        if (bitmap == null || file == null) return false;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the stream into the file (the stream is not closed). */
    public static void inputStreamToFile(java.io.InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    /** Milliseconds as m:ss. */
    public static String makeTimeString(int millis) {
        int secs = Math.max(0, millis) / 1000;
        return String.format(java.util.Locale.US, "%d:%02d", secs / 60, secs % 60);
    }

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String formatCurrentTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /** Parses a JSON file into the class; null when missing or malformed. */
    public static <T> T parseJsonFile(File file, Class<T> type) {
        if (file == null || !file.exists()) return null;
        try (java.io.Reader reader = new java.io.InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new com.google.gson.Gson().fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** Moves from onto to, replacing it. */
    public static boolean renameFile(File from, File to) {
        if (from == null || !from.exists()) return false;
        if (to.exists()) to.delete();
        File parent = to.getParentFile();
        if (parent != null) parent.mkdirs();
        return from.renameTo(to);
    }
}
