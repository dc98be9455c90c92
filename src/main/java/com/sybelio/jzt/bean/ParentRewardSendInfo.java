package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentRewardSendInfo implements Serializable {
    private int count;
    private Achievement achievement;

    public int getCount() {
        return count;
    }

    public Achievement getAchievement() {
        return achievement;
    }

    public static class Achievement implements Serializable {
        private int sendRewardCount;

        public int getSendRewardCount() {
            return sendRewardCount;
        }
    }
}
