/*
 * Reads and writes CourseInfo rows in the shared xUtils database. Lookups return null when a
 * DbException is caught, and the per-edition list also resets download states in memory. update
 * replaces a row keyed on EditionID plus ID, and deleteDownload removes rows by zipPath,
 * optionally deleting the unzipped folder first.
 */
package com.example.kingsunlibrary.dao;

import android.content.Context;

import com.example.kingsunlibrary.LibMain.bean.CourseInfo;
import com.example.kingsunlibrary.utils.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.List;

public class CourseInforProcess {
	private DbUtils dbUtils;
	@SuppressWarnings("unused")
	private Context context;

	public CourseInforProcess(Context context) {
		this.context = context;
		// Takes the DbUtils held by the DataBaseConfig singleton, so this class works on the same
		// database as the other DAOs.
		dbUtils = DataBaseConfig.getDataBaseConfig(context).getdb();
	}

	/**
	 * Matches both EditionID and ID and returns the first row, or null when nothing matches.
	 */
	public CourseInfo get(int editionID, String id) {
		CourseInfo courseInfo = null;
		try {
			courseInfo=dbUtils.findFirst(Selector.from(CourseInfo.class)
					.where("EditionID", "=", editionID).and("ID", "=", id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return courseInfo;
	}

	public CourseInfo get(String id) {
		CourseInfo courseInfo = null;
		try {
			courseInfo=dbUtils.findFirst(Selector.from(CourseInfo.class)
					.where("ID", "=", id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return courseInfo;
	}

	public List<CourseInfo> get(int editionID) {
		List<CourseInfo> courseList = null;
		try {
			courseList=dbUtils.findAll(Selector.from(CourseInfo.class)
					.where("EditionID", "=", editionID));
			if(courseList!=null&&courseList.size()>0){
				// 重置中断的下载状态
				for(CourseInfo courseInfo:courseList){
					// The checks run in sequence on the same object: 2 becomes 3, 7 becomes 6, and
					// 1 becomes 3 when currSize is above 0, otherwise 0. For example, state 1 with
					// currSize 0 comes back as 0. No new state is tested again, and nothing is
					// written back to the database.
					if(courseInfo.getDownloadingState()==2){
						courseInfo.setDownloadingState(3);
					}
					if(courseInfo.getDownloadingState()==7){
						courseInfo.setDownloadingState(6);
					}
						if(courseInfo.getDownloadingState()==1){
						if(courseInfo.getCurrSize()>0){
						courseInfo.setDownloadingState(3);
						}else{
							courseInfo.setDownloadingState(0);
						}	
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return courseList;
	}

	public void update(CourseInfo courseInfo) {
		try {
			CourseInfo courseFromDB = get(courseInfo.getEditionID(),
					courseInfo.getID());
			// Delete then save swaps the whole stored row for the new object instead of updating
			// its columns.
			if (courseFromDB == null) {
				dbUtils.save(courseInfo);
			} else {
				dbUtils.delete(courseFromDB);
				dbUtils.save(courseInfo);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void update(List<CourseInfo> courseList) {
		for (int j = 0; j < courseList.size(); j++) {
			update(courseList.get(j));
		}
	}

	/**
	 * With isCheckbox, also deletes the unzipped folder of the course stored under zipPath. If no
	 * row matches, no folder is deleted. The database row is removed
	 * either way.
	 */
	public void deleteDownload(String zipPath, boolean isCheckbox) {
		try {
			if (isCheckbox) {
				// Only the first row with this zipPath has its folder deleted, while the delete
				// below removes every matching row.
				CourseInfo courseInfo = dbUtils.findFirst(Selector.from(CourseInfo.class).where("zipPath","=",zipPath));
				if (courseInfo != null) {
				File unZipFile = new File(AppConfig.unzipDir,courseInfo.getUnzipFileName());
				if (unZipFile != null) {
					deleteFileOrDir(unZipFile);// 删除解压包
				}
				}
			}
			dbUtils.delete(CourseInfo.class,WhereBuilder.b("zipPath","=",zipPath));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 删除文件或文件夹
	private void deleteFileOrDir(File o) {
		// Children go before their directory so it is empty when deleted. A path that is neither a
		// file nor a directory, such as a missing one, is left as it is.
		if (o.isFile()) {
			o.delete();
		} else if (o.isDirectory()) {
			File[] entries = o.listFiles();
			if (entries == null || entries.length == 0) {
				o.delete();
			} else {
				for (File entry : entries) {
					deleteFileOrDir(entry);
				}
				o.delete();
			}		     
		}
	}

}
