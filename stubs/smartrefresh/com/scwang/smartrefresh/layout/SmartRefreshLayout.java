// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): a FrameLayout around one content
// view. autoRefresh() or a pull down at the top starts a refresh and calls onRefresh; autoLoadMore()
// or scrolling the content to its end calls onLoadMore. The static default header/footer creators
// are stored; their views are added to each layout and shown while it refreshes or loads.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableHeaderTranslationContent = true;
    private boolean noMoreData;
    private float dragRate = 0.5f;
    private int reboundDuration = 300;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private View content;
    private View headerView;
    private View footerView;
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content != null || getChildCount() == 0) {
            return;
        }
        content = getChildAt(0);
        if (sHeaderCreator != null) {
            headerView = sHeaderCreator.createRefreshHeader(getContext(), this).getView();
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (sFooterCreator != null) {
            footerView = sFooterCreator.createRefreshFooter(getContext(), this).getView();
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setState(state);
        // Scrolling down to the end of the content loads more.
        content.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (enableAutoLoadMore && scrollY > oldScrollY && !v.canScrollVertically(1)) {
                autoLoadMore();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && ev.getY() - downY > touchSlop) {
            pulling = true;
        }
        return pulling || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull() && ev.getY() - downY > touchSlop) {
                    pulling = true;
                }
                if (pulling && enableHeaderTranslationContent) {
                    content.setTranslationY(Math.max(0, ev.getY() - downY) * dragRate);
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    return false;
                }
                pulling = false;
                content.animate().translationY(0).setDuration(reboundDuration).start();
                float trigger = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                        getResources().getDisplayMetrics());
                // A release starts a refresh only past a fixed 60dp of damped pull. The real
                // layout compares the pull with the header's height and trigger rate instead.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && (ev.getY() - downY) * dragRate >= trigger) {
                    autoRefresh();
                }
                return true;
            default:
                return pulling;
        }
    }

    private boolean canPull() {
        return state == RefreshState.None && content != null && !content.canScrollVertically(-1);
    }

    /**
     * The header and footer are only shown or hidden here. The header stays hidden during a drag
     * and appears only once refreshing starts. In the real layout the header is pulled into view
     * with the content, and the header and footer animate in and out.
     */
    private void setState(RefreshState newState) {
        state = newState;
        if (headerView != null) {
            headerView.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        }
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh when the layout is idle; onRefresh runs on the next turn of the main looper.
     */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        post(() -> {
            if (state == RefreshState.Refreshing && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /**
     * Starts loading more when the layout is idle, load more is on and the last page has not been
     * reached; onLoadMore runs on the next turn of the main looper.
     */
    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData || loadMoreListener == null) {
            return false;
        }
        setState(RefreshState.Loading);
        post(() -> {
            if (state == RefreshState.Loading) {
                loadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    /**
     * The header disappears at once when the refresh ends. The real layout animates the header
     * closed before it returns to idle.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            noMoreData = false;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
