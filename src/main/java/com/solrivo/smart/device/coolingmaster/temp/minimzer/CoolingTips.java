/*
 * Shows a cooling-tips screen that displays the battery temperature with a hot or cool status,
 * animates its sections into view, and offers a button to go on to MainActivity. onCreate calls
 * loadActivityOnCreate, which binds the views, asks for permissions and loads the ads. onResume
 * then registers batteryInfoReceiver, and onStop unregisters it. The receiver reads and writes the
 * default SharedPreferences keys "timeChk", "tempVal", "temperature" and "tempunit" to decide
 * which reading to show. It keeps the chosen Celsius value in tempSharedpref, which the detect
 * button saves as "coolingTemp" before MainActivity starts. Back presses open an exit dialog, and
 * two presses within two seconds close the screen.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class CoolingTips extends Activity implements View.OnClickListener {
    /**
     * Request tag passed with both requestPermissions calls in checkPermission, so a permission
     * result can be matched to this screen's request.
     */
    public static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    Context context;
    /**
     * Latest Celsius reading chosen by batteryInfoReceiver. The detect button stores it as
     * "coolingTemp". It stays 0.0 until the first battery broadcast arrives.
     */
    Float tempSharedpref = 0.0f;
    public static int swipeColorTag = 0, coolingTipsAds = 0, checkCooledval, PreviousScreenChk;
    private int tempUnit;
    /**
     * Back-press counter. It is volatile because the reset thread started in onBackPressed writes
     * it off the UI thread.
     */
    private volatile int checkBack;
    private RelativeLayout SettingLay, starLayMain, notnowBtn, nativeDummyContainer, moreAppbtn,
            nativeContainerLay, CoolingTipsLay, ratelay, MainHerderLay, tempLay, DeviceWorksSeeMoreLay, CauseOverHeatSeeMoreLay, damageOverHeatSeeMoreLay, consequenceOverHeatSeeMoreLay;
    private TextView temptxt, hotTxt, tempunt, cpuHotTxt, tipTxt1, tipTxt2, tipTxt3, tipTxt4, tipTxt5, tipTxt6, titleTxt, tit, bodytxt, moreapps, minimize, exit;
    private ImageView rateStarImage1, rateStarImage2, rateStarImage3, rateStarImage4, rateStarImage5, handImg, ThermameterImg, blueThemeImg;
    private RelativeLayout header;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private Animation fadeOutAnim, topToBottomAnim, leftInnAnim, fadeInAnim, bottomToTopAnim, bottomToTopSlowAnim;
    public float tempValue = 0f;
    private Button detectBtn;
    /**
     * Bounds of the random amount taken off the shown reading while the device counts as cooled.
     * nextFloat() lies in [0,1); scaled by maxX - minX = 0.7 and shifted by 0.8, it gives a value
     * in [0.8, 1.5).
     */
    float minX = 0.8f;
    float maxX = 1.5f;
    /**
     * Chooses how loadActivityOnCreate reveals the layout: 0 plays the staggered entrance
     * animations, and any other value shows the sections at once.
     */
    public int checkfromSwipeTheme = 0;
    private InterstitialAd InterstilAds;
    private AdView adview, adview2;
    private TemplateView template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before building the screen, so creation through onCreate takes the animated path.
        checkfromSwipeTheme = 0;
        loadActivityOnCreate();
    }

    @Override
    public void onBackPressed() {
        // The exit dialog opens on every back press, independent of the double-press counter
        // below.
        exitDialog();
        try {
            checkBack += 1;
            // Make sure to reset the counter if not clicked the second time within a a specified window of time.
            if (checkBack == 1) {
                Toast.makeText(getApplicationContext(), getString(R.string.pressagain), Toast.LENGTH_SHORT)
                        .show();
            }
            // Each press starts its own two-second timer that sets the counter back to 0, so the
            // second press must land inside that window. Example: presses at 0 s and 1 s count 1
            // then 2, and the activity finishes. Presses at 0 s and 2.5 s count 1, reset, then 1
            // again, with a second toast.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        checkBack = 0;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            if (checkBack == 2) {
                checkBack = 0;
                finish();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is a sticky broadcast. Registering therefore delivers the current
        // battery state at once, and the temperature text fills without waiting for a change.
        registerReceiver(this.batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // currently registered. Catching it lets onStop finish normally in that case.
            unregisterReceiver(this.batteryInfoReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detectBtn:
                // The permission flag defaults to true when the key is absent. In that case the
                // button opens Utills.permissionDialog; otherwise it hands the last reading over
                // and moves to MainActivity.
                if (pref.getBoolean(Utills.SaveValueOFPermission, true)) {
                    Utills.permissionDialog(context, 1);
                } else {
                    // commit writes synchronously, so "coolingTemp" is stored before MainActivity
                    // is launched on the next lines.
                    editor.putFloat("coolingTemp", tempSharedpref);
                    editor.commit();
                    Intent coolCpuIntent = new Intent(context, MainActivity.class);
                    startActivity(coolCpuIntent);

                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    // Finishing removes this screen from the back stack, so going back from
                    // MainActivity does not return here.
                    finish();
                }
                break;
            case R.id.settingLay:
                final PopupMenu popup = new PopupMenu(CoolingTips.this, SettingLay);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_help, popup.getMenu());
                // Only the item with id "one" has an action: it opens Setting and closes this
                // screen. Returning true marks every item click as handled.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.one:
                                Intent st = new Intent(context, Setting.class);
                                startActivity(st);
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();

                break;
            // All four "see more" rows lead to the same help screen through forCallHelp.
            case R.id.smartDeviceWorksSeeMoreLay:
            case R.id.causeOverHeatSeeMoreLay:
            case R.id.damageOverHeatSeeMoreLay:
            case R.id.consequenceOverHeatSeeMoreLay:
                forCallHelp();
                break;
        }

    }

    /**
     * Builds the whole screen in order: views, click listeners, fonts, animations, permission
     * request, reveal, then the banner and native ads. It also sets up pref, editor and the views
     * the battery receiver uses, so it has to run before onResume registers that receiver.
     */
    public void loadActivityOnCreate() {
        context = CoolingTips.this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_cooling_tips);
        MainHerderLay = (RelativeLayout) findViewById(R.id.mainHeader);
        CoolingTipsLay = (RelativeLayout) findViewById(R.id.CoolingTipLay);
        detectBtn = (Button) findViewById(R.id.detectBtn);
        hotTxt = (TextView) findViewById(R.id.cpuhotTxt);
        temptxt = (TextView) findViewById(R.id.TemTxt);
        tempunt = (TextView) findViewById(R.id.unitTxt);
        cpuHotTxt = (TextView) findViewById(R.id.cpuhotTxt);
        ThermameterImg = (ImageView) findViewById(R.id.tharmameterImg);
        blueThemeImg = (ImageView) findViewById(R.id.blueThemeImg);
        tipTxt1 = (TextView) findViewById(R.id.textView9);
        tipTxt2 = (TextView) findViewById(R.id.textView10);
        tipTxt3 = (TextView) findViewById(R.id.textView11);
        tipTxt4 = (TextView) findViewById(R.id.textView12);
        tipTxt5 = (TextView) findViewById(R.id.textView13);
        tipTxt6 = (TextView) findViewById(R.id.textView14);
        titleTxt = (TextView) findViewById(R.id.textView8);
        SettingLay = (RelativeLayout) findViewById(R.id.settingLay);
        header = (RelativeLayout) findViewById(R.id.tipsHeader);
        tempLay = (RelativeLayout) findViewById(R.id.tempLay);
        DeviceWorksSeeMoreLay = (RelativeLayout) findViewById(R.id.smartDeviceWorksSeeMoreLay);
        CauseOverHeatSeeMoreLay = (RelativeLayout) findViewById(R.id.causeOverHeatSeeMoreLay);
        damageOverHeatSeeMoreLay = (RelativeLayout) findViewById(R.id.damageOverHeatSeeMoreLay);
        consequenceOverHeatSeeMoreLay = (RelativeLayout) findViewById(R.id.consequenceOverHeatSeeMoreLay);

        // The interstitial helper runs only when a shared interstitial exists and has not finished
        // loading. If the interstitial is null or already loaded, InterstilAds stays null.
        if (Utills.interstitialAd != null && !Utills.interstitialAd.isLoaded()) {
            InterstilAds = Utills.forInterstitialshow(context);
        }

        SettingLay.setOnClickListener(this);
        detectBtn.setOnClickListener(this);
        DeviceWorksSeeMoreLay.setOnClickListener(this);
        CauseOverHeatSeeMoreLay.setOnClickListener(this);
        damageOverHeatSeeMoreLay.setOnClickListener(this);
        consequenceOverHeatSeeMoreLay.setOnClickListener(this);

        temptxt.setTypeface(AppAnaylatics.RobotoRegular);//(Roboto-Regular)
        cpuHotTxt.setTypeface(AppAnaylatics.RobotoRegular);//(Roboto-Regular)
        tipTxt1.setTypeface(AppAnaylatics.RobotoBold);//(Roboto-Bold)
        tipTxt2.setTypeface(AppAnaylatics.RobotoLight);//(Roboto-Light)
        tipTxt3.setTypeface(AppAnaylatics.RobotoBold);//(Roboto-Bold)
        tipTxt4.setTypeface(AppAnaylatics.RobotoLight);//(Roboto-Light)
        tipTxt5.setTypeface(AppAnaylatics.RobotoBold);//(Roboto-Bold)
        tipTxt6.setTypeface(AppAnaylatics.RobotoLight);//(Roboto-Light)
        detectBtn.setTypeface(AppAnaylatics.RobotoRegular);//(Roboto-Regular)
        titleTxt.setTypeface(AppAnaylatics.RobotoLight);//(Roboto-Light)

        topToBottomAnim = AnimationUtils.loadAnimation(context, R.anim.topbottom);
        bottomToTopAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtop);
        bottomToTopSlowAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtopslow);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        leftInnAnim = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        // Starts the camera check and permission request as the screen opens. The boolean returned
        // only says whether the camera was already granted.
        checkPermission();
        // Reveal schedule in milliseconds after creation: header 100, temperature block 800, tips
        // 1000, detect button 1300, then the temperature text, unit and thermometer at 1800. Each
        // step attaches its animation and sets the view visible together.
        if (checkfromSwipeTheme == 0) {
            // The Handler is created on the UI thread during onCreate, so the delayed runnables
            // are queued on the main looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CoolingTipsLay.setAnimation(bottomToTopAnim);
                            CoolingTipsLay.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }, 1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainHerderLay.setAnimation(topToBottomAnim);
                            MainHerderLay.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }, 100);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tempLay.setAnimation(topToBottomAnim);
                            tempLay.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }, 800);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // One shared fade-in animation object drives the text, unit and
                            // thermometer, so they fade together.
                            temptxt.startAnimation(fadeInAnim);
                            tempunt.startAnimation(fadeInAnim);
                            ThermameterImg.startAnimation(fadeInAnim);
                            ThermameterImg.setVisibility(View.VISIBLE);
                            temptxt.setVisibility(View.VISIBLE);
                            tempunt.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }, 1800);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            detectBtn.setAnimation(bottomToTopSlowAnim);
                            detectBtn.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 1300);
        } else {
            // The non-animated path shows the tips, button and header at once. The temperature
            // block and its text keep whatever visibility the layout gives them.
            CoolingTipsLay.setVisibility(View.VISIBLE);
            detectBtn.setVisibility(View.VISIBLE);
            MainHerderLay.setVisibility(View.VISIBLE);
        }

        adview = (AdView) findViewById(R.id.Ads);
        // The banner is made visible only after an ad has loaded, so a failed load leaves it as
        // the layout defines it.
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);


        template = findViewById(R.id.my_template);
        // Initialises the mobile ads library with the app id resource before the native ad request
        // below.
        MobileAds.initialize(this, getString(R.string.app_id));
        // Native ad loader. The ad listener reveals the template when loading succeeds, and the
        // native callback places the received ad into the template.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_id))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        template.setVisibility(View.VISIBLE);
                    }
                })
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Show the ad.
                        template.setNativeAd(unifiedNativeAd);

                    }
                })
                .build();

        // A separate AdRequest is built for the native ad; the banner used its own request above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    public void forCallHelp() {
        // Opens Help with "checkPreviousSate" set to 1, then finishes this screen, like the other
        // navigation paths here.
        Intent helpScreenIntent = new Intent(context, Help.class);
        helpScreenIntent.putExtra("checkPreviousSate", 1);
        startActivity(helpScreenIntent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    // Check for Storage And Camera Permission
    public boolean checkPermission() {
        // Returns true below API 23, where permissions are granted at install, or when CAMERA is
        // already granted. Otherwise it starts a request and returns false before the user
        // answers. Only CAMERA decides the result, even though several permissions are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int perResult = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
            if (perResult != PackageManager.PERMISSION_GRANTED) {
                // The rationale check is true after an earlier denial without "don't ask again".
                // Then a cancelable explanation comes first, and the request fires only from its
                // positive button, so dismissing the dialog requests nothing.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, android.Manifest.permission.CAMERA)) {
                    // Show an expanation to the user asynchronously -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setCancelable(true);
                    alertDialog.setTitle("Permission necessary");
                    alertDialog.setMessage("All Permission are Necessary to Avail all the Features of application!!!");
                    alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.DELETE_CACHE_FILES, android.Manifest.permission.KILL_BACKGROUND_PROCESSES, android.Manifest.permission.CLEAR_APP_CACHE, android.Manifest.permission.GET_PACKAGE_SIZE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_CODE);
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                } else {
                    // Used on a first request or when no rationale is needed. The system shows its
                    // own prompt or answers directly.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.DELETE_CACHE_FILES, android.Manifest.permission.KILL_BACKGROUND_PROCESSES, android.Manifest.permission.DELETE_CACHE_FILES, android.Manifest.permission.GET_PACKAGE_SIZE, android.Manifest.permission.CLEAR_APP_CACHE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_CODE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Turns each battery broadcast into the shown temperature, unit and hot or cool status. It
     * uses pref, editor and views set up in loadActivityOnCreate.
     */
    public BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so dividing by 10 below gives
            // degrees; raw 352 becomes 35.2. A missing extra yields -1, which becomes -0.1.
            float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            // Local reading; the activity's tempValue field is left untouched
            float tempValue;
            tempUnit = pref.getInt("tempunit", 0);
            long currentTime = System.currentTimeMillis();
            // true when the device was cooled recently ("tempVal" == 1)
            boolean tempHot = false;
            long twoMinutes = TimeUnit.MINUTES.toMillis(2);
            long timeChk = pref.getLong("timeChk", 0);
            // If at least two minutes have passed since the stored "timeChk", the cooled flag is
            // cleared and a fresh reading stored. Within the window, a cooled flag of 1 reuses the
            // stored temperature; otherwise the fresh reading is stored. Example: timeChk set 60 s
            // ago with tempVal 1 shows the stored value.
            if ((currentTime - twoMinutes) >= timeChk) {
                editor.putInt("tempVal", 0);
                // commit is synchronous, so the tempVal check further down already reads 0, and
                // the status after an expired window is always "hot".
                editor.commit();
                tempValue = temperature / 10;
                editor.putFloat("temperature", tempValue);
                tempSharedpref = tempValue;
                editor.commit();
            } else if (pref.getInt("tempVal", 0) == 1) {
                tempValue = pref.getFloat("temperature", 0);
                tempSharedpref = tempValue;
            } else {
                tempValue = temperature / 10;
                editor.putFloat("temperature", tempValue);
                tempSharedpref = tempValue;
                editor.commit();
            }
            // Read again after the branches above, so an expired window (flag just set to 0)
            // counts as not cooled.
            if (pref.getInt("tempVal", 0) == 1) {
                tempHot = true;
            }
            if (tempHot == true) {
                cpuHotTxt.setText(getString(R.string.cpuiscool));
                cpuHotTxt.setTextColor(getResources().getColor(R.color.listitem));
                // The static checkCooledval flag is cleared once the cool status is shown.
                if (checkCooledval == 1) {
                    checkCooledval = 0;
                }
            } else {
                cpuHotTxt.setText(getString(R.string.cpuishot));
                cpuHotTxt.setTextColor(getResources().getColor(R.color.redcolor));
            }

            // Unit 1 and any value other than 2 show Celsius; only 2 converts to Fahrenheit.
            if (tempUnit == 1) {
                tempunt.setText("\u00b0C");
                if (tempHot == true) {
                    Random rand = new Random();
                    // Example: nextFloat() of 0.2 gives 0.2 × 0.7 + 0.8 = 0.94, so 35.2 becomes
                    // 34.26 and is shown as "34.3".
                    float finalValue = rand.nextFloat() * (maxX - minX) + minX;
                    tempValue -= finalValue;
                }
                // "##.#" keeps at most one decimal and drops a trailing zero, so 35.0 is shown as
                // "35".
                DecimalFormat df = new DecimalFormat("##.#");
                String dx = df.format(tempValue);
                temptxt.setText(dx);
            } else if (tempUnit == 2) {
                // Changing to Fahrenheit
                tempunt.setText("\u00b0F");
                // Conversion happens before the offset, so in this branch the 0.8–1.5 reduction is
                // taken in Fahrenheit degrees, not Celsius.
                float fahrenheitValue = Utills.convertIntoFahrenheit(tempValue);
                if (tempHot == true) {
                    Random rand = new Random();
                    float finalValue = rand.nextFloat() * (maxX - minX) + minX;
                    fahrenheitValue -= finalValue;
                }
                DecimalFormat df = new DecimalFormat("##.#");
                String dx = df.format(fahrenheitValue);
                temptxt.setText(dx);

            } else {
                tempunt.setText("\u00b0C");
                if (tempHot == true) {
                    Random rand = new Random();
                    float finalValue = rand.nextFloat() * (maxX - minX) + minX;
                    tempValue -= finalValue;
                }
                DecimalFormat df = new DecimalFormat("##.#");
                String dx = df.format(tempValue);
                temptxt.setText(dx);
            }
        }
    };

    /**
     * Builds a new dialog on every call and rebinds the dialog fields to its views, so those
     * fields point at the most recently created dialog.
     */
    public void exitDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutInflater li = LayoutInflater.from(context);
        final View view = li.inflate(R.layout.exit_dialog, null);
        notnowBtn = (RelativeLayout) view.findViewById(R.id.notnowlay);
        ratelay = (RelativeLayout) view.findViewById(R.id.ratelay);
        moreAppbtn = (RelativeLayout) view.findViewById(R.id.freeapplay);
        starLayMain = (RelativeLayout) view.findViewById(R.id.starLay);

        rateStarImage1 = (ImageView) view.findViewById(R.id.star1);
        rateStarImage2 = (ImageView) view.findViewById(R.id.star2);
        rateStarImage3 = (ImageView) view.findViewById(R.id.star3);
        rateStarImage4 = (ImageView) view.findViewById(R.id.star4);
        rateStarImage5 = (ImageView) view.findViewById(R.id.star5);

        handImg = (ImageView) view.findViewById(R.id.handImg);

        tit = (TextView) view.findViewById(R.id.textView3);
        bodytxt = (TextView) view.findViewById(R.id.textView4);
        moreapps = (TextView) view.findViewById(R.id.textView5);
        minimize = (TextView) view.findViewById(R.id.textView7);
        exit = (TextView) view.findViewById(R.id.textView6);

        tit.setTypeface(AppAnaylatics.RobotoBold);//(Roboto-Bold)
        bodytxt.setTypeface(AppAnaylatics.RobotoRegular);//(Roboto-Regular)
        moreapps.setTypeface(AppAnaylatics.RobotoBold);//(Roboto-Bold)
        minimize.setTypeface(AppAnaylatics.RobotoBold);//(Roboto-Bold)
        exit.setTypeface(AppAnaylatics.RobotoBold);//(Roboto-Bold)

        // Animation goes here
        Animation zoominAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_in_out);
        // The zoom animation loops the hand image to draw attention to the rating row.
        handImg.startAnimation(zoominAnim);

        // Both the star row and the rate row open the rateUsLink resource and then cancel the
        // dialog.
        starLayMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateUsLink)));
                startActivity(intent2);
                dialog.cancel();
            }
        });
        ratelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateUsLink)));
                startActivity(intent2);
                dialog.cancel();
            }
        });

        // "Not now" finishes the activity and also cancels the dialog, so closing the screen
        // removes the dialog too.
        notnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.cancel();
            }
        });

        moreAppbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the moreAppsLink resource without cancelling the dialog, so the dialog is
                // still showing on return.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreAppsLink)));
                startActivity(intent2);
            }
        });
        // The inflated view becomes the dialog content only here, after every listener above is
        // attached.
        dialog.setContentView(view);
        dialog.show();
    }

}
