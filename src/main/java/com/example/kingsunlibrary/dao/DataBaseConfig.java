/*
 * Builds one shared xUtils DbUtils for the SHReading database at version 1, with transactions and
 * debug logging on. getDataBaseConfig creates it on the first call and afterwards returns the
 * cached instance, ignoring any later context. The upgrade listener only logs the old and new
 * versions.
 */
package com.example.kingsunlibrary.dao;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;

public class DataBaseConfig {
	private static final String TAG = "DataBaseConfig";

	public static DataBaseConfig dataBaseConfig;
    public class DbUpgradeListener implements DbUtils.DbUpgradeListener{

        @Override
        public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                Log.e(TAG,"oldVersion="+oldVersion+"====="+"newVersion="+newVersion);
        }
    }
	public static DataBaseConfig getDataBaseConfig(Context context) {
          if(dataBaseConfig==null){
        	  dataBaseConfig=new DataBaseConfig(context);
        	  return dataBaseConfig;
          }else{
        	  return dataBaseConfig;
          }
	}

	private DbUtils.DaoConfig dc;
	public static DbUtils db;

	public DataBaseConfig(Context context) {
		super();
		dc = new DbUtils.DaoConfig(context);
		dc.setDbName("SHReading");
		dc.setDbVersion(1);
        dc.setDbUpgradeListener(new DbUpgradeListener());
		// db is static, so each constructor call replaces the handle seen through every instance.
		db = DbUtils.create(dc);
		db.configAllowTransaction(true);// 开启事务
		db.configDebug(true);
	}

	public DbUtils getdb() {
		return db;
	}

}
