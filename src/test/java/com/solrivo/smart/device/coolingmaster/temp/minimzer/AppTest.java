/*
 * Resets the app's static state before each Robolectric test and gives helpers that fake the
 * host's inputs (installed packages backed by real apk files and a sticky battery broadcast) and
 * drive the main looper by hand. next() rebuilds whatever screen an activity started, so a test
 * walks the app screen by screen. splash() and scan() chain these into the common path.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: a fresh app state, the host's inputs and the looper's clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;
    SharedPreferences pref;

    @Before
    public void resetApp() {
        app = RuntimeEnvironment.getApplication();
        pref = PreferenceManager.getDefaultSharedPreferences(app);
        // Static fields outlive a single test in the same JVM, so leftover runningList rows or a
        // flag of 1 would change the next test's results.
        Utills.interstitialAd = null;
        Utills.mApps = new ArrayList<RunningItem>();
        Utills.CheckFromWichActivityComming = 0;
        Splash.icons = new HashMap<>();
        MainActivity.runningList.clear();
        MainActivity.ListforDisplayIcons.clear();
    }

    /** Installs a package whose apk file has the given size. */
    void install(String pak, String label, int bytes) throws Exception {
        // The apk is a real file of the given length, so its size can be read from sourceDir: in
        // splash(), com.test.big at 300000 bytes is the largest and com.test.tiny at 100 the
        // smallest.
        File apk = new File(app.getCacheDir(), pak + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pak;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pak;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    void battery(int tenthsOfDegree) {
        // The value is in tenths of a degree, so 352 is 35.2, and because the broadcast is sticky,
        // screens that start later still receive it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
        idle(0);
    }

    static void idle(long ms) {
        // The main looper runs only when idled: this advances its clock by ms and runs each task
        // due by then, so postDelayed work fires only after a long enough idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the app's own threads run, in real time, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about ten seconds in all, and idles each round so
        // results that background threads post to the main thread get delivered; the final assert
        // fails on timeout.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the screen that the given one asked for, past the permission request. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only an intent that names a component can be turned back into an activity class, so the
        // others are passed over.
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, intent);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static List<String> paks(List<RunningItem> items) {
        List<String> paks = new ArrayList<>();
        for (RunningItem item : items) {
            paks.add(item.getPak());
        }
        return paks;
    }

    /** Installs four apps and runs the splash until its start button shows. */
    Splash splash() throws Exception {
        install("com.test.small", "Small", 1000);
        install("com.test.big", "Big", 300000);
        install("com.test.mid", "Mid", 50000);
        install("com.test.tiny", "Tiny", 100);
        final Splash splash = start(Splash.class);
        // The splash's delayed steps run only inside this 6500 ms of looper time, and the wait
        // then covers its background loading.
        idle(6500);
        waitFor(() -> shown(splash.findViewById(R.id.privacyButton)));
        return splash;
    }

    /** The way from the splash through the consent and detect button to the scan's next screen. */
    Activity scan() throws Exception {
        splash();
        battery(352);
        // False marks consent as given, so the detect tap goes straight on instead of opening the
        // permission dialog.
        pref.edit().putBoolean(Utills.SaveValueOFPermission, false).commit();
        CoolingTips tips = start(CoolingTips.class);
        click(tips, R.id.detectBtn);
        final Activity main = next(tips);
        // MainActivity starts its next screen from background work, so the test waits for a queued
        // intent before following it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }
}
