/*
 * Reads, sums and deletes locally stored study and learning-history records through one static
 * xUtils DbUtils handle, which every public method creates from DBManager's config if it is still
 * null. The summing methods build Selector filters from optional book, action, date or time-range
 * arguments and add up the studyTime of the matched rows. The list methods walk a raw grouped
 * cursor instead and map each row into a new entity. Bad input goes through RecordException, which
 * throws only when isDebug is set, and the method otherwise returns 0. A DbException is printed,
 * and the method falls through to its empty or zero result.
 */
package com.galveren.flippedjxb.sdk;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.FlippedJxbRecord.ACTION;
import com.galveren.flippedjxb.sdk.db.FlippedjxbUser;
import com.galveren.flippedjxb.sdk.db.LeaningHistory;
import com.galveren.flippedjxb.sdk.db.StudyHistory;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class FlippedJxbRecordReWrite {
	/**
	 * Read only by RecordException; while false, validation failures make the public methods
	 * return 0 without throwing.
	 */
	private static boolean isDebug = false;
	/**
	 * Built on the first call that finds it null, using that caller's Context, and then shared by
	 * all methods of the class.
	 */
	private static DbUtils db;
	private static String userID;
	private static String bookID;
	
	/**
	 * Removes every StudyHistory row by loading them all and passing the list to delete.
	 */
	public static void clearStudyHistory(Context context) {
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		try {
			db.delete(db.findAll(Selector.from(StudyHistory.class)));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Only rows strictly older than timestamp are removed, so with timestamp 1000 a row at 999
	 * goes and a row at 1000 stays.
	 */
	public static void clearLeaningHistory(Context context,long timestamp) {
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		try {
			db.delete(db.findAll(Selector.from(LeaningHistory.class)
					.where("leaningTimestamp", "<", timestamp)));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * GROUP BY userId,dataTime yields one row per user and day string; with no aggregate, SQLite
	 * takes the other columns, studyTime included, from one row of each group rather than summing
	 * them.
	 */
	public static List<StudyHistory> getStudyHistoryList(Context context){
		List<StudyHistory> mylist=new ArrayList<StudyHistory>();
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		try {
			Cursor c = db.execQuery("SELECT * FROM studyHistory GROUP BY userId,dataTime;");
			// moveToFirst is false for an empty result, so the loop is skipped and an empty list
			// is returned.
			if (c != null && c.moveToFirst()) {
				c.moveToFirst();

				// Declared outside the loop, so a row whose action text matches no case keeps the
				// value set for the previous row.
				ACTION action=null;
				while (!c.isAfterLast()) {
					StudyHistory mystudyHistory=new StudyHistory();
					// Maps the stored lowercase action text to its ACTION constant, whose value is
					// then written back into the entity.
					switch (c.getString(c.getColumnIndex("action"))) {

					case "evaluator":
						action = ACTION.EVALUATOR;
						break;
					case "read":
						action = ACTION.READ;
						break;
					case "video":
						action = ACTION.VIDEO;
						break;
					case "know":
						action = ACTION.KNOW;
						break;
					case "word":
						action = ACTION.WORD;
						break;
					case "voice":
						action = ACTION.VOICE;
						break;
						
					case "translate":
						action = ACTION.TRANSLATE;
						break;
					default:
						break;
					}
					mystudyHistory.setAction(action.value);
					mystudyHistory.setBookId(c.getString(c.getColumnIndex("bookId")));
					mystudyHistory.setUserId(c.getString(c.getColumnIndex("userId")));
					mystudyHistory.setAction(action.value);
					// Numeric columns are read as text and parsed; a null or non-numeric value
					// throws NumberFormatException, which the DbException handler does not catch.
					mystudyHistory.setStartTime(Long.parseLong(c.getString(c.getColumnIndex("startTime"))));
					mystudyHistory.setEndTime(Long.parseLong(c.getString(c.getColumnIndex("endTime"))));
					mystudyHistory.setStudyTime(Long.parseLong(c.getString(c.getColumnIndex("studyTime"))));
					mystudyHistory.setInsertTime(Long.parseLong(c.getString(c.getColumnIndex("insertTime"))));
					mystudyHistory.setDataTime(c.getString(c.getColumnIndex("dataTime")));
					mylist.add(mystudyHistory);
					// Advancing past the last row makes isAfterLast true and ends the loop.
					c.moveToNext();
					
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return mylist;
	}
	
	/**
	 * Returns one row per user, unit and book among rows strictly older than timestamp, which is
	 * appended to the SQL as a long literal.
	 */
	public static List<LeaningHistory> getLearningHistory(Context context,long timestamp){
		List<LeaningHistory> mylist=new ArrayList<LeaningHistory>();
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		try {
			 String sql = "SELECT * FROM leaningHistory WHERE leaningTimestamp <" + timestamp + " GROUP BY userId,unitCode,bookCode;";
			Cursor c = db.execQuery(sql);
			if (c != null && c.moveToFirst()) {
				c.moveToFirst();

				ACTION action=null;
				while (!c.isAfterLast()) {
					LeaningHistory mystudyHistory=new LeaningHistory();
                    switch (c.getString(c.getColumnIndex("action"))) {

                        case "evaluator":
                            action = ACTION.EVALUATOR;
                            break;
                        case "read":
                            action = ACTION.READ;
                            break;
                        case "video":
                            action = ACTION.VIDEO;
                            break;
                        case "know":
                            action = ACTION.KNOW;
                            break;
                        case "word":
                            action = ACTION.WORD;
                            break;
                        case "voice":
                            action = ACTION.VOICE;
                            break;
                        case "translate":
                            action = ACTION.TRANSLATE;
                            break;
                        default:
                            break;
                    }
					mystudyHistory.setAction(action.value);
					mystudyHistory.setBookCode(c.getString(c.getColumnIndex("bookCode")));
					mystudyHistory.setUserId(c.getString(c.getColumnIndex("userId")));
					mystudyHistory.setUnitCode(c.getString(c.getColumnIndex("unitCode")));
					mystudyHistory.setLeaningTimestamp(Long.parseLong(c.getString(c.getColumnIndex("leaningTimestamp"))));
					mystudyHistory.setStudyTime(Long.parseLong(c.getString(c.getColumnIndex("studyTime"))));
				
					mylist.add(mystudyHistory);
					c.moveToNext();
					
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return mylist;
	}
	
	/**
	 * Accepts text that splits on "_" into exactly two parts; split drops trailing empty parts, so
	 * "a_b" and "_b" pass while "a_" and "a_b_c" fail.
	 */
	private static boolean checkBookID(String bookID){
		if(TextUtils.isEmpty(bookID)) return false;
		if(!bookID.contains("_")) return false;
		String[] strArray = bookID.split("_");
		if(strArray.length != 2) return false;
		return true;
	}
	
	/**
	 * @param context 当前context
	 * @param userId 用户id
	 * @param bookId 书的id		(未传值则统计所有课程)
	 * @param action 读书行为  	(未传值则统计所有行为)
	 * @param date  日期			(未传值则统计所有日期)
	 * @return  符合条件的学习时长总和
	 */
	public static long getStudyHistory(Context context,String userId,String bookId,ACTION action,String date){
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		// A blank userId counts as not logged in.
		if(TextUtils.isEmpty(userId)){
			RecordException("you must login in first");
			return 0;
		}
		// An empty bookId means no book filter, so only a non-empty one has to pass checkBookID.
		if(!TextUtils.isEmpty(bookId) && !checkBookID(bookId) ){
			RecordException("bookID is wrong");
			return 0;
		}
		
		List<StudyHistory> list =new ArrayList<StudyHistory>();
		// The four branches cover each combination of bookId present or absent and action present
		// or absent, adding one equality filter per given value.
		if(TextUtils.isEmpty(bookId) && action == null){
			// no bookId or action condition
			try {
				list = db.findAll(Selector.from(StudyHistory.class)
										.where("userID", "=", userId));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else if(TextUtils.isEmpty(bookId) && action != null){
			// no bookId condition
			try {
				list = db.findAll(Selector.from(StudyHistory.class)
										.where("userID", "=", userId)
										.and("action", "=", action.value));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else if(!TextUtils.isEmpty(bookId) && action == null){
			// no action condition
			try {
				list = db.findAll(Selector.from(StudyHistory.class)
										.where("bookId", "=", bookId)
										.and("userID", "=", userId));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else if(!TextUtils.isEmpty(bookId) && action != null){
			// all conditions
			try {
				list = db.findAll(Selector.from(StudyHistory.class)
							.where("bookId", "=", bookId)
							.and("userID", "=", userId)
							.and("action", "=", action.value));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
		// A non-empty date replaces the earlier result, keeping the bookId and action filters
		// when they are given.
		if(date != null  && !date.equals("")){
			try {
				Selector selector = Selector.from(StudyHistory.class)
										.where("userID", "=", userId);
				if(!TextUtils.isEmpty(bookId)) selector.and("bookId", "=", bookId);
				if(action != null) selector.and("action", "=", action.value);
				list = db.findAll(selector.and("dataTime", "=", date));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
		// Null or empty results give 0; otherwise the studyTime values of all matched rows are
		// added up.
		if(list == null || list.size() == 0) return 0;
		long study = 0;
		for (StudyHistory study2 : list) {
			study += study2.getStudyTime();
		}
		
		return study;
		
	}
	
	
	
		/**
		 * Sums studyTime for one user, book and unit, all required; action is an optional filter,
		 * and a leaningTimestamp of 0 means no timestamp filter.
		 */
		public static long getLeaningHistory(Context context,String bookCode, String unitCode,
			                                 String userId, ACTION action,long leaningTimestamp) {
			if (db == null) {db = DbUtils.create(DBManager.getDaoConfig(context));}
			if (TextUtils.isEmpty(userId)) {
					RecordException("you must login in first");
					return 0;
			}
			if(TextUtils.isEmpty(bookCode)){
				RecordException("bookCode is wrong");
				return 0;
			}
			if(TextUtils.isEmpty(unitCode)){
				RecordException("unitCode is wrong");
				return 0;
			}
			List<LeaningHistory> list = new ArrayList<LeaningHistory>();
			// 按action筛选
			if(action==null){
				try {
					
					 list = db.findAll(Selector.from(LeaningHistory.class)
							.where("userID", "=", userId)
							.and("bookCode", "=", bookCode)
							.and("unitCode", "=", unitCode));
				} 
				catch( DbException e) {
						e.printStackTrace(); 
				}
				
			}else{
				try {
					
					 list = db.findAll(Selector.from(LeaningHistory.class)
							.where("userID", "=", userId)
							.and("action", "=", action.value)
							.and("bookCode", "=", bookCode)
							.and("unitCode", "=", unitCode));				
				} 
				catch( DbException e) {
					e.printStackTrace(); 
				}	
				
			
			}
			
			// A non-zero timestamp replaces the action-based result with an exact-timestamp match,
			// filtered by action when it is given.
			if (leaningTimestamp!= 0) {
				try {
					Selector selector = Selector.from(
							LeaningHistory.class).where("userID", "=", userId);
					if (action != null) selector.and("action", "=", action.value);
					list = db.findAll(selector
							                     .and("leaningTimestamp", "=",leaningTimestamp)
							                     .and("bookCode", "=", bookCode)
						                         .and("unitCode", "=", unitCode));
				
				} catch (DbException e) {
						e.printStackTrace();
				}
				
			}
				if(list == null || list.size() == 0) return 0;
			    long study = 0;
				for (LeaningHistory study2 : list) {
					study += study2.getStudyTime();
				}
				return study;

			
		}
	
	/**
	 * Resolves account_token to a user id through FlippedjxbUser.thirdID, then filters by book,
	 * action and the local calendar days that span startTime to endTime.
	 */
	public static long getStudyHistory(Context context,String account_token,String bookId,ACTION action,long startTime,long endTime){
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		
		String userId="";
		FlippedjxbUser bean;
		try {
			// The user id is looked up by thirdID; if no row matches, userId stays empty.
			bean = db.findFirst(Selector.from(FlippedjxbUser.class)
							                .where("thirdID", "=", account_token));
			if (bean != null) userId=bean.getUserID();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(userId)){
			RecordException("you must login in first");
			return 0;
		}
		if(!TextUtils.isEmpty(bookId) && !checkBookID(bookId) ){
			RecordException("bookID is wrong");
			return 0;
		}
		
		List<StudyHistory> list =new ArrayList<StudyHistory>();
		if(TextUtils.isEmpty(bookId) && action == null){
			try {
				list = db.findAll(Selector.from(StudyHistory.class)
										.where("userID", "=", userId));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else if(TextUtils.isEmpty(bookId) && action != null){
			try {
				list = db.findAll(Selector.from(StudyHistory.class)
										.where("userID", "=", userId)
										.and("action", "=", action.value));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else if(!TextUtils.isEmpty(bookId) && action == null){
			try {
				list = db.findAll(Selector.from(StudyHistory.class)
										.where("bookId", "=", bookId)
										.and("userID", "=", userId));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else if(!TextUtils.isEmpty(bookId) && action != null){
			try {
				list = db.findAll(Selector.from(StudyHistory.class)
							.where("bookId", "=", bookId)
							.and("userID", "=", userId)
							.and("action", "=", action.value));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
		// Milliseconds per day, 86,400,000.
		long day =86400 * 1000;
		
		// start of the first day and last millisecond of the last day, shifted by the raw time zone offset
		long dayStart = ((startTime + TimeZone.getDefault().getRawOffset())/day) * day - TimeZone.getDefault().getRawOffset();
		// Same truncation plus day - 1, so the same example gives 1,007,999,999, the last
		// millisecond of that local day; getRawOffset ignores daylight saving.
		long dayEnd   = ((endTime + TimeZone.getDefault().getRawOffset())/day) * day - TimeZone.getDefault().getRawOffset() + (day -1);
		
		// With both times non-negative this query always replaces the branch result, keeping the
		// bookId and action filters when they are given.
		if(startTime >= 0 && endTime >= 0){
			try {
				Selector selector = Selector.from(StudyHistory.class)
										.where("userID", "=", userId);
				if(!TextUtils.isEmpty(bookId)) selector.and("bookId", "=", bookId);
				if(action != null) selector.and("action", "=", action.value);
				list = db.findAll(selector
										.and("startTime", ">=", dayStart)
										.and("endTime", "<=", dayEnd));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
		if(list == null || list.size() == 0) return 0;
		long study = 0;
		for (StudyHistory study2 : list) {
			study += study2.getStudyTime();
		}
		
		return study;
		
	}
	
	
		/**
		 * Throws IllegalArgumentException with msg when isDebug is true; otherwise it does nothing
		 * and the caller returns 0.
		 */
		private static void RecordException(String msg){
			if(isDebug){
				throw new IllegalArgumentException(msg);
			}
		}

}
