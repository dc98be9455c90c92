// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
package org.xwalk.core.extension;

import org.xwalk.core.XWalkExternalExtensionManager;
import org.xwalk.core.XWalkNativeExtensionLoader;

public class XWalkExternalExtensionManagerImpl implements XWalkExternalExtensionManager {
    private final XWalkNativeExtensionLoader mNativeExtensionLoader = new XWalkNativeExtensionLoader();
}
