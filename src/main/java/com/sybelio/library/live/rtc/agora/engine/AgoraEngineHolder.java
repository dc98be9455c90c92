/*
 * A lazily created singleton that owns one AgoraMessageThread, started and prepared on the
 * application context. Its thread methods synchronize on the holder, and after stopEngine joins
 * the thread, getEngineThread returns null until startEngine runs again.
 */
package com.sybelio.library.live.rtc.agora.engine;

import com.sybelio.utils.ApplicationContextHolder;

public class AgoraEngineHolder {
	private static AgoraEngineHolder instance;

	public AgoraEngineHolder() {
	}

	public static AgoraEngineHolder getInstance() {
		if (instance == null) {
			instance = new AgoraEngineHolder();
		}
		return instance;
	}

	private AgoraMessageThread engineThread;

	public synchronized void startEngine() {
		if (engineThread == null) {
			engineThread = new AgoraMessageThread(ApplicationContextHolder.getAppContext());
			engineThread.start();
			engineThread.prepare();
		}
	}

	public synchronized AgoraMessageThread getEngineThread() {
		return engineThread;
	}

	public synchronized void stopEngine() {
		engineThread.quit();

		try {
			engineThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		engineThread = null;
	}
}
