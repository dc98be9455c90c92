/*
 * Compares per-module version numbers from a server JSON response with version files on disk for
 * one book and file type, then records the modules that are behind in the FileVersionInfo table.
 * collectVersionUpdates runs in the background, reads only the modules that the caller's filter
 * map enables, and flips each processed entry to false. saveUpdates runs afterwards, upserts the
 * outdated modules and reports message 8004 with true when anything needs updating. The bookId
 * field carries the book from the first step to the second.
 */
package com.galveren.flippedjxb.sdk.auth;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.Selector;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.db.FileVersionInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckTask extends com.lidroid.xutils.task.CompatibleAsyncTask<Object, Void, ArrayList<FileVersionInfo>> {
    /**
     * Created from the shared DAO config at construction and used only by saveUpdates.
     */
    private com.lidroid.xutils.DbUtils database;
    private static Logger LOG = Logger.getLogger("[更新]");
    private SystemListener listener;
    /**
     * Set in collectVersionUpdates and read in saveUpdates; it stays null if params[0] was null.
     */
    private String bookId;

    public VersionCheckTask(Context context) {
        database = com.lidroid.xutils.DbUtils.create(DBManager.getDaoConfig(context));
    }

    public void setListener(SystemListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<FileVersionInfo> doInBackground(Object... params) {
        return collectVersionUpdates(params);
    }

    @Override
    protected void onPostExecute(ArrayList<FileVersionInfo> result) {
        saveUpdates(result);
    }

    /**
     * params are: [0] the JSON text, [1] the book id, [2] the file type, used as the JSON key and
     * in every filter key, and [3] the filter map, which is changed in place.
     */
    protected ArrayList<FileVersionInfo> collectVersionUpdates(Object... params) {
        ArrayList<FileVersionInfo> list = new ArrayList<>();
        if (null != params[0]) {
            HashMap<String, Boolean> filters = (HashMap<String, Boolean>) params[3];

            try {
                bookId = params[1].toString();
                // Drops the last two characters, so "B10001" becomes "B100". An id shorter than
                // two characters throws, and only JSONException is caught below.
                String subBookId = params[1].toString().substring(0, params[1].toString().length() - 2);
                JSONObject jsonObject = new JSONObject(params[0].toString()).getJSONObject(params[2].toString());
                String dir = AppConfig.getInstance().getConfig().getSavePath() + SDKClient.getService(FlippedjxbApi.class).c32("bookDown") + File.separator
                        + SDKClient.getService(FlippedjxbApi.class).c32(subBookId) + File.separator;

                Iterator<String> it = jsonObject.keys();

                while (it.hasNext()) {
                    String moduleName = it.next();//moudlename
                    int version = jsonObject.getInt(moduleName);//版本号

                    String key = subBookId + "%" + moduleName + "#" + params[2].toString();
                    //过滤
                    if ((filters.get(key) != null && filters.get(key)) || (moduleName.equals("base") && filters.get(subBookId + "%MODULE 1 - Unit 1#" + params[2].toString()) != null && filters.get(subBookId + "%MODULE 1 - Unit 1#" + params[2].toString()))) {

                        //获取当前文件的版本号
                        int fileVersion = 1;
                        BufferedReader reader = null;
                        try {
                            LOG.debug("[moduleName：]" + moduleName);
                            if (moduleName.equals("base")) {
                                reader = new BufferedReader(new FileReader(dir + "/" + SDKClient.getService(FlippedjxbApi.class).c32(params[2].toString() + ".version")));
                            } else {
                                reader = new BufferedReader(new FileReader(dir + SDKClient.getService(FlippedjxbApi.class).c16(moduleName) + "/" + SDKClient.getService(FlippedjxbApi.class).c32("data/" + moduleName + "/" + params[2].toString() + ".version")));
                            }
                            String line = reader.readLine();
                            // An empty file makes readLine return null and throws here. Any
                            // failure leaves the local version at 1, so the module counts as
                            // outdated whenever the server version is above 1.
                            fileVersion = Integer.parseInt(line.trim());
                        } catch (Exception e) {
                            LOG.debug("[读取本地文件发生异常：]" + e.getMessage());
                        } finally {
                            try {
                                if (reader != null) {
                                    reader.close();
                                }
                            } catch (Exception e1) {
                            }
                        }
                        LOG.debug("moduleName:" + moduleName + "fileType:" + params[2] + "本地：" + fileVersion + "服务器：" + version);
                        //如果当前文件的版本小于服务器返回的版本过来，则提交版本对比表记录
                        if (fileVersion < version) {
                            FileVersionInfo info = new FileVersionInfo();
                            info.setBookID(params[1].toString());
                            info.setFileType(params[2].toString());
                            info.setModuleName(moduleName);
                            info.setVersion(fileVersion + "");
                            list.add(info);
                        }

                        // Marks the module as handled in the caller's map, so a later call with
                        // the same map skips it.
                        filters.put(subBookId + "%" + moduleName + "#" + params[2].toString(), false);
                    }

                    LOG.debug("[匹配结束]");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return list;
    }


    /**
     * Both paths call the listener without a null check, so it must be set before execute.
     */
    protected void saveUpdates(ArrayList<FileVersionInfo> result) {
        //当没有更新内容时查询本地数据库
        if (result.isEmpty()) {
            try {
                // With nothing new, any row already stored for this book means an earlier check
                // found updates that are not yet applied, so 8004 reports true.
                long count = database.count(Selector.from(FileVersionInfo.class).where("bookID", "=", bookId));
                if (count > 0) {
                    listener.onMessage(8004, true);
                    LOG.debug("[更新内容]本地数据库需要更新");
                } else {
                    listener.onMessage(8004, false);
                }
            } catch (com.lidroid.xutils.exception.DbException dbException) {
                LOG.debug("moduleName:" + dbException.getMessage());
                listener.onMessage(8004, false);
            }


        } else {
            try {
                for (FileVersionInfo info : result) {
                    // Keeps one row per book, module and file type; an existing row has only its
                    // version overwritten.
                    FileVersionInfo fileVersionInfo = database.findFirst(Selector.from(FileVersionInfo.class).where("bookID", "=", info.getBookID()).and("moduleName", "=", info.getModuleName()).and("fileType", "=", info.getFileType()));
                    if (fileVersionInfo == null) {
                        fileVersionInfo = new FileVersionInfo();
                        fileVersionInfo.setBookID(info.getBookID());
                        fileVersionInfo.setModuleName(info.getModuleName());
                        fileVersionInfo.setFileType(info.getFileType());
                    }
                    fileVersionInfo.setVersion(info.getVersion());
                    database.saveOrUpdate(fileVersionInfo);
                }
            } catch (Exception e) {

            }
            // Reported even when a save threw, because such errors are swallowed above.
            listener.onMessage(8004, true);
            LOG.debug("[更新内容]需要更新");
        }
    }
}
