/*
 * Launches two screens and checks that MtApplication.releaseAllExceptTop finishes the lower one,
 * keeps the top one, and leaves it alone on the stack.
 */
package com.telleren.palmcartreasure;

import android.app.Activity;

import com.telleren.palmcartreasure.login.LoginActivity;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's activity stack (MtApplication): closing every screen but the top one. */
public class ActivityStackTest extends AppTestSupport {

    @Test
    public void releasingAllButTheTopSwipesTheScreensBelowItAwayAndKeepsTheTop() {
        Activity bottom = launch(LoginActivity.class);
        Activity top = launch(LoginActivity.class);
        // Both screens are LoginActivity instances, so the test tells them apart by launch order,
        // not by type.
        MtApplication.releaseAllExceptTop();
        assertTrue(bottom.isFinishing());
        assertFalse(top.isFinishing());
        assertEquals(Collections.singletonList(top), MtApplication.activityStack);
    }
}
