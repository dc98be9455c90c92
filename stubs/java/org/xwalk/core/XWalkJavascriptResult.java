// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
package org.xwalk.core;

public interface XWalkJavascriptResult {
    void confirm();

    void confirmWithResult(String prompt);

    void cancel();
}
