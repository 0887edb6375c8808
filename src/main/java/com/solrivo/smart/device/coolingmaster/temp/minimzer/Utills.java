package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state and helpers used by every screen.
 */
public class Utills {
    /** Intent extra telling InterstitialAdsActivity where to go when the ad closes (1: OptimizeActivity). */
    public static final String SaveStateOfReturnActivity = "SaveStateOfReturnActivity";
    /** Preference that stays true (or unset) until the user agrees in the permission dialog. */
    public static final String SaveValueOFPermission = "SaveValueOFPermission";
    public static InterstitialAd interstitialAd;
    /** Installed apps, filled by Splash on Android O and later, biggest first. */
    public static ArrayList<RunningItem> mApps = new ArrayList<RunningItem>();
    public static ArrayList<RunningItem> installAppList = new ArrayList<RunningItem>();
    /** 1 when OptimizeActivity is reached from a cooling run, 0 from a scan. */
    public static int CheckFromWichActivityComming;

    public static InterstitialAd forInterstitialshow(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interserial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    /**
     * Fills installAppList with the installed apps that are not system apps.
     */
    public static void InstallApp(Context context) {
        installAppList.clear();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo p : packages) {
            if (p.applicationInfo != null && (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                RunningItem item = new RunningItem();
                item.setPak(p.packageName);
                installAppList.add(item);
            }
        }
    }

    /** 1 when an item of the list has the package, else 0. */
    public static int contain(ArrayList<RunningItem> list, String pak) {
        for (RunningItem item : list) {
            if (pak != null && pak.equals(item.getPak())) {
                return 1;
            }
        }
        return 0;
    }

    /** 1 when no item of the list has the package yet, else 0. */
    public static int duplicateCheck(ArrayList<RunningItem> list, String pak) {
        return contain(list, pak) == 1 ? 0 : 1;
    }

    public static AudioManager SoundModeStatus(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static float convertIntoFahrenheit(float celsius) {
        return celsius * 9 / 5 + 32;
    }

    /**
     * Tells the user that the app reads the running and installed apps; its button records the
     * consent under SaveValueOFPermission.
     */
    public static void permissionDialog(final Context context, int requestCode) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.cooling_activity_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.textView29);
        TextView msg = (TextView) view.findViewById(R.id.textView28);
        RelativeLayout ok = (RelativeLayout) view.findViewById(R.id.dialogButton);
        title.setText(R.string.permissionTitle);
        msg.setText(R.string.permissionMsg);
        title.setTypeface(AppAnaylatics.RobotoLight);
        msg.setTypeface(AppAnaylatics.RobotoRegular);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putBoolean(SaveValueOFPermission, false).commit();
                dialog.cancel();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
