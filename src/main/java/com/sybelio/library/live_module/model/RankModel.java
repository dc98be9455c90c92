package com.sybelio.library.live_module.model;

import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.kodec.ResponseMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rank list of the live class (rewards or vote answers). Rows are LiveRecord as the rank list
 * shows them: courseName = avatar, beginTime = count, endTime = nickname, type = place.
 */
public class RankModel {

    private final List<LiveRecord> rankList = new ArrayList<>();

    /** Asks the server for the reward rank (0) or the vote rank (1). */
    public void requestRank(int rankType) {
        if (rankType == 0) {
            LiveSocketManager.INSTANCE.queryReward();
        } else if (rankType == 1) {
            LiveSocketManager.INSTANCE.getVoteRankGroup();
        }
    }

    public void updateReward(ResponseMessage.RewardQueryRes data) {
        update(data.rank_list);
    }

    public void updateVote(ResponseMessage.VoteRank data) {
        update(data.rank_list);
    }

    private void update(List<ResponseMessage.VoteUserRank> ranks) {
        List<ResponseMessage.VoteUserRank> sorted = new ArrayList<>(ranks);
        Collections.sort(sorted, new Comparator<ResponseMessage.VoteUserRank>() {
            @Override
            public int compare(ResponseMessage.VoteUserRank a, ResponseMessage.VoteUserRank b) {
                return count(b) - count(a);
            }
        });
        rankList.clear();
        int place = 0;
        for (ResponseMessage.VoteUserRank rank : sorted) {
            LiveRecord row = new LiveRecord();
            row.courseName = rank.avatar_url;
            row.beginTime = count(rank);
            row.endTime = rank.nickname;
            row.type = ++place;
            rankList.add(row);
        }
    }

    private static int count(ResponseMessage.VoteUserRank rank) {
        return rank.count == null ? 0 : rank.count;
    }

    public List<LiveRecord> getRankList() {
        return rankList;
    }
}
