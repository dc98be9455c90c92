/*
 * Reads and writes EditionInfo rows in the shared database and attaches each edition's courses
 * through CourseInforProcess. get() loads every edition and fills in its course list, and
 * getAllCourseInfo flattens all those courses into one list. update replaces an edition row by
 * EditionID, then passes its course list to CourseInforProcess.update. Course lists come from
 * CourseInforProcess.get(int), so they carry its in-memory download-state reset.
 */
package com.example.kingsunlibrary.dao;

import android.content.Context;

import com.example.kingsunlibrary.LibMain.bean.CourseInfo;
import com.example.kingsunlibrary.LibMain.bean.EditionInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class EditionInforProgress {
	private DbUtils dbUtils;
	private Context context;

	public EditionInforProgress(Context context) {
		this.context = context;
		dbUtils = DataBaseConfig.getDataBaseConfig(context).getdb();
	}

	public EditionInfo get(int editionID) {
		EditionInfo EditionInfo = null;
		try {
			EditionInfo = dbUtils.findFirst(Selector.from(EditionInfo.class).where("EditionID", "=", editionID));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return EditionInfo;
	}

	public List<EditionInfo> get() {
		// A new CourseInforProcess per call only reuses the shared DbUtils, so no new database is
		// opened.
		CourseInforProcess courseInforProgress = new CourseInforProcess(context);
		List<EditionInfo> EditionList = null;
		try {
			EditionList = dbUtils.findAll(Selector.from(EditionInfo.class));
			List<CourseInfo> courseList;
			if (EditionList != null) {
				for (EditionInfo info : EditionList) {
					// If the lookup returns null, the edition keeps whatever course list it was
					// loaded with.
					courseList = courseInforProgress.get(info.getEditionID());
					if (courseList != null) {
						info.setCourseList(courseList);
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return EditionList;
	}

	public List<CourseInfo> getAllCourseInfo() {
		CourseInforProcess courseInforProgress = new CourseInforProcess(context);
		List<EditionInfo> EditionList = null;
		List<CourseInfo> allCourseList = new ArrayList<CourseInfo>();
		try {
			EditionList = dbUtils.findAll(Selector.from(EditionInfo.class));
			List<CourseInfo> courseList;
			if (EditionList != null) {
				for (EditionInfo info : EditionList) {
					courseList = courseInforProgress.get(info.getEditionID());
					allCourseList.addAll(courseList);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
			// On a DbException the result is null rather than a partial list, so callers can tell
			// a failure from an edition set with no courses, which gives an empty list.
			allCourseList = null;
		}
		return allCourseList;
	}

	public void update(EditionInfo editionInfo) {
		CourseInforProcess courseInforProgress = new CourseInforProcess(context);
		try {
			EditionInfo EditionFromDB = get(editionInfo.getEditionID());
			if (EditionFromDB == null) {
				dbUtils.save(editionInfo);
			} else {
				dbUtils.delete(EditionFromDB);
				dbUtils.save(editionInfo);
			}
			// A null course list leaves the stored courses untouched; otherwise each course is
			// replaced through CourseInforProcess.update.
			if (editionInfo.getCourseList() != null) {
				courseInforProgress.update(editionInfo.getCourseList());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void update(List<EditionInfo> data) {
		for (int j = 0; j < data.size(); j++) {
			update(data.get(j));
		}
	}

}
