// Stand-in for BGASwipeBackLayout 1.2 (cn.bingoogolapple.swipebacklayout): the helper an activity
// keeps for back/forward navigation. It stores its settings, finishes the activity going back and
// starts activities going forward. It adds no sliding pane, so isSliding() stays false and the
// Delegate is kept for the activity's settings only.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    private static Application sApplication;
    private static List<Class<? extends View>> sProblemViewClassList;

    private final Activity mActivity;
    private final Delegate mDelegate;
    private boolean mSwipeBackEnable = true;
    private boolean mIsOnlyTrackingLeftEdge = true;
    private boolean mIsWeChatStyle = true;
    private int mShadowResId;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    private float mSwipeBackThreshold = 0.3f;

    /**
     * Only stores both values, which nothing reads; the library also starts tracking the app's
     * activities here.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        sApplication = application;
        sProblemViewClassList = problemViewClassList;
    }

    /**
     * The activity's content is left unwrapped, whereas the library puts it inside a swipe-back
     * layout here.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
    }

    /**
     * The setters only store values that nothing reads, so none of them changes any behaviour.
     */
    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean isWeChatStyle) {
        mIsWeChatStyle = isWeChatStyle;
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        mShadowResId = shadowResId;
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        mSwipeBackThreshold = threshold;
        return this;
    }

    public boolean isSliding() {
        return false;
    }

    /**
     * Finishes the activity with a slide-out transition.
     */
    public void backward() {
        mActivity.finish();
        mActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Finishes the activity without a transition (the swipe has already moved it away).
     */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    public void forward(Class<?> cls) {
        forward(new Intent(mActivity, cls));
    }

    /**
     * No transition is added, whereas the library runs its own forward slide animation after
     * starting the activity.
     */
    public void forward(Intent intent) {
        mActivity.startActivity(intent);
    }

    public interface Delegate {

        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
