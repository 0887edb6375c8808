/*
 * Runs a scanning screen that gathers other apps into the static runningList and
 * ListforDisplayIcons, then moves on to another screen. onCreate sets up preferences, views, ads
 * and an optional scanning sound. It then starts the scanTask thread on Android O and later, or
 * the Longoperation AsyncTask on older versions. Both scans drop packages found in the ignore list
 * database, show each added app in titleTxt and appImage, and finish by calling PostScanFunction.
 * PostScanFunction reads the "timeChk" preference and opens CoolingActivityNew only when two
 * minutes have passed and something was found; otherwise it opens the ad screen or
 * OptimizeActivity.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity {

	List<ActivityManager.RunningAppProcessInfo> running;

	/**
	 * Static, so found items outlive this activity instance; each scan clears it before refilling,
	 * and process_memory depends on its order.
	 */
	public static ArrayList<RunningItem> runningList = new ArrayList<RunningItem>();
	/**
	 * Always filled in step with runningList, getting the same items in the same order.
	 */
	public static ArrayList<RunningItem> ListforDisplayIcons = new ArrayList<RunningItem>();
	private ImageView mScanner;
	private TextView scanningTxt;
	private String pkgnames;
	private ImageView appImage;
	private TextView titleTxt;
	private Drawable icon;
	private CharSequence labl;

	ActivityManager manager;
	PackageManager mPackManager;
	private TranslateAnimation mAnimation;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	MediaPlayer mp;
	private boolean soundEnabled;
	Context context;
	private AdView adview;
	private RelativeLayout mainLay;
	private RelativeLayout innerAnimLay;

	private InterstitialAd InterstilAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoadActivityOnCreate();
	}

	/**
	 * Scan used before Android O: doInBackground collects items and publishes each one,
	 * onProgressUpdate shows it, and onPostExecute hands off to PostScanFunction.
	 */
	public class Longoperation extends AsyncTask<String, RunningItem, String> {

		@Override
		protected void onPreExecute() {
			try {
				runningList.clear();
				Animation animAlpha = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bottomtofix_position);
				mScanner.startAnimation(animAlpha);
				innerAnimLay.startAnimation(animAlpha);
				super.onPreExecute();
			} catch (Exception e) {
				Log.e("HomeScreen",
						"LongOperation onPreExecute() Exception: "
								+ e.getMessage());
			}
		}

		@Override
		protected void onProgressUpdate(RunningItem... items) {
			long currentTimeStamp = System.currentTimeMillis();
			long getTimeStamp = pref.getLong("timeChk", 0);
			// Items are shown only when at least two minutes have passed since "timeChk"; with the
			// default of 0 this holds, since for example 1,000,000 minus 120,000 ms is still at
			// least 0.
			if (currentTimeStamp - TimeUnit.MINUTES.toMillis(2) >= getTimeStamp) {
				super.onProgressUpdate(items);
				RunningItem temp = items[0];
				titleTxt.setText(temp.getLabel());
				appImage.setBackgroundDrawable(temp.getIcon());
				// The Handler is created on the UI thread, so the reset runs there 6000 ms later;
				// each shown item schedules its own reset, and the first reset clears whatever is
				// on screen at that moment.
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {
						titleTxt.setText("");
						appImage.setBackgroundDrawable(null);
					}
				}, 6000);
			} else {
				titleTxt.setText("");
				appImage.setBackgroundDrawable(null);

			}
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				// Both lists are emptied first, so a repeated scan does not pile entries on top of
				// the last one.
				runningList.clear();
				ListforDisplayIcons.clear();
				manager = (ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE);
				Utills.InstallApp(context);

				manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				mPackManager = context.getPackageManager();

				// On Lollipop and later the scan walks running services; older versions walk app
				// processes and then tasks.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					List<ActivityManager.RunningServiceInfo> servicesList = manager
							.getRunningServices(Integer.MAX_VALUE);
					if (servicesList != null) {
						for (int i = 0; i < servicesList.size(); i++) {
							serviceInfo = servicesList.get(i);
							RunningItem po = new RunningItem();
							PackageInfo packageInfo = null;
							try {
								// A process name with no matching package throws here and leaves
								// packageInfo null, which makes the check below skip the entry.
								packageInfo = getPackageManager()
										.getPackageInfo(serviceInfo.process, 0);
							} catch (NameNotFoundException e1) {
								e1.printStackTrace();
							}
							// Skip processes without a package and this app itself
							if (packageInfo != null
									&& !serviceInfo.process
											.equalsIgnoreCase("com.solrivo.smart.device.coolingmaster.temp.minimzer")) {
								po.setPak(serviceInfo.process);
								// A pid of 0 falls back to the service's uid, so the item is still
								// given an id.
								if (serviceInfo.pid == 0) {
									po.setPid(serviceInfo.uid);
								} else {
									po.setPid(serviceInfo.pid);

								}
								CharSequence labl = null;
								try {
									labl = mPackManager
											.getApplicationLabel(mPackManager
													.getApplicationInfo(
															servicesList.get(i).process,
															PackageManager.GET_META_DATA));
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}

								// labl stays null when the label lookup above failed.
								po.setLabel(labl);
								try {
									po.setIcon(mPackManager
											.getApplicationIcon(mPackManager
													.getApplicationInfo(
															servicesList.get(i).process,
															PackageManager.GET_META_DATA)));
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}
								if (Utills.duplicateCheck(runningList,
										serviceInfo.process) == 1) {
									// A new database helper reads the ignore list again for every
									// candidate.
									IgnorList_DataBase db6 = new IgnorList_DataBase(
											context);
									IgnorListforCheck = db6.getPakgList();
									// An empty ignore list admits every candidate; otherwise a
									// package found in it falls into the empty branch below and is
									// dropped.
									if (IgnorListforCheck.size() == 0) {
										try {
											Thread.sleep(50);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										po.setChk(true);
										runningList.add(po);
										ListforDisplayIcons.add(po);
										// publishProgress hands the item to onProgressUpdate on
										// the UI thread; the 50 ms pause before it spaces out
										// these updates.
										publishProgress(po);
									} else {
										if (Utills.contain(IgnorListforCheck,
												serviceInfo.process) == 1) {

										} else {
											try {
												Thread.sleep(50);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											po.setChk(true);
											runningList.add(po);
											ListforDisplayIcons.add(po);
											publishProgress(po);
										}
									}
								}
							}

						}
					}
				} else {
					List<ActivityManager.RunningTaskInfo> taskList = manager
							.getRunningTasks(Integer.MAX_VALUE);
					List<ActivityManager.RunningAppProcessInfo> running = manager.getRunningAppProcesses();
					if (running != null) {

						for (int i = 0; i < running.size(); i++) {
							final ActivityManager.RunningAppProcessInfo procInfo = running
									.get(i);

							RunningItem bo = new RunningItem();
							PackageInfo packageInfo = null;

							try {
								packageInfo = getPackageManager()
										.getPackageInfo(procInfo.processName, 0);
							} catch (NameNotFoundException e1) {
								e1.printStackTrace();
							}
							if (packageInfo != null
									&& !procInfo.processName
											.equalsIgnoreCase("com.solrivo.smart.device.coolingmaster.temp.minimzer")) {
								bo.setPak(procInfo.processName);
								bo.setPid(procInfo.pid);

								CharSequence labl = null;
								try {
									labl = mPackManager
											.getApplicationLabel(mPackManager
													.getApplicationInfo(
															running.get(i).processName,
															PackageManager.GET_META_DATA));
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}

								bo.setLabel(labl);

								try {
									bo.setIcon(mPackManager
											.getApplicationIcon(mPackManager
													.getApplicationInfo(
															running.get(i).processName,
															PackageManager.GET_META_DATA)));
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}

								// Here only processes whose name is in Utills.installAppList are
								// candidates, and no duplicate check is made on them.
								if (Utills.contain(Utills.installAppList,
										procInfo.processName) == 1) {
									IgnorList_DataBase db6 = new IgnorList_DataBase(
											context);
									IgnorListforCheck = db6.getPakgList();
									if (IgnorListforCheck.size() == 0) {
										try {
											Thread.sleep(50);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										bo.setChk(true);
										runningList.add(bo);
										ListforDisplayIcons.add(bo);
										publishProgress(bo);
									} else {
										if (Utills.contain(IgnorListforCheck,
												procInfo.processName) == 1) {

										} else {
											try {
												Thread.sleep(50);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
											bo.setChk(true);
											runningList.add(bo);
											ListforDisplayIcons.add(bo);
											publishProgress(bo);
										}
									}
								}
							}

						}
					}

					if (taskList != null) {
						for (int i = 0; i < taskList.size(); i++) {
							final ActivityManager.RunningTaskInfo procInfo = taskList
									.get(i);
							PackageInfo packageInfo = null;
							try {
								packageInfo = getPackageManager()
										.getPackageInfo(procInfo.topActivity
												.getPackageName(), 0);
							} catch (NameNotFoundException e1) {
								e1.printStackTrace();
							}

							if (packageInfo != null
									&& !procInfo.topActivity.getPackageName()
											.equalsIgnoreCase(
													"com.solrivo.smart.device.coolingmaster.temp.minimzer")) {

								RunningItem bo2 = new RunningItem();
								// RunningTaskInfo.id is the task id, and it is what gets stored as
								// pid for task items.
								bo2.setPid(procInfo.id);
								pkgnames = procInfo.topActivity.getPackageName();
								bo2.setPak(pkgnames);

								try {
									icon = mPackManager
											.getApplicationIcon(mPackManager
													.getApplicationInfo(
															taskList.get(i).topActivity
																	.getPackageName(),
															PackageManager.GET_META_DATA));
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}

								bo2.setIcon(icon);

								try {
									labl = mPackManager
											.getApplicationLabel(mPackManager
													.getApplicationInfo(
															taskList.get(i).topActivity
																	.getPackageName(),
															PackageManager.GET_META_DATA));
								} catch (NameNotFoundException e) {
									e.printStackTrace();
								}

								bo2.setLabel(labl.toString());

								// A task item is added only when it is in installAppList and
								// not yet in runningList.
								if (Utills.contain(
										Utills.installAppList,
										procInfo.topActivity.getPackageName()) == 1
										&& Utills.duplicateCheck(runningList, pkgnames) == 1) {

									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									bo2.setChk(true);
									runningList.add(bo2);
									ListforDisplayIcons.add(bo2);
									publishProgress(bo2);
								}
							}

						}
						try {
							// A fixed 3300 ms pause after the task pass delays onPostExecute; it
							// runs only when taskList is non-null.
							Thread.sleep(3300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				// Memory sizes are filled in only after all items are collected, still on the
				// worker thread.
				process_memory();

			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			PostScanFunction();
		}

	}

	/**
	 * Sets each runningList item's size to its total PSS. The pid array is built in list order,
	 * and getProcessMemoryInfo answers in the same order, so entry i belongs to item i; for
	 * example, pids [1201, 1350] yield two entries. It always returns 0, and any exception or
	 * error leaves the remaining sizes unset.
	 */
	public int process_memory() {
		try {
			ActivityManager am = (ActivityManager) this
					.getSystemService(Context.ACTIVITY_SERVICE);
			int[] pids = new int[runningList.size()];

			for (int i = 0; i < runningList.size(); i++) {

				pids[i] = runningList.get(i).getPid();

			}
			android.os.Debug.MemoryInfo[] memoryInfoArray = am
					.getProcessMemoryInfo(pids);

			for (int i = 0; i < memoryInfoArray.length; i++) {

				runningList.get(i).setSize(memoryInfoArray[i].getTotalPss());
			}

		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}

		return 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Background scan for Android O and later. It lists at most 31 entries of Utills.mApps (i from
	 * 0 to 30), posting one to the UI thread every 300 ms, so 31 apps take about 9.3 s.
	 * PostScanFunction is posted last, so it runs after every queued item.
	 */
	Runnable scanTask = new Runnable() {
		public void run() {
			final ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

			// Cleared from this worker thread before any UI runnable is posted.
			runningList.clear();
			ListforDisplayIcons.clear();
			// Shows at most 31 apps, one every 300 ms
			for (int i = 0; i < Utills.mApps.size() && i <= 30; i++) {
				if (i < Utills.mApps.size()) {
					final int index = i;
					// Each pass builds its own item and captures index in a final local, because
					// the posted runnable runs later on the UI thread.
					final RunningItem app = new RunningItem();

					runOnUiThread(new Runnable() {
						public void run() {
							// Splash.icons is keyed by package name; a missing key falls back to
							// the launcher icon.
							Drawable drawable = Splash.icons.get(Utills.mApps.get(index).getPak());
							if (drawable != null) {
								app.setIcon(drawable);
							} else {
								app.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
							}
							app.setLabel(Utills.mApps.get(index).getLabel());
							app.setSize((int) Utills.mApps.get(index).getS());
							app.setPak(Utills.mApps.get(index).getPak());
							app.setChk(true);
							long currentTimeStamp = System.currentTimeMillis();
							long getTimeStamp = pref.getLong("timeChk", 0);
							
							// Inside the two-minute window after "timeChk" nothing is added, so
							// runningList stays empty and PostScanFunction takes the ad or
							// optimize route.
							if (currentTimeStamp - TimeUnit.MINUTES.toMillis(2) >= getTimeStamp) {
								
								IgnorList_DataBase db6 = new IgnorList_DataBase(context);
								IgnorListforCheck = db6.getPakgList();
								if (IgnorListforCheck.size() == 0) {
									funForAdddDataInList(index, app);
								} else {
									// A package found in the ignore list falls into this empty
									// branch and is not added.
									if (Utills.contain(IgnorListforCheck, Utills.mApps.get(index).getPak()) == 1) {

									} else {

										funForAdddDataInList(index, app);

									}
								}
							}
						}

					});
					
					
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
			
			runOnUiThread(new Runnable() {
				public void run() {
					PostScanFunction();
				}

			});
		}
	};

	/**
	 * Picks the next screen and finishes this activity on every path, stopping and releasing mp
	 * when it exists. CoolingActivityNew opens only when two minutes have passed since "timeChk"
	 * and runningList is not empty. For example, a timeChk set 60,000 ms ago fails the check: the
	 * interstitial screen opens if Utills.interstitialAd is loaded, and OptimizeActivity opens
	 * otherwise.
	 */
	public void PostScanFunction() {
		long currentTimeStamp = System.currentTimeMillis();
		long getTimeStamp = pref.getLong("timeChk", 0);
		if (currentTimeStamp - TimeUnit.MINUTES.toMillis(2) >= getTimeStamp) {
			// tempVal is reset to 0 only once the two-minute window has passed.
			editor.putInt("tempVal", 0);
			editor.commit();
			if (runningList.size() > 0) {
				Intent i = new Intent(context, CoolingActivityNew.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
				// finish() only schedules teardown, so the player is still stopped and released
				// after it.
				if (mp != null) {
					try {
						mp.stop();
						mp.release();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}

			} else {
				Utills.CheckFromWichActivityComming = 0;
				if (Utills.interstitialAd != null) {

					if (Utills.interstitialAd.isLoaded()) {

						Intent display = new Intent(context,
								InterstitialAdsActivity.class);
						// The value 6 is passed under Utills.SaveStateOfReturnActivity for
						// InterstitialAdsActivity to read.
						display.putExtra(Utills.SaveStateOfReturnActivity, 6);
						startActivity(display);

						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						finish();

					} else {
						Intent i = new Intent(context, OptimizeActivity.class);
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						finish();

					}
				} else {
					Intent i = new Intent(context, OptimizeActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					finish();

				}

				if (mp != null) {
					try {
						mp.stop();
						mp.release();

					} catch (IllegalStateException e) {
						e.printStackTrace();

					}

				}
			}
		} else {
			// Within two minutes of "timeChk" this route is taken whatever runningList holds, so
			// CoolingActivityNew is never opened here.
			Utills.CheckFromWichActivityComming = 0;
			if (Utills.interstitialAd != null) {

				if (Utills.interstitialAd.isLoaded()) {

					Intent display = new Intent(context,
							InterstitialAdsActivity.class);
					display.putExtra(Utills.SaveStateOfReturnActivity, 6);
					startActivity(display);

					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					finish();

				} else {
					Intent i = new Intent(context, OptimizeActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					finish();

				}
			} else {
				Intent i = new Intent(context, OptimizeActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();

			}

			if (mp != null) {
				try {
					mp.stop();
					mp.release();

				} catch (IllegalStateException e) {
					e.printStackTrace();

				}

			}
		}
	}

	/**
	 * pref and editor are set first because scan callbacks and PostScanFunction read them.
	 * setContentView must come before any findViewById.
	 */
	public void LoadActivityOnCreate() {
		context = this;
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		editor = pref.edit();
		setContentView(R.layout.activity_main);
		mainLay = (RelativeLayout) findViewById(R.id.mainLay);

		scanningTxt = (TextView) findViewById(R.id.textView7);
		scanningTxt.setTypeface(AppAnaylatics.RobotoLight);
		titleTxt = (TextView) findViewById(R.id.appsTitleTxt);

		appImage = (ImageView) findViewById(R.id.imageView25);
		mScanner = (ImageView) findViewById(R.id.scanImg);
		innerAnimLay = (RelativeLayout) findViewById(R.id.animLay);
		adview = (AdView) findViewById(R.id.Ads);
		// The banner keeps its layout visibility until an ad loads, and then becomes visible.
		adview.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adview.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		
		AdRequest request = new AdRequest.Builder().build();
		adview.loadAd(request);
		// A new interstitial is requested only when one exists but has not loaded; when
		// Utills.interstitialAd is null, none is requested.
		if (Utills.interstitialAd != null) {
			if (!Utills.interstitialAd.isLoaded()) {
				InterstilAds = Utills.forInterstitialshow(context);
			}
		}

		// The player is created in every case so PostScanFunction can stop and release it; it
		// starts only with "soundchk" on and the ringer in normal mode.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.scanning_sound);

		soundEnabled = pref.getBoolean("soundchk", false);
		if (soundEnabled) {

			AudioManager mAudioManager = Utills
					.SoundModeStatus(context);
			if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				if (mp != null) {
					try {
						mp.start();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}

				}
			}
		}

		// On O and later the animation starts here because scanTask has no onPreExecute; older
		// versions start it in Longoperation.onPreExecute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Animation animAlpha = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.bottomtofix_position);
			mScanner.startAnimation(animAlpha);
			innerAnimLay.startAnimation(animAlpha);
			new Thread(scanTask).start();
		} else {
			new Longoperation().execute(new String[0]);

		}
	}

	/**
	 * Called on the UI thread from scanTask. It shows the Utills.mApps entry at index in titleTxt
	 * and appImage, then appends app to both lists. Any exception thrown before the add, such as
	 * an index past the end of mApps, skips the add and is only logged.
	 */
	public void funForAdddDataInList(int index, RunningItem app) {

		try {
			titleTxt.setText(Utills.mApps.get(index).getLabel());
			Drawable drawable = Splash.icons.get(Utills.mApps.get(index).getPak());
			
			if (drawable != null) {
				appImage.setBackgroundDrawable(drawable);
			} else {
				appImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_launcher));
			}
			runningList.add(app);
			ListforDisplayIcons.add(app);
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * Back presses are ignored on this screen because super is never called.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Replaced from the ignore list database at each check, so its initial empty list is used only
	 * until the first read.
	 */
	public ArrayList<RunningItem> IgnorListforCheck = new ArrayList<RunningItem>();
	/**
	 * Holds the current service in Longoperation's Lollipop loop; it is a field rather than a
	 * local.
	 */
	private ActivityManager.RunningServiceInfo serviceInfo;

}
