/*
 * Moves finished-download records from an older xUtils database into the current download DAO on a
 * background thread, and reports start, progress and outcome to an optional listener. migrate
 * opens the old database in one of two layouts and reads the completed rows. It turns each row
 * into one or more new DownloadInfo records keyed as "code%type#kind", saves them in one batch and
 * then deletes the old rows. Progress goes out as (done, total) pairs that updateProgress forwards
 * to the listener, and notifyResult maps the Boolean result to onSuccess or a fixed error message.
 * The listener must be set before execute for onStart to reach it.
 */
package com.galveren.flippedjxb.sdk.auth;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.galveren.flippedjxb.sdk.Listener.SynDownloadListener;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.db.DownloadInfo;
import com.galveren.flippedjxb.sdk.service.DownloadService;
import com.galveren.flippedjxb.sdk.sync.DownloadInfoDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DataMigrationTask extends com.lidroid.xutils.task.CompatibleAsyncTask<String, Integer, Boolean> {

    /**
     * Handle to the old database; it is created inside migrate, so it only refers to something
     * during a run.
     */
    private com.lidroid.xutils.DbUtils database;
    /**
     * Target store for migrated records; it is also queried to skip keys that already exist there.
     */
    private DownloadInfoDao downloadInfoDao;
    /**
     * Optional; every callback checks it for null before use.
     */
    private SynDownloadListener listener;
    private Context context;
    private Logger logger = Logger.getLogger(DataMigrationTask.class);


    public DataMigrationTask(Context context) {
        this.context = context;
        downloadInfoDao = DownloadService.getDownloadManager(context);
    }

    public void setListener(SynDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null)
            listener.onStart();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return migrate(params);
    }

    /**
     * Returns true only when reading, saving and deleting all finish without throwing; an
     * exception at any step sets false and is only logged.
     */
    protected Boolean migrate(String... params) {
        boolean result = true;
        com.lidroid.xutils.DbUtils.DaoConfig daoConfig = new com.lidroid.xutils.DbUtils.DaoConfig(context);
        boolean is_jxb = false;
        try {
            // only the "jxb" product uses the self-operated database layout
            if ("normal".equals("jxb")) {
                is_jxb = true;
                logger.debug("[数据迁移]自营产品");
                daoConfig.setDbName("xutils_ienglish_db");
                daoConfig.setDbDir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "flippednse" + File.separator + "db");
                daoConfig.setDbUpgradeListener(new com.lidroid.xutils.DbUtils.DbUpgradeListener() {

                    @Override
                    public void onUpgrade(com.lidroid.xutils.DbUtils db, int oldVersion, int newVersion) {

                    }
                });
            } else {
                daoConfig.setDbDir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".flippedjxb");
                daoConfig.setDbName("flipped.db");
                daoConfig.setDbUpgradeListener(new com.lidroid.xutils.DbUtils.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(com.lidroid.xutils.DbUtils db, int oldVersion, int newVersion) {

                    }
                });
                logger.debug("[数据迁移]代理商产品-" + daoConfig.getDbName());
            }
            // The upgrade listeners set above do nothing, so the old tables are read in whatever
            // shape they already have.
            database = com.lidroid.xutils.DbUtils.create(daoConfig);
            List<com.lidroid.xutils.db.table.DbModel> list = null;
            String deleteSql;
            if (is_jxb) {
                list = database.findDbModelAll(new SqlInfo("SELECT * FROM downloadInfo WHERE unZipState = 'success'"));
                // The rows are read into memory and deleted from the old table only after the new
                // records are saved. If anything throws first, the old rows are kept.
                deleteSql = "DELETE FROM downloadInfo WHERE unZipState = 'success'";
            } else {
                // In this layout a finished row is marked by fileState '8' rather than by
                // unZipState.
                list = database.findDbModelAll(new SqlInfo("SELECT * FROM downloadInfo WHERE fileState = '8'"));
                deleteSql = "DELETE FROM downloadInfo WHERE fileState = '8'";
            }

            // The database handle stays open until the new records are saved; the loop below
            // touches only the list and the current DAO.

            List<DownloadInfo> list2 = new ArrayList<DownloadInfo>();
            if (list != null && list.size() > 0) {
                DownloadInfo downloadInfo;
                // Progress values are always (done, total). With three rows the listener sees
                // (0,3), then (1,3), (2,3) and (3,3), and each step is published before its row is
                // converted.
                publishProgress(0, list.size());
                for (int i = 0; i < list.size(); i++) {
                    com.lidroid.xutils.db.table.DbModel bb = list.get(i);
                    //更新进度
                    publishProgress(i + 1, list.size());
                    String fileType = "";
                    String bookCode = "", FileSavePath = "";
                    if (is_jxb) {
                        fileType = bb.getString("type");
                        bookCode = bb.getString("bookId");
                        FileSavePath = bb.getString("targetPath");
                    } else {
                        // fileName is expected as "bookCode%fileType". A name with no '%' leaves
                        // type and code empty, and a null name throws a NullPointerException
                        // which ends the whole migration as a failure.
                        String[] fn = bb.getString("fileName").split("%");
                        if (fn.length > 1) {
                            fileType = fn[1];
                            bookCode = fn[0];
                        }
                        FileSavePath = bb.getString("fileSavePath");
                    }
                    // A row whose saved path does not contain the current configured save path is
                    // skipped, yet the delete below still removes it.
                    if (FileSavePath.contains(AppConfig.getInstance().getConfig().getSavePath())) {
                        // This braceless if owns the else further down: when type, code or path is
                        // empty, the row is matched by its name instead.
                        if (!TextUtils.isEmpty(fileType) && !TextUtils.isEmpty(bookCode) && !TextUtils.isEmpty(FileSavePath))
                            if (!fileType.equals("all") && !fileType.equals(AppConfig.getInstance().getSessionId())) {
                                String[] fileTypes = new String[]{"text", "audio", "mp4", "voice", "pdf", "word"};
                                for (String type : fileTypes) {
                                    String key = bookCode + "%" + fileType + "#" + type;
                                    // Only the DAO is checked, not list2, so two old rows that map
                                    // to the same key each queue a record.
                                    downloadInfo = downloadInfoDao.findByFileName(key);
                                    if (null == downloadInfo) {
                                        downloadInfo = new DownloadInfo();
                                        downloadInfo.setFileName(bookCode + "%" + fileType + "#" + type);
                                        downloadInfo.setValue(AppConfig.getInstance().getAppId());
                                        downloadInfo.setFileSavePath(FileSavePath);
                                        // Progress and length both at 100, together with
                                        // UNZIPSUCCESS, make the record read as a complete,
                                        // unpacked download.
                                        downloadInfo.setProgress(100);
                                        downloadInfo.setFileLength(100);
                                        downloadInfo.setFileState(FileState.UNZIPSUCCESS.value());
                                        list2.add(downloadInfo);
                                    }
                                }
                            } else {
                                // Type "all" or the session id becomes a single whole-book record,
                                // whose saved name uses the session id in place of the type.
                                String key = bookCode + "%" + fileType + "#" + FileType.BOOK.value();
                                downloadInfo = downloadInfoDao.findByFileName(key);
                                if (null == downloadInfo) {
                                    downloadInfo = new DownloadInfo();
                                    downloadInfo.setFileName(bookCode + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.BOOK.value());
                                    downloadInfo.setValue(AppConfig.getInstance().getAppId());
                                    downloadInfo.setFileSavePath(FileSavePath);
                                    downloadInfo.setProgress(100);
                                    downloadInfo.setFileLength(100);
                                    downloadInfo.setFileState(FileState.UNZIPSUCCESS.value());
                                    list2.add(downloadInfo);
                                }
                            }
                        else {
                            // Reached when type, code or path is empty. Only the two named shared
                            // resources are migrated, keyed by their FileType value plus the
                            // session id; any other name creates nothing.
                            if (bb.getString("fileName").equals("语法库")) {
                                String key = FileType.GRAMMERS.value() + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.GRAMMERS.value();
                                downloadInfo = downloadInfoDao.findByFileName(key);
                                if (null == downloadInfo) {
                                    downloadInfo = new DownloadInfo();
                                    downloadInfo.setFileName(FileType.GRAMMERS.value() + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.GRAMMERS.value());
                                    downloadInfo.setValue(AppConfig.getInstance().getAppId());
                                    downloadInfo.setFileSavePath(FileSavePath);
                                    downloadInfo.setProgress(100);
                                    downloadInfo.setFileLength(100);
                                    downloadInfo.setFileState(FileState.UNZIPSUCCESS.value());
                                    list2.add(downloadInfo);
                                }
                            } else if (bb.getString("fileName").equals("离线词典")) {
                                String key = FileType.DICT.value() + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.DICT.value();
                                downloadInfo = downloadInfoDao.findByFileName(key);
                                if (null == downloadInfo) {
                                    downloadInfo = new DownloadInfo();
                                    downloadInfo.setFileName(FileType.DICT.value() + "%" + AppConfig.getInstance().getSessionId() + "#" + FileType.DICT.value());
                                    downloadInfo.setValue(AppConfig.getInstance().getAppId());
                                    downloadInfo.setFileSavePath(FileSavePath);
                                    downloadInfo.setProgress(100);
                                    downloadInfo.setFileLength(100);
                                    downloadInfo.setFileState(FileState.UNZIPSUCCESS.value());
                                    list2.add(downloadInfo);
                                }
                            }
                        }
                    }
                }
                // All new records are written in one call after the loop. A failure here means
                // nothing from this run is saved, and the old rows are kept.
                if (!list2.isEmpty())
                    downloadInfoDao.saveAll(list2);
                // The logged count is the number of rows read, not the number of records created.
                logger.debug("[数据迁移]迁移成功-" + list.size() + "条记录");
            } else {
                // An empty or null result still sends one (0,0) progress call, and the delete
                // below still runs.
                publishProgress(0, 0);
            }
            // Runs only after saveAll has returned; if the delete itself throws, the new records
            // stay saved and the task still reports failure.
            database.execNonQuery(deleteSql);
            database.close();
        } catch (Exception e) {
            result = false;
            logger.debug("[数据迁移]异常信息：" + e.getMessage());
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }


    /**
     * Reads two values by index; every publishProgress call in migrate passes exactly two, done
     * then total.
     */
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null)
            listener.onProgress(values[0], values[1]);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        notifyResult(aBoolean);
    }

    /**
     * migrate always returns a non-null Boolean, so the unboxing in the test does not throw. Each
     * outcome makes exactly one listener call, and with no listener nothing is reported.
     */
    protected void notifyResult(Boolean result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result)
                listener.onSuccess();
            else listener.onError("非常抱歉，数据迁移异常，部分资源可能需要重新下载");
        }
    }


}
