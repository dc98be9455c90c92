// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
package org.xwalk.core;

import java.util.ArrayList;
import java.util.List;

public class XWalkNavigationHistory {
    public enum Direction { BACKWARD, FORWARD }

    private final List<String> urls = new ArrayList<String>();
    private int current = -1;

    void add(String url) {
        while (urls.size() > current + 1) {
            urls.remove(urls.size() - 1);
        }
        urls.add(url);
        current = urls.size() - 1;
    }

    public boolean canGoBack() {
        return current > 0;
    }

    public boolean canGoForward() {
        return current < urls.size() - 1;
    }

    public void navigate(Direction direction, int steps) {
        current = direction == Direction.BACKWARD ? Math.max(0, current - steps) : Math.min(urls.size() - 1, current + steps);
    }

    public int size() {
        return urls.size();
    }

    public int getCurrentIndex() {
        return current;
    }

    public void clear() {
        urls.clear();
        current = -1;
    }
}
