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
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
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
}
