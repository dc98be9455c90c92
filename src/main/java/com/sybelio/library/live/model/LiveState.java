/*
 * Serializable snapshot of one live participant: identity and token, avatar, media switches,
 * sequence number, status and a screen position. copy makes a new snapshot, and markChanges
 * compares this snapshot with a newer one to raise audio, media or identity change flags, which
 * callers read back through the getters. audioChanged and mediaChanged can be reset through their
 * setters. identityChanged has no setter, so once raised it stays raised on that object.
 */
package com.sybelio.library.live.model;

import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.kodec.Point;

import java.io.Serializable;

public class LiveState implements Serializable {

    /**
     * Status values 0 to 3 are stored in status; isLive tests for 1 and isEnded for 3.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_ENDED = 3;
    
    private String name;

    private boolean muted;

    private boolean videoOn;

    private boolean audioOn;

    private String userId;

    private String token;

    private String avatar;

    private String uid;

    private int seq;

    private int status;

    private int role;

    private Point position;

    private boolean audioChanged;

    private boolean mediaChanged;

    private boolean pinned;
    
    private boolean identityChanged;

    private long timestamp;

    /**
     * The copy shares the string fields but rebuilds the position as a new Point, so moving it
     * does not affect the original. role, pinned and the three change flags are not carried over
     * and start at their defaults.
     */
    public LiveState copy() {
        LiveState state = new LiveState();
        state.name = name;
        state.muted = muted;
        state.videoOn = videoOn;
        state.audioOn = audioOn;
        state.userId = userId;
        state.token = token;
        state.avatar = avatar;
        state.uid = uid;
        state.seq = seq;
        state.status = status;
        state.timestamp = timestamp;
        if (position != null) {
            state.position = new Point(position.x, position.y);
        }
        return state;
    }
    
    /**
     * A matching uid and timestamp count as the same participant: a different audioOn raises
     * audioChanged, and a different muted or videoOn raises mediaChanged. For example, uid "7" at
     * timestamp 100 on both sides, with audioOn going from false to true, sets only audioChanged.
     * A null uid here, or any difference in uid or timestamp, raises identityChanged instead. This
     * method only sets flags and never clears them, and updated must not be null.
     */
    public void markChanges(LiveState updated){
        if(uid != null && uid.equals(updated.uid) && timestamp == updated.timestamp){
            if(audioOn != updated.audioOn){
                audioChanged = true;
            }
            if(muted != updated.muted || videoOn != updated.videoOn){
                mediaChanged = true;
            }
        }else{
            identityChanged = true;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String developer) {
        this.name = developer;
    }

    public boolean isMuted() {
        return muted;
    }

    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public boolean isTeacher() {
        return LiveSession.assistantPass.equals(userId);
    }

    public boolean isEnded() {
        return status == STATUS_ENDED;
    }
    
    public boolean isLive() {
        return status == STATUS_LIVE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Parses uid as a decimal int: "42" gives 42, while null, "abc" or a value beyond int range
     * gives 0.
     */
    public int getUidValue() {
        int id = 0;
        try {
            id = Integer.parseInt(uid);
        }catch(Exception e) {
           // ignore
        }
        return id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Reads the same muted field as isMuted; setMicDisabled below writes it.
     */
    public boolean isMicMuted() {
        return muted;
    }

    public void setMicDisabled(boolean muted) {
        this.muted = muted;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public void setVideoOn(boolean videoOn) {
        this.videoOn = videoOn;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isAudioChanged() {
        return audioChanged;
    }

    public void setAudioChanged(boolean audioChanged) {
        this.audioChanged = audioChanged;
    }

    public boolean isMediaChanged() {
        return mediaChanged;
    }

    public void setMediaChanged(boolean mediaChanged) {
        this.mediaChanged = mediaChanged;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public boolean isIdentityChanged(){
        return identityChanged;
    }

    public boolean isIncomplete() {
        return userId == null || uid == null;
    }

}
