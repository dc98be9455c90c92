/*
 * Deletes a file or a whole directory tree from disk. deleteWithToast turns a path string into a
 * File, removes it through deleteRecursively, then shows a short toast with the delete_resource
 * text.
 */
package com.example.kingsunlibrary.application;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.kingsunlibrary.R;

import java.io.File;

public class DataCleaner {
    /**
     * 删除文件
     *
     * @param folder
     */
    public static void deleteWithToast(String folder, Context context) {
        File file = new File(folder);
        deleteRecursively(file);
        // The toast appears whether or not anything was deleted, because deleteRecursively returns
        // no result.
        Toast.makeText(context, R.string.delete_resource, Toast.LENGTH_SHORT).show();
    }

    // 此方法用于删除某个文件，我们将上面的文件路径传过来就行了。
    public static void deleteRecursively(File file) {
        // 如果是文件夹，遍历里面的子文件依次删除，使用递归调用。
        if (file != null && file.exists() && file.isDirectory()) {
            Log.e("DataCleanManager", "directory: " + file.getAbsolutePath());
            // 遍历该文件夹下的子文件
            for (File item : file.listFiles()) {
                Log.e("DataCleanManager", "item: " + item.getAbsolutePath());
                // A subdirectory is handled by the recursive call, whose final delete removes it
                // once it has been emptied.
                if (item.isDirectory()) {
                    // 如果当前文件是文件夹，要递归调用。
                    deleteRecursively(item);
                } else if (item.delete()) {

                    Log.e("删除", "删除成功");
                }

            }
        }
        // 最后删除文件本身或已清空的文件夹
        if (file != null)
            file.delete();
    }
}
