package com.sybelio.ui.dialog;

/**
 * Dialog priorities, each holding a numeric level.
 */
public enum DialogPriority {
	HIGHEST(0), MEDIUM(1), LOW(2);

	private final int level;
	
	/**
	 * A smaller level counts as higher. For example, HIGHEST (0).isHigherThan(LOW (2)) is true.
	 */
	public boolean isHigherThan(DialogPriority other) {
		return this.level < other.getLevel();
	}

	private int getLevel() {
		return level;
	}

	DialogPriority(int level) {
		this.level = level;
	}
}
