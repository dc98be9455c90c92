/*
 * Times one study activity and reports it through FlippedJxbRecord. start stamps the beginning in
 * seconds and remembers the activity type. stop stamps the end and saves a study record and a
 * learn record unless the book id is null or "preview", then resets so the next start is accepted.
 * Calls pair as start then stop: a second start before stop is ignored, and stop without a start
 * does nothing.
 */
package com.galveren.ienglish.recorde.study;

import android.content.Context;

import com.galveren.flippedjxb.sdk.FlippedJxbRecord;
import com.galveren.flippedjxb.sdk.FlippedJxbRecord.ACTION;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class StudyRecorder {
	
	private long startTime;
	private long endTime;
	
	
	private String bookId;
	private Context context;
	private String activityType = null;
	public StudyRecorder(Context context, String id) {
		this.bookId = id;
		this.context = context;
	}
	
	public void start(String data) {
		if (startTime == 0 && activityType == null) {
			startTime = System.currentTimeMillis() / 1000;
			activityType = data;
		}
	}
	
	public void stop(String venueID, String venueName) {
		if (startTime > 0 && activityType != null) {
			endTime = System.currentTimeMillis() / 1000;
			if (bookId != null && !bookId.equals("preview")) {
				saveRecords(activityType, venueID, venueName);
			}
			activityType = null;
			startTime = 0;
			endTime = 0;
		}
	}
	
	public void saveRecords(String activityType, String venuID, String venuName) {
		Date nowDate = new Date();
		String studyDate = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
		long currtime = nowDate.getTime();
		// This is local midnight of the local date, using the raw zone offset. DST is not counted.
		long rawOffset = TimeZone.getDefault().getRawOffset();
		// Example with an offset of 28,800,000: a currtime of 90,000,000 gives 118,800,000 /
		// 86,400,000 = 1 day, so dayBegin is 86,400,000 - 28,800,000 = 57,600,000.
		long dayBegin = ((currtime + rawOffset)/(86400 * 1000)) * (86400 * 1000)- rawOffset;
		ACTION mAction = null;
		// Type codes map to ACTION values; an unknown code leaves mAction null, and both records
		// are still saved with it.
		switch (activityType) {
		case "spch":
			mAction = ACTION.EVALUATOR;
			break;
		case "audio":
			mAction = ACTION.VOICE;
			break;
		case "know":
			mAction = ACTION.KNOW;
			break;
		case "word":
			mAction = ACTION.WORD;
			break;
		case "read":
			mAction = ACTION.READ;
			break;
		case "tr":
			mAction = ACTION.TRANSLATE;
			break;
		case "mov":
			mAction = ACTION.VIDEO;
			break;
		}
		
		// startTime and endTime are in seconds, while the timestamp here and dayBegin below are in
		// milliseconds.
		FlippedJxbRecord.saveStudyRecord(context, bookId, "", startTime, endTime, nowDate.getTime(), studyDate,mAction);
		FlippedJxbRecord.saveLearnRecord(context, bookId, venuID, venuName, dayBegin, startTime, endTime, mAction);
	}
	
}
