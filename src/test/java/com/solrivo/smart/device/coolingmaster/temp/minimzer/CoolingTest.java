/*
 * Tests the cooling screen that AppTest.scan() reaches: what it shows, how taps and long presses
 * change MainActivity.runningList and the ignore database, and the cool button's run from killing
 * background apps to the interstitial and result screens. It also checks that leaving mid-run
 * stops the later steps. Kills are observed through the shadow ActivityManager's last background
 * package, and timed steps by advancing the looper.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;

public class CoolingTest extends AppTest {

    private ActivityManager am() {
        return (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private CoolingActivityNew cooling() throws Exception {
        return (CoolingActivityNew) scan();
    }

    private static ListView list(Activity cooling) {
        return (ListView) cooling.findViewById(R.id.mainlist);
    }

    private static void tap(Activity cooling, int row) {
        ListView list = list(cooling);
        // Calls the screen's item listener for the laid-out child at that position, and idle(0)
        // then runs anything the listener posted.
        list.performItemClick(list.getChildAt(row), row, row);
        idle(0);
    }

    @Test
    public void coolingScreenShowsRamTemperatureAndTheRunningApps() throws Exception {
        BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"));
        // Reads the host's real total memory, given in kB on the first line of /proc/meminfo,
        // because the expected percentage is worked out from it: 8000000 kB gives totalMb 7812.
        int totalMb = Integer.parseInt(meminfo.readLine().split("\\s+")[1]) / 1024;
        meminfo.close();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Available memory is a quarter of the total, so about 75% is in use.
        mi.availMem = (totalMb / 4) * 1048576L;
        shadowOf(am()).setMemoryInfo(mi);
        final CoolingActivityNew cooling = cooling();
        // With totalMb 7812: available is 1953, (7812 - 1953) * 100 / 7812 = 75.0, and ceil keeps
        // 75; any fraction is rounded up.
        final String percent = "" + (int) Math.ceil((totalMb - totalMb / 4) * 100f / totalMb);
        idle(2000);
        // The percentage appears only after loading, so the test polls for it rather than reading
        // it once.
        waitFor(() -> percent.equals(text(cooling, R.id.percentTxt)));
        assertTrue(shown(cooling.findViewById(R.id.wave_view)));
        // The 352 tenths sent in scan() show as 35.2 in the default Celsius unit.
        assertEquals("35.2", text(cooling, R.id.TempTxt));
        assertEquals("\u00b0C", text(cooling, R.id.textView2));
        // No cool run is recorded yet, so the last-cooled label ends with the never string.
        assertTrue(text(cooling, R.id.LastCooledTxt).endsWith(app.getString(R.string.never)));
        assertEquals(MainActivity.runningList.size(), list(cooling).getAdapter().getCount());
        int[] icons = {R.id.appImg1, R.id.appImg2, R.id.appImg3, R.id.appImg4};
        for (int i = 0; i < 4; i++) {
            // The four header images must hold the very Drawable objects of the first four
            // ListforDisplayIcons entries, compared by identity.
            assertSame(MainActivity.ListforDisplayIcons.get(i).getIcon(),
                    ((ImageView) cooling.findViewById(icons[i])).getDrawable());
        }
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.dialogButton).performClick();
        // The hint's button writes false under CheckAppState, which reads as true while unset.
        assertFalse(pref.getBoolean("CheckAppState", true));

        cooling.onBackPressed();
        // Back opens an exit dialog, and its not-now option finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.notnowlay).performClick();
        assertTrue(cooling.isFinishing());
    }

    @Test
    public void tappingARowFlipsItsCheck() throws Exception {
        CoolingActivityNew cooling = cooling();
        // Rows start checked and chkNoItm counts them: one tap unchecks row 0 and lowers the count
        // by one, and a second tap restores both.
        int count = cooling.chkNoItm;
        tap(cooling, 0);
        assertFalse(MainActivity.runningList.get(0).isChk());
        assertFalse(((CheckBox) list(cooling).getChildAt(0).findViewById(R.id.runningChk)).isChecked());
        assertEquals(count - 1, cooling.chkNoItm);
        tap(cooling, 0);
        assertTrue(((CheckBox) list(cooling).getChildAt(0).findViewById(R.id.runningChk)).isChecked());
        assertEquals(count, cooling.chkNoItm);
    }

    @Test
    public void longPressPutsTheAppOnTheIgnoreList() throws Exception {
        CoolingActivityNew cooling = cooling();
        ListView list = list(cooling);
        // The long-press listener is called directly for row 1, and confirming must store
        // com.test.mid in the ignore database and drop it from runningList and from the adapter
        // count.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("com.test.mid", new IgnorList_DataBase(app).getPakgList().get(0).getPak());
        assertEquals(0, Utills.contain(MainActivity.runningList, "com.test.mid"));
        assertEquals(MainActivity.runningList.size(), list.getAdapter().getCount());
    }

    @Test
    public void coolKillsTheCheckedAppsThenShowsTheAd() throws Exception {
        final CoolingActivityNew cooling = cooling();
        int last = MainActivity.runningList.size() - 1;
        // Unchecking the last row leaves row last - 1 as the final checked app, which the wait
        // below expects to be the last one killed.
        tap(cooling, last);
        click(cooling, R.id.coolbtn);
        // Tapping cool stores both time stamps and sets tempVal to 1, the state that CoolingTips
        // reads as just cooled.
        assertTrue(pref.getLong("timeChk", 0) > 0);
        assertTrue(pref.getLong("unixTime", 0) > 0);
        assertEquals(1, pref.getInt("tempVal", 0));
        waitFor(() -> MainActivity.runningList.get(last - 1).getPak().equals(shadowOf(am()).getBackgroundPackage()));
        // 12200 ms of looper time covers the run's delayed steps before the ad screen is started
        // and this screen finishes.
        idle(12200);
        Activity next = next(cooling);
        assertTrue(next instanceof InterstitialAdsActivity);
        // Extra 1 tells InterstitialAdsActivity to open OptimizeActivity when it leaves.
        assertEquals(1, next.getIntent().getIntExtra(Utills.SaveStateOfReturnActivity, 0));
        assertTrue(cooling.isFinishing());
    }

    @Test
    public void coolWithNothingCheckedAsksForASelection() throws Exception {
        CoolingActivityNew cooling = cooling();
        // Every row starts checked, so one tap on each leaves none checked.
        for (int i = 0; i < MainActivity.runningList.size(); i++) {
            tap(cooling, i);
        }
        click(cooling, R.id.coolbtn);
        assertEquals("Select Item First", ShadowToast.getTextOfLatestToast());
        // More looper time than a whole run still starts no screen and kills no app.
        idle(13000);
        assertNull(shadowOf(cooling).peekNextStartedActivity());
        assertNull(shadowOf(am()).getBackgroundPackage());
    }

    @Test
    public void resultScreenSaysCooledAfterCoolingAndCoolOtherwise() throws Exception {
        CoolingActivityNew cooling = cooling();
        // With no ad object, the run opens the result screen directly, which then shows the
        // just-cooled text.
        Utills.interstitialAd = null;
        click(cooling, R.id.coolbtn);
        idle(12200);
        Activity result = next(cooling);
        assertEquals(app.getString(R.string.deviceiscoolnow), text(result, R.id.optimizeTxt));
        // Flag 0, as after a scan, makes a new OptimizeActivity show the already-cool text, and
        // its back press opens CoolingTips.
        Utills.CheckFromWichActivityComming = 0;
        result = start(OptimizeActivity.class);
        assertEquals(app.getString(R.string.alreadyCool), text(result, R.id.optimizeTxt));
        result.onBackPressed();
        assertTrue(next(result) instanceof CoolingTips);
    }

    @Test
    public void interstitialClosesIntoTheResultScreenOnlyAfterCooling() throws Exception {
        Utills.forInterstitialshow(app);
        InterstitialAdsActivity ad = start(InterstitialAdsActivity.class,
                new Intent(app, InterstitialAdsActivity.class).putExtra(Utills.SaveStateOfReturnActivity, 1));
        idle(0);
        // The ad requested just before has not loaded here, yet extra 1 still leads to
        // OptimizeActivity and finishes this screen.
        assertFalse(Utills.interstitialAd.isLoaded());
        assertTrue(next(ad) instanceof OptimizeActivity);
        assertTrue(ad.isFinishing());
        Utills.forInterstitialshow(app);
        // With extra 6 the same not-loaded ad starts nothing and the screen stays open.
        ad = start(InterstitialAdsActivity.class,
                new Intent(app, InterstitialAdsActivity.class).putExtra(Utills.SaveStateOfReturnActivity, 6));
        idle(0);
        assertNull(shadowOf(ad).peekNextStartedActivity());
        assertFalse(ad.isFinishing());
        // An ad that never had loadAd called also leads to OptimizeActivity for extra 1.
        Utills.interstitialAd = new InterstitialAd(app);
        ad = start(InterstitialAdsActivity.class,
                new Intent(app, InterstitialAdsActivity.class).putExtra(Utills.SaveStateOfReturnActivity, 1));
        assertTrue(next(ad) instanceof OptimizeActivity);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void leavingDuringTheCoolRunCancelsItsLaterSteps() throws Exception {
        // The controller is kept so that pause, stop and destroy can be run after the user leaves.
        ActivityController<CoolingActivityNew> controller =
                Robolectric.buildActivity(CoolingActivityNew.class, cooling().getIntent()).setup();
        CoolingActivityNew cooling = controller.get();
        click(cooling, R.id.coolbtn);
        idle(1000);
        cooling.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.notnowlay).performClick();
        controller.pause().stop().destroy();
        // Once the screen is destroyed, the rest of the run's delayed steps must start no screen.
        idle(12200);
        assertNull(shadowOf(cooling).peekNextStartedActivity());
    }
}
