// Stand-in for SmartRefreshLayout 1.x (not served): the layout calls the app makes.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    void setReboundDuration(int duration);

    void setFooterHeight(float dp);

    void setDisableContentWhenLoading(boolean disable);

    void setEnableOverScrollDrag(boolean enable);

    void finishRefresh();

    void finishLoadMore();

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
