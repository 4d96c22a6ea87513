/*
 * Tests the track screen reached two ways. The first test goes from the map screen's date picker
 * and checks the whole-day query and the marker's playback from the first point to the last. The
 * second starts TrackActivity directly with a one-hour range, the way the map's last-hour entry
 * does, and checks the empty state and the failure toast.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.map.FCTrailerMapActivity;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The car's track: a day picked on the map is asked for from the server and played back. */
public class TrackTest extends AppTestSupport {

    @Test
    public void aDayPickedOnTheMapLoadsTheDevicesTrackAndPlaysItBack() throws Exception {
        loginAs("201", 1010);
        Intent intent = new Intent(app, FCTrailerMapActivity.class);
        intent.putExtra("type", "trailer_navigation");
        // Only agencyID, caseID and datasource are set. No device id is passed, so the deviceId in
        // the later query came through the map screen.
        intent.putExtra("taskListBean", new Gson().fromJson("{agencyID:5001,caseID:9001,datasource:1}",
                TypeTaskData.DataBean.TaskListBean.class));
        FragmentActivity map = launch(FCTrailerMapActivity.class, intent);
        // The right-hand panel shows only once the map screen's data has loaded, so the clicks
        // wait for it.
        idleUntil(() -> map.findViewById(R.id.llRight).getVisibility() == View.VISIBLE);
        click(map.findViewById(R.id.llRight));
        click(map.findViewById(R.id.llSelect));
        // The picker is a child dialog of the fragment in R.id.con, tagged "track_range".
        DialogFragment picker = (DialogFragment) map.getSupportFragmentManager().findFragmentById(R.id.con)
                .getChildFragmentManager().findFragmentByTag("track_range");
        MaterialCalendarView calendar = picker.getDialog().findViewById(R.id.calendarView);
        // This CalendarDay takes a zero-based month, so 4 appears as month 05 in the query below.
        CalendarDay day = CalendarDay.from(2024, 4, 20);
        calendar.setCurrentDate(day);
        // setCurrentDate pages the calendar. advance(0) runs the posted work so the day cells
        // exist before tap searches them.
        advance(0);
        assertTrue(tap(calendar, day));
        click(picker.getDialog().findViewById(R.id.confirm));

        Activity screen = launchNextStarted();
        TrackFragment track = (TrackFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        idleUntil(() -> track.fabStart.getVisibility() == View.VISIBLE);
        Map<String, String> query = server.lastRequest("trailer/cartrackquery").query;
        // One picked day becomes a range from 00:00:00 to 23:59:59 of that day.
        assertEquals(Arrays.asList("860000000000001", "2024-05-20 00:00:00", "2024-05-20 23:59:59"),
                Arrays.asList(query.get("deviceId"), query.get("startTime"), query.get("endTime")));
        // Before playback the marker stands on the first track point, latitude 31.2301.
        assertEquals(31.2301, track.moveMarker.getPosition().latitude, 1e-9);

        click(track.fabStart);
        // Thirty seconds of clock let playback reach the last point, the same 31.2352,121.5055 the
        // navigation test expects.
        advance(30000);
        assertEquals(31.2352, track.moveMarker.getPosition().latitude, 1e-9);
        assertEquals(121.5055, track.moveMarker.getPosition().longitude, 1e-9);
    }

    @Test
    public void aRangeWithoutPointsOrAFailedQueryShowsTheEmptyState() {
        loginAs("201", 1010);
        TrackFragment empty = openTrack();
        idleUntil(() -> empty.flNoData.getVisibility() == View.VISIBLE);
        // With no points in the range, the start button stays hidden.
        assertEquals(View.GONE, empty.fabStart.getVisibility());
        assertEquals("860000000000001", server.lastRequest("trailer/cartrackquery").query.get("deviceId"));

        // Once the server is stopped, the query fails, and the screen shows the same empty state
        // plus a failure toast.
        server.stop();
        TrackFragment failed = openTrack();
        idleUntil(() -> failed.flNoData.getVisibility() == View.VISIBLE);
        assertEquals("轨迹查询失败，请稍后重试", lastToast());
    }

    /** TrackActivity as the map's "last hour" entry starts it. */
    private TrackFragment openTrack() {
        Date end = new Date();
        Intent intent = new Intent(app, TrackActivity.class);
        intent.putExtra("imei", "860000000000001");
        // The dates go as Serializable extras, with the start exactly 3,600,000 ms before the end.
        intent.putExtra("start_time", new Date(end.getTime() - 3600 * 1000L));
        intent.putExtra("end_time", end);
        return (TrackFragment) launch(TrackActivity.class, intent).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
    }

    /** Taps the calendar's cell of the day (the library's DayView). */
    private static boolean tap(View root, CalendarDay day) throws Exception {
        // The cell is found by its class's simple name, so the test needs no compile-time
        // reference to the library's DayView.
        if ("DayView".equals(root.getClass().getSimpleName())) {
            Method date = root.getClass().getMethod("getDate");
            // getMethod finds only public methods. setAccessible lets invoke work even when
            // DayView itself is not public.
            date.setAccessible(true);
            // Clicks only the matching cell. performClick returns true only when a click listener
            // handled the tap.
            return day.equals(date.invoke(root)) && root.performClick();
        }
        // Searches depth-first and stops at the first child subtree whose tap succeeded.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }
}
