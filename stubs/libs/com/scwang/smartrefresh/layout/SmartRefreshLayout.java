// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves: a layout around one list. A pull down while the list is at its top calls
// onRefresh; a pull up while it is at its bottom calls onLoadMore, while load-more is enabled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    /**
     * Set when a refresh or load-more starts, cleared by finishRefresh / finishLoadMore. A new one
     * does not start while its flag is set.
     */
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    /**
     * How far (60dp) a finger must travel before release for the pull to count.
     */
    private final float triggerDistance;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /**
     * Takes the gesture from the list once it is a pull the list itself cannot scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !canContentScroll(-1)) {
                    return true;
                }
                if (dy < -touchSlop && enableLoadMore && !canContentScroll(1)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > triggerDistance && !canContentScroll(-1)) {
                    if (!refreshing && onRefreshListener != null) {
                        refreshing = true;
                        onRefreshListener.onRefresh(this);
                    }
                } else if (dy < -triggerDistance && enableLoadMore && !canContentScroll(1)) {
                    if (!loading && onLoadMoreListener != null) {
                        loading = true;
                        onLoadMoreListener.onLoadMore(this);
                    }
                }
                return true;
        }
        return true;
    }

    /**
     * @param direction negative for up (towards the top of the list), positive for down
     */
    private boolean canContentScroll(int direction) {
        View content = getChildAt(0);
        return content != null && content.canScrollVertically(direction);
    }
}
