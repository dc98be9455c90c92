/*
 * Unzips an archive into a target directory with zip4j and reports start, progress per entry and
 * success to a listener on the main thread. The work runs on the calling thread, and only the
 * callbacks are posted through a main-looper Handler. Each entry name has its backslashes turned
 * into slashes and is checked against the target directory before extraction. If UTF-8 was
 * requested and an entry name is not flagged as UTF-8, the loop stops and the whole archive is
 * extracted again with GBK. Failures reach the caller as ZipException.
 */
package com.example.kingsunlibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class ZipExtractor extends BaseTagged{


    /**
     * Empty paths or a missing archive return quietly with no callback. Callbacks are posted to
     * the main queue, so a caller on the main thread sees them only after this method returns.
     */
    public void extract(final String zipPath, final String targetDir, String password, String charset, final UnzipListener listener) throws ZipException {

        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(targetDir)) {
            return;
        }

        File zipFile = new File(zipPath);
        if (!zipFile.exists()) {
            return;
        }

        // Set when the archive must be read again with GBK. It is acted on after the try block, so
        // the retry starts only once this pass is over.
        boolean isUFT8 = false;
        try {
            ZipFile zip = new ZipFile(zipPath);
            zip.setFileNameCharset(charset);
            if (!zip.isValidZipFile()) {
                throw new ZipException("文件不合法");
            }

            File extractFile = new File(targetDir);
            if (extractFile.isDirectory()) {
                if (!extractFile.exists()) {
                    extractFile.mkdirs();
                }
            }

            if (zip.isEncrypted() && !TextUtils.isEmpty(password)) {
                zip.setPassword(password.toCharArray());
            }
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }

            // The total counts every header, including entries skipped below. With 10 entries and
            // entry 3 skipped, progress reports 1, 2, 4, …, 10 of 10.
            final int total = zip.getFileHeaders().size();
            for (int i = 0; i < zip.getFileHeaders().size(); i++) {
                final int position = i;
                FileHeader fileHeader = (FileHeader) zip.getFileHeaders().get(i);
                //处理反斜杠的bug
                String fileName = fileHeader.getFileName().replaceAll("\\\\", "/");

                // The header is renamed as well so that extractFile, which looks the entry up by
                // this name, finds it. For example, "a\b.txt" becomes "a/b.txt".
                fileHeader.setFileName(fileName);
                //文件名不是UTF-8编码，改用GBK重新解压
                if ("UTF-8".equals(charset) && !fileHeader.isFileNameUTF8Encoded()) {
                    isUFT8 = true;
                    break;
                }

                try {
                    // Names that resolve outside the target, such as "../x", are skipped with no
                    // progress callback.
                    if (!isInsideDir(extractFile, fileName)) {
                        continue;
                    }
                    zip.extractFile(fileName, targetDir);
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(position + 1, total);
                            }
                        });
                    }
                } catch (ZipException e) {
                    throw e;
                } catch (IOException e) {
                    // An IOException from path resolution is rethrown as a ZipException, so
                    // callers handle only one exception type.
                    throw new ZipException(e);
                }
            }
        } catch (final ZipException e) {
            // An invalid or unreadable archive, or a failed entry, cancels any GBK retry and is
            // thrown to the caller instead of the success callback.
            e.printStackTrace();
            throw e;
        }

        // On a retry onStart fires a second time and progress restarts from 1.
        if (isUFT8) {
            extract(zipPath, targetDir, password, "GBK", listener);
        } else {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The directory is read when the callback runs. Only the first entry from
                        // listFiles is reported, in no defined order, with a separator appended.
                        // An empty or unreadable directory gives no onSuccess.
                        File[] tmp = new File(targetDir).listFiles();
                        if (tmp != null && tmp.length > 0) {
                            listener.onSuccess(tmp[0].getAbsolutePath() + File.separator);
                        }
                    }
                });
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links: with base /data/out, "../etc/x" becomes
     * /data/etc/x and fails. The trailing separator stops /data/outside from matching /data/out,
     * and an entry equal to the base itself is accepted.
     */
    private static boolean isInsideDir(File baseDir, String entryName) throws IOException {
        String base = baseDir.getCanonicalPath();
        String target = new File(baseDir, entryName).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

}
