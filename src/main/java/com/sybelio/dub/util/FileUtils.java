/*
 * File helpers for the dubbing cache: building per-account directories under the shared cache,
 * creating and replacing files, copying, renaming and recursive delete. Many of them catch their
 * own exceptions and show failure only through an empty path, a null stream or an unchanged file,
 * so callers have to check results rather than expect exceptions. Fixed directory and file names
 * for the current video, audio and PCM mixes are kept here so other code can share them.
 */
package com.sybelio.dub.util;

import android.os.Environment;

import com.sybelio.dub.helper.AccountManager;
import com.sybelio.download.CacheManager;
import com.sybelio.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static final String CURRENT_VIDEO_DIR = "dubing/currentVideo";//当前视频文件存储的目录
    public static final String MERGE_AUDIO_DIR = "dubing/mergeAudio";
    public static final String COMPLETE_AUDIO_DIR = "dubing/completeAudio";
    
    public static final String CURRENT_VIDEO_FILE = "current_video_mp4.mp4";//当前的正在编辑的视频文件
    public static final String CURRENT_AUDIO_FILE = "current_audio_mp3.mp3"; //当前的正在编辑的音频文件
    
    
    public static final String ORIGIN_BG_PCM_FILE = "current_origin_bg_pcm.pcm"; //当前的正在编辑的原始背景音
    public static final String MERGE_BG_PCM_FILE = "current_merge_bg_pcm.pcm"; //当前的正在编辑的声音+背景音
    
    
    
    /**
     * Holds the external-storage root once initRootDir has run; it stays null until then, and also
     * when storage is not mounted.
     */
    private static String rootDir;
    /**
     * 在缓存目录下创建目录，有账号时放在账号子目录下
     * @param path 相对目录
     * @return　目录路径
     */
    public static String createDirPath(String path){
	String dir = "";
	if (StringUtils.isEmpty(path)) {
		return dir;
	}
	try {
		String accountName = AccountManager.getInstance().getAccountName();
		String basePath = CacheManager.getInstance().getCacheDirectory().getAbsolutePath();

		String directoryName = AccountManager.getInstance().getDirectoryName();
		if (!StringUtils.isEmpty(directoryName)) {
			basePath += File.separator + directoryName;
		}
		// Example: directory name "d", account "42" and path "x" give cache/d/42/x. An empty
		// account or "0" drops the account level, giving cache/d/x.
		if (!StringUtils.isEmpty(accountName) && !"0".equals(accountName)) {
			dir = basePath + File.separator + accountName + File.separator + path;  
		} else {
			dir = basePath + File.separator + path;   
		}
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		// The returned path does not depend on whether mkdirs succeeded; only an exception turns
		// it into an empty string.
		dir = f.getAbsolutePath();
	} catch (Exception e) { 
		e.printStackTrace();
		dir = "";
	}
	return dir;
    }
    
    /**
     * 获取文件全路径
     * @param fileDirPath
     * @param fileName
     * @return
     */
    public static String createFilePath(String fileDirPath,String fileName){
	String filePath = "";
	if(StringUtils.isEmpty(fileDirPath)){
	    return filePath;
	}
	if(StringUtils.isEmpty(fileName)){
	    return filePath;
	}
	// The joined name goes through createDirPath, so it is placed under the cache base and account
	// folder, and mkdirs is applied to the whole path, name included.
	filePath = createDirPath(fileDirPath+ File.separator+ fileName);
	return filePath;
    }
    
    
    
    /**
     * Checks that the external storage is mounted.
     */
    public static boolean isExternalStorageMounted() {
        // The state is compared with MEDIA_MOUNTED, so a read-only mount counts as not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    /**
     * 检测文件是否存在。
     * @param path 文件路径。
     */
    public static boolean fileExists(String path) {
	boolean result = false;
	// A null or empty path returns false without touching the file system.
	if (!isEmpty(path)) {
	    try {
		File file = new File(path);
		result = file.exists();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
	return result;
    }
    
    
    /**
     * Creates the directory on the path if it doesn't exist.
     */
    private static void ensureDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    
    
    //初始化音频根目录
    public static void initRootDir(){
	// When storage is not mounted, nothing happens and rootDir keeps its previous value.
	if(isExternalStorageMounted()){
	    rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/peiyin";
	    ensureDir(rootDir);
	}
    }
    
    
    /**
     * @param path 写入内容的文件路径
     * @param content 写入的文件内容
     */
    public static void writeText(String path,String content){
	// Always replaces the whole file, because override deletes an existing file and append is off.
	writeToFile(path, content, true, false);
    }
    
    
    /**
     * 写入文件
     *
     * @param path 文件完整路径
     * @param str 文件内容
     * @param override 是否先删除已有文件
     * @param append 是否追加写入
     */
    public static void writeToFile(String path, String str, boolean override, boolean append) {
        FileOutputStream out = null;
        File file = new File(path);
        try {
            // override matters only when the file exists, and a missing file is created either
            // way. Even with override false, append false still makes FileOutputStream truncate
            // the existing content.
            if (file.exists()) {
                if (override) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
            out = new FileOutputStream(file, append);
            out.write(str.getBytes());
            out.close();
        } catch (Exception e) {
            try {
                if (out != null) out.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
    
    /**
	* 删除文件
	*
	* @param path
	*/
	public static void deleteFile(String path) {
		// A null or empty path, a missing file and a failed delete all end silently.
		if(isNotEmpty(path)){
		    File file = new File(path);
			if (file.exists()) {
				try {
					file.delete();
				} catch (Exception e) {
					
				}
			}
		}
		
	}
	
	
	/**
	 * The target is truncated and recreated before copying; a missing source returns with the
	 * target untouched.
	 */
	public static void copyFile(String oldPath, String newPath) {
	    
		try {
			File file = new File(oldPath);
			File newFile = new File(newPath);
			if (file.exists()){
				 if(newFile.exists()){
					 newFile.delete();
				 }
				 newFile.createNewFile();
			}else{
				return;
			}
			// Copies in 1 KB chunks. The nested finally closes the output first and still closes
			// the input if that close throws.
			InputStream inStream = new FileInputStream(oldPath); // 读入原文件
			FileOutputStream fs = null;
			try {
				fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, length);
				}
			} finally {
				try {
					if (fs != null) fs.close();
				} finally {
					inStream.close();
				}
			}
		} catch (Exception e) {
		}
	}
	
	
	 /**
	  * 获取输入流
	  * @param path
	  * @return
	  */
	public static FileInputStream openInputStream(String path) {
	    FileInputStream result = null;
	    
	    // Returns null when the file cannot be opened, for example when it does not exist.
	    try {
            File file = new File(path);
            
            result = new FileInputStream(file);
            
        } catch (Exception e){
        }
	    return result;
	    
	}
	/**
	 * 获取文件输出流
	 * @param path
	 * @return
	 */
	public static FileOutputStream openOutputStream(String path) {
        FileOutputStream result = null;
        // The file is deleted and recreated before it is opened, so its old content is gone even
        // if opening then fails. A null result means creation or opening failed.
        try {
            File file = new File(path);
            if(file.exists()){
        	file.delete();
            }
            file.createNewFile();
            result = new FileOutputStream(file);
        } catch (Exception e) {
        }
        return result;
	}
	
	/**
	 * 获取缓存输出流
	 * @param path
	 * @return
	 */
	public static BufferedOutputStream openBufferedOutputStream(String path) {
	    BufferedOutputStream result = null;
	    // Follows the same replace-then-open steps as openOutputStream, but wrapped in a buffer,
	    // so callers must flush or close it before the data reaches the file.
	    try {
            File file = new File(path);
            if(file.exists()){
        	file.delete();
            }
            file.createNewFile();
            result = new BufferedOutputStream(new FileOutputStream(file));
           
        } catch (Exception e){
        }
	    return result;
	}
	
	// 文件重命名
	public static void renameFile(String from,String to){
	    // The target is deleted before the source is checked, so a missing source still removes an
	    // existing target.
	    if(isNotEmpty(from)&&isNotEmpty(to)){
		//先删除
		File toFile = new File(to);
		if(toFile.exists()){
		    toFile.delete();
		}
		
		File file = new File(from);
			if (file.exists()) {
				try {
					file.renameTo(new File(to));
				} catch (Exception e) {
					
				}
			}
		
	    }
	}
	

	public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }
	
	/**
	 * Null-or-empty check used by the path helpers in this class.
	 */
	public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
	
	
	/**
	 * Unlike copyFile, this neither deletes nor pre-creates the target; FileOutputStream truncates
	 * or creates it. It prints a message on failure, and a missing source is skipped silently.
	 */
	public static void copyFileLogged(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    try {
                        if (fs != null) fs.close();
                    } finally {
                        inStream.close();
                    }
                }
            }
        }
        catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }

    }
	
	/**
	 * Children are deleted depth-first before the directory itself, because File.delete cannot
	 * remove a directory that still has entries. A null listing still leads to an attempt to
	 * delete the directory. A path that does not exist matches neither branch and does nothing.
	 */
	public static void deleteRecursively(String path) {
	    try {
		File file = new File(path);
		if (file.isFile()) {
		    file.delete();
		} else if (file.isDirectory()) {
		    File files[] = file.listFiles();
		    if (files == null || files.length == 0) {
			file.delete();
			return;
		    }
		    for (File f : files) {
			deleteRecursively(f.getAbsolutePath());
		    }
		    file.delete();
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	    return;
	}
}
