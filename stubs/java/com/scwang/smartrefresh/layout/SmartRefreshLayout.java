// Stand-in for SmartRefreshLayout 1.x (not served): pull down to refresh, reach the list end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The header and footer are created but never added as views, so no indicator shows and the
 * content does not move while dragging, while the library draws both and animates the pull.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshInitializer sInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int touchSlop;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshLoadMoreListener listener;
    private RecyclerView list;
    private boolean refreshing, loading;
    private float downY;
    /** 1 while pulling down at the top, -1 while pulling up at the end, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sInitializer != null) sInitializer.initialize(context, this);
        if (sHeaderCreator != null) refreshHeader = sHeaderCreator.createRefreshHeader(context, this);
        if (sFooterCreator != null) refreshFooter = sFooterCreator.createRefreshFooter(context, this);
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = findList(this);
        if (list != null) list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
            }
        });
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int direction = drag(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            dragDirection = 0;
            if (direction > 0) refresh();
            else if (direction < 0) loadMore();
        }
        return true;
    }

    private int drag(MotionEvent ev) {
        View target = list != null ? list : getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !target.canScrollVertically(-1)) dragDirection = 1;
                else if (dy < -touchSlop && !target.canScrollVertically(1)) dragDirection = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection;
    }

    private void refresh() {
        if (refreshing || loading || listener == null) return;
        refreshing = true;
        listener.onRefresh(this);
    }

    private void loadMore() {
        if (refreshing || loading || listener == null) return;
        loading = true;
        listener.onLoadMore(this);
    }

    @Override
    public void setReboundDuration(int duration) {
        // nothing is animated here
    }

    @Override
    public void setFooterHeight(float dp) {
        // the footer is not drawn here
    }

    @Override
    public void setDisableContentWhenLoading(boolean disable) {
        // the content is never disabled here
    }

    @Override
    public void setEnableOverScrollDrag(boolean enable) {
        // the content is not dragged past its edges here
    }

    @Override
    public void finishRefresh() {
        // Only the flag is cleared, while the library also animates the header closed.
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        // Only the flag is cleared, while the library also closes the footer.
        loading = false;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }
}
