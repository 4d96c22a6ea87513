/*
 * This test builds SateLliteMenu from code with the application context and no attributes, so its
 * text starts empty. Robolectric's invalidation flag on the view's shadow shows whether each
 * setter requested a redraw.
 */
package com.telleren.palmcartreasure.customview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text view with a drawable on top: built without a text, then changed while shown. */
@RunWith(RobolectricTestRunner.class)
public class SateLliteMenuTest {

    @Test
    public void aMenuBuiltInCodeDrawsNoTextAndRedrawsWhenItsTextOrDrawableChanges() {
        SateLliteMenu menu = new SateLliteMenu(RuntimeEnvironment.getApplication());
        assertEquals("", menu.getExampleString());

        // The flag is cleared just before each setter, so wasInvalidated reflects only that call.
        shadowOf(menu).clearWasInvalidated();
        menu.setExampleString("拖车");
        assertTrue(shadowOf(menu).wasInvalidated());

        ColorDrawable drawable = new ColorDrawable(Color.BLUE);
        shadowOf(menu).clearWasInvalidated();
        menu.setExampleDrawable(drawable);
        assertTrue(shadowOf(menu).wasInvalidated());
        // The view registers itself as the drawable's callback, so the drawable's own
        // invalidations reach it.
        assertSame(menu, drawable.getCallback());
    }
}
