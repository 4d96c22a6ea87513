package com.telleren.palmcartreasure.base;

import android.os.Bundle;

import cn.bingoogolapple.swipebacklayout.c_2;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.jaeger.library.b_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.a_2;

/*自定义BaseActivity,能够滑动返回**/
public abstract class BaseActivity extends a_2 implements c_2.a_2{

    // 防止按钮被重复点击，设置点击时间间隔
    private long lastClickTime = 0;
    public c_2 swipeBackLayout;

    private void initSwipeBack() {
        swipeBackLayout = new c_2(this, this);
        swipeBackLayout.e(true);
        swipeBackLayout.b(true);
        swipeBackLayout.d(true);
        swipeBackLayout.a(R.drawable.bga_sbl_shadow);
        swipeBackLayout.a(true);
        swipeBackLayout.c(true);
        swipeBackLayout.a(0.3f);
    }

    @Override
    public boolean k() {
        return true;
    }

    @Override
    public void a(float fractionAnchor) {

    }

    public void setStatusBarColor2(int color, int alpha) {
        b_2.a(this, color, alpha);
    }

    public void setStatusBarTint(int color) {
        setStatusBarColor2(color, 112);
    }

    @Override
    public void h() {

        swipeBackLayout.f();
        MtApplication.popActivity();
    }

    @Override
    public void l() {

    }

    @Override
    public void onBackPressed() {
        if (swipeBackLayout.e()) {
            return;
        }
        swipeBackLayout.a();
        MtApplication.popActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PushAgent.getInstance(this).onAppStart();
        initSwipeBack();
        MtApplication.pushActivity(this);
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
        if (timeInterval >= 500) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

}
