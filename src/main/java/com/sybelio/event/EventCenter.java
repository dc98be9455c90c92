/*
 * A static event bus that keys listener sets by integer event id. initEventCenter creates a
 * Handler on the main thread. post queues an Event on that Handler, and handleMessage calls
 * dispatch, so posted events reach listeners on the main thread. Calling dispatch directly runs
 * the listeners on the caller's thread instead. Registration and dispatch share the listeners map
 * under its lock.
 */
package com.sybelio.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public class EventCenter {
	public static class Event {
		public int id;
		public Object data;
		/** The same value as id. */
		public int eventType;

		public Event(int id) {
			this(id, null);
		}

		public Event(int id, Object data) {
			super();
			this.id = id;
			this.eventType = id;
			this.data = data;
		}
	}

	public static interface EventListener {
		/** 通过post发送的事件在主线程回调，耗时操作请自行切换线程 */
		void onEvent(Event event);
	}

	/** A listener that runs a task for the events it gets. */
	public static interface EventTaskRunnable extends EventListener {
	}

	private static final int MSG_DISPATCH = 0;
	private static Handler handler;
	private static SparseArray<Set<EventListener>> listeners = new SparseArray<Set<EventListener>>();

	public static void initEventCenter() throws RuntimeException {
		if (handler == null) {
			// Only the first call creates the handler; later calls return without the thread
			// check.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				throw new RuntimeException("please init in main ui thread !");
			}
			// The no-argument Handler binds to the current thread's Looper, which the check above
			// forces to be the main one.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg != null && msg.what == MSG_DISPATCH) {
						EventCenter.dispatch((Event) msg.obj);
					}
				}

			};
		}
	}

	public static void dispatch(Event event) {
		if (event != null) {
			Set<EventListener> ls = null;
			synchronized (listeners) {
				// The listener set is copied under the lock and iterated outside it. This lets
				// listeners register or unregister inside onEvent without a
				// ConcurrentModificationException, and no lock is held during callbacks.
				HashSet<EventListener> _ls = (HashSet<EventListener>) listeners.get(event.id);
				if (_ls != null) {
					ls = (Set<EventListener>) _ls.clone();
				}
			}
			if (ls != null) {
				for (EventListener l : ls) {
					l.onEvent(event);
				}
			}
		}
	}

	public static void sendEvent(Event event) {
		post(event);
	}

	public static void addListener(int eventId, EventListener listener) {
		register(eventId, listener);
	}

	public static void removeListener(int eventId, EventListener listener) {
		unregister(eventId, listener);
	}

	public static void post(Event event) throws RuntimeException {
		if (event != null) {
			// Posting before initEventCenter throws; a null event is ignored without error.
			if (handler == null) {
				throw new RuntimeException("please init first (initEventCenterManager()) !");
			}
			handler.sendMessage(handler.obtainMessage(MSG_DISPATCH, event));
		}
	}

	public static void register(int eventId, EventListener listener) {
		if (listener != null) {
			synchronized (listeners) {
				Set<EventListener> ls = listeners.get(eventId);
				if (ls == null) {
					// Because this is a HashSet, adding the same listener twice keeps one entry,
					// and the call order among listeners is unspecified.
					ls = new HashSet<EventCenter.EventListener>();
					listeners.put(eventId, ls);
				}
				ls.add(listener);
			}
		}
	}

	public static void unregister(int eventId, EventListener listener) {
		if (listener != null) {
			synchronized (listeners) {
				Set<EventListener> ls = listeners.get(eventId);
				if (ls != null) {
					// A set stays in the map even after its last listener is removed.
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

}
