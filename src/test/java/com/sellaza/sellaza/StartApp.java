package com.sellaza.sellaza;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the Application, then the manifest's launcher activity, followed until
 * the app settles, with the stand-in servers of stubs/ on loopback; prints the screen reached and saves a PNG of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.server();
        Activity front = AppDriver.follow(AppDriver.launch(), Long.getLong("start.millis", 8000), activity -> false);
        AppDriver.screenshot(front, "target/screen.png");
        System.out.println("Screen reached: " + front.getClass().getName() + " (target/screen.png)");
    }
}
