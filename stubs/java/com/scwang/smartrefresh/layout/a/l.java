// Stand-in for SmartRefreshLayout's RefreshLayout interface under its ProGuard name layout.a.l.
package com.scwang.smartrefresh.layout.a;

public interface l {
}
