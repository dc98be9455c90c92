package cn.jpush.android.request;

import android.content.Context;

import cn.jpush.protocol.RequestPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds tag and alias request packets for the push connection, each with the time it may wait.
 */
public class RequestSender {
    private static RequestSender instance;
    private final List<Object[]> outbox = new ArrayList<>();

    public static synchronized RequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    public synchronized void send(RequestPacket packet, int timeoutMs) {
        outbox.add(new Object[]{packet, System.currentTimeMillis() + timeoutMs});
    }

    /** The packets still waiting (not timed out). */
    public synchronized List<RequestPacket> pending() {
        List<RequestPacket> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Object[] e : outbox) {
            if ((Long) e[1] > now) out.add((RequestPacket) e[0]);
        }
        return out;
    }
}
