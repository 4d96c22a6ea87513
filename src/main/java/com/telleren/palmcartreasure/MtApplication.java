/*
 * Sets up process-wide state when the app starts and keeps a static list of open activities used
 * as a stack, with the last element as the top. onCreate stores the application context and opens
 * the preferences store before the push, swipe-back and refresh-layout setup, so getAppContext and
 * prefs are only usable after it has run. The stack helpers push, pop and return the top, close
 * the single entry under the top, or trim everything below the top by finishing those activities
 * or sliding them closed. The list is created lazily by pushActivity, so every reader first checks
 * for null or empty.
 */
package com.telleren.palmcartreasure;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.util.PrefsHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Application基类入口
 *
 */

public class MtApplication extends Application {

    /**
     * Null until onCreate assigns the application context; the push setup reads it, so that
     * assignment comes first.
     */
    private static Context appContext;
    /**
     * Created in onCreate over the preferences file cango_vps; the splash screen and the
     * notification click handler read the role id and first-run flag from it.
     */
    public static PrefsHelper prefs;
    //全局文件集合
    public static ArrayList<TackPictureInfo.FileItemInfo> fileItems;
    /**
     * activity栈
     */
    public static List<AppCompatActivity> activityStack;

    /**
     * 压栈
     *
     * @param activity 活动
     */
    public static void pushActivity(AppCompatActivity activity) {
        // The first push creates the list, so the other helpers return early while it is still
        // null.
        if (activityStack == null) {
            activityStack = new ArrayList<>();
        }
        activityStack.add(activity);
    }

    /**
     * 对栈顶以外的activity执行侧滑关闭，栈中只保留栈顶activity。
     */
    public static void releaseAllExceptTop() {
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        // With exactly one entry nothing is below the top, so the loop and the rebuild are skipped
        // and the list is left as it is.
        if (activityStack.size() > 1) {
            // Walks from the entry below the top down to index 0, so the top is never touched. Each
            // non-null entry below the top must be a BaseActivity, or the cast throws
            // ClassCastException.
            for (int i = activityStack.size() - 2; i >= 0; i--) {
                if (activityStack.get(i) != null) {
                    BaseActivity activity = (BaseActivity) activityStack.get(i);
                    activity.swipeBackLayout.swipeBackward();
                }
            }
            // Example: [A, B, C] slides B, then A, closed; the list is then rebuilt as [C].
            AppCompatActivity top = activityStack.get(activityStack.size() - 1);
            activityStack.clear();
            activityStack.add(top);
        }

        com.orhanobut.logger.Logger.d(activityStack.size());
    }

    /**
     * 关闭除栈顶activity外的所有activity。
     */
    public static void finishAllExceptTop() {
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        // The bound size - 1 leaves the top out; with three entries, indices 0 and 1 are finished
        // and index 2 stays.
        for (int i = 0; i < activityStack.size() - 1; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        AppCompatActivity top = activityStack.get(activityStack.size() - 1);
        activityStack.clear();
        activityStack.add(top);
        com.orhanobut.logger.Logger.d(activityStack.size());
    }

    /**
     * 出栈
     */
    public static void popActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        // Only drops the last entry from the list; the activity itself is not finished here.
        activityStack.remove(activityStack.size() - 1);
    }

    /**
     * 关闭栈顶下面的一个activity
     */
    public static void finishPreviousActivity() {
        // The size < 2 test already covers the null-free empty case; with a single entry there is
        // nothing under the top to close.
        if (activityStack == null || activityStack.size() == 0 || activityStack.size() < 2) {
            return;
        }
        if (activityStack.size() >= 2) {
            // Example: [A, B, C] picks B, removes it to leave [A, C], then finishes B.
            Activity activity = activityStack.get(activityStack.size() - 2);
            activityStack.remove(activity);
            activity.finish();
        }
        com.orhanobut.logger.Logger.d(activityStack.size());
    }

    /**
     * 获取Application上下文
     *
     * @return Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取当前最上层的activity
     *
     * @return Activity
     */
    static AppCompatActivity getTopActivity() {
        // Returns null when the list was never created or is empty, so callers must check before
        // use.
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * Registers process-wide factories, so every SmartRefreshLayout created afterwards gets this
     * Material header and a classic footer with 20-unit drawables.
     */
    private void initRefreshLayout() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置（优先级最低）
            layout.setDragRate(1.0F);
            layout.setReboundDuration(100);
            layout.setEnableHeaderTranslationContent(false);
            return new MaterialHeader(context).setColorSchemeColors(getResources().getColor(R.color.common_common_text_gray_dark));
        });

        //设置全局的Footer构建器，指定为经典Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20.0F));
    }

    private void initPush() {
        // Initializes the Umeng SDK with the app key, channel, phone device type and message
        // secret before the push agent is fetched and configured.
        UMConfigure.init(appContext, "YOUR_UMENG_APPKEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Sets the analytics scenario type to the normal one.
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //设置消息免打扰的时长
        mPushAgent.setMuteDurationSeconds(0);
//**********************************接收的通知消息**********************************
        //自定义的通知点击处理
        mPushAgent.setNotificationClickHandler(new NotificationClickHandler(this));
        //使用自定义的消息处理
        mPushAgent.setMessageHandler(new MessageHandler(this));
        //设置消息免打扰的时长
        mPushAgent.setMuteDurationSeconds(0);
        //设置是否显示消息角标
        mPushAgent.setDisplayNotificationNumber(0);
        //注册推送服务
        mPushAgent.register(new DeviceTokenCallback(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // With LogLevel.NONE the Logger.d calls across these classes print nothing.
        com.orhanobut.logger.Logger.init().logLevel(com.orhanobut.logger.LogLevel.NONE);
        // Assigned before initPush, which passes appContext to UMConfigure and MobclickAgent.
        appContext = this.getApplicationContext();
        prefs = new PrefsHelper("cango_vps");
        //侧滑开启全局
        cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper.init(this, null);
        // Push setup runs after the prefs store exists, so the click handler can read USERROLEID.
        initPush();
        initRefreshLayout();
    }

}
