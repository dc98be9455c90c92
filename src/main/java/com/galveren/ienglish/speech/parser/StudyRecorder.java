/*
 * Times one study action at a time in whole seconds. When the action ends, it saves both a study
 * record and a learn record through FlippedJxbRecord, unless the mode is null or "preview". Calls
 * must pair up: startRecord opens a record, and endRecord closes it and resets the state.
 */
package com.galveren.ienglish.speech.parser;

import android.content.Context;

import com.galveren.flippedjxb.sdk.FlippedJxbRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class StudyRecorder {

    private long endTime;
    private long startTime;
    private String currentAction = null;
    private String mode;

    private Context context;
    public StudyRecorder(Context context, String mode) {
        this.mode = mode;
        this.context = context;
    }
    public void startRecord(String action) {
        // While a record is open, further starts are ignored, so the first action and its start
        // time are kept.
        if (startTime == 0 && currentAction == null) {
            startTime = System.currentTimeMillis() / 1000;
            currentAction = action;
        }
    }

    public void endRecord(String bookID,String moduleID) {

        // Calling this with no open record does nothing. The state is cleared whether or not
        // anything is saved.
        if (startTime > 0 && currentAction != null) {
            endTime = System.currentTimeMillis() / 1000;
            if (null != mode && !mode.equals("preview")) {
                saveRecord(currentAction,bookID,moduleID);
            }
            currentAction = null;
            startTime = 0;
            endTime = 0;
        }
    }

    /**
     * Uses the startTime and endTime fields, so a direct call with no open record passes 0 for
     * both. A null action throws, because the switch runs on a String.
     */
    public void saveRecord(String action,String bookID,String moduleID) {
        long recordTime = System.currentTimeMillis();

        Date nowTime = new Date(recordTime);
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // lastTime is the local calendar date of recordTime in the default time zone.
        String lastTime = sdFormatter.format(nowTime);
        // Shifts by the zone's raw offset, rounds down to the day, then shifts back to get local
        // midnight. In UTC+8, for example, this is 16:00 UTC of the day before. DST is ignored.
        long rawOffset = TimeZone.getDefault().getRawOffset();
        long lastDayTimestamp = ((recordTime + rawOffset) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24) - rawOffset;
        FlippedJxbRecord.ACTION recordAction = null;
        // An action outside these seven strings leaves recordAction null, and null is still passed
        // to both save calls.
        switch (action) {
            case "know":
                recordAction = FlippedJxbRecord.ACTION.KNOW;
                break;
            case "audio":
                recordAction = FlippedJxbRecord.ACTION.VOICE;
                break;
            case "word":
                recordAction = FlippedJxbRecord.ACTION.WORD;
                break;
            case "read":
                recordAction = FlippedJxbRecord.ACTION.READ;
                break;
            case "spch":
                recordAction = FlippedJxbRecord.ACTION.EVALUATOR;
                break;
            case "mov":
                recordAction = FlippedJxbRecord.ACTION.VIDEO;
                break;
            case "tr":
                recordAction = FlippedJxbRecord.ACTION.TRANSLATE;
                break;
        }
        FlippedJxbRecord.saveStudyRecord(context,mode,"", startTime, endTime, recordTime, lastTime, recordAction);
        FlippedJxbRecord.saveLearnRecord(context,mode,bookID, moduleID, lastDayTimestamp, startTime, endTime, recordAction);
    }
}
