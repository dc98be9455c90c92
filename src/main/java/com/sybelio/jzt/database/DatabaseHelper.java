/*
 * Opens the app's SQLite file jzt.db at schema version 15 and creates its cache tables, most of
 * which hold a VARCHAR id key and a JSON text column. InstanceHolder builds one helper lazily, and
 * getInstance hands it out; the DAOs shown here open their writable database through it. onCreate
 * runs every CREATE TABLE IF NOT EXISTS statement. onUpgrade and onDowngrade both end by calling
 * onCreate again, so any absent tables are added on a version change. clearTables is the shared
 * wipe used by clearAllTables and onDowngrade, and it delegates to each DAO's static clear method.
 */
package com.sybelio.jzt.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sybelio.jzt.pointread.dao.PointBookInfoDao;
import com.sybelio.jzt.pointread.dao.PointUnitDao;
import com.sybelio.jzt.pointread.dao.WordListBookDao;
import com.sybelio.jzt.recite.storage.VoiceInfoDao;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * SQLite does not enforce VARCHAR lengths, so the 64 here and in the other tables does not
	 * limit the length of the stored JSON.
	 */
	private static final String CREATE_USER_INFO = "CREATE TABLE IF NOT EXISTS UserInfo (user_info_id VARCHAR(64) PRIMARY KEY NOT NULL,user_info_json VARCHAR(64) NOT NULL);";

	/**
	 * event_notification_num may be null; EventNotificationDao keeps a send counter here as text
	 * and parses it back to an int.
	 */
	private static final String CREATE_EVENT_NOTIFICATION = "CREATE TABLE IF NOT EXISTS event_notification (event_notification_id VARCHAR(64) PRIMARY KEY NOT NULL,event_notification_status VARCHAR(64) NOT NULL,event_notification_num VARCHAR(64) );";

	private static final String CREATE_NOTIFICATION_LIST = "CREATE TABLE IF NOT EXISTS notification_list (notification_topic_id VARCHAR(64) PRIMARY KEY NOT NULL,notification_topic_json VARCHAR(64) NOT NULL);";
	
	private static final String CREATE_GROUP_LIST_USER = "CREATE TABLE IF NOT EXISTS group_list_user (group_info_id VARCHAR(64) PRIMARY KEY NOT NULL,group_info_nick VARCHAR(64) ,group_info_ava_url VARCHAR(64) ,group_info_json VARCHAR(2000) );";

	/**
	 * Column names come from ListenBookListDao, so the schema and that DAO's queries share the
	 * same identifiers.
	 */
	private static final String CREATE_LISTEN_BOOK_LIST = "CREATE TABLE IF NOT EXISTS "
			+ DatabaseHelper.TABLE_LISTEN_BOOK_LIST
			+ " ("
			+ ListenBookListDao.topIdColumn
			+ " VARCHAR(64) PRIMARY KEY NOT NULL,"
			+ ListenBookListDao.topicJsonColumn
			+ " VARCHAR(64) NOT NULL);";
	
	/**
	 * The declared type interger contains INT, so SQLite gives is_down_complete integer affinity,
	 * and the 0/1 flags from ListenBookDetailDao are stored as integers.
	 */
	private static final String CREATE_LISTEN_BOOK_DETAIL = "CREATE TABLE IF NOT EXISTS "
			+ DatabaseHelper.TABLE_LISTEN_BOOK_DETAIL
			+ " ("
			+ UnitColumns.unitIdColumn
			+ " VARCHAR(64) PRIMARY KEY NOT NULL,"
			+ UnitColumns.unitMsgJsonColumn
			+ " VARCHAR(2000) NOT NULL,"
			+ UnitColumns.downCompleteColumn
			+" interger);";

	private static final String CREATE_OFFICIAL_ACCOUNT_ARTICLE_LIST = "CREATE TABLE IF NOT EXISTS official_account_article_list (bundle_id VARCHAR(64) PRIMARY KEY NOT NULL,update_time VARCHAR(64) NOT NULL,account_id VARCHAR(64) NOT NULL,article_list_json VARCHAR(2000) NOT NULL);";
	
	private static final String CREATE_POINT_BOOK_INFO = "CREATE TABLE IF NOT EXISTS point_book_info (book_id VARCHAR(64) PRIMARY KEY NOT NULL,book_info_json VARCHAR(2000) NOT NULL);";

	private static final String CREATE_POINT_READ_BOOK_UNIT_INFO = "CREATE TABLE IF NOT EXISTS point_read_book_unit_info (unit_id VARCHAR(64) PRIMARY KEY NOT NULL,unit_msg_json VARCHAR(2000) NOT NULL,is_down_complete interger);";

	private static final String CREATE_WORD_LIST_BOOK_INFO = "CREATE TABLE IF NOT EXISTS word_list_book_info (word_list_book_id VARCHAR(64) PRIMARY KEY NOT NULL,word_list_book_info_json VARCHAR(2000) NOT NULL);";

	private static final String CREATE_POINT_RECITE_VOICE_INFO = "CREATE TABLE IF NOT EXISTS point_recite_voice_info(user_id VARCHAR(64) PRIMARY KEY NOT NULL,voice_info_json NTEXT);";
	
	private static final String CREATE_H5_DATA = "CREATE TABLE IF NOT EXISTS h5_data (data_id VARCHAR(64) PRIMARY KEY NOT NULL,data_json VARCHAR(2000) NOT NULL);";
	
	/**
	 * pre_remind_date is the column that onUpgrade adds with ALTER TABLE to files created at
	 * versions 12 to 14.
	 */
	private static final String CREATE_REMIND_ALARM_LIST = "CREATE TABLE IF NOT EXISTS remind_alarm_list (id VARCHAR(64) PRIMARY KEY NOT NULL,remind_time VARCHAR(2000) NOT NULL,remind_content VARCHAR(2000) NOT NULL,repeat_time_json VARCHAR(2000) NOT NULL,repeat_time_text VARCHAR(2000) NOT NULL,user_id VARCHAR(2000) NOT NULL,remind_type interger,request_code interger,pre_remind_date VARCHAR(64),open_remind interger);";
	
	private static final String CREATE_PARENT_NEW_RECOMMEND = "CREATE TABLE IF NOT EXISTS parent_new_recommend (id VARCHAR(200) PRIMARY KEY NOT NULL,recommend_show_time VARCHAR(200),recommend_obj_json VARCHAR(1000),recommend_server_time VARCHAR(200),recommend_update_time VARCHAR(200),recommend_json_read interger,recommend_ui_show interger);";

	/**
	 * This statement has no IF NOT EXISTS, unlike the table statements, so it fails on a database
	 * that already has recommendIndex; onCreate catches that error.
	 */
	private static final String CREATE_RECOMMEND_INDEX = "CREATE INDEX recommendIndex " +
			"ON parent_new_recommend (id,recommend_show_time,recommend_show_time,recommend_server_time)";


	/**
	 * onDowngrade runs this before onCreate so that the index can be created again without that
	 * error.
	 */
	private static final String DROP_RECOMMEND_INDEX = "DROP INDEX IF EXISTS recommendIndex";

	private static final String CREATE_POINT_READ_SHELF_BOOK = "CREATE TABLE IF NOT EXISTS point_read_shelf_book (data_id VARCHAR(64) PRIMARY KEY NOT NULL,data_status interger,date_creatime interger,data_json VARCHAR(2000) NOT NULL);";


	/**
	 * This is the only id that the DAOs' getInstance switches accept; DatabaseHelper.getInstance
	 * does not read its argument.
	 */
	public static final int INSTANCE_ID = 1;
	public static final String TABLE_MY_ATTENTION_ITEM_LIST = "MyAttentionItemList";
	public static final String TABLE_CHANNEL_DETAIL_LIST = "ChannelDetailList";
	public static final String TABLE_USER_INFO = "UserInfo";
	public static final String TABLE_EVENT_NOTIFICATION = "event_notification";
	public static final String TABLE_NOTIFICATION_LIST = "notification_list";
	public static final String TABLE_GROUP_LIST_USER = "group_list_user";
	public static final String TABLE_LISTEN_BOOK_LIST = "listen_book_list";
	public static final String TABLE_BOOK_LIST = "book_list";
	public static final String TABLE_LISTEN_BOOK_DETAIL = "listen_book_detail";	
	public static final String TABLE_OFFICIAL_ACCOUNT_ARTICLE_LIST = "official_account_article_list";
	public static final String TABLE_POINT_BOOK_INFO = "point_book_info";
	public static final String TABLE_POINT_READ_CLAZZ_BOOKS_LIST_INFO = "point_read_clazz_books_list_info";
	public static final String TABLE_POINT_READ_BOOK_UNIT_INFO = "point_read_book_unit_info";
	public static final String TABLE_WORD_LIST_BOOK_INFO = "word_list_book_info";
	public static final String TABLE_REMIND_ALARM_LIST = "remind_alarm_list";
	public static final String TABLE_PARENT_NEW_RECOMMEND = "parent_new_recommend";
	public static final String TABLE_PARENT_NEW_TAB_LIST = "parent_new_tab_list";
	public static final String TABLE_POINT_RECITE_VOICE_INFO = "point_recite_voice_info";
	public static final String TABLE_H5_DATA = "h5_data";
	public static final String TABLE_POINT_READ_SHELF_BOOK = "point_read_shelf_book";



	/**
	 * SQLiteOpenHelper compares this with the file's stored version on open: a lower file version
	 * goes to onUpgrade and a higher one goes to onDowngrade.
	 */
	private static final int DATABASE_VERSION = 15;

	private static final String DATABASE_FILE_NAME = "jzt.db";
	/**
	 * Byte limit passed to setMaximumSize each time onCreate runs, including when onUpgrade or
	 * onDowngrade calls it.
	 */
	private static final int MAX_DATABASE_SIZE = 614572800;

	/**
	 * Uses literal column names, while CREATE_CHANNEL_DETAIL_LIST below takes the same names from
	 * ItemListColumns2.
	 */
	private static final String CREATE_MY_ATTENTION_ITEM_LIST = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_MY_ATTENTION_ITEM_LIST
			+ " (item_list_index VARCHAR(64) PRIMARY KEY NOT NULL,"
			+ "item_list_json VARCHAR(64) NOT NULL);";

	private static final String CREATE_CHANNEL_DETAIL_LIST = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_CHANNEL_DETAIL_LIST
			+ " ("+ ItemListColumns2.indexColumn
			+ " VARCHAR(64) PRIMARY KEY NOT NULL,"
			+ ItemListColumns2.jsonColumn + " VARCHAR(64) NOT NULL);";

	/**
	 * Private, so only InstanceHolder creates it; it passes no cursor factory, which gives default
	 * cursors, plus DATABASE_VERSION for the version check.
	 */
	private DatabaseHelper(String name) {
		super(ApplicationContextHolder.getAppContext(), name, null,
				DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Applied before any table is created, so the limit covers every write made afterwards on
		// this connection.
		db.setMaximumSize(MAX_DATABASE_SIZE);

		db.execSQL(CREATE_MY_ATTENTION_ITEM_LIST);
		db.execSQL(CREATE_USER_INFO);
		db.execSQL(CREATE_CHANNEL_DETAIL_LIST);
		db.execSQL(CREATE_EVENT_NOTIFICATION);
		db.execSQL(CREATE_NOTIFICATION_LIST);
		db.execSQL(CREATE_GROUP_LIST_USER);
		db.execSQL(CREATE_LISTEN_BOOK_LIST);
		db.execSQL(CREATE_LISTEN_BOOK_DETAIL);
		db.execSQL(CREATE_OFFICIAL_ACCOUNT_ARTICLE_LIST);
		db.execSQL(CREATE_POINT_BOOK_INFO);
		db.execSQL(CREATE_POINT_READ_BOOK_UNIT_INFO);
		db.execSQL(CREATE_POINT_RECITE_VOICE_INFO);
		db.execSQL(CREATE_H5_DATA);
		db.execSQL(CREATE_WORD_LIST_BOOK_INFO);
		db.execSQL(CREATE_REMIND_ALARM_LIST);
		db.execSQL(CREATE_PARENT_NEW_RECOMMEND);
		db.execSQL(CREATE_POINT_READ_SHELF_BOOK);
		// When onCreate is rerun on an existing file the index is already there, and this throws;
		// catching it keeps the upgrade from failing.
		try{
			db.execSQL(CREATE_RECOMMEND_INDEX);
		}catch (SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * instanceId is not read; every call returns the one helper built by InstanceHolder.
	 */
	public static DatabaseHelper getInstance(int instanceId) {
		return InstanceHolder.instance;
	}

	/**
	 * The JVM initializes this class once, on first access and thread-safely, so the helper is
	 * created lazily without explicit locking.
	 */
	private static class InstanceHolder {
		public static final DatabaseHelper instance = new DatabaseHelper(
				DATABASE_FILE_NAME);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only files at versions 12, 13 or 14 get the ALTER. For example, going from 13 to 15 adds
		// pre_remind_date and then runs onCreate, while going from 11 skips the ALTER and runs
		// only onCreate.
		if (oldVersion > 11 && oldVersion < DATABASE_VERSION) {
			db.execSQL("ALTER TABLE remind_alarm_list ADD COLUMN pre_remind_date"
					+ " VARCHAR(64)");
		}
		// The tables use IF NOT EXISTS, so rerunning onCreate only adds tables that are absent.
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger2.error("db", "oldVersion" + oldVersion +"newVersion"+newVersion);
		// Rows are deleted through the DAO clear methods rather than tables being dropped; the
		// index is then dropped so that onCreate can rebuild it.
		clearTables(db);
		db.execSQL(DROP_RECOMMEND_INDEX);
		onCreate(db);
	}

	/**
	 * getWritableDatabase may first run onCreate or onUpgrade if the file is new or older than
	 * DATABASE_VERSION.
	 */
	public static void clearAllTables() {
		DatabaseHelper instance = InstanceHolder.instance;
		if (instance != null) {
			clearTables(instance.getWritableDatabase());
		}
	}

	/**
	 * Works on the database passed in, so onDowngrade can call it with its own handle; calling
	 * getWritableDatabase inside that callback would be a recursive open.
	 */
	private static void clearTables(SQLiteDatabase db) {
		EventNotificationDao.clearTable(db);
		NotificationTopicDao.clearTable(db);
		UserInfoDao.clearTable(db);
		GroupUserDao.clearTable(db);
		// 删除听书列表缓存
		ListenBookListDao.clearTable(db);
		// 删除单元缓存
		ListenBookDetailDao.clearTable(db);
		//删除公众号列表缓存
		OfficialAccountArticleDao.clearTable(db);
		//清除点读首页书列表缓存
		PointBookInfoDao.clearAll(db);
		//清除点读单元列表缓存
		PointUnitDao.clearAll(db);
		//清除配音朗读音频地址缓存
		VoiceInfoDao.deleteAll(db);
		//清除H5数据缓存
		H5DataDao.clearTable(db);
		//清除单词列表缓存
		WordListBookDao.clearAll(db);
	}
}
