/*
 * Records each user's study time in a local database through one lazily created static DbUtils
 * handle shared by every public method. onResume inserts a session row stamped with the current
 * time. A later onPause with the same user, action and bookID finds the newest such row and adds
 * the elapsed milliseconds to its study time. getStudyHistory sums those study times under
 * optional bookID and action filters. saveStudyRecord and saveLearnRecord store spans that were
 * already measured. Invalid arguments throw IllegalArgumentException only in debug mode; otherwise
 * the call returns without reading or writing records. Database errors are printed and swallowed.
 */
package com.galveren.flippedjxb.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.db.LeaningHistory;
import com.galveren.flippedjxb.sdk.db.StudyHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于在应用层中分别调用每个模块的开始时间和结束时间，以便于最后统计
 * 
 * @see 该类中都是静态方法
 * 
 */
public class FlippedJxbRecord {
	/**
	 * Created on the first call from whichever Context that call passes; later contexts are not
	 * used for it.
	 */
	private static DbUtils db;
	private static ACTION action;
	// bookID Constitution：bookCode_unitCode
	private static String bookID;
	private static String userID;
	private static boolean isDebug = false;

	/**
	 * With isDebug false, its default, a failed check only ends the calling method early, without
	 * any signal to the caller.
	 */
	private static void RecordException(String msg) {
		if (isDebug) {
			throw new IllegalArgumentException(msg);
		}
	}

	/**
	 * Pass true while developing so that bad arguments throw instead of being silently dropped.
	 */
	public static void DEBUG(boolean DEBUG) {
		isDebug = DEBUG;
	}

	/**
	 * 该类中的方法都是对用户学生学习记录的开始时间和结束时间的保存
	 * 
	 * @param context
	 *            上下文环境
	 * @param userID
	 *            学生用户ID
	 * @param action
	 *            学生操作行为
	 * @param bookID
	 *            学生行为所处环境
	 * */
	public static void onResume(Context context, String userID,
			ACTION action, String bookID) {
		// Every public method repeats this lazy creation, so any of them can be the first call.
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		if (TextUtils.isEmpty(userID)) {
			RecordException(" you must login in first");
		} else {
			if (action == null) {
				RecordException("action can't be null");
			} else if (!TextUtils.isEmpty(bookID) && !checkBookID(bookID)) {
				RecordException("bookID is wrong");
			} else {
				// The same timestamp serves as start and insert time, and the null end time marks
				// the session as still open.
				long startTime = System.currentTimeMillis();
				try {
					StudyHistory record = new StudyHistory();
					record.setBookId(bookID);
					record.setUserId(userID);
					record.setAction(action.value);
					record.setStartTime(startTime);
					record.setEndTime(null);
					record.setInsertTime(startTime);
					db.saveOrUpdate(record);
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 该类中的方法都是对用户学生学习记录的开始时间和结束时间的保存
	 * 
	 * @param context
	 *            上下文环境
	 * @param userId
	 *            学生用户id
	 * @param action
	 *            学生操作行为
	 * @param bookId
	 *            学生行为所处环境
	 * */
	public static void onPause(Context context, String userId,
			ACTION action, String bookId) {
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		if (TextUtils.isEmpty(userId)) {
			RecordException("you must login in first");
		} else {
			if (action == null) {
				RecordException("action can't be null");
			} else if (!TextUtils.isEmpty(bookId) && !checkBookID(bookId)) {
				RecordException("bookID is wrong");
			} else {
				long startTime = System.currentTimeMillis();
				try {
					// orderBy with true sorts by id descending, so findFirst returns the most
					// recently inserted session for this user, action and bookID.
					StudyHistory record = (StudyHistory) db
							.findFirst(Selector.from(StudyHistory.class)
									.where("bookID", "=", bookId)
									.and("userID", "=", userId)
									.and("action", "=", action.value)
									.orderBy("id", true));
					if (null == record) {
						RecordException("you should call the onPause()  after onResume()");
					} else if (null == record.getStartTime() || startTime <= record.getStartTime()) {
						RecordException("you should call the onPause()  after onResume()");
					} else {
						// Example: start 10000, now 13500 and stored study time 2000 give end time
						// 13500 and study time 2000 + 13500 - 10000 = 5500.
						record.setEndTime(startTime);
						record.setStudyTime(record.getStudyTime()
								+ startTime - record.getStartTime());
						db.update(record, new String[0]);
					}
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 请检查bookId 的前面一半是否是用字符’ _ ’拼接起来的字符串
	 * 
	 * @param bookId
	 *            由bookCode和unitCode拼接而成的字符串
	 * @return 若bookId的内容是合法，则返回true，否则返回false
	 * */
	private static boolean checkBookID(String bookId) {
		// Examples: "B1_U2" passes. "B1_U2_X" splits into 3 parts and fails. "B1_" splits to
		// ["B1"] because trailing empty strings are dropped, so it fails. "_U2" splits to ["",
		// "U2"], so it passes.
		if (TextUtils.isEmpty(bookId) || !bookId.contains("_")
				|| bookId.split("_").length != 2) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 获取学习记录
	 * 
	 * @param context
	 *            The Context可以是Application的，也可以是Activity的
	 * @param userID
	 *            登录用户的ID
	 * */
	public static long getStudyHistory(Context context, String userID) {
		// No bookID and no action, so this is the user's total across all rows.
		long time = 0;
		time = FlippedJxbRecord.getStudyHistory(context, userID, null, null);

		return time;
	}

	/**
	 * 获取学习记录
	 * 
	 * @param context
	 *            The Context可以是Application的，也可以是Activity的
	 * @param userID
	 *            登录用户的ID
	 * @param action
	 *            用户使用应用是所对应的操作
	 * */
	public static long getStudyHistory(Context context, String userID,
			ACTION action) {
		long time = 0;
		time = FlippedJxbRecord
				.getStudyHistory(context, userID, null, action);

		return time;
	}

	/**
	 * 获取学习记录
	 * 
	 * @param context
	 *            The Context可以是Application的，也可以是Activity的
	 * @param userID
	 *            登录用户的ID
	 * @param bookID
	 *            由bookCode和unitCode组成，是两部分，中间用’_’隔开<br>
	 *            first part is <br>
	 *            bookCode - 用户所选择的书<br>
	 *            second part is <br>
	 *            unitCode - 用户所选择书的单元
	 * */
	public static long getStudyHistory(Context context, String userID,
			String bookID) {
		long time = 0;
		time = FlippedJxbRecord.getStudyHistory(context, userID, bookID, null);

		return time;
	}

	/**
	 * 获取学习记录
	 * 
	 * @param context
	 *            The Context可以是Application的，也可以是Activity的
	 * @param userID
	 *            登录用户的ID
	 * @param bookID
	 *            由bookCode和unitCode组成，是两部分，中间用’_’隔开<br>
	 *            first part is <br>
	 *            bookCode - 用户所选择的书<br>
	 *            second part is <br>
	 *            unitCode - 用户所选择书的单元
	 * @param action
	 *            用户使用应用是所对应的操作
	 * @return 用户的学习记录
	 * */
	public static long getStudyHistory(Context context, String userID,
			String bookID, ACTION action) {

		// Stays 0 when validation fails or the query throws, so callers cannot tell an error from
		// no study time.
		long time = 0;

		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		if (TextUtils.isEmpty(userID)) {
			RecordException("you must login in first");
		} else if (!TextUtils.isEmpty(bookID) && !checkBookID(bookID)) {
			RecordException("bookID is wrong");
		} else {
			List<StudyHistory> studyHistoryCollect = new ArrayList<StudyHistory>();
			// Each of the four combinations of "bookID given" and "action given" adds only the
			// filters that are present; userID is always required.
			if (TextUtils.isEmpty(bookID) && action == null) {
				try {
					studyHistoryCollect = db.findAll(Selector
							.from(StudyHistory.class).where("userID", "=", userID));
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			} else if (TextUtils.isEmpty(bookID) && action != null) {
				try {
					studyHistoryCollect = db.findAll(Selector
							.from(StudyHistory.class)
							.where("userID", "=", userID)
							.and("action", "=", action.value));
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			} else if (!TextUtils.isEmpty(bookID) && action == null) {
				try {
					studyHistoryCollect = db.findAll(Selector
							.from(StudyHistory.class).where("bookId", "=", bookID)
							.and("userID", "=", userID));
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			} else if (!TextUtils.isEmpty(bookID) && action != null) {
				try {
					studyHistoryCollect = db.findAll(Selector
							.from(StudyHistory.class).where("bookId", "=", bookID)
							.and("userID", "=", userID).and("action", "=", action.value));
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				} 
			}
			// Sums the study time of every matching row in milliseconds, for example rows of 3000
			// and 5500 give 8500.
			if (studyHistoryCollect != null && studyHistoryCollect.size() != 0) {
				for (StudyHistory studyHistory : studyHistoryCollect) {
					time += studyHistory.getStudyTime();
				}
			}
		}
		return time;
	}

	/**
	 * 保存用户的学习记录
	 * */
	public static void saveStudyRecord(Context context, String userID,
			String bookID, long startTime, long endTime, long inserTime,
			String dataTime, ACTION action) {
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		if (TextUtils.isEmpty(userID)) {
			RecordException("you must login in first");
		} else {
			if (action == null) {
				RecordException("action can't be null");
			} else if (!TextUtils.isEmpty(bookID) && !checkBookID(bookID)) {
				RecordException("bookID is wrong");
			} else if (startTime > endTime) {
				RecordException("startTime is larger than endTime");
			} else {
				try {
					StudyHistory record = new StudyHistory();
					record.setUserId(userID);
					// The bookID is left unset when empty rather than stored as an empty string.
					if (!TextUtils.isEmpty(bookID)) {
						record.setBookId(bookID);
					}
					record.setAction(action.value);
					record.setStartTime(startTime);
					record.setEndTime(endTime);
					record.setStudyTime(endTime - startTime);
					record.setInsertTime(inserTime);
					record.setDataTime(dataTime);
					// Each call builds a new record, so each call adds a separate row.
					db.saveOrUpdate(record);
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Save learn record
	 * */
	public static void saveLearnRecord(Context context, String userID,
			String bookCode, String unitCode, long date, long startTime,
			long endTime, ACTION action) {
		if (db == null) {
			db = DbUtils.create(DBManager.getDaoConfig(context));
		}
		if (TextUtils.isEmpty(userID)) {
			RecordException("you must login in first");
		} else {
			if (action == null) {
				RecordException("action can't be null");
			} else if (TextUtils.isEmpty(bookCode)) {
				RecordException("bookCode is wrong");
			} else if (TextUtils.isEmpty(unitCode)) {
				RecordException("unitCode is wrong");
			} else if (startTime > endTime) {
				RecordException("startTime is larger than endTime");
			} else {
				try {
					LeaningHistory learn = new LeaningHistory();
					learn.setUserId(userID);
					learn.setBookCode(bookCode);
					learn.setUnitCode(unitCode);
					// The given date becomes the stored learning timestamp; startTime and endTime
					// only contribute their difference, for example 2000 and 9000 store 7000.
					learn.setLeaningTimestamp(date);
					learn.setStudyTime(endTime - startTime);
					learn.setAction(action.value);
					db.saveOrUpdate(learn);
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * 智慧课堂统计模块中的操作行为
	 * */
	public enum ACTION {
		READ("read"), VOICE("voice"),
		VIDEO("video"), EVALUATOR("evaluator"), TRANSLATE("translate"), WORD(
				"word"), KNOW("know");

		/**
		 * This string, not the enum name, is what gets stored in the action column and matched in
		 * queries.
		 */
		public String value;

		ACTION(String field) {
			value = field;
		}

		/**
		 * Inverse of value: "voice" gives VOICE, while unknown or differently cased text such as
		 * "Voice" gives null.
		 */
		public static ACTION stringToAction(String str) {
			ACTION action = null;
			switch (str) {
			case "read":
				action = ACTION.READ;
				break;

			case "voice":
				action = ACTION.VOICE;
				break;

			case "video":
				action = ACTION.VIDEO;
				break;

			case "evaluator":
				action = ACTION.EVALUATOR;
				break;

			case "translate":
				action = ACTION.TRANSLATE;
				break;

			case "word":
				action = ACTION.WORD;
				break;

			case "know":
				action = ACTION.KNOW;
				break;

			default:
				action = null;
				break;
			}

			return action;

		}

		public String value() {
			return value;
		}
	}
}
