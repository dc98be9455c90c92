/*
 * An event bus that remembers the latest NotificationEvent for each id so that listeners
 * registered later can receive it. init stores an optional EventStore and creates a Handler on the
 * main thread; on the first call only, it also seeds stickyEvents from store.loadAll. post queues
 * an event on the Handler. dispatch then records it as the sticky event for its id, consults the
 * store according to its state, and calls each registered listener except the event's own
 * listener. register with isSticky queues a replay, so the new listener gets the current sticky
 * event on the main thread after register returns.
 */
package com.sybelio.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.sybelio.logcore.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventNotificationManager {
	
	public static enum EventState{
		Null("Null"),
		New("New");
		
	    private String value;
	    
	    EventState(String value){
	    	setValue(value);
	    }

	    public String getValue() {
	        return value;
	    }

	    public void setValue(String value) {
	        this.value = value;
	    }

	    /**
	     * Matches without regard to case; unmatched or null text gives Null. For example, "new"
	     * gives New and "old" gives Null.
	     */
	    public static EventState fromValue(String v) {
	        for (EventState gender: values()) {
	            if (gender.getValue().equalsIgnoreCase(v)) {
	                return gender;
	            }
	        }
	        return EventState.Null;
	    }
	}
	
	/** The event states under the name the home tab uses. */
	public static final class NotifyState {
		public static final EventState Null = EventState.Null;
		public static final EventState New = EventState.New;
	}

	public static class NotificationEvent{
		public int id;
		public EventState state;
		public Object data;
		/**
		 * dispatch skips this listener, so the component carried by the event is not notified of
		 * that same event.
		 */
		public StickyEventListener listener;

		public NotificationEvent(int id, EventState state) {
			this(id, state, null);
		}

		public NotificationEvent(int id, EventState state, Object data) {
			this(id, state, data, null);
		}
		
		public NotificationEvent(int id, EventState state, StickyEventListener listener) {
			this(id, state, null, listener);
		}
		
		public NotificationEvent(int id, EventState state, Object data, StickyEventListener listener) {
			super();
			this.id = id;
			this.state = state;
			this.listener = listener;
			this.data = data;
		}
		
	}
	
	public static interface StickyEventListener {
		/** 通过post发送的事件在主线程回调，耗时操作请自行切换线程 */
		void onEvent(NotificationEvent event);
	}
	
	public static interface EventStore{
		long getValue(int id, String defaultValue);
		boolean contains(int id);
		List<NotificationEvent> loadAll();
		void clear();
	}

	private static final int MSG_SEND = 0;
	private static final int MSG_ADD_LISTENER = 1;
	private static Handler handler;
	private static SparseArray<Set<StickyEventListener>> listeners = new SparseArray<Set<StickyEventListener>>();
	
	private static SparseArray<NotificationEvent> stickyEvents = new SparseArray<NotificationEvent>();
	private static EventStore store;
	
	public static void init(EventStore _store) throws RuntimeException{
		// store is replaced on every call, but it is loaded only on the first call, when the
		// handler is created.
		store = _store;
		if (handler == null) {
			if (Looper.myLooper() != Looper.getMainLooper()){
				throw new RuntimeException("please init in main ui thread !");
			}
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if ( msg != null ){
						if ( msg.what == MSG_SEND ){
							EventNotificationManager.dispatch((NotificationEvent) msg.obj);
						} else if ( msg.what == MSG_ADD_LISTENER ){
							synchronized (listeners) {
								// Reads the sticky event when the message is delivered, so the
								// listener gets the newest event for the id, which may differ from
								// the one checked in register.
								NotificationEvent notificationEvent = stickyEvents.get(msg.arg1);
								if ( notificationEvent != null && msg.obj instanceof StickyEventListener ){
									StickyEventListener stickListener = (StickyEventListener) msg.obj;
									stickListener.onEvent(notificationEvent);
									if (notificationEvent != null) {
										Logger2.debug("EventNotificationManager", "add event send = " + notificationEvent.id);
									}
								}
							}
						}
					}
				};
			};
			// Persisted events are loaded once the handler exists. If an id repeats in the list,
			// the last entry wins.
			List<NotificationEvent> list = null;
			if ( store != null ){
				list = store.loadAll();
			}
			if ( list != null ){
				for(int i = 0; i < list.size(); i ++){
					NotificationEvent value = list.get(i);
					stickyEvents.put(value.id, value);
				}
			}
		}
	}

	public static void dispatch(NotificationEvent event) {
		if ( event != null ) {
			synchronized (stickyEvents) {
				// Each dispatch replaces the previous sticky event for this id, even with a
				// Null-state event.
				stickyEvents.put(event.id, event);
				if ( event.state != null ){
					if ( event.state == EventState.New ){
						if ( store != null ){
							store.getValue(event.id, event.state.getValue());
						}
					} else if ( event.state == EventState.Null ){
						if ( store != null ){
							store.contains(event.id);
						}
					}
				}
			}
			Set<StickyEventListener> ls = null;
			synchronized (listeners) {
				HashSet<StickyEventListener> _ls = (HashSet<StickyEventListener>) listeners.get(event.id);
				if (_ls != null) {
					ls = (Set<StickyEventListener>) _ls.clone();
				}
			}
			if (ls != null) {
				for (StickyEventListener l : ls) {
					// Compares by identity, so only the exact listener object carried by the event
					// is skipped. A null event.listener skips none.
					if (event.listener != l){
						l.onEvent(event);
					}
				}
			}
		}
	}
	
	public static void sendNotification(NotificationEvent event) {
		post(event);
	}

	public static void post(NotificationEvent event) throws RuntimeException {
		if ( event != null ){
			if (handler == null) {
				// Posting requires init first; a null event is ignored.
				throw new RuntimeException("please init first (initEventCenterManager()) !");
			}
			handler.sendMessage(handler.obtainMessage(MSG_SEND, event));
		}
	}

	public static void register(int eventId, StickyEventListener listener, boolean isSticky) {
		if (listener != null) {
			synchronized (listeners) {
				Set<StickyEventListener> ls = listeners.get(eventId);
				if (ls == null) {
					ls = new HashSet<StickyEventListener>();
					listeners.put(eventId, ls);
				}
				// Because this is a HashSet, registering the same listener twice keeps one entry.
				ls.add(listener);
			}
			if ( isSticky ){
				synchronized (listeners) {
					NotificationEvent e = stickyEvents.get(eventId);
					// A replay is queued only when a sticky event exists and its state is not
					// Null. The replay uses the handler, so init must come before a sticky
					// register.
					if ( e != null && e.state != EventState.Null ){
						handler.sendMessage(handler.obtainMessage(MSG_ADD_LISTENER, eventId, 0, listener));
					}
				}
			}
		}
	}
	
	/**
	 * Registers as sticky by default.
	 */
	public static void register(int eventId, StickyEventListener listener) {
		register(eventId, listener, true);
	}

	public static void unregister(int eventId, StickyEventListener listener) {
		if (listener != null) {
			synchronized (listeners) {
				Set<StickyEventListener> ls = listeners.get(eventId);
				if (ls != null) {
					ls.remove(listener);
				}
			}
		}
	}

	public static void clearListeners() {
		synchronized (listeners) {
			listeners.clear();
		}
	}

	/**
	 * Clears the remembered events and the store but keeps the registered listeners;
	 * clearListeners does the reverse.
	 */
	public static void clearAll(){
		synchronized (listeners) {
			stickyEvents.clear();
			if ( store != null ){
				store.clear();
			}
		}
	}

}
