/*
 * Common activity base: it sets up swipe-to-go-back, pushes each activity onto MtApplication's
 * stack in onCreate and pops it on back or a completed swipe, reports pause and resume to Umeng
 * analytics, and offers status bar tinting and a double-click guard.
 */
package com.telleren.palmcartreasure.base;

import android.os.Bundle;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

/*自定义BaseActivity,能够滑动返回**/
public abstract class BaseActivity extends AutoLayoutActivity implements BGASwipeBackHelper.Delegate{

    // 防止按钮被重复点击，设置点击时间间隔
    private long lastClickTime = 0;
    /**
     * Created in onCreate, so it is null before then, and onBackPressed relies on it.
     */
    public BGASwipeBackHelper swipeBackLayout;

    private void initSwipeBack() {
        swipeBackLayout = new BGASwipeBackHelper(this, this);
        swipeBackLayout.setSwipeBackEnable(true);
        swipeBackLayout.setIsOnlyTrackingLeftEdge(true);
        swipeBackLayout.setIsWeChatStyle(true);
        swipeBackLayout.setShadowResId(R.drawable.bga_sbl_shadow);
        swipeBackLayout.setIsNeedShowShadow(true);
        swipeBackLayout.setIsShadowAlphaGradient(true);
        // A drag must pass fraction 0.3 of its range before release completes the swipe-back.
        swipeBackLayout.setSwipeBackThreshold(0.3f);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float fractionAnchor) {

    }

    public void setStatusBarColor(int color, int alpha) {
        StatusBarUtil.setColorForSwipeBack(this, color, alpha);
    }

    public void setStatusBarTint(int color) {
        // A fixed alpha of 112 out of 255 gives a semi-transparent tint of the given color.
        setStatusBarColor(color, 112);
    }

    @Override
    public void onSwipeBackLayoutExecuted() {

        // The swipe closes the page, then the activity leaves MtApplication's stack to match the
        // push in onCreate.
        swipeBackLayout.swipeBackward();
        MtApplication.popActivity();
    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onBackPressed() {
        // Ignored while a swipe is in progress, so the page is not closed or popped twice.
        if (swipeBackLayout.isSliding()) {
            return;
        }
        swipeBackLayout.backward();
        MtApplication.popActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PushAgent.getInstance(this).onAppStart();
        initSwipeBack();
        MtApplication.pushActivity(this);
        // The push and the swipe setup run before super.onCreate, so both are ready when the
        // subclass's own onCreate work runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 判断点击的间隔时间是否合理
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;
        // Example: clicks at 1000 ms and 1300 ms give 300 < 500, so the second returns true and
        // lastClickTime stays 1000; a third at 1600 ms gives 600 and passes.
        if (timeInterval >= 500) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

}
