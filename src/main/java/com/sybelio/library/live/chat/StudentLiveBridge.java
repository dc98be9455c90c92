/*
 * Forwards student actions to the LiveSocketManager singleton, with one socket-manager call per
 * public method and the arguments passed through unchanged. onJoinRtcRoom only prints its argument
 * to standard error. release() drops the activity reference, which no method here reads.
 */
package com.sybelio.library.live.chat;

import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.VoteType;

import java.util.List;

/**
 * 处理学生聊天和互动
 */
public class StudentLiveBridge extends ChatComponent {

    private LiveStudentActivity activity;

    public StudentLiveBridge(LiveStudentActivity aActivity) {
        super();
        activity = aActivity;

    }

    public void onJoinRtcRoom(ResponseMessage.JoinRtcRoomRes params) {
        System.err.print(params);

    }

    @Override
    public void release() {
        activity = null;
    }

    public void endRtc() {
        LiveSocketManager.INSTANCE.raiseHand();
    }

    public void sendMessage(String content) {
        LiveSocketManager.INSTANCE.submitContest(content);
    }

    public void startVote(String title, VoteType type, boolean multiple, List<String> options, String answer) {
        LiveSocketManager.INSTANCE.submitVote(title, type, multiple, options, answer);
    }
}
