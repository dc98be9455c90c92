// Stand-in for SmartRefreshLayout's OnRefreshListener under its ProGuard name layout.d.d_2: b(layout) = onRefresh.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.l;

public interface d_2 {
    void b(l refreshLayout);
}
