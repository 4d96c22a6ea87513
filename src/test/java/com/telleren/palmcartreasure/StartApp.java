/*
 * This starts the app the way the launcher would and then follows every activity it opens until
 * none is left. It prints the activity in front and the texts visible on it, then saves its screen
 * as a PNG. launchNextStarted consumes the started intents one at a time, and advancing the clock
 * lets each screen's delayed work run before the next is checked.
 */
package com.telleren.palmcartreasure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the app in Robolectric, the host, as Android would from its launcher, with
 * the server stand-in running. MtApplication is created, SplashActivity launched, time advanced past the splash
 * and every activity the app then starts is launched in turn; the screen in front is printed (activity and visible
 * texts) and saved as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        // The launcher intent carries ACTION_MAIN and CATEGORY_LAUNCHER, so the splash sees the
        // same intent as a real start.
        Activity front = launch(SplashActivity.class, launcher);
        // 3000 ms is more than the two seconds the splash waits in StartTest.
        advance(3000);
        // The loop stops when nothing more was started. front then holds the last screen launched,
        // or the splash itself if it started nothing.
        for (Activity next = launchNextStarted(); next != null; next = launchNextStarted()) {
            front = next;
            // Each new screen gets 1000 ms for its own timed work before the next started intent
            // is looked for.
            advance(1000);
        }

        View decor = front.getWindow().getDecorView();
        System.out.println("Activity in front: " + front.getClass().getName());
        for (String text : texts(decor)) {
            System.out.println("  " + text);
        }
        // With the w360dp-h640dp-xhdpi qualifiers, at a density factor of 2, the decor measures
        // 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative, so it resolves from the working directory, and the target
        // directory must already exist.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }
}
