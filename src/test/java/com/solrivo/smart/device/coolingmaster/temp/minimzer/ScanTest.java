/*
 * Checks the scan flow through AppTest's helpers. A normal scan fills MainActivity.runningList and
 * opens CoolingActivityNew, and packages stored in the ignore database stay out of that list. A
 * timeChk written one minute earlier makes the scan come up empty; with the shared interstitial
 * present it routes through the ad screen, and with it cleared a second scan shows the
 * already-cool text.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ScanTest extends AppTest {

    @Test
    public void scanListsTheInstalledAppsAndOpensTheCoolingScreen() throws Exception {
        Activity next = scan();
        assertTrue(next instanceof CoolingActivityNew);
        // Only the first three entries are compared, so further entries do not affect the result,
        // but the list must hold at least three or subList throws.
        assertEquals(Arrays.asList("com.test.big", "com.test.mid", "com.test.small"),
                paks(MainActivity.runningList).subList(0, 3));
        assertEquals("Big", MainActivity.runningList.get(0).getLabel().toString());
        assertTrue(MainActivity.runningList.get(0).isChk());
    }

    @Test
    public void ignoredAppsAreLeftOut() throws Exception {
        new IgnorList_DataBase(app).insertPak("com.test.mid");
        scan();
        // As asserted here, contain gives 1 for a package in the list and 0 for one that is
        // absent, while duplicateCheck gives the reverse for the same two packages.
        assertEquals(0, Utills.contain(MainActivity.runningList, "com.test.mid"));
        assertEquals(1, Utills.contain(MainActivity.runningList, "com.test.big"));
        assertEquals(1, Utills.duplicateCheck(MainActivity.runningList, "com.test.mid"));
        assertEquals(0, Utills.duplicateCheck(MainActivity.runningList, "com.test.big"));
    }

    @Test
    public void withinTwoMinutesOfCoolingTheScanFindsNothingAndShowsTheAd() throws Exception {
        // 60000 ms back puts the last cooling one minute ago, inside the two-minute window the
        // test name describes.
        pref.edit().putLong("timeChk", System.currentTimeMillis() - 60000).commit();
        Activity next = scan();
        assertTrue(next instanceof InterstitialAdsActivity);
        assertEquals(new ArrayList<RunningItem>(), MainActivity.runningList);
        assertEquals(0, Utills.CheckFromWichActivityComming);
        // Clearing the shared interstitial before the second scan makes the same recent cooling
        // lead to OptimizeActivity instead of InterstitialAdsActivity.
        Utills.interstitialAd = null;
        next = scanAgain();
        assertTrue(next instanceof OptimizeActivity);
        assertEquals(app.getString(R.string.alreadyCool), text(next, R.id.optimizeTxt));
    }

    /**
     * waitFor is given a condition that holds once MainActivity has started another activity, and
     * next then returns that activity.
     */
    private Activity scanAgain() throws Exception {
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }
}
