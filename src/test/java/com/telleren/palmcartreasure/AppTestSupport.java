/*
 * Base of the Robolectric tests. Before each test it starts a StubServer, puts its base URL in a
 * system property, and resets static state the JVM keeps between tests. Subclasses drive the app
 * with launch, click, advance and idleUntil. They read results through lastToast, texts,
 * nextStartedIntent and launchNextStarted. After each test the property is cleared and the server
 * stopped, so no test reaches another's server.
 */
package com.telleren.palmcartreasure;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: each test runs the real app (Robolectric) against a fresh server stand-in
 * that the app reaches through the setting "palmcartreasure.server".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // The property is set before any activity is launched, because launching runs the app's
        // code.
        server = StubServer.start();
        System.setProperty("palmcartreasure.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        freshProcess();
    }

    /**
     * Static state that a new app process starts with but the test JVM keeps from earlier tests: ButterKnife's
     * debounced clicks stay off when the test ended before its re-enabling post ran; the activity stack;
     * FileProvider's folders, which belong to the first test's process; where the public folders lie.
     */
    private static void freshProcess() throws ReflectiveOperationException {
        // enabled is a private static field, so reflection sets it back to true; otherwise the
        // first click of this test could be ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Null drops activities left over from earlier tests.
        MtApplication.activityStack = null;
        // sCache is a private static map; emptying it makes FileProvider resolve its paths again
        // for this test's application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // public folders lie in the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops, so the next test starts without this test's URL.
        System.clearProperty("palmcartreasure.server");
        server.stop();
    }

    /** Stores a logged-in user as the login screen does. */
    protected static void loginAs(String userId, int role) {
        // USERID is written as text and USERROLEID as an int. PrefsHelper.getInt still reads
        // USERID as a number.
        MtApplication.prefs.putString("USERID", userId);
        MtApplication.prefs.putInt("USERROLEID", role);
        // The token follows from the user id, e.g. user "1031" gets "token-1031", so tests can
        // predict it.
        MtApplication.prefs.putString("TOKEN", "token-" + userId);
    }

    /** Gives the location device a fix (the AMap location stand-in reads Android's LocationManager). */
    protected void setLocation(double latitude, double longitude) {
        setLocation(latitude, longitude, null);
    }

    /** A fix that carries its province, as AMap's address service gives it (Robolectric has no Geocoder answer). */
    protected void setLocation(double latitude, double longitude, String province) {
        // Both location permissions are granted so the app may read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        // Both the wall-clock time and elapsed realtime are taken from now, so the fix is current
        // when read.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The province travels in the Location's extras under "province". Without one, no extras
        // are set.
        if (province != null) {
            android.os.Bundle extras = new android.os.Bundle();
            extras.putString("province", province);
            location.setExtras(extras);
        }
        // The GPS provider is enabled before the fix is simulated on it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so the
        // returned activity is on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** Launches the activity the app started last-but-unlaunched (Robolectric only records the intent). */
    @SuppressWarnings("unchecked")
    protected Activity launchNextStarted() throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off Robolectric's record, so each started intent
        // is returned once. An implicit intent without a component gives null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        // The class is loaded by the component's name, so it must be on the test classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The intent of the next activity the app started, without launching it (null when none). */
    protected Intent nextStartedIntent() {
        // This also takes the intent off the record, so a later launchNextStarted sees the one
        // after it.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds; the app's server calls run on Rx io threads. */
    protected static void idleUntil(BooleanSupplier done) {
        // The main looper runs in paused mode. poll waits up to 50 ms for work posted from other
        // threads, then idle runs everything due. The condition is checked before each round, and
        // after 10 s of wall-clock time the wait fails.
        ShadowPausedLooper mainLooper = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            mainLooper.poll(50);
            mainLooper.idle();
        }
    }

    /** Advances the app's clock, running what falls due. */
    protected static void advance(long millis) {
        // The main looper's clock moves on by millis, and tasks that come due in that span run. 0
        // runs only what is due now.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Clicks a view as a tap does, then runs what the tap posted (ButterKnife's debounced clicks re-enable so). */
    protected static void click(View view) {
        view.performClick();
        // advance(0) runs what the tap posted without moving the clock.
        advance(0);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps today in the calendar under root (the date pickers of customview); false when it is not shown. */
    protected static boolean tapToday(View root) {
        // Matching is by the day number of the device clock. For example, on the 7th it looks for
        // an enabled, shown CheckedTextView reading "7". The search is depth-first in child order
        // and stops at the first successful tap.
        String today = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        if (root instanceof android.widget.CheckedTextView && root.isEnabled() && root.isShown()
                && today.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapToday(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree. TextViews with empty
        // text are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
