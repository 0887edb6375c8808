/*
 * Watches battery broadcasts while started and raises a temperature alert when the battery goes
 * over the user's chosen limit. Each start registers batteryInfoReceiver. Each broadcast reads the
 * settings and the last alert time from the default SharedPreferences. If auto-detect is on, the
 * limit is passed and more than 30 minutes have gone by, it posts a notification through
 * setTempAndUnit and displayNotificationOne, saves the time and stops the service. onDestroy then
 * unregisters the receiver.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

public class TempStatusService extends Service {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public NotificationManager myNotificationManager;
    private static int notificationIdOne = 1;
    private String tempUnit;
    private float temperature;
    public float tempValue = 0;
    private Context context;
    /**
     * Millisecond timestamps shared across receiver calls; currentTime is the value written back
     * under "time".
     */
    long currentTime, lastNotifiedTime, elapsed;
    @Override
    public void onCreate() {
        super.onCreate();
        context = TempStatusService.this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and a check runs right after each start.
        registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        return super.onStartCommand(intent, flags, startId);
    }

    public TempStatusService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers of bindService get this exception, so the service
        // works only when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // "time" defaults to 0, which makes the elapsed value huge, so the first check passes.
            // The elapsed value is in milliseconds.
            lastNotifiedTime = pref.getLong("time", 0);
            currentTime = System.currentTimeMillis();
            elapsed = currentTime - lastNotifiedTime;

            // The extra is in tenths of a degree Celsius, so 395 becomes 39.5 below; a missing
            // extra reads as 0.
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            try {
                float celsius = temperature / 10;
                float threshold = 0;
                // Only 32, 35, 38 and 41 set a limit. Any other stored value, including the
                // default 0, leaves threshold at 0, so any reading above 0 °C passes. Example:
                // with a setting of 38, a reading of 395 gives 39.5 > 38.
                int autoCoolTemp = pref.getInt("autoCoolTempVal", 0);
                if (autoCoolTemp == 32) {
                    threshold = 32f;
                } else if (autoCoolTemp == 35) {
                    threshold = 35f;
                } else if (autoCoolTemp == 38) {
                    threshold = 38f;
                } else if (autoCoolTemp == 41) {
                    threshold = 41f;
                }
                boolean autoDetect=pref.getBoolean("autoDetectChk",false);
                // Strictly greater, so a reading exactly at the limit raises no alert.
                if (Float.compare(celsius, threshold) > 0) {

                    if (autoDetect==true) {
                        // Notify at most once every 30 minutes
                        if(elapsed>1800000) {
                            setTempAndUnit(celsius, context);
                            editor.putLong("time", currentTime).commit();
                            // Stopping leads to onDestroy, which unregisters the receiver, so
                            // further checks need a new start.
                            stopSelf();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("Exception", "GraphActivity batteryInfoReceiver: " + e.getMessage());
            }
        }
    };

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(batteryInfoReceiver);
        } catch (Exception e) {
            Log.e("onDestroy()", "" + e.getMessage());
        }
        super.onDestroy();
    }
    /**
     * A "tempunit" of 2 converts with Utills.convertIntoFahrenheit; 1 and any other value keep
     * Celsius. The value goes out as a plain float string such as "39.5", with the unit passed as
     * the title argument.
     */
    public void setTempAndUnit(float temperature, Context context) {
        int checkedId =pref.getInt("tempunit", 0);
        if (checkedId == 1) {
            tempUnit = "°C";
            tempValue = temperature;
        } else if (checkedId == 2) {
            tempUnit = "°F";
            tempValue = Utills.convertIntoFahrenheit(temperature);
        } else {
            tempUnit = "°C";
            tempValue = temperature;
        }
        displayNotificationOne(context, tempUnit, "" + tempValue);

    }

    public void displayNotificationOne(Context myContext, String title, String message) {

        // Android O and later need a channel. Creating it again with the same id on each alert is
        // allowed, and the system keeps the user's settings for an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            RemoteViews remoteViews = new RemoteViews(myContext.getPackageName(), R.layout.notification_lay);
            Intent intent = new Intent(myContext, MainActivity.class);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
            // target, so only the latest alert's tap intent stays valid.
            PendingIntent pIntent = PendingIntent.getActivity(myContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setTextViewText(R.id.tempText, message);
            remoteViews.setTextViewText(R.id.unitTxt, title);
            String CHANNEL_ID = "my_channel_01";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            Notification notification = new Notification.Builder(TempStatusService.this).setCustomContentView(remoteViews)
                    .setContentIntent(pIntent).setSmallIcon(R.mipmap.ic_launcher).setChannelId(CHANNEL_ID).build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
            // Both branches use notificationIdOne, so each alert replaces the previous one.
            notificationManager.notify(notificationIdOne, notification);
        } else {
            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.appicon, "", when);
            myNotificationManager = (NotificationManager) myContext.getSystemService(Context.NOTIFICATION_SERVICE);

            RemoteViews remoteViews = new RemoteViews(myContext.getPackageName(), R.layout.notification_lay);
            // Auto-cancel removes the alert when it is tapped, and DEFAULT_VIBRATE adds the
            // default vibration.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            remoteViews.setTextViewText(R.id.tempText, message);
            remoteViews.setTextViewText(R.id.unitTxt, title);
            boolean sndchk=pref.getBoolean("soundchk",true);
            // Sound plays only in normal ringer mode with "soundchk" on; it defaults to on.
            // On O and later, the channel decides sound instead.
            if ((Utills.SoundModeStatus(myContext).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) && sndchk) {
                notification.sound = Uri.parse("android.resource://com.solrivo.smart.device.coolingmaster.temp.minimzer/raw/notify");
            }else {
                notification.sound = null;
            }
            notification.contentView = remoteViews;
            // Tapping this older-style alert opens Splash, while on O and later it opens
            // MainActivity.
            Intent intent = new Intent(myContext, Splash.class);
            PendingIntent contentIntent = PendingIntent.getActivity(myContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification.contentIntent = contentIntent;
            myNotificationManager.notify(notificationIdOne, notification);
        }
    }
}
