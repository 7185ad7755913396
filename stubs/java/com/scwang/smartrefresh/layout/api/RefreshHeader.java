// Stand-in for SmartRefreshLayout 1.x (not served): marker for a refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
