/*
 * Base for video handlers that subscribe to a fixed set of EventCenter ids as soon as they are
 * constructed, and keep per-stream bookkeeping that subclasses fill in. Stream sources and live
 * states are kept in maps keyed by string, valueMap links a uid to its key, and three sets track
 * the current stream ids, names and tags. clear() empties all of this bookkeeping while staying
 * subscribed, while release() also unsubscribes, so release() should be the last call made on a
 * handler.
 */
package com.sybelio.library.live.widget.video.model.handler;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.model.LiveState;
import com.sybelio.library.live.widget.video.bus.ChannelUserState;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 视频管理器
 */
public abstract class BaseLiveHandler implements EventCenter.EventListener {

    protected HashMap<String, ChannelUserState> sourceMap = new HashMap<>();//保存流信息
    protected HashMap<String, LiveState> pairMap = new HashMap<>();//保存状态
    protected HashMap<String, String> valueMap = new HashMap<>();//记录当前的uid与hashKey的对应关系
    protected HashSet<String> idSet = new HashSet<>();//记录当前的流id
    protected HashSet<String> nameSet = new HashSet<>();//记录当前的流name
    protected HashSet<String> tagSet = new HashSet<>();//记录当前的流tag

    /**
     * Subscription happens here, before any subclass constructor body runs, and lasts until
     * release().
     */
    protected BaseLiveHandler() {
        register();
    }

    /**
     * 回收
     */
    public void release() {
        unregister();
        sourceMap.clear();
        pairMap.clear();
        valueMap.clear();
        idSet.clear();
        nameSet.clear();
        tagSet.clear();
    }

    /**
     * 清除以前的内容
     */
    public void clear() {
        sourceMap.clear();
        pairMap.clear();
        valueMap.clear();
        idSet.clear();
        nameSet.clear();
        tagSet.clear();
    }

    /**
     * 注册事件
     */
    protected void register() {
        // Each id registered here must have a matching line in unregister(), otherwise release()
        // leaves this handler subscribed to it.
        EventCenter.register(60106, this);
        EventCenter.register(60105, this);
        EventCenter.register(60068, this);
        EventCenter.register(60123, this);
        EventCenter.register(60107, this);
        EventCenter.register(60121, this);
        EventCenter.register(60122, this);
        EventCenter.register(60110, this);
        EventCenter.register(60111, this);
        EventCenter.register(60112, this);
        EventCenter.register(60114, this);
        EventCenter.register(60135, this);
    }


    /**
     * 解绑事件
     */
    protected void unregister() {
        // Mirrors register() id by id.
        EventCenter.unregister(60106, this);
        EventCenter.unregister(60105, this);
        EventCenter.unregister(60068, this);
        EventCenter.unregister(60123, this);
        EventCenter.unregister(60107, this);
        EventCenter.unregister(60121, this);
        EventCenter.unregister(60122, this);
        EventCenter.unregister(60110, this);
        EventCenter.unregister(60111, this);
        EventCenter.unregister(60112, this);
        EventCenter.unregister(60114, this);
        EventCenter.unregister(60135, this);
    }

}
