/*
 * Loads one kind of ranking, reward (rankType 0) or vote (rankType 1), fixed at construction.
 * requestData asks the model for that rank. onEvent takes the matching result event (60026 for
 * reward, 60099 for vote), updates the model and pushes getRankList to the view, and treats event
 * 60119 as a signal to request again.
 */
package com.sybelio.library.live_module.presenter;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.model.RankModel;
import com.sybelio.library.live_module.view.PaintCallback;

public class RankPresenter implements EventCenter.EventListener {
    private PaintCallback view;
    private RankModel model;
    //0 是奖励  1 投票
    private int rankType = 0;

    /**
     * A rankType other than 0 or 1 registers only 60119, so no result event is received and no
     * list reaches the view.
     */
    public RankPresenter(PaintCallback view, int rankType) {
        this.view = view;
        model = new RankModel();
        this.rankType = rankType;
    }

    public void requestData() {
        model.requestRank(rankType);
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        if (event.id == 60026 && event.data instanceof ResponseMessage.RewardQueryRes) {
            ResponseMessage.RewardQueryRes data = (ResponseMessage.RewardQueryRes) event.data;
            model.updateReward(data);
            view.onPencilsChanged(model.getRankList());
        } else if (event.id == 60099 && event.data instanceof ResponseMessage.VoteRank) {
            ResponseMessage.VoteRank data = (ResponseMessage.VoteRank) event.data;
            model.updateVote(data);
            view.onPencilsChanged(model.getRankList());
        } else if (event.id == 60119) {
            // Event 60119 carries no payload this presenter reads; it only re-issues the request
            // for the current rankType.
            requestData();
        }
    }

    /**
     * 60119 is always registered, and the result id depends on rankType; unregister must follow
     * the same choice.
     */
    public void register() {
        EventCenter.register(60119, this);
        if (rankType == 0) {
            EventCenter.register(60026, this);
        } else if (rankType == 1) {
            EventCenter.register(60099, this);
        }
    }

    public void unregister() {
        EventCenter.unregister(60119, this);
        if (rankType == 0) {
            EventCenter.unregister(60026, this);
        } else if (rankType == 1) {
            EventCenter.unregister(60099, this);
        }
    }
}
