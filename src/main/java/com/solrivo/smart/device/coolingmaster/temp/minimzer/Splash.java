/*
 * Runs the launch screen. On Android O and later it lists the installed packages, leaving out this
 * app, and hands a snapshot of that list to a background task that collects each package's
 * launcher icon into the static icons map. Utills.mApps is then replaced by a copy ordered by
 * ItemSizeCompare. Timed posts on the main thread meanwhile animate the line and title, and at
 * 6500 ms they try to reveal the privacy prompt: on O and later checkVal makes it wait for the
 * icon task too, and below O the timer alone reveals it.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Splash  extends Activity {

    private static final boolean INCLUDE_SYSTEM_APPS = false;
    private RelativeLayout SplashMainLay;
    private TextView AppTitleTxt, agreeTxt, lineTxt, privacyPolicyTxt;
    private ImageView  blueThemeImg, fanImg;
    Handler handler = new Handler();
    Animation fanRotate, pathViewAnim, fadeInAnim;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    private Button  privacyButton;
    private InterstitialAd InterstilAds;
    // Whichever of the icon loading and the splash delay finishes second shows the privacy prompt
    private int checkVal =0;

    PackageInfo p;
    /**
     * Keyed by package name; it stays null until the icon task's background pass creates a fresh
     * map, and each run replaces the reference.
     */
    public static Map<String, Drawable> icons;
    private AdView adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=Splash.this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Utills.mApps.clear();
                Utills.mApps = loadInstalledApps(INCLUDE_SYSTEM_APPS);
                LoadIconsTask loadTask = new LoadIconsTask();
                // The task gets an array copy of the unsorted list, so the reassignment below does
                // not change what it iterates.
                loadTask.execute(Utills.mApps.toArray(new RunningItem[Utills.mApps.size()]));

                Utills.mApps = sortbysize(Utills.mApps);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This handler was created on the main thread, so the runnable already runs there and
        // runOnUiThread executes its body at once, about 10 ms after onCreate starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InterstilAds = Utills.forInterstitialshow(context);

                    }
                });
            }
        }, 10);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        SplashMainLay = findViewById(R.id.splashMainLay);

        AppTitleTxt = findViewById(R.id.textView17);
        blueThemeImg = findViewById(R.id.blueThemeImg);
        lineTxt = findViewById(R.id.textView18);
        privacyButton = findViewById(R.id.privacyButton);
        privacyPolicyTxt = findViewById(R.id.privacyPolicyTxt);
        agreeTxt = findViewById(R.id.agreeTxt);
        AppTitleTxt.setTypeface(AppAnaylatics.RobotoLight);
        privacyPolicyTxt.setTypeface(AppAnaylatics.RobotoBold);
        agreeTxt.setTypeface(AppAnaylatics.RobotoLight);
        privacyButton.setTypeface(AppAnaylatics.RobotoLight);
        fanImg = findViewById(R.id.splash_fan);
        fanRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_slow);
        pathViewAnim = AnimationUtils.loadAnimation(context, R.anim.pathview);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        adview=(AdView)findViewById(R.id.Ads);
        // The banner keeps its layout visibility until an ad loads, and only then is it made
        // visible.
        adview.setAdListener(new AdListener(){
            public void onAdLoaded(){
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        fanImg.setAnimation(fanRotate);
        final Handler handle=new Handler();
        // Timeline from this point on one handler: line animation at 600 ms, title at 1200 ms,
        // privacy check at 6500 ms.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                lineTxt.startAnimation(pathViewAnim);

                lineTxt.setVisibility(View.VISIBLE);
            }
        }, 600);
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fresh Animation instance is loaded because the earlier one was started on
                // lineTxt, so the title does not share its timing state.
                pathViewAnim = AnimationUtils.loadAnimation(context, R.anim.pathview);
                AppTitleTxt.startAnimation(pathViewAnim);
                AppTitleTxt.setVisibility(View.VISIBLE);
            }
        }, 1200);

        Handler hand = new Handler();
        hand.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }, 2200);

        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the icon task has already set checkVal to 1, reveal now; otherwise store 2 so
                // onPostExecute reveals it. Both sides run on the main thread, so checkVal needs
                // no locking.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (checkVal == 1) {
                        FunForVisiblePrivacyText();
                    }
                    checkVal= 2;
                }else{
                    FunForVisiblePrivacyText();
                }
            }
        }, 6500);
    }

    /**
     * Opens PrivacyWebView with a slide-left transition; this activity stays underneath, so coming
     * back leaves the prompt showing.
     */
    public void PrivacyClick(View view) {
        Intent intent=new Intent(this, PrivacyWebView.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    /**
     * Has the View signature used by layout onClick handlers and overloads Activity.startActivity
     * only by parameter type.
     */
    public void startActivity(View view) {
        forNextNextStartSctivity();
    }

    private int getDisplayWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Builds one RunningItem per installed package: s is the APK length in bytes, date its
     * last-modified time in milliseconds, and InstallSize the text from calculateSize. A
     * NullPointerException skips the package; a NumberFormatException is only printed and the loop
     * still reaches the package-name check.
     */
    private ArrayList<RunningItem> loadInstalledApps(boolean includeSysApps) {
        ArrayList<RunningItem> apps=new ArrayList<>();
        RunningItem ri=null;

        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {

            try{
                p = packages.get(i);
                String srcFile = p.applicationInfo.sourceDir;
                File fle = new File(srcFile);
                long modified = fle.lastModified();
                ri= new RunningItem();
                ri.setS(fle.length());
                ri.setDate(modified);
                ri.setLabel(p.applicationInfo.loadLabel(pm).toString());
                ri.setPak(p.packageName);
                ri.setInstallDir(p.applicationInfo.sourceDir);
                ri.setInstallSize(calculateSize(ri.getInstallDir()));
                p.applicationInfo.loadDescription(pm);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
                continue;
            }
            if(!p.packageName.equals("com.solrivo.smart.device.coolingmaster.temp.minimzer")){
                apps.add(ri);
            }

        }
        return apps;
    }

    /**
     * Uses binary units with strict comparisons: 1024 bytes gives "1024 Bytes", 2048 gives "2 KB",
     * 5,242,880 gives "5.0 MB", and a missing file gives "0 Bytes".
     */
    private String calculateSize(String installDir) {

        File file = new File(installDir);
        String unit;

        double bytes = 0;
        double size = 0;
        if(file.exists()) {
            bytes = file.length();
            size = bytes;

            unit = "Bytes";
            if (bytes > (1024 * 1024 * 1024)) {
                size = bytes / (1024 * 1024 * 1024);
                unit = "GB";
            }else if (bytes > (1024 * 1024)) {
                size = bytes / (1024 * 1024);
                unit = "MB";
            } else if (bytes > 1024) {
                size = bytes / 1024;
                unit = "KB";
            }
        } else {
            unit = "Bytes";
        }

        // One decimal place is used only above 1 MiB, so KB values round to whole numbers; 1536
        // bytes prints "2 KB".
        String formatstr = "%.0f %s";
        if (bytes > (1024 * 1024)) {
            formatstr = "%.1f %s";
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, formatstr, size, unit);
    }


    /**
     * Sorts a shallow clone, so the caller's list keeps its order while the items themselves are
     * shared.
     */
    public static ArrayList<RunningItem> sortbysize(ArrayList<RunningItem> collect) {
        ArrayList<RunningItem> sortedList = (ArrayList<RunningItem>) collect.clone();
        Collections.sort(sortedList, new ItemSizeCompare());
        return sortedList;
    }

    private class LoadIconsTask extends AsyncTask<RunningItem, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(RunningItem... params) {
            // An entry is null when a package has no launch intent or its activity cannot be
            // found, so readers of icons must handle null values.
            icons = new HashMap<String, Drawable>();
            String pack;
            PackageManager pm = getApplicationContext().getPackageManager();
            for (RunningItem item : params) {
                Drawable icon = null;
                pack = item.getPak();

                try {

                    Intent launchIntent = pm.getLaunchIntentForPackage(pack);

                    if (launchIntent != null) {
                        icon = pm.getActivityIcon(launchIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {

                    Log.e("ERROR", "Unable to find icon for package '" + pack + "': " + e.getMessage());

                }

                icons.put(item.getPak(), icon);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after every icon is collected. It reveals the prompt if the
            // 6500 ms timer already stored 2; otherwise it records 1 for the timer to see.
            if(checkVal==2){
                FunForVisiblePrivacyText();
            }
            checkVal= 1;
        }

    }

    /**
     * finish() takes the splash off the back stack, so Back from CoolingTips does not come back
     * here.
     */
    public void forNextNextStartSctivity() {

        Intent i = new Intent(context, CoolingTips.class);

        startActivity(i);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * Shows the agreement text and privacy link, shakes the button as it appears, and stops the
     * fan rotation started in onCreate. On O and later the checkVal handshake calls it at most
     * once.
     */
    public void FunForVisiblePrivacyText(){
        agreeTxt.setVisibility(View.VISIBLE);
        privacyPolicyTxt.setVisibility(View.VISIBLE);
        Animation animation= AnimationUtils.loadAnimation(context, R.anim.shaking_anim);
        privacyButton.startAnimation(animation);
        privacyButton.setVisibility(View.VISIBLE);
        fanImg.clearAnimation();
    }
}
