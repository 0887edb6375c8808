/*
 * Drives the Setting screen through AppTest's helpers and Robolectric shadows, checking each row
 * against the shared preferences it writes. Picking a threshold in the dialog stores
 * autoCoolTempVal and autoDetectChk and schedules a fifteen-minute alarm, and picking None cancels
 * it. alarmFires replays that alarm by hand: it sends the alarm's PendingIntent, then builds and
 * starts the TempStatusService that the broadcast requested. The notification tests therefore
 * cover the whole path from alarm to posted notification. Other tests cover the unit toggle,
 * sound, about, rate, more-apps and feedback rows, and the ignore-list and help screens.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SettingTest extends AppTest {

    /**
     * Gives the shadow of the app's AlarmManager, so tests can read which alarms are scheduled and
     * their intervals.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Opens the threshold dialog through autoDetectLay, then clicks the given row in the most
     * recently shown dialog, so no other dialog may open in between.
     */
    private void chooseThreshold(Setting setting, int row) {
        click(setting, R.id.autoDetectLay);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    /** The alarm's broadcast, and the service that it starts, as the device would run them. */
    private void alarmFires() throws Exception {
        // Needs a threshold chosen first, since this sends the next scheduled alarm's
        // PendingIntent and that alarm must exist.
        alarms().peekNextScheduledAlarm().operation.send();
        // The broadcast has to be handled on the main looper before the service it starts can be
        // read back.
        idle(0);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TempStatusService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built from
        // the captured intent and given startCommand with flags 0 and startId 1.
        Robolectric.buildService(TempStatusService.class, service).create().startCommand(0, 1);
        idle(0);
    }

    @Test
    public void temperatureUnitToggles() {
        // Stored before the screen starts so that it shows 38; in Fahrenheit that is 38 × 9/5 + 32
        // = 100.4, which the screen shows as 100.
        pref.edit().putInt("autoCoolTempVal", 38).commit();
        Setting setting = start(Setting.class);
        // tempunit reads 1 (Celsius) after start, and each click on temUnitlay switches it between
        // 1 and 2 (Fahrenheit).
        assertEquals(1, pref.getInt("tempunit", 0));
        click(setting, R.id.temUnitlay);
        assertEquals(2, pref.getInt("tempunit", 0));
        assertEquals("100\u00b0F", text(setting, R.id.tempValTxt));
        // The label of the unit in use takes the listitem colour, checked on the Fahrenheit label
        // first and then on the Celsius label.
        int selected = app.getResources().getColor(R.color.listitem);
        assertEquals(selected, ((TextView) setting.findViewById(R.id.faroonTxt)).getCurrentTextColor());
        click(setting, R.id.temUnitlay);
        assertEquals(1, pref.getInt("tempunit", 0));
        assertEquals("38\u00b0C", text(setting, R.id.tempValTxt));
        assertEquals(selected, ((TextView) setting.findViewById(R.id.degreeTxt)).getCurrentTextColor());
    }

    @Test
    public void thresholdSetsTheAlarmAndNoneCancelsIt() {
        Setting setting = start(Setting.class);
        chooseThreshold(setting, R.id.temp38CLay);
        assertEquals(38, pref.getInt("autoCoolTempVal", 0));
        assertTrue(pref.getBoolean("autoDetectChk", false));
        assertTrue(((CheckBox) setting.findViewById(R.id.autoDetectChk)).isChecked());
        assertEquals("38\u00b0C", text(setting, R.id.tempValTxt));
        // Picking 38 °C leaves a repeating alarm every fifteen minutes.
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarms().peekNextScheduledAlarm().interval);
        chooseThreshold(setting, R.id.tempNonCLay);
        // None stores 1 in autoCoolTempVal rather than 0, clears autoDetectChk and leaves no alarm
        // scheduled.
        assertEquals(1, pref.getInt("autoCoolTempVal", 0));
        assertFalse(pref.getBoolean("autoDetectChk", true));
        assertEquals(app.getString(R.string.None), text(setting, R.id.tempValTxt));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmNotifiesTheTemperatureInTheChosenUnit() throws Exception {
        chooseThreshold(start(Setting.class), R.id.temp38CLay);
        // The unit is written straight to preferences after the threshold is picked, so the
        // service must read it when it notifies.
        pref.edit().putInt("tempunit", 2).commit();
        // Taken as tenths of a degree, as BatteryManager reports it, 400 is 40.0 °C, and 40.0 ×
        // 9/5 + 32 = 104.0, the text expected below.
        battery(400);
        alarmFires();
        assertEquals("received", ShadowToast.getTextOfLatestToast());
        List<android.app.Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        // contentView is a RemoteViews; applying it inflates real views, so the shown texts can be
        // read.
        View shown = posted.get(0).contentView.apply(app, new FrameLayout(app));
        assertEquals("104.0", ((TextView) shown.findViewById(R.id.tempText)).getText().toString());
        assertEquals("\u00b0F", ((TextView) shown.findViewById(R.id.unitTxt)).getText().toString());
    }

    @Test
    public void alarmNotifiesOnlyAboveTheThresholdAndOncePerHalfHour() throws Exception {
        chooseThreshold(start(Setting.class), R.id.temp38CLay);
        // 380 is exactly the 38.0 threshold, and no notification follows, so the temperature must
        // be strictly above the threshold.
        battery(380);
        alarmFires();
        assertEquals(0, shadowOf(notifications()).size());
        // No alarm fires here, yet a notification appears, so once the service has run, a battery
        // change alone at 38.1 reaches the code that notifies.
        battery(381);
        assertEquals(1, shadowOf(notifications()).size());
        // time holds the moment of the last notification, checked to within 1000 ms of now.
        assertEquals(System.currentTimeMillis(), pref.getLong("time", 0), 1000);
        // After the shown notifications are cleared, 40.0 °C and a fresh alarm post nothing,
        // because the last notification is less than half an hour old.
        notifications().cancelAll();
        battery(400);
        alarmFires();
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void soundAboutLinksAndFeedback() {
        Setting setting = start(Setting.class);
        click(setting, R.id.soundLay);
        assertTrue(pref.getBoolean("soundchk", false));
        assertTrue(((CheckBox) setting.findViewById(R.id.soundchk)).isChecked());
        click(setting, R.id.soundLay);
        assertFalse(pref.getBoolean("soundchk", true));
        click(setting, R.id.aboutuslay);
        Dialog about = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.dialogButton).performClick();
        assertFalse(about.isShowing());
        click(setting, R.id.RateUslay);
        assertEquals(app.getString(R.string.rateUsLink), shadowOf(setting).getNextStartedActivity().getDataString());
        click(setting, R.id.moreappsLay);
        assertEquals(app.getString(R.string.moreAppsLink), shadowOf(setting).getNextStartedActivity().getDataString());
        click(setting, R.id.feedbackLay);
        Intent mail = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]"));
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the second feedback click takes the no-mail-app branch and shows
        // its toast.
        shadowOf(app).checkActivities(true);
        click(setting, R.id.feedbackLay);
        assertEquals("Plz Install app for email", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends a down and up touch pair to the list itself at the centre of the child, instead of
     * calling performClick on the row, so that code handling touches on the list sees a tap. row
     * is an index among the laid-out children, not an adapter position.
     */
    private static void tapRow(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    @Test
    public void ignoreListShowsStoredAppsAndTapRemovesThem() throws Exception {
        install("com.test.big", "Big", 10);
        install("com.test.mid", "Mid", 10);
        IgnorList_DataBase db = new IgnorList_DataBase(app);
        db.insertPak("com.test.big");
        db.insertPak("com.test.mid");
        Setting setting = start(Setting.class);
        click(setting, R.id.IgnorListLayout);
        Activity screen = next(setting);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.IgnorList);
        // Runs pending work so the list has laid out its rows before they are counted.
        idle(0);
        assertEquals(2, list.getChildCount());
        assertEquals("Big", ((TextView) list.getChildAt(0).findViewById(R.id.ignorTitleTxt)).getText().toString());
        View empty = screen.findViewById(R.id.emptyListTxt);
        assertFalse(shown(empty));
        // Tapping row 0 removes Big from the database; Mid then moves to row 0, so the second tap
        // at the same index removes Mid, empties the list and shows the empty text.
        tapRow(list, 0);
        assertEquals("com.test.mid", db.getPakgList().get(0).getPak());
        assertEquals(1, db.getPakgList().size());
        tapRow(list, 0);
        assertTrue(db.getPakgList().isEmpty());
        assertTrue(shown(empty));
        // Back from the ignore list starts Setting again.
        screen.onBackPressed();
        assertTrue(next(screen) instanceof Setting);
    }

    @Test
    public void helpShowsTipsAndGoesBackToTips() throws Exception {
        Setting setting = start(Setting.class);
        click(setting, R.id.HelpLay);
        Activity help = next(setting);
        assertEquals(app.getString(R.string.tip1_title), text(help, R.id.textView9));
        assertTrue(help.findViewById(R.id.consequenceOverHeatDetailHelp).isShown());
        click(help, R.id.Helpbacklay);
        // Back from help starts CoolingTips and finishes the help screen.
        assertTrue(next(help) instanceof CoolingTips);
        assertTrue(help.isFinishing());
    }
}
