package com.sybelio.manager;

import com.sybelio.event.EventCenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Event registration under the name the debug page uses: each listener is registered with
 * EventCenter for the event id and gets the event's id and data as an EventMessage.
 */
public class EventCenterManager {

    public interface OnHandleEventListener {
        void onHandleEvent(EventMessage message);
    }

    public static class EventMessage {
        public final int id;
        public final Object data;

        public EventMessage(int id, Object data) {
            this.id = id;
            this.data = data;
        }
    }

    private static final Map<OnHandleEventListener, EventCenter.EventListener> bridges =
            new HashMap<OnHandleEventListener, EventCenter.EventListener>();

    private static final Map<OnHandleEventListener, Set<Integer>> eventIds =
            new HashMap<OnHandleEventListener, Set<Integer>>();

    public static synchronized void register(int eventId, final OnHandleEventListener listener) {
        EventCenter.EventListener bridge = bridges.get(listener);
        if (bridge == null) {
            bridge = new EventCenter.EventListener() {
                @Override
                public void onEvent(EventCenter.Event event) {
                    listener.onHandleEvent(new EventMessage(event.id, event.data));
                }
            };
            bridges.put(listener, bridge);
            eventIds.put(listener, new HashSet<Integer>());
        }
        eventIds.get(listener).add(eventId);
        EventCenter.register(eventId, bridge);
    }

    public static synchronized void unregister(int eventId, OnHandleEventListener listener) {
        EventCenter.EventListener bridge = bridges.get(listener);
        if (bridge != null) {
            EventCenter.unregister(eventId, bridge);
            Set<Integer> ids = eventIds.get(listener);
            ids.remove(eventId);
            if (ids.isEmpty()) {
                bridges.remove(listener);
                eventIds.remove(listener);
            }
        }
    }
}
