/*
 * Checks that a view's clicks, turned into an Observable through MultiClickSubscribe, reach every
 * current subscriber, skip one that has unsubscribed and reach one that joins later. The expected
 * values show a number that rises by one with each delivery to any subscriber, not with each
 * click.
 */
package com.telleren.palmcartreasure.net;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A view's clicks as a stream shared by several subscribers. */
@RunWith(RobolectricTestRunner.class)
public class MultiClickSubscribeTest {

    @Test
    public void aSubscriberThatLeavesGetsNoMoreClicksAndTheOthersKeepTheirs() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Each subscribe call hands a new subscriber to the same MultiClickSubscribe, so all
        // subscribers share one view.
        Observable<Integer> clicks = Observable.create(new MultiClickSubscribe(view));
        List<Integer> leaving = new ArrayList<>();
        List<Integer> staying = new ArrayList<>();
        Subscription left = clicks.subscribe(leaving::add);
        clicks.subscribe(staying::add);
        left.unsubscribe();
        view.performClick();
        // Only staying is listening, so this first delivery carries 0.
        assertEquals(Arrays.asList(0), staying);

        List<Integer> joining = new ArrayList<>();
        clicks.subscribe(joining::add);
        view.performClick();
        assertTrue(leaving.isEmpty());
        // The second click reaches staying first and joining next, so they get 1 and 2.
        assertEquals(Arrays.asList(0, 1), staying);
        assertEquals(Arrays.asList(2), joining);
    }
}
