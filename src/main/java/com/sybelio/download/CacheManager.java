/*
 * Maps urls to cache files and directories and keeps the external cache within a size limit. Each
 * url becomes a file name through StringUtils.hashName, with .tmpcache appended for temporary
 * files. The file goes under the external cache directory when external storage is mounted and has
 * more free bytes than required, and under the internal cache directory otherwise. getCacheFile
 * touches lastModified on each external hit, and cleanExternalCache deletes the oldest-modified
 * entries first, so trimming approximates least-recently-used. The lazily created singleton holds
 * the application context; the static helpers take a context directly. Most failures are printed
 * or logged and reported as null, false or -1.
 */
package com.sybelio.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.CacheDirException;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class CacheManager {
    /**
     * 总大小限制为300m
     */
    private static final long MAX_CACHE_SIZE = 300 * 1024 * 1024;

    private static Logger2 sLogger = new Logger2("CacheFSManager");

    private static CacheManager instance = null;
    public static CacheManager getInstance() {
        // The null check sits inside the lock on the suffix string constant, so concurrent first
        // calls create one instance.
        synchronized (TEMP_CACHE_SUFFIX) {
            if (instance == null) {
                instance = new CacheManager(ApplicationContextHolder.getAppContext());
            }
        }
        return instance;
    }

    /**
     * Application context, passed to every FileUtil2 lookup the instance methods make.
     */
    private final Context mContext;
    private CacheManager(Context context) {
        mContext = context;
    }

    /**
     * 取得指定url的缓存文件，优先使用外部存储，
     * 外部存储不可用时使用手机存储，即：{@link Environment#getDataDirectory()}
     * <br>
     * 出错时返回空
     */
    public File getCacheFile(final String url) {
        // Delegates with requiredSize 0, so any free external space selects external storage.
        return getCacheFile(mContext, url, false);
    }

    public File getCacheFile(final String url, boolean isTemp) {
        // isTemp true appends .tmpcache to the hashed name, giving a file separate from the
        // non-temporary one for the same url.
        return getCacheFile(mContext, url, isTemp);
    }
    
    public File getCacheDirectory() {
        try {
            // Uses requiredSize 0; each checked exception is printed and turned into null.
            return getCacheDirectory(mContext, 0);
        } catch (CacheDirException e) {
            e.printStackTrace();
        } catch (SdCardNotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean cleanCacheFile(final String url) {
        boolean result = true;
        // The result is false only when the delete throws IOException.
        File file = getCacheFile(mContext, url, false);
        try {
            FileUtil2.delete(file);
        } catch (IOException e) {
            sLogger.error("Could not clean cache file", e);
            result = false;
        }
        return result;
    }

    /**
     * 如果外部缓存大小超过设定最大值，将多出的文件删除
     * 新的线程来进行删除，而不需要用户线程等待
     */
    public void cleanExternalCache() {
        // A new thread does the size scan and deletions so the caller does not wait.
        new Thread() {
            @Override
            public void run() {
                // Locks this manager so overlapping cleanup threads run one at a time.
                synchronized (CacheManager.this) {
                    try {
                        File cacheRoot = FileUtil2.getExternalCacheDir(mContext);
                        if ( cacheRoot != null ) {
                            long cacheSize = FileUtil2.getSize(cacheRoot);

                            // MAX_CACHE_SIZE is 314,572,800 bytes; at or below it nothing is
                            // deleted.
                            if (cacheSize > MAX_CACHE_SIZE) {
                                // 先把临时文件删掉
                                File[] cacheFiles = cacheRoot.listFiles();
                                if ( cacheFiles != null ) {
                                    for (File f : cacheFiles) {
                                        if (f.getAbsolutePath().endsWith(TEMP_CACHE_SUFFIX)) {
                                            try {
                                                FileUtil2.delete(f);
                                            } catch (IOException e) {
                                                sLogger.error("Could not delete file", e);
                                            }
                                        }
                                    }
                                }

                                // Listed again so the array sorted below no longer holds the
                                // deleted temp files.
                                cacheFiles = cacheRoot.listFiles();
                                if ( cacheFiles != null ) {
                                    Arrays.sort(cacheFiles, new Comparator<File>() {
                                        @Override
                                        public int compare(File object1, File object2) {
                                            long diff = object1.lastModified() - object2.lastModified();
                                            // Returns the sign rather than casting diff to int,
                                            // which would truncate: a gap of 4,294,967,296 ms cast
                                            // to int is 0.
                                            return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
                                        }
                                    });

                                    // Bytes to free, taken from the size measured before the temp
                                    // files were deleted. For example, 330 MB cached gives 30 MB,
                                    // and the loop stops once the deleted lengths reach it.
                                    long deleteSize = cacheSize - MAX_CACHE_SIZE;
                                    for (int i = 0; i < cacheFiles.length && deleteSize > 0; i++) {
                                        try {
                                            // Length is read before the delete, since a deleted
                                            // file reports 0. A failed delete leaves deleteSize
                                            // unchanged and the loop tries the next file.
                                            long fileSize = cacheFiles[i].length();
                                            FileUtil2.delete(cacheFiles[i]);
                                            deleteSize -= fileSize;
                                        } catch (IOException e) {
                                            sLogger.error("Could not clean cache", e);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any other exception ends this pass; the caller is not told.
                        sLogger.error("Could not clean external cache", e);
                    }
                }
            }
        }.start();
    }
    
    public Boolean doClearExternalCache() {
        // True when there is no external cache directory or it was deleted; false when one of the
        // caught exceptions occurs.
        boolean result = false;
        try {
            File cache = FileUtil2.getExternalCacheDir(mContext);
            if ( cache == null ) {
                result = true;
            } else {
                FileUtil2.delete(cache);
                result = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            sLogger.error("failed to clear external cache", e);
        } catch (SdCardNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public Boolean doClearInternalCache() {
        // Same result rules as doClearExternalCache, for the internal cache directory.
        boolean result = false;
        File cache = FileUtil2.getInternalCacheDir(mContext);
        if ( cache == null ) {
            result = true;
        } else {
            try {
                FileUtil2.delete(cache);
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
                sLogger.error("failed to clear external cache", e);
            }
        }

        return result;
    }
    
    public long getInternalCacheSize() {
        // -1 marks a failed size calculation, 0 a missing directory.
        long result = -1;
        File cache = FileUtil2.getInternalCacheDir(mContext);
        if ( cache == null ) {
            result = 0;
        } else {
            try {
                result = FileUtil2.getSize(cache);
            } catch (Exception e) {
                e.printStackTrace();
                sLogger.error("failed to Calculate internal cache", e);
            }
        }

        return result;
    }
    
    public long getExternalCacheSize() {
        // -1 also covers failing to get the external directory, since that call is inside the try.
        long result = -1;
        try {
            File cache = FileUtil2.getExternalCacheDir(mContext);
            if ( cache == null ) {
                result = 0;
            } else {
                result = FileUtil2.getSize(cache);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sLogger.error("failed to Calculate external cache", e);
        }

        return result;
    }

    /**
     * Appended to temporary cache names; cleanExternalCache deletes names ending in it first, and
     * getInstance locks on it.
     */
    private static final String TEMP_CACHE_SUFFIX = ".tmpcache";
    /**
     * 获得缓存文件，出错时返回空
     */
    public static File getCacheFile(final Context context, final String url, final boolean isTemp) {
        try {
            // Uses requiredSize 0; both checked exceptions are printed and become null.
            return getCacheFile(context, url, 0, isTemp);
        } catch (CacheDirException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获得cache文件，（根据是文件不是目录）
     */
    public static File getCacheFile(final Context context, final String url, final long requiredSize, final boolean isTemp) throws CacheDirException, FileNotFoundException {
        if (url == null) {
            return null;
        }
        
        // The same url with isTemp true and false maps to two names differing only by the suffix.
        final String urlHash = StringUtils.hashName(url) + (isTemp ? TEMP_CACHE_SUFFIX : "");
        File cache = null;
        // 优先缓存到外部存储
        try {
            // External storage is tried first; any exception in this block is printed and leads to
            // the internal fallback.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // or no SD card
                final String path = Environment.getExternalStorageDirectory().getPath();
                if (path != null) {
                    // Free bytes are available blocks times block size, both widened to long
                    // first: 1,000,000 blocks of 4096 bytes is 4,096,000,000, past the int maximum
                    // of 2,147,483,647.
                    final StatFs stats = new StatFs(path);

                    // 如果存在空间大于需求空间，才将文件存储在sd卡中
                    if (requiredSize < (long) stats.getAvailableBlocks() * (long) stats.getBlockSize()) { // or to internal phone
                        // storage
                        cache = FileUtil2.getExternalCacheFile(context, urlHash);
                        if (cache != null && cache.exists()) {
                            // Touching an existing file marks it recently used for
                            // cleanExternalCache's oldest-first order.
                            cache.setLastModified(System.currentTimeMillis());
                        }
                    }
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        // 如果没有设置sd卡，就使用Environment.getDataDirectory()存储路径
        if (cache == null) {
            try {
                final String path = Environment.getDataDirectory().getPath();
                if (path != null) {
                    final StatFs stats = new StatFs(path);
                    // Strictly greater, so requiredSize 0 never throws here.
                    if (requiredSize > (long) stats.getAvailableBlocks() * (long) stats.getBlockSize()) {
                        throw new CacheDirException();
                    }
                    cache = FileUtil2.getInternalCacheFile(context, urlHash);
                }else{
                    return cache;
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from this block is rethrown as
                // FileNotFoundException.
                throw new FileNotFoundException(e.toString());
            } catch (Exception ex) {
                // The CacheDirException thrown above lands in this catch, so it is rethrown; any
                // other exception yields null.
                if (ex instanceof CacheDirException) {
                    throw (CacheDirException) ex;
                }
                cache = null;
                ex.printStackTrace();
            }
        }
        return cache;
    }
    /**
     * 获得缓存目录，优先使用外部存储
     */
    public static File getCacheDirectory(final Context context, final long requiredSize) throws CacheDirException, SdCardNotFoundException, FileNotFoundException {
        File cache = null;
        // 优先缓存到外部存储
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // or no SD card
                File sdPath = Environment.getExternalStorageDirectory();
                StatFs stats = new StatFs(sdPath.getPath());
                // blockSize holds the count of available blocks; it is multiplied by the block
                // size below.
                long blockSize = stats.getAvailableBlocks();
                // 如果存在空间大于需求空间，才将文件存储在sd卡中
                if (requiredSize < blockSize*(long) stats.getBlockSize()) { // or to internal phone
                    // storage
                    cache = FileUtil2.getExternalCacheDir(context);
                    if (cache != null && cache.exists()) {
                        cache.setLastModified(System.currentTimeMillis());
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        // 如果没有设置sd卡，就使用Environment.getDataDirectory()存储路径
        if (cache == null) {
            try {
                StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
                if (requiredSize > (long) stats.getAvailableBlocks() * (long) stats.getBlockSize()) {
                    throw new CacheDirException();
                }
                cache = FileUtil2.getInternalCacheDir(context);
            } catch (Exception ex) {
                // This catch also takes the CacheDirException thrown above, so too little internal
                // space yields null rather than an exception.
                cache = null;
                ex.printStackTrace();
            }
        }
        return cache;
    }

    /**
     * 获得电话内存cache文件，（根据是文件不是目录）
     */
    public static File getPhoneCacheFile(final Context context, final String url, final long requiredSize, final boolean isTemp) throws CacheDirException {
        if (url == null) {
            return null;
        }
        final String urlHash = StringUtils.hashName(url) + (isTemp ? TEMP_CACHE_SUFFIX : "");
        File cache = null;
        // Internal storage only, with no fallback; StatFs exceptions are not caught here.
        final String path = Environment.getDataDirectory().getPath();
        final StatFs stats = new StatFs(path);
        if (requiredSize > (long) stats.getAvailableBlocks() * (long) stats.getBlockSize()) {
            throw new CacheDirException();
        }
        cache = FileUtil2.getInternalCacheFile(context, urlHash);
        return cache;
    } 
    /**
     * 获取系统手机内存的缓存
     */
    public File getPhoneCacheFile(String remoteurl) {
        File phoneCacheFile = null;
    	try {
    		// Uses requiredSize 0 and not temporary; a CacheDirException is printed and gives
    		// null.
    		phoneCacheFile = CacheManager.getPhoneCacheFile(mContext, remoteurl, 0, false);
		} catch (CacheDirException e) {
			e.printStackTrace();
		}
        return phoneCacheFile;
    }
}
