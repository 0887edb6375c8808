/*
 * Plays the launch path with Robolectric and prints the visible texts of the screen reached. The
 * battery broadcast goes out first, so Splash finds a temperature when it starts. The main looper
 * is then stepped until the start button shows, and the click is made even if it never shows.
 * Robolectric does not launch the intent that the click records, so that intent is used to build
 * CoolingTips. After a further 3 s of looper time, the screen's view tree is walked and printed.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start (README): launches Splash from the launcher intent, lets the splash run out,
 * presses the start button, gives the battery broadcast the device would send, and prints the
 * screen reached. Not part of the test run; start it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays available to receivers registered later, and 352 is 35.2 °C in
        // BatteryManager's tenths of a degree.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 352));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // At most 80 steps of 100 ms, 8 s of looper time, ending early once the button is visible.
        for (int i = 0; i < 80 && splash.findViewById(R.id.privacyButton).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives work on other threads wall-clock time between looper
            // steps.
            Thread.sleep(10);
        }
        splash.findViewById(R.id.privacyButton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(CoolingTips.class, next).setup().get();
        // Lets work posted by CoolingTips during its first 3 s run before the screen is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first and skips any subtree that is not shown. A TextView with text is
     * printed and its children are not visited, an empty TextView prints nothing, and a ViewGroup
     * recurses into its children in index order.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
