/*
 * Implements EventNotificationManager's EventStore by forwarding each call to
 * EventNotificationDao.getInstance(1), so events are kept in that DAO's storage.
 */
package com.sybelio.jzt.analytics;

import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.database.EventNotificationDao;

import java.util.List;

/**
 * 本地记录存储实现
 */
public class LocalRecordStore implements EventNotificationManager.EventStore {

    private static LocalRecordStore instance = null;

    private LocalRecordStore() {
    }

    /**
     * Lazy singleton with no locking.
     */
    public static LocalRecordStore getInstance() {
        if (instance == null) {
            instance = new LocalRecordStore();
        }
        return instance;
    }

    @Override
    public boolean contains(int id) {
        // contains is answered by deleteById: calling it removes the record with that id and
        // returns the DAO's boolean result.
        return EventNotificationDao.getInstance(1).deleteById(id);
    }

    @Override
    public List<EventNotificationManager.NotificationEvent> loadAll() {
        return EventNotificationDao.getInstance(1).queryAll();
    }

    @Override
    public long getValue(int key, String event) {
        // getValue inserts the key and event through the DAO and returns the DAO's insert result
        // as a long.
        return EventNotificationDao.getInstance(1).insert(key, event);
    }

    @Override
    public void clear() {
        // The instance call comes first and its result is discarded; the actual clearing is done
        // by the static clearAll.
        EventNotificationDao.getInstance(1);
        EventNotificationDao.clearAll();
    }
}
