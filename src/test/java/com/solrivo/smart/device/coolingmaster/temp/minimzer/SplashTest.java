/*
 * Checks Splash and the two list comparators. At launch, Utills.mApps holds the installed packages
 * ordered by size, largest first, without the app itself. The start button and privacy text stay
 * hidden until a little after 6.4 s. Start leads to CoolingTips, and the privacy links on Splash
 * and Setting open PrivacyWebView. ItemSizeCompare and ItemsDetailDateCompare both sort in
 * descending order.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.webkit.WebView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SplashTest extends AppTest {

    @Test
    public void launchListsInstalledAppsBiggestFirstAndShowsStartAfterIcons() throws Exception {
        install("com.test.small", "Small", 1000);
        install("com.test.big", "Big", 300000);
        install("com.test.mid", "Mid", 50000);
        // Read before start so that the 6400 ms wait below counts from launch.
        long created = SystemClock.uptimeMillis();
        Splash splash = start(Splash.class);
        List<String> order = paks(Utills.mApps);
        // retainAll keeps only the three test packages, in list order, so other installed packages
        // do not change the order compared.
        order.retainAll(Arrays.asList("com.test.small", "com.test.big", "com.test.mid"));
        assertEquals(Arrays.asList("com.test.big", "com.test.mid", "com.test.small"), order);
        assertFalse(paks(Utills.mApps).contains(app.getPackageName()));
        // Still hidden 6400 ms after launch; after 200 ms more of looper time, plus whatever
        // waitFor allows, the button must be showing.
        idle(created + 6400 - SystemClock.uptimeMillis());
        assertFalse(shown(splash.findViewById(R.id.privacyButton)));
        idle(200);
        waitFor(() -> shown(splash.findViewById(R.id.privacyButton)));
        assertTrue(shown(splash.findViewById(R.id.privacyPolicyTxt)));
        assertTrue(Splash.icons.keySet().containsAll(order));
    }

    @Test
    public void startButtonOpensTipsAndFinishesSplash() throws Exception {
        Splash splash = splash();
        click(splash, R.id.privacyButton);
        assertTrue(next(splash) instanceof CoolingTips);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyLinksOpenThePolicyPage() throws Exception {
        Splash splash = splash();
        click(splash, R.id.privacyPolicyTxt);
        Activity page = next(splash);
        assertEquals(app.getString(R.string.privacyLink),
                shadowOf((WebView) page.findViewById(R.id.privacyWebView)).getLastLoadedUrl());
        Setting setting = start(Setting.class);
        click(setting, R.id.PrivacyLay);
        assertTrue(next(setting) instanceof PrivacyWebView);
        // Unlike the start button on Splash, opening the privacy page from Setting leaves Setting
        // running.
        assertFalse(setting.isFinishing());
    }

    @Test
    public void comparatorsPutBiggestAndLatestFirst() {
        List<RunningItem> items = new ArrayList<>();
        // Size and date grow together (20 and 20000, 300 and 300000, 5 and 5000), so both
        // descending sorts must give p300, p20, p5.
        for (long value : new long[]{20, 300, 5}) {
            RunningItem item = new RunningItem();
            item.setS(value);
            item.setDate(value * 1000);
            item.setPak("p" + value);
            items.add(item);
        }
        Collections.sort(items, new ItemSizeCompare());
        assertEquals(Arrays.asList("p300", "p20", "p5"), paks(items));
        // Shuffling first means the date sort cannot pass just by keeping the order left by the
        // size sort.
        Collections.shuffle(items);
        Collections.sort(items, new ItemsDetailDateCompare());
        assertEquals(Arrays.asList("p300", "p20", "p5"), paks(items));
    }
}
