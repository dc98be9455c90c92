package com.sybelio.mix.library.util;

import com.sybelio.dub.util.FileUtils;

import java.io.File;

/**
 * 合成用的文件流：openInputStream / openOutputStream 与 FileUtils 相同，失败时返回 null
 */
public class AppResources extends FileUtils {

    /**
     * 建好上级目录并换成一个空文件
     */
    public static void prepareFile(String path) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
