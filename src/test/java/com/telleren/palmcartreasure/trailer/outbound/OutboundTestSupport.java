/*
 * Gives the outbound tests shared steps: a located device with storage granted before launch,
 * access to the latest popup and to laid-out rows, and ways to wait on a refresh layout's state or
 * on the number of requests for a path. Tests use them as launch, wait until settled and counted,
 * then read rows or popup views.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.telleren.palmcartreasure.AppTestSupport;

import static org.robolectric.Shadows.shadowOf;

/** What the outbound screens' tests share: a located device, the open popup, list rows, a pull. */
public abstract class OutboundTestSupport extends AppTestSupport {

    /** Location and storage granted (the outbound screens ask for both at once) and a fix at the point. */
    protected void locatedAt(double latitude, double longitude) {
        // Only the storage permissions are granted here; the position itself comes from
        // setLocation.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setLocation(latitude, longitude);
    }

    /** The content of the popup window shown last. */
    protected View popup() {
        // Only the most recent popup is returned, so a test opens the popup it reads just before
        // reading it.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** The row's view, once the list has laid out its last change. */
    protected static View row(RecyclerView list, int position) {
        // Right after an adapter change there may be no holder at the position yet and
        // findViewHolderForAdapterPosition would return null; advancing 20 ms lets the layout pass
        // run first.
        if (list.hasPendingAdapterUpdates() || list.isLayoutRequested()) {
            advance(20);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the half second pass in which the screens drop a second tap (BaseActivity.isFastDoubleClick). */
    protected static void waitBeforeTap() throws InterruptedException {
        // Sleeps in real time and advances the scheduler by the same 500 ms so the interval has
        // passed on both clocks.
        Thread.sleep(500);
        advance(500);
    }

    /** Whether the refresh layout has finished its refresh (the screen took the answer in). */
    protected static boolean settled(View refreshLayout) {
        // RefreshState.None is the idle state; while a refresh or load is running the state is
        // something else.
        return ((SmartRefreshLayout) refreshLayout).getState() == RefreshState.None;
    }

    /** How many requests the server got on the path so far. */
    protected int count(String path) {
        // Matching on the path's end after a slash counts requests for "outvisit/returnlist"
        // whatever prefix the full path has.
        return (int) server.requests().stream().filter(request -> request.path.endsWith("/" + path)).count();
    }

    /** A finger drags the view's content down by half a screen and lets go. */
    protected static void pullDown(View layout) {
        // All four events share this down time, and their event times step by 50 ms.
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // The two moves take the finger from y=10 to 200 and then 400, a 390 pixel drag before the
        // release.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 50, 400, 0));
    }
}
