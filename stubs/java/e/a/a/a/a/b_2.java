// Stand-in for android-logging-log4j's LogConfigurator under its ProGuard name e.a.a.a.a.b_2: hands on to the served
// de.mindpipe.android.logging.log4j.LogConfigurator. c(name) = setFileName, a(level) = setRootLevel,
// a(logger, level) = setLevel, a(pattern) = setFilePattern, b(pattern) = setLogCatPattern, a(long) = setMaxFileSize,
// a(int) = setMaxBackupSize, a(flag) = setImmediateFlush, c(flag) = setUseFileAppender,
// b(flag) = setUseLogCatAppender, d(flag) = setResetConfiguration, e(flag) = setInternalDebugging, a() = configure.
package e.a.a.a.a;

import org.apache.log4j.Level;

import de.mindpipe.android.logging.log4j.LogConfigurator;

public class b_2 {
    private final LogConfigurator configurator = new LogConfigurator();

    public void c(String fileName) {
        configurator.setFileName(fileName);
    }

    public void a(Level rootLevel) {
        configurator.setRootLevel(rootLevel);
    }

    public void a(String loggerName, Level level) {
        configurator.setLevel(loggerName, level);
    }

    public void a(String filePattern) {
        configurator.setFilePattern(filePattern);
    }

    public void b(String logCatPattern) {
        configurator.setLogCatPattern(logCatPattern);
    }

    public void a(long maxFileSize) {
        configurator.setMaxFileSize(maxFileSize);
    }

    public void a(int maxBackupSize) {
        configurator.setMaxBackupSize(maxBackupSize);
    }

    public void a(boolean immediateFlush) {
        configurator.setImmediateFlush(immediateFlush);
    }

    public void c(boolean useFileAppender) {
        configurator.setUseFileAppender(useFileAppender);
    }

    public void b(boolean useLogCatAppender) {
        configurator.setUseLogCatAppender(useLogCatAppender);
    }

    public void d(boolean resetConfiguration) {
        configurator.setResetConfiguration(resetConfiguration);
    }

    public void e(boolean internalDebugging) {
        configurator.setInternalDebugging(internalDebugging);
    }

    public void a() {
        configurator.configure();
    }
}
