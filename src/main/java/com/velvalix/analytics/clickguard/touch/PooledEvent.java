/*
 * Keeps reusable event objects in a pool of up to eight, chained through next. Each one holds a
 * view, a start time and a map from the millisecond offset since that time to a stage.
 */
package com.velvalix.analytics.clickguard.touch;

import android.support.v4.util.Pools;
import android.util.SparseIntArray;
import android.view.View;

public class PooledEvent {

	private static Pools.Pool<PooledEvent> sPool = new Pools.SimplePool<PooledEvent>(8);

	View view = null;
	long time = 0;

	public PooledEvent next;

	SparseIntArray offsets;
	CharSequence text;

	private PooledEvent() {
		offsets = new SparseIntArray(16);
	}

	public View getView() {
		return view;
	}

	public long getTime() {
		return time;
	}

	public CharSequence getText() {
		return text;
	}

	public SparseIntArray getOffsets() {
		return offsets;
	}

	public void addOffset(long time, int stage, CharSequence text) {
		this.text = text;
		// With time 1000, a call at 1250 with stage 2 stores offsets[250] = 2. isWithin tells
		// whether the cast to int keeps the offset intact.
		long offset = time - this.time;
		offsets.put((int) offset, stage);
	}

	public boolean isWithin(long time) {
		return (time - this.time) < Integer.MAX_VALUE;
	}

	/**
	 * Returns the old next, so a chain is freed by repeating e = e.recycle() until it returns
	 * null. Releasing the same instance twice makes SimplePool throw.
	 */
	public PooledEvent recycle() {
		PooledEvent n = next;
		next = null;
		view = null;
		text = null;
		time = 0;
		offsets.clear();
		sPool.release(this);
		return n;
	}

	public static PooledEvent obtain(View source, long time) {
		PooledEvent event = sPool.acquire();
		if (event == null) {
			event = new PooledEvent();
		}
		event.view = source;
		event.time = time;
		return event;
	}

}
