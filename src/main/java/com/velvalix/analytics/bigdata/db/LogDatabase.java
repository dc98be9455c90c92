/*
 * Names and versions the SQLite file behind the log cache and gives its one-table schema to the
 * DatabaseHelper base class.
 */
package com.velvalix.analytics.bigdata.db;

import android.content.Context;

public class LogDatabase extends DatabaseHelper {

	private static LogDatabase instance;

	private LogDatabase(Context c) {
		super(c);
	}

	public static LogDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null) {
					instance = new LogDatabase(context);
					// Runs initialize right after construction, so the first caller already gets a
					// helper that has been initialized.
					if (instance.getDatabase() == null || !instance.getDatabase().isOpen()) {
						instance.initialize();
					}
				}
			}
		}
		return instance;
	}

	@Override
	protected int getVersion(Context context) {
		return 1;
	}

	@Override
	protected String getName(Context context) {
		return "bigdata.db";
	}

	@Override
	protected String[] getCreateStatements(Context context) {
		// LogCache writes only message; SQLite fills in id and timestamp, and timestamp sets the
		// order for both reads and deletes.
		return new String[] {
				"CREATE TABLE datainfo (id INTEGER PRIMARY KEY AUTOINCREMENT,message TEXT,timestamp DATETIME DEFAULT " +
						"CURRENT_TIMESTAMP)" };
	}

	@Override
	protected String[] getUpgradeStatements(Context context) {
		// Empty because the schema is still at version 1.
		return new String[] {};
	}
}
