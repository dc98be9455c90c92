// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
package org.xwalk.core;

public class XWalkNativeExtensionLoader {
    private void registerNativeExtensionsInPath(String path) {
    }
}
