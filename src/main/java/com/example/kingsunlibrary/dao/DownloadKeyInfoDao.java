/*
 * Keeps Catalogue rows in the shared database from DataBaseConfig. save first deletes the first
 * row with the same courseId, then inserts, so one course is held once as far as save controls it.
 * Reads return null when a DbException is caught. cover swaps the whole stored list for a new one.
 */
package com.example.kingsunlibrary.dao;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DownloadKeyInfoDao {

    private DbUtils dbUtils;
    @SuppressWarnings("unused")
    private Context context;

    public DownloadKeyInfoDao(Context context) {
        super();
        this.context = context;
        dbUtils = DataBaseConfig.getDataBaseConfig(context).getdb();
    }

    public List<Catalogue> getList() {
        List<Catalogue> list = null;
        try {
            list = dbUtils.findAll(Selector.from(Catalogue.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public Catalogue getByCourse(String courseID) {
        Catalogue info = null;
        try {
            info = dbUtils.findFirst(Selector.from(Catalogue.class).where("CourseID", "=", courseID));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Narrows the course match with a UserID condition.
     */
    public Catalogue getByCourseAndUser(String courseID, String userUID) {
        Catalogue info = null;
        try {
            info = dbUtils
                    .findFirst(Selector.from(Catalogue.class).where("CourseID", "=", courseID).and("UserID", "=",
                            userUID));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Matches on courseId only; if no row exists, nothing is deleted.
     */
    public void deleteDownloadKeyInfo(Catalogue downloadKeyInfo) {
        Catalogue info = getByCourse(downloadKeyInfo.courseId);
        if (info != null) {
            try {
                dbUtils.delete(info);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void save(Catalogue downloadKeyInfo) {
        deleteDownloadKeyInfo(downloadKeyInfo);
        try {
            dbUtils.save(downloadKeyInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void cover(List<Catalogue> downloadKeyInfos) {
        // Returns early on a null or empty list, so the stored rows are kept rather than wiped.
        if (downloadKeyInfos == null || downloadKeyInfos.size() == 0) {
            return;
        }
        // Clearing first means that any row missing from the new list is gone after cover.
        deleteAll();
        for (Catalogue info : downloadKeyInfos) {
            save(info);
        }
    }

    public void deleteAll() {
        try {
            // Removes the table itself, not just its rows.
            dbUtils.dropTable(Catalogue.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
