/*
 * Tests the CoolingTips home screen: the battery temperature in Celsius or Fahrenheit, the lowered
 * reading shown for two minutes after a cool run, the consent dialog before detect scans, the menu
 * and see-more links, and the exit dialog. tips() sends the battery reading before building the
 * screen, so the sticky value is already there when the screen registers.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CoolingTipsTest extends AppTest {

    private CoolingTips tips(int tenthsOfDegree) {
        battery(tenthsOfDegree);
        CoolingTips tips = start(CoolingTips.class);
        // The screen's delayed start-up steps run within 2000 ms of looper time, before anything
        // is read.
        idle(2000);
        return tips;
    }

    @Test
    public void batteryTemperatureShowsInTheChosenUnit() {
        CoolingTips tips = tips(352);
        assertEquals("35.2", text(tips, R.id.TemTxt));
        assertEquals("\u00b0C", text(tips, R.id.unitTxt));
        assertEquals(app.getString(R.string.cpuishot), text(tips, R.id.cpuhotTxt));
        // tempunit 2 selects Fahrenheit, and the next broadcast redraws it: 35.2 * 9 / 5 + 32 =
        // 95.36, shown as 95.4.
        pref.edit().putInt("tempunit", 2).commit();
        battery(352);
        assertEquals("95.4", text(tips, R.id.TemTxt));
        assertEquals("\u00b0F", text(tips, R.id.unitTxt));
    }

    @Test
    public void withinTwoMinutesOfCoolingTheStoredTemperatureShowsLowered() {
        // A cool run one minute ago with tempVal 1 and a stored 40 makes the screen show a value
        // lowered from 40 instead of the battery's 35.2, and only its range is checked.
        pref.edit().putLong("timeChk", System.currentTimeMillis() - 60000).putInt("tempVal", 1)
                .putFloat("temperature", 40f).putInt("tempunit", 1).commit();
        CoolingTips tips = tips(352);
        float shown = Float.parseFloat(text(tips, R.id.TemTxt));
        assertTrue(shown >= 38.5f && shown <= 39.2f);
        assertEquals(app.getString(R.string.cpuiscool), text(tips, R.id.cpuhotTxt));
        // 121 seconds is past the two-minute window, so the live 35.2 returns and tempVal is reset
        // to 0.
        pref.edit().putLong("timeChk", System.currentTimeMillis() - 121000).commit();
        battery(352);
        assertEquals("35.2", text(tips, R.id.TemTxt));
        assertEquals(0, pref.getInt("tempVal", -1));
    }

    @Test
    public void detectAsksFirstThenSavesTheTemperatureAndScans() {
        CoolingTips tips = tips(352);
        click(tips, R.id.detectBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permissionMsg),
                ((TextView) dialog.findViewById(R.id.textView28)).getText().toString());
        // Nothing is saved before consent, and pressing the dialog button records it and closes
        // the dialog.
        assertFalse(pref.contains("coolingTemp"));
        dialog.findViewById(R.id.dialogButton).performClick();
        assertFalse(dialog.isShowing());
        click(tips, R.id.detectBtn);
        // Once consent is stored, detect saves the current reading under coolingTemp, opens
        // MainActivity and finishes.
        assertEquals(35.2f, pref.getFloat("coolingTemp", 0), 0.001f);
        assertEquals(MainActivity.class.getName(),
                shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());
    }

    @Test
    public void menuOpensSettingsAndSeeMoreOpensHelp() throws Exception {
        CoolingTips tips = tips(352);
        click(tips, R.id.settingLay);
        ListView menu = null;
        // The menu is a popup in its own window, so each root view is searched for a ListView, and
        // the last one found is kept.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = findList(WindowManagerGlobal.getInstance().getRootView(name));
            menu = found != null ? (ListView) found : menu;
        }
        assertNotNull(menu);
        // Item 0 of the menu opens Setting.
        menu.performItemClick(null, 0, 0);
        assertTrue(next(tips) instanceof Setting);
        for (int id : new int[]{R.id.smartDeviceWorksSeeMoreLay, R.id.causeOverHeatSeeMoreLay,
                R.id.damageOverHeatSeeMoreLay, R.id.consequenceOverHeatSeeMoreLay}) {
            tips = tips(352);
            click(tips, id);
            Intent help = shadowOf(tips).getNextStartedActivity();
            assertEquals(Help.class.getName(), help.getComponent().getClassName());
            // Each see-more link opens Help with checkPreviousSate set to 1.
            assertEquals(1, help.getIntExtra("checkPreviousSate", 0));
        }
    }

    private static View findList(View view) {
        if (view instanceof ListView) {
            return view;
        }
        // Searches depth-first and returns the first ListView it meets, or null; a view that is
        // not a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void exitDialogLinksAndTwoBacksFinish() {
        CoolingTips tips = tips(352);
        tips.onBackPressed();
        // The first back shows the press-again toast and the exit dialog without finishing the
        // screen.
        assertEquals(app.getString(R.string.pressagain), ShadowToast.getTextOfLatestToast());
        assertFalse(tips.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rate opens rateUsLink as a view intent and closes the dialog, and a second back then
        // finishes the screen.
        dialog.findViewById(R.id.ratelay).performClick();
        Intent rate = shadowOf(tips).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(app.getString(R.string.rateUsLink), rate.getDataString());
        assertFalse(dialog.isShowing());
        tips.onBackPressed();
        assertTrue(tips.isFinishing());

        tips = tips(352);
        tips.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // More apps opens moreAppsLink but leaves the dialog open, and not now finishes the
        // screen.
        dialog.findViewById(R.id.freeapplay).performClick();
        assertEquals(app.getString(R.string.moreAppsLink), shadowOf(tips).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.notnowlay).performClick();
        assertTrue(tips.isFinishing());
    }
}
