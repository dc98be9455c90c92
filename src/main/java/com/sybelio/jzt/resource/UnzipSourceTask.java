/*
 * Extracts a zip into a fixed "source" folder under the cache directory and returns that folder as
 * the completed resource. The zip comes either from the app's assets or from a file path. Failures
 * are not thrown; they are recorded in the inherited status message with one code per exception
 * type, and the method returns null. Success sets the inherited success flag. Each entry's target
 * is checked against the folder before it is written, so an entry resolving outside it aborts
 * extraction.
 */
package com.sybelio.jzt.resource;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UnZipPackageTask;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.CacheDirException;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipSourceTask extends UnZipPackageTask {

	private static final String SOURCE_DIR_NAME = "source";
	
	private Logger2 logger = new Logger2("SourceUnZipTask");

	public UnzipSourceTask(GetResourcesObserver observer) {
		super(observer);
	}

	@Override
	public CompletedResource upZipFile(String path) {

		// The same folder is reused on every call, so files from earlier extractions stay unless
		// an entry overwrites them.
		String destDir = CacheManager.getInstance().getCacheDirectory() + File.separator + SOURCE_DIR_NAME;

		try {
			File unzipFolder = new File(destDir);
			if (!unzipFolder.exists()) {
				// mkdir creates only the last level, so the cache directory itself must already
				// exist.
				unzipFolder.mkdir();
			}

			// An empty ".nomedia" file is the Android marker that keeps media scanners from
			// indexing this folder.
			File noMediaFile = new File(destDir + File.separator + ".nomedia");
			if (!noMediaFile.exists()) {
				noMediaFile.createNewFile();
			}

			long totalSpace = StringUtils.getTotalSpace();
			long availableSpace = StringUtils.getAvailableSpace();
			ZipInputStream zipinputstream = null;
			
			if (!StringUtils.isEmpty(path) && path.startsWith("file:///android_asset")) {
				String assetsPath = path.substring(path.lastIndexOf("/")+1);
				InputStream fs = ApplicationContextHolder.getAppContext().getAssets().open(assetsPath);
				zipinputstream = new ZipInputStream(fs);
			} else {
				File dpkFile = new File(path);
				if(!dpkFile.exists()){
					throw new FileNotFoundException("File not Found");
				}
				zipinputstream  = new ZipInputStream(new FileInputStream(path));
			}
			
			long zipSize = zipinputstream.available();//1M zip 3M unzip
			// Fails only when both totalSpace and availableSpace are at most four times zipSize.
			// For example, zipSize 10, total 35 and available 30 give 25<=30 and 20<=30, so this
			// is recorded as 3006. A total of 100 gives 90<=30, which is false, so extraction
			// proceeds.
			if(totalSpace - zipSize <= (3*zipSize) && availableSpace - zipSize <= (3*zipSize)){
				throw new CacheDirException("SpaceNotEnough");
			}
			ZipEntry zipentry;

			while ((zipentry = zipinputstream.getNextEntry()) != null) {
				String entryName = zipentry.getName();
				if (zipentry.isDirectory()) {
					//获取部件的文件夹名
					String name = entryName.substring(0, entryName.length() - 1);
					String _folder = destDir + File.separator + name;
					// Encodes with the platform default charset and decodes the bytes as UTF-8;
					// where the default is UTF-8, the name comes out unchanged.
					String tmp = new String(_folder.getBytes(),"UTF-8");
					File folderFile = new File(tmp);
					// An entry such as "../x/" resolves outside the folder; the IOException is
					// recorded as 3002, and entries already written stay on disk.
					if (!isInsideDir(unzipFolder, folderFile)) {
						throw new IOException("Invalid zip entry: " + entryName);
					}
					if (!folderFile.exists()) {
						folderFile.mkdirs();
					}
				} else {
					File file = new File(destDir + File.separator + entryName);
					if (!isInsideDir(unzipFolder, file)) {
						throw new IOException("Invalid zip entry: " + entryName);
					}
					File parent = file.getParentFile();
					if (parent != null && (!parent.exists())) {
						// Parents are created here because a zip may list a file before, or
						// without, its directory entry.
						parent.mkdirs();
					}
					file.createNewFile();
					FileOutputStream fileoutputstream = new FileOutputStream(file);
					byte[] buf = new byte[4096];
					int readlen = 0;
					// read returns only bytes of the current entry and -1 at its end, so the loop
					// stops at the entry boundary before getNextEntry.
					while ((readlen = zipinputstream.read(buf)) > 0) {
						fileoutputstream.write(buf, 0, readlen);
						fileoutputstream.flush();
					}
					fileoutputstream.close();
				}
			}
			zipinputstream.close();
			File completeFile = new File(destDir);
			// The folder exists unless mkdir failed or it was removed meanwhile; otherwise code
			// 3007 is recorded.
			if (completeFile.exists()) {
				mHasSucceeded = true;
				return new CompletedResource(completeFile);
			} else {
				mStatusMessage.setCode(3007);
				mStatusMessage.setMessage("Unpack file failed, may be is not pack file");
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException and UnsupportedEncodingException are subclasses of
			// IOException, so they must be caught before the IOException clause to keep their own
			// codes.
			mStatusMessage.setCode(3004);
			mStatusMessage.setMessage("DecomPressing resource FileNotFoundException");
			mStatusMessage.setException(e);
			logger.error("UnPack resource FileNotFoundException: " + e);
		} catch (CacheDirException e) {
			mStatusMessage.setCode(3006);
			mStatusMessage.setMessage("SpaceNotEnough");
			mStatusMessage.setException(e);
			logger.error("UnPack resource SpaceNotEnoughException: " + e);
		} catch (UnsupportedEncodingException e) {
			mStatusMessage.setCode(3005);
			mStatusMessage.setMessage("DecomPressing resource UnsupportedEncodingException");
			mStatusMessage.setException(e);
			logger.error("UnPack resource FileNotFoundException: " + e);
			e.printStackTrace();
		} catch (IOException e) {
			mStatusMessage.setCode(3002);
			mStatusMessage.setMessage("DecomPressing resource IOException");
			mStatusMessage.setException(e);
			logger.error("UnPack resource FileNotFoundException: " + e);
			e.printStackTrace();
		} catch (Exception e) {
			mStatusMessage.setCode(3003);
			mStatusMessage.setMessage("Other exception");
			mStatusMessage.setException(e);
			logger.error("UnPack resource Exception: " + e);
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isInsideDir(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// Equality admits the base folder itself. The separator suffix keeps "/c/source2" from
		// passing as inside "/c/source".
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}
}
