// Stand-in for SmartRefreshLayout 1.x (not served): global settings applied to every layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
