package com.galveren.ienglish.video;

import android.content.Context;

import com.galveren.flippedjxb.sdk.FlippedJxbRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 更新学习记录
 */
public class StudyTracker {
    /**
     * Tracks one study session at a time. Times are stored in whole seconds, and a startTime of 0
     * means no session is open.
     */
    private Context context;

    private long startTime;
    private long endTime;
    private String currentType = null;
    private String mode;

    public StudyTracker(Context context, String mode) {
        this.mode = mode;
        this.context = context;
    }

    public void startRecord(String type) {
        // Only the first start counts until endRecord resets the state, so a repeated start does
        // not move the start time or change the type.
        if (startTime == 0 && currentType == null) {
            startTime = System.currentTimeMillis() / 1000;
            currentType = type;
        }
    }

    public void endRecord(String fatherId, String cid) {
        if (startTime > 0 && currentType != null) {
            endTime = System.currentTimeMillis() / 1000;
            // In preview mode, or with a null mode, nothing is saved, but the state below is still
            // reset.
            if (mode != null && !mode.equals("preview")) {
                saveRecord(currentType, fatherId, cid);
            }
            currentType = null;
            startTime = 0;
            endTime = 0;
        }
    }

    private String domain;

    /** The kind of study the two-argument saveRecord stores. */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void saveRecord(String fatherId, String cid) {
        saveRecord(domain, fatherId, cid);
    }

    public void saveRecord(String type, String fatherId, String cid) {
        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(now);
        // This is the local day start: the time is shifted by the raw zone offset, truncated to
        // whole days and shifted back. With a +8h offset (28800000 ms) and a local date whose UTC
        // midnight is D, the result is D - 28800000. Daylight saving is ignored because only the
        // raw offset is used.
        long offset = TimeZone.getDefault().getRawOffset();
        long timeZero = ((now.getTime() + offset) / 86400000) * 86400000 - offset;
        FlippedJxbRecord.ACTION action = null;
        // A type that matches no case leaves action null, and the record is still saved with it.
        switch (type) {
            case "word":
                action = FlippedJxbRecord.ACTION.WORD;
                break;
            case "read":
                action = FlippedJxbRecord.ACTION.READ;
                break;
            case "tr":
                action = FlippedJxbRecord.ACTION.TRANSLATE;
                break;
            case "mov":
                action = FlippedJxbRecord.ACTION.VIDEO;
                break;
            case "audio":
                action = FlippedJxbRecord.ACTION.VOICE;
                break;
            case "spch":
                action = FlippedJxbRecord.ACTION.EVALUATOR;
                break;
            case "know":
                action = FlippedJxbRecord.ACTION.KNOW;
                break;
        }

        FlippedJxbRecord.saveStudyRecord(context, mode, "", startTime, endTime, now.getTime(), date, action);
        FlippedJxbRecord.saveLearnRecord(context, mode, fatherId, cid, timeZero, startTime, endTime, action);
    }
}
