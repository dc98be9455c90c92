package com.sybelio.jzt;

/**
 * The application Robolectric creates for each test (its "Test" + manifest-class rule). A device runs MyApplication once
 * per process; a test JVM creates one per test, so each starts from the JVM's default uncaught exception handler, as a
 * new process would, and the app's CrashHandler does not chain to its own earlier install.
 */
public class TestMyApplication extends MyApplication {

    private static final Thread.UncaughtExceptionHandler PROCESS_DEFAULT = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler(PROCESS_DEFAULT);
        super.onCreate();
    }
}
