/*
 * Listener that reports a change flag and an untyped list of pencils.
 */
package com.sybelio.library.live_module.view;

import java.util.List;

public interface PaintCallback {
    void onStateChanged(boolean isChange);
    void onPencilsChanged(List pencils);
}
