/*
 * Runs a device "cooling" screen. On start it fills a wave gauge up to the share of RAM in use,
 * shows a stored temperature and the last cooled time, and lists the entries of
 * MainActivity.runningList, which the user can tick or long-press to add to an ignore list.
 * Pressing the cool button saves timestamps to the default shared preferences and kills the
 * package and process of each checked entry on a background task. It then plays a timed run of
 * animations and sounds on handler2 before moving on to the interstitial screen or
 * OptimizeActivity. onDestroy removes any pending handler2 steps and releases both media players.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.stevenyang.snowfalling.SnowFlakesLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.john.waveview.WaveView;
import com.melnykov.fab.FloatingActionButton;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Serves as its own listener for button clicks, list item clicks and list long clicks, so each
 * handler below receives events from views that LoadActivityOnCreate wires to this instance.
 */
public class CoolingActivityNew extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    Context context;
    Running_Adaptor rAdaptor;
    private RelativeLayout headlay, coolerLay, firstheadlay;
    private TextView temptxt, tempunt, percentTxt, coolingDownTxt;
    private WaveView waveView;
    public float tempValue = 0;
    private ListView runningRecycler;
    private FloatingActionButton coolBtn;
    private ActivityManager am;
    private RelativeLayout FirstLayout, SecondLayout, ratelay, moreAppbtn, notnowBtn, starLayMain;
    private ImageView shadowImg, blueThemeImg,tickImg;
    private ImageView AppsLayImg1, AppsLayImg2, AppsLayImg3, AppsLayImg4, rateStarImage1, rateStarImage2, rateStarImage3, rateStarImage4, rateStarImage5, handImg,hollowSnow,fillSnow;

    /**
     * Used RAM as a whole-number percentage string, written by fillWaveTask.
     */
    private String size;
    private TextView tempVal, ramSubTxt, titleTxt, CoolingTipTxt, tempSubTxt, noOfApps,LastCooledText;
    private TextView moreapps, tit, bodytxt, minimize, exit;
    private android.view.animation.Animation animation1, fadein, rotation, topanim, fadeOut,animation2;
    public static int collingActivityAds;
    /**
     * mp holds the fan sound and watersound the water sound; both are created from the application
     * context in LoadActivityOnCreate and released in onDestroy.
     */
    MediaPlayer mp, watersound;
    private android.view.animation.Animation shakeAnim, topBottom, fromPosToUpwordAnim, VisbleZoomAnim, bootomToTopAnim, growFromMiddleAnim, leftInnAnim, topToBottomFadeInnAnim;
    /**
     * Megabyte figures from getTotalMemory and available, and the used share as a 0 to 100
     * percentage that fillWaveTask fills up to.
     */
    private float ramUsed, total_memory, percentagevalue;
    /**
     * A value of 2 selects Fahrenheit; any other value, including the default 0, selects Celsius.
     */
    private int tempUnit;
    /**
     * Holds the most recent soundchk preference read, which the delayed sound steps reload before
     * they use it.
     */
    private boolean val;
    private AdView adview, adview2;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitialAd,InterstilAds;
    /**
     * Set to true when fillWaveTask starts.
     */
    boolean wheelRunning;
    /**
     * The gauge value that fillWaveTask raises on its worker thread and that the posted UI
     * runnables read when they run.
     */
    int wheelProgress = 0;
    /**
     * The count of checked list entries: set to the list size at startup, moved by one on each
     * item click, and tested by the cool button.
     */
    public int chkNoItm = 0;
    public int AppsSize = 0;
    /**
     * Created as a field, so it is bound to the thread that builds the activity; posting every
     * cool step here lets onDestroy cancel them all with one call.
     */
    Handler handler2 = new Handler();
    private SnowFlakesLayout snowFlakesLayout;
    /**
     * A 12-hour pattern with an AM/PM marker, used for the last cooled line.
     */
    private Format format = new SimpleDateFormat("dd-MM-yyyy, hh:mm:ss aa");
    boolean isBackOfCardShowing = true;

    // Reschedules itself on handler2 every 1200 ms once posted
    final Runnable r2 = new Runnable() {
        @Override
        public void run() {
            handler2.postDelayed(this, 1200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadActivityOnCreate();
    }

    @Override
    public void onClick(View v) {
        // Only the cool button is handled; a click from any other view id does nothing.
        switch (v.getId()) {
            case R.id.coolbtn:
                CoolingTips.checkCooledval=1;
                // Two timestamps are stored: unixTime in seconds, which LoadActivityOnCreate turns
                // back into a date with toDate, and timeChk in milliseconds. LastCooled set to
                // true makes the next launch show that date instead of the never text. commit
                // writes synchronously, and these values are saved before the chkNoItm test below.
                long currenttime = System.currentTimeMillis();
                long time = getCurrentUnixTime();
                editor.putLong("unixTime", time);
                editor.putLong("timeChk", currenttime);
                editor.putInt("tempVal", 1);
                editor.putBoolean("LastCooled", true);
                editor.commit();
                // The number of checked entries, which the loop below kills.
                AppsSize = chkNoItm;
                // The count text is set before the zero check, but noOfApps only becomes visible
                // at the 11200 ms step.
                noOfApps.setText(AppsSize + " " + getString(R.string.killed));
                if (chkNoItm == 0) {
                    Toast.makeText(context, "Select Item First", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // The loop runs on a background thread. It wraps each entry in its own
                        // try, so a failing entry is logged and the loop continues with the next
                        // one.
                        new AsyncTask<Integer[], Integer, Long>() {
                            @Override
                            protected Long doInBackground(Integer[]... params) {
                                for (int i = 0; i < MainActivity.runningList.size(); i++) {
                                    try {
                                        if (MainActivity.runningList.get(i).isChk()) {
                                            // killBackgroundProcesses works by package name and
                                            // needs the KILL_BACKGROUND_PROCESSES permission.
                                            // killProcess sends a signal by pid, which takes
                                            // effect only for processes the caller's uid may
                                            // signal.
                                            am.killBackgroundProcesses(MainActivity.runningList.get(i).getPak());
                                            android.os.Process.killProcess(MainActivity.runningList.get(i).getPid());
                                        }
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The Long result carries nothing, and onPostExecute only calls
                                // the superclass, so nothing on the UI waits for the kills to
                                // finish.
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Long aLong) {
                                super.onPostExecute(aLong);
                            }
                        }.execute();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The delayed steps below are not in time order. In time order they are 500
                    // layout swap, 1300 snow and spin, 1800, 3000 fan sound, 5000 hide first
                    // layout, 7900 sound stop, 8500 done text, 10000 tick, 11000 tip, 11200 count,
                    // 12200 leave. onDestroy drops the steps still pending.
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Both animations are reloaded on every run. setAnimation starts them
                            // on the next draw, so SecondLayout slides in while FirstLayout
                            // animates out.
                            topBottom = AnimationUtils.loadAnimation(context, R.anim.topbottom);
                            topanim = AnimationUtils.loadAnimation(context, R.anim.topanim);
                            SecondLayout.setVisibility(View.VISIBLE);
                            SecondLayout.setAnimation(topBottom);
                            FirstLayout.setAnimation(topanim);

                        }
                    }, 500);

                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Snowing was already started during setup. This step also spins the
                            // two snow images in opposite directions and pulses the cooling text.
                            snowFlakesLayout.startSnowing();
                            Animation rotationFast = AnimationUtils.loadAnimation(context, R.anim.rotate_slow);
                            Animation rotationFastanti = AnimationUtils.loadAnimation(context, R.anim.rotate_anti_clock);
                            hollowSnow.startAnimation(rotationFast);
                            fillSnow.startAnimation(rotationFastanti);
                            // This local animation2 hides the field of the same name, which keeps
                            // its old value.
                            Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.heart_beat);
                            coolingDownTxt.startAnimation(animation2);
                        }
                    }, 1300);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // An unset soundchk counts as off, as in Setting and for the water
                            // sound.
                            val = pref.getBoolean("soundchk", false);
                            if (val) {
                                // The fan sound plays only in normal ringer mode, not in silent or
                                // vibrate, and only if the 1300 ms step's soundchk reload was
                                // true.
                                if (Utills.SoundModeStatus(CoolingActivityNew.this).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                                    if (mp != null) {

                                        mp.start();
                                    }

                                }
                            }
                        }
                    }, 3000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only reloads the grow animation. The 10000 ms step loads it again
                            // before it is used.
                            growFromMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
                        }
                    }, 1800);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fan sound started at 3000 ms is stopped only if soundchk is
                            // still on. The heartbeat pulse on the cooling text is cleared either
                            // way.
                            val = pref.getBoolean("soundchk", false);
                            if (val) {


                                if (mp != null) {
                                    mp.stop();


                                }
                            }
                            coolingDownTxt.clearAnimation();

                        }
                    }, 7900);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coolingDownTxt.setText(getString(R.string.deviceiscoolnow));
                            // One fadeOut instance drives both snow images. The views are marked
                            // INVISIBLE at once, so they stay hidden after the fade ends.
                            Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                            hollowSnow.startAnimation(fadeOut);
                            fillSnow.startAnimation(fadeOut);
                            hollowSnow.setVisibility(View.INVISIBLE);
                            fillSnow.setVisibility(View.INVISIBLE);
                        }
                    }, 8500);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // By 5000 ms FirstLayout has had time to animate away after the 500 ms
                            // swap, so it is hidden for good.
                            FirstLayout.setVisibility(View.INVISIBLE);
                        }
                    }, 5000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            growFromMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
                            tickImg.setVisibility(View.VISIBLE);
                            tickImg.startAnimation(growFromMiddleAnim);
                        }
                    }, 10000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CoolingTipTxt.setVisibility(View.VISIBLE);
                            // This uses the fadein animation loaded during setup. The 11200 ms
                            // step replaces fadein with a fresh instance 200 ms later for the
                            // count text.
                            CoolingTipTxt.setAnimation(fadein);
                        }
                    }, 11000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                            noOfApps.setVisibility(View.VISIBLE);
                            noOfApps.startAnimation(fadein);
                        }
                    }, 11200);

                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This checks the shared Utills.interstitialAd, not this activity's
                            // own interstitialAd field. If it is loaded, InterstitialAdsActivity
                            // starts with value 1 under the Utills.SaveStateOfReturnActivity key;
                            // otherwise OptimizeActivity starts. Both branches call finish, so
                            // back does not return here.
                            if (Utills.interstitialAd != null && Utills.interstitialAd.isLoaded()) {
                                Intent startpg = new Intent(context, InterstitialAdsActivity.class);
                                startpg.putExtra(Utills.SaveStateOfReturnActivity, 1);
                                startActivity(startpg);
                                CoolingActivityNew.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();

                            } else {
                                Intent in = new Intent(context, OptimizeActivity.class);
                                startActivity(in);
                                CoolingActivityNew.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                finish();
                            }

                        }
                    }, 12200);

                }
                break;

        }
    }

    /**
     * Runs on a plain thread started 1000 ms after setup. Used RAM is total minus available, both
     * in MB, turned into a percentage. Example: total 3800 and available 1520 give used 2280 and
     * 60 percent. The loop then raises wheelProgress one step per 36 ms sleep, so 60 steps take
     * about 2.2 seconds.
     */
    final Runnable fillWaveTask = new Runnable() {
        public void run() {
            wheelRunning = true;
            ramUsed = getTotalMemory() - available();
            percentagevalue = ramUsed * 100 / total_memory;
            size = String.format("%.0f", percentagevalue);
            for (; wheelProgress < 100; ) {
                wheelProgress++;
                // The posted runnable reads wheelProgress when the UI thread runs it, not when it
                // is posted, so a frame may show a later value than the one that posted it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        waveView.setVisibility(View.VISIBLE);
                        waveView.setProgress(wheelProgress);
                        percentTxt.setText("" + wheelProgress);
                    }
                });
                // The test runs after the increment, so a target of 60.4 stops at 61. Reaching the
                // target also stops the water sound started alongside the fill.
                if (wheelProgress >= percentagevalue) {
                    try {
                        if (watersound != null) {
                            watersound.stop();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                    return;
                }

                try {
                    Thread.sleep(36);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            wheelRunning = false;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (MainActivity.runningList.size() > -1) {
                if (MainActivity.runningList.get(i).isChk()) {
                    MainActivity.runningList.get(i).setChk(false);
                    rAdaptor.notifyDataSetChanged();
                    chkNoItm--;
                } else {
                    MainActivity.runningList.get(i).setChk(true);
                    rAdaptor.notifyDataSetChanged();
                    chkNoItm++;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("IgnorList");
        alert.setCancelable(true)
                .setPositiveButton(getString(R.string.addToIgnoreList), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IgnorList_DataBase ignorList_dataBase = new IgnorList_DataBase(context);

                        if (MainActivity.runningList.size() != 0) {
                            try {
                                ignorList_dataBase.insertPak(MainActivity.runningList.get(i).getPak());
                                MainActivity.runningList.remove(i);
                                rAdaptor.notifyDataSetChanged();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        // Returning true consumes the long press, so no item click follows on release.
        return true;
    }

    @Override
    public void onBackPressed() {

        exitDialog();
    }

    /**
     * Reads the first line of /proc/meminfo, which has the form "MemTotal: <n> kB". It splits on
     * whitespace, takes field 1 and divides by 1024 as integers, so it returns whole MB. Example:
     * 3891240 kB gives 3800. The result is also cached in total_memory, which fillWaveTask divides
     * by. An IOException returns -1.
     */
    public float getTotalMemory() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String firstLine = reader.readLine();
            String[] fields = firstLine.split("\\s+");
            total_memory = (Integer.parseInt(fields[1]) / 1024);
            reader.close();
            return total_memory;
        } catch (IOException e) {
            return -1;
        }

    }

    /**
     * Converts MemoryInfo.availMem from bytes to whole MB by integer division by 1048576, dropping
     * any remainder.
     */
    public long available() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi.availMem / 1048576L;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops the cool steps from touching views or starting activities
        // after destruction. Releasing the players then frees their native resources.
        handler2.removeCallbacksAndMessages(null);
        if (mp != null) {
            mp.release();
        }
        if (watersound != null) {
            watersound.release();
        }
        super.onDestroy();
    }

    public void LoadActivityOnCreate() {
        // setContentView must run before any findViewById call below, or the lookups return null.
        context=this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        long timedata = pref.getLong("time", 0);
        long currentTime = System.currentTimeMillis();
        setContentView(R.layout.activity_cooling_new);
        context = CoolingActivityNew.this;
        // CheckAppState defaults to true, so the ignore-list hint dialog appears on the first
        // launch only and the flag is then stored as false.
        boolean isAppClicked = pref.getBoolean("CheckAppState", true);
        if (isAppClicked) {
            functionForShowIgnorListDialog();
            editor.putBoolean("CheckAppState", false);
            editor.commit();
        }
        Utills.CheckFromWichActivityComming = 1;
        shadowImg = (ImageView) findViewById(R.id.shadowimg);
        AppsLayImg1 = findViewById(R.id.appImg1);
        AppsLayImg2 = findViewById(R.id.appImg2);
        AppsLayImg3 = findViewById(R.id.appImg3);
        AppsLayImg4 = findViewById(R.id.appImg4);
        tickImg = (ImageView)findViewById(R.id.tickImg);
        coolerLay =  findViewById(R.id.coolerLay);
        snowFlakesLayout = findViewById(R.id.snowflakelayout);
        hollowSnow = findViewById(R.id.hollowSnow);
        fillSnow = findViewById(R.id.snowFill);
        coolingDownTxt = findViewById(R.id.coolingDownTxt);
        runningRecycler = (ListView) findViewById(R.id.mainlist);
        runningRecycler.setOnItemClickListener(this);
        runningRecycler.setOnItemLongClickListener(this);
        coolBtn = (FloatingActionButton) findViewById(R.id.coolbtn);
        temptxt = (TextView) findViewById(R.id.TempTxt);
        tempunt = (TextView) findViewById(R.id.textView2);
        percentTxt = (TextView) findViewById(R.id.percentTxt);
        waveView = (WaveView) findViewById(R.id.wave_view);
        headlay = (RelativeLayout) findViewById(R.id.subHeaderLay);
        firstheadlay = (RelativeLayout) findViewById(R.id.headerlay);
        ramSubTxt = (TextView) findViewById(R.id.subpercent);
        tempSubTxt = (TextView) findViewById(R.id.subpercent);
        titleTxt = (TextView) findViewById(R.id.textView);
        CoolingTipTxt = (TextView) findViewById(R.id.coolingtipTxt);
        noOfApps = (TextView) findViewById(R.id.AppsSizeKilled);
        LastCooledText = (TextView) findViewById(R.id.LastCooledTxt);
        blueThemeImg = (ImageView) findViewById(R.id.blueThemeImg);
        // A new interstitial is requested through Utills only when a shared one exists but has not
        // loaded; if it is null, nothing is requested here.
        if (Utills.interstitialAd != null && !Utills.interstitialAd.isLoaded()) {
            InterstilAds = Utills.forInterstitialshow(context);
        }
        temptxt.setTypeface(AppAnaylatics.RobotoLight);
        tempunt.setTypeface(AppAnaylatics.RobotoLight);
        percentTxt.setTypeface(AppAnaylatics.RobotoLight);
        ramSubTxt.setTypeface(AppAnaylatics.RobotoLight);
        tempSubTxt.setTypeface(AppAnaylatics.RobotoLight);
        titleTxt.setTypeface(AppAnaylatics.RobotoLight);
        noOfApps.setTypeface(AppAnaylatics.RobotoLight);
        CoolingTipTxt.setTypeface(AppAnaylatics.RobotoLight);
        LastCooledText.setTypeface(AppAnaylatics.RobotoLight);
        coolingDownTxt.setTypeface(AppAnaylatics.RobotoLight);

        topToBottomFadeInnAnim = AnimationUtils.loadAnimation(context, R.anim.top_tofix_pos);


        // The snow layout is started before the timing, size and image settings that follow are
        // applied.
        snowFlakesLayout.init();
        snowFlakesLayout.startSnowing();
        snowFlakesLayout.init();
        snowFlakesLayout.setWholeAnimateTiming(4000000);
        snowFlakesLayout.setAnimateDuration(20000);
        snowFlakesLayout.setGenerateSnowTiming(300);
        snowFlakesLayout.setRandomSnowSizeRange(60, 1);
        snowFlakesLayout.setImageResourceID(R.drawable.snow);
        snowFlakesLayout.setEnableRandomCurving(true);
        snowFlakesLayout.setEnableAlphaFade(true);


        // The stored unixTime is in seconds; toDate multiplies it by 1000 before format renders it
        // with the time of day.
        boolean chkLastCooled = pref.getBoolean("LastCooled", false);
        if (chkLastCooled) {
            long t = pref.getLong("unixTime", 0);

            String datestring = format.format(toDate(t));
            LastCooledText.setText(getString(R.string.lastCooledTxt) + " : " + datestring);
        } else {
            LastCooledText.setText(getString(R.string.lastCooledTxt) + " : " + getString(R.string.never));
        }



        leftInnAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_in_slow);
        shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shaking_anim);
        bootomToTopAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtop);
        growFromMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        // The cool button grows into view 2000 ms after setup, although its click listener is
        // attached further below without any delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation growFromMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
                coolBtn.startAnimation(growFromMiddleAnim);
                coolBtn.setVisibility(View.VISIBLE);
            }
        }, 2000);

        // The wave stays hidden until fillWaveTask's first UI update makes it visible.
        waveView.setVisibility(View.INVISIBLE);
        watersound = MediaPlayer.create(getApplicationContext(), R.raw.water);
        // The fill and the water sound start together after 1000 ms, and fillWaveTask stops the
        // sound when the gauge reaches its target. The sound needs soundchk on and normal ringer
        // mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(fillWaveTask).start();
                val = pref.getBoolean("soundchk", false);
                if (val) {
                    if (Utills.SoundModeStatus(CoolingActivityNew.this).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        if (watersound != null) {
                            try {
                                watersound.start();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }, 1000);
        // Each banner is made visible only from its onAdLoaded callback, so a failed load changes
        // nothing here.
        adview = (AdView) findViewById(R.id.Ads);
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adview.loadAd(new AdRequest.Builder().build());

        adview2 = (AdView) findViewById(R.id.Ads1);
        adview2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview2.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adview2.loadAd(new AdRequest.Builder().build());

        // This interstitial is separate from the shared Utills.interstitialAd that the cool
        // sequence checks before leaving.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interserial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        FirstLayout = (RelativeLayout) findViewById(R.id.firstlay);
        SecondLayout = (RelativeLayout) findViewById(R.id.Secondlay);
        fadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fromPosToUpwordAnim = AnimationUtils.loadAnimation(context, R.anim.fromitspostoup);
        rotation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        coolBtn.setOnClickListener(this);
        mp = MediaPlayer.create(getApplicationContext(), R.raw.fan_sound);
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        rAdaptor = new Running_Adaptor(context);
        // Ties the floating button's show and hide behaviour to scrolling of the running list.
        coolBtn.attachToListView(runningRecycler);
        runningRecycler.setAdapter(rAdaptor);
        // The counter starts at the full list size, so each entry is counted as checked until an
        // item click changes it.
        chkNoItm = MainActivity.runningList.size();

        // Fills up to four preview icons. With fewer icons, get throws at the first missing index
        // after the earlier images are set. For example, two icons set images 1 and 2, and images
        // 3 and 4 keep their layout default.
        try {

            AppsLayImg1.setImageDrawable(MainActivity.ListforDisplayIcons.get(0).getIcon());
            AppsLayImg2.setImageDrawable(MainActivity.ListforDisplayIcons.get(1).getIcon());
            AppsLayImg3.setImageDrawable(MainActivity.ListforDisplayIcons.get(2).getIcon());
            AppsLayImg4.setImageDrawable(MainActivity.ListforDisplayIcons.get(3).getIcon());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From Lollipop on the header gets a real elevation shadow; older versions show a separate
        // shadow image instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            headlay.setElevation(10);
        } else {
            shadowImg.setVisibility(View.VISIBLE);
        }

        //////////////////////temp value calculation
        float tempvalue = pref.getFloat("coolingTemp", 0);
        // A stored temperature of 0 counts as none, and the text is left as the layout set it.
        // "##.#" keeps at most one decimal, so 36.47 shows as 36.5 and 36.0 shows as 36. In
        // Fahrenheit mode the Celsius value goes through Utills.convertIntoFahrenheit first.
        tempUnit = pref.getInt("tempunit", 0);
        if (tempvalue != 0) {
            if (tempUnit == 2) {
                tempunt.setText("°F");
                DecimalFormat precision = new DecimalFormat("##.#");
                float fahralval = Utills.convertIntoFahrenheit(tempvalue);
                String show = precision.format(fahralval);

                temptxt.setText(show);


            } else {
                tempunt.setText("°C");
                DecimalFormat precision = new DecimalFormat("##.#");
                String show = precision.format(tempvalue);
                temptxt.setText(show);

            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Inflates a titleless custom dialog whose one button simply cancels it.
     */
    public void functionForShowIgnorListDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cooling_activity_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.textView29);
        TextView msg = (TextView) view.findViewById(R.id.textView28);
        RelativeLayout ok = (RelativeLayout) view.findViewById(R.id.dialogButton);
        title.setTypeface(AppAnaylatics.RobotoLight);
        msg.setTypeface(AppAnaylatics.RobotoRegular);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Returns a java.sql.Date. Formatting it with format still shows the time of day, because the
     * full millisecond value is kept.
     */
    public static Date toDate(long unixSeconds) {
        // convert seconds to milliseconds
        return new Date(unixSeconds * 1000L);
    }

    /**
     * Integer division drops the milliseconds, so a value saved here and restored with toDate is
     * exact to the second.
     */
    public static long getCurrentUnixTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The pattern is parsed on every call, and the Calendar takes the device's default time zone.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Builds a fresh titleless dialog on each call and stores its views in the activity fields.
     */
    public void exitDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.exit_dialog, null);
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
        tit.setTypeface(AppAnaylatics.RobotoBold);
        bodytxt.setTypeface(AppAnaylatics.RobotoRegular);
        moreapps.setTypeface(AppAnaylatics.RobotoBold);
        minimize.setTypeface(AppAnaylatics.RobotoBold);
        exit.setTypeface(AppAnaylatics.RobotoBold);
        // This local am hides the ActivityManager field of the same name inside this method.
        Animation am = AnimationUtils.loadAnimation(context, R.anim.zoom_in_out);
        handImg.startAnimation(am);
        // The star row and the rate row both open the rate link and close the dialog.
        starLayMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                Intent rateus = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.rateUsLink)));
                startActivity(rateus);
                dialog.cancel();
            }

        });

        ratelay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                Intent rateus = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.rateUsLink)));
                startActivity(rateus);
                dialog.cancel();
            }

        });


        // Not now finishes the activity and then cancels the dialog.
        notnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
                dialog.cancel();
            }
        });

        // More apps opens its link but leaves the dialog open.
        moreAppbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                Intent rateus = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.moreAppsLink)));
                startActivity(rateus);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

}
