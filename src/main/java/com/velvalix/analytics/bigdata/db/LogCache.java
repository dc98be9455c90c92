/*
 * Stores log records as rows in the datainfo table and hands them out oldest first, in batches.
 * readAll joins up to queryLimit messages and saves how many it read in pendingCount. removeOldest
 * then deletes that many oldest rows, so it must follow a readAll on the same singleton.
 */
package com.velvalix.analytics.bigdata.db;

import android.content.Context;

import com.velvalix.analytics.bigdata.core.EventTracker;
import com.velvalix.analytics.bigdata.core.LogRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogCache {

	private static LogCache instance;

	private Context context;
	/**
	 * Batch size for readAll: with 450 rows stored, one readAll returns 300 messages and the next
	 * pass gets the remaining 150.
	 */
	private int queryLimit = 300;
	private int pendingCount = 0;

	private LogCache(Context c) {
		context = c;
	}

	public synchronized static LogCache getInstance(Context context) {
		if (instance == null) {
			instance = new LogCache(context);
		}
		return instance;
	}

	public void save(LogRecord log) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("message", log.toString());
		LogDatabase.getInstance(context).insert("datainfo", map);
	}

	/**
	 * Deletes the pendingCount oldest rows and resets the count to 0; with no prior readAll the
	 * count is 0, so "limit 0,0" deletes nothing.
	 */
	public void removeOldest() {
		LogDatabase.getInstance(context)
				.execute("delete from datainfo where id in ( select id from datainfo order by timestamp asc limit " +
						"0," + pendingCount + ")");
		pendingCount = 0;
	}

	public String readAll() {
		StringBuilder sb = new StringBuilder();

		List<Map> list = LogDatabase.getInstance(context)
				.query("select * from datainfo order by timestamp asc limit 0," + queryLimit, null);

		// Reset before the query so that a null result leaves no stale count for removeOldest.
		pendingCount = 0;
		if (list != null) {
			pendingCount = list.size();
			for (Map m : list) {
				// EventTracker.separator is added after every message, including the last one.
				sb.append(m.get("message").toString()).append(EventTracker.separator);
			}
		}

		return sb.toString();
	}

}
