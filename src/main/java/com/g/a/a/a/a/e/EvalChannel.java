package com.g.a.a.a.a.e;

import com.lansalix.eval.oral.sdk.engine.util.Channel;

/**
 * The evaluation channel as the app names it: Chinese or English.
 */
public enum EvalChannel {
    OnlineCH(Channel.OnlineCH), OnlineUS(Channel.OnlineUS);

    public final Channel channel;

    EvalChannel(Channel channel) {
        this.channel = channel;
    }
}
