/*
 * Schedules and cancels a repeating wake-up alarm whose broadcast comes back to this receiver.
 * setAlarm and cancelAlarm build the same PendingIntent, so cancelAlarm can find the alarm that
 * setAlarm registered.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The heat-up alarm: a repeating alarm whose broadcast reaches this receiver, which starts
 * TempStatusService as NotificationReceiver does.
 */
public class AlarmNotificationReceiver extends NotificationReceiver {

    public void setAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm fires at once and then repeats about every fifteen minutes, and
        // RTC_WAKEUP wakes the device for it.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent(context));
    }

    public void cancelAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent(context));
    }

    private PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(context, AlarmNotificationReceiver.class);
        // AlarmManager.cancel matches on an equal PendingIntent, so both methods must keep request
        // code 0 and this component-only intent the same.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }
}
