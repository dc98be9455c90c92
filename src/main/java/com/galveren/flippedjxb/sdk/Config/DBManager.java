/*
 * Builds one shared xUtils database configuration stored in the SDK storage directory. On a
 * version upgrade, it adds the columns that entity classes have gained since their tables were
 * created. getDaoConfig creates the config on the first call and returns the same static instance
 * after that. Its upgrade listener calls updateDb once per table. updateDb reads the table's
 * current column names, compares them with the entity's declared fields by reflection, and alters
 * the table for each missing String, int, long or boolean field.
 */
package com.galveren.flippedjxb.sdk.Config;

import android.content.Context;
import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.galveren.flippedjxb.sdk.api.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private static DbUtils.DaoConfig daoConfig;

    public static DbUtils.DaoConfig getDaoConfig(Context context) {
        // Only the first caller's context is used; later calls return the cached config whatever
        // context they pass.
        if (daoConfig == null) {
            daoConfig = new DbUtils.DaoConfig(context);
            daoConfig.setDbDir(AppConfig.getInstance().getStorageDir());
            daoConfig.setDbName("flippedSDk.db");  //数据库名
            daoConfig.setDbVersion(1);
            daoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {

                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    // Runs only when the version rises, for example from 1 to 2; equal or lower
                    // versions leave the tables untouched.
                    if (newVersion > oldVersion) {
                        // 版本升级时，为各表补上实体类中新增的字段
                        updateDb(db, "com.galveren.flippedjxb.sdk.db", "downloadInfo");
                        updateDb(db, "com.galveren.flippedjxb.sdk.db", "FlippedAuthInfo");
                        updateDb(db, "com.galveren.flippedjxb.sdk.db", "fileVersionInfo");
                        updateDb(db, "com.galveren.flippedjxb.sdk.db", "DownloadInfoByBook");
                        updateDb(db, "com.galveren.flippedjxb.sdk.db", "flippedjxbUser");
                        updateDb(db, "com.galveren.flippedjxb.sdk.db", "studyHistory");
                    }
                }
            });
        }
        return daoConfig;
    }

    /**
     * 更新数据库
     *
     * @param db
     * @param packageName
     * @param className
     */
    private static void updateDb(DbUtils db, String packageName, String className) {
        try {
            // The entity class is named as the table, with its first letter in upper case.
            Class<?> entity = Class.forName(packageName + "." + Character.toUpperCase(className.charAt(0)) + className.substring(1));
            // Tables that do not exist are skipped, so only existing tables are altered.
            if (db.tableIsExist(entity)) {
                List<String> dbFiled = new ArrayList<>();// 数据里原来的字段
                // Column names come from the cursor's metadata, so they are read even when the
                // table has no rows.
                Cursor cursor = db.execQuery("select * from " + className);// 先从数据库拿出一条数据
                int columnCount = cursor.getColumnCount();
                for (int j = 0; j < columnCount; j++) {
                    String columnName = cursor.getColumnName(j);// 取出字段名
                    dbFiled.add(columnName);
                }
                cursor.close();
                // 通过反射拿到实体类所有字段名，并和数据库字段名比较，如果数据库字段小于实体类字段，添加
                Field[] fields = entity.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    String name = fields[i].getName();
                    // A field named handler is never turned into a column.
                    if (name.equals("handler")) {
                        continue;
                    }
                    // getType().toString() gives "class java.lang.String" for String and a bare
                    // name such as "int" for primitives, which the comparisons below match; fields
                    // of any other type, boxed Integer included, get no column.
                    String type = fields[i].getType().toString();
                    if (!dbFiled.contains(name)) {
                        if (type.equals("class java.lang.String")) {
                            db.execNonQuery(
                                    "alter table " + className + " add " + name + " TEXT ");
                        } else if (type.equals("int") || type.equals("long") || type.equals("boolean")) {
                            db.execNonQuery(
                                    "alter table " + className + " add " + name + " INTEGER ");
                        }
                    }
                }
            }

        } catch (Exception e) {
            // A failure such as a missing entity class is only printed, so the listener still goes
            // on to the remaining tables.
            e.printStackTrace();
        }
    }
}
