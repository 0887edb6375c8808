/*
 * Runs the settings screen. LayForAppThemeOnCreate binds the views, loads saved choices from the
 * default shared preferences into them, sends each row's click to onClick, and starts banner and
 * native ad loads. Changes are saved through one shared editor with commit, under keys such as
 * "tempunit" (1 Celsius, 2 Fahrenheit), "autoCoolTempVal" (a Celsius threshold of 32, 35, 38 or
 * 41, or 1 for none), "soundchk" and "autoDetectChk". The threshold is always stored in Celsius,
 * and only its label switches to fixed Fahrenheit text. Picking a threshold in the
 * selectItemdialog picker turns auto detection on and schedules the AlarmNotificationReceiver
 * alarm, while picking none cancels it.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Acts as the click listener for its own settings rows, so onClick tells them apart by view id.
 */
public class Setting extends Activity implements View.OnClickListener {

	private RelativeLayout okbtn, headerLay, autoDetectLay,
			IgnorListLay,HelpLay,PrivacyLay,smartLockerLay;
	private RelativeLayout backLay, rateLay, aboutLay,farronLay,degreeLay,
			morelay, feedbacklay, soundLay, nativeDummyContainer,
			TempUnitLay;
	/**
	 * Set to this activity at the start of LayForAppThemeOnCreate; dialogs, intents and toasts use
	 * it, so nothing that needs it may run before that.
	 */
	Context context;
	private CheckBox notificationchk,soundChk;
	private boolean val;
	/**
	 * pref and editor are created once in LayForAppThemeOnCreate, and every change on this screen
	 * goes through this single editor and is written at once with commit.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Used to cancel notification id 1 when the threshold is set to none.
	 */
	public NotificationManager myNotificationManager;
	private TextView aboutTxt, rateTxt, moreAppTxt, feedBackTxt, soundTxt,
			soundSmall, ActivityTitleTxt,PrivacyTxt,
			tempUnitTxt,farronTxt,degreeTxt;
	/**
	 * tempUnitState is static, so it outlives this activity. 1 means Celsius is shown and 0 means
	 * Fahrenheit, which is not the same numbering as the saved "tempunit" value of 1 or 2;
	 * firstTimeCheckTempOnOffColor brings it back in line with preferences on each create.
	 */
	public static int SettingAds, tempUnitState = 1;
	private String release, model;
	private int tempUnit;
	private InterstitialAd InterstilAds;
	private TemplateView template;
	
	private com.google.android.gms.ads.AdView adview;
	
	private RelativeLayout nativeContainerLay;
	/**
	 * Reassigned to the buttons of the newest picker each time selectItemdialog runs.
	 */
	private RadioButton radio32C,radio35C,radio38C,radio41C,radioNone;
	public int colorLayOnOff = 0;
	/**
	 * One receiver instance serves both setHeatUpAlarm and the cancel in the none row.
	 */
	AlarmNotificationReceiver alarm = new AlarmNotificationReceiver();
	private TextView autoDetectTxt,autoDetecTempTxt,ignorlistTxt,helpTxt,smartLockerTxt;
	private CheckBox autoDetect;
	private CheckBox autoDetectChk;

	/**
	 * All setup is handed to LayForAppThemeOnCreate, which must finish before any click can
	 * arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayForAppThemeOnCreate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backlay:
			startActivity(new Intent(context, CoolingTips.class));
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			finish();
			break;
		// A tap toggles the unit. State 0 (Fahrenheit showing) switches to Celsius, and any other
		// state switches to Fahrenheit. The chosen unit's text gets the listitem color and its
		// layout background is cleared, while the other unit's layout gets the disable background
		// and black text.
		case R.id.temUnitlay:
			if (tempUnitState == 0) {
				degreeTxt.setTextColor(getResources().getColor(R.color.listitem));
				farronLay.setBackgroundColor(getResources().getColor(R.color.disable));
				farronTxt.setTextColor(getResources().getColor(R.color.blackcolor));
				degreeLay.setBackground(null);
		
					// Saved before the label refresh. A threshold that is missing (0) or none (1)
					// matches no branch, so its label stays as it was.
					editor.putInt("tempunit", 1);
					editor.commit();

					int autoCoolTemp = pref.getInt("autoCoolTempVal", 0);
				if(autoCoolTemp==32)
					autoDetecTempTxt.setText("32\u00b0C");
				else if(autoCoolTemp==35)
					autoDetecTempTxt.setText("35\u00b0C");
				else if(autoCoolTemp==38)
					autoDetecTempTxt.setText("38\u00b0C");
				else if(autoCoolTemp==41)
					autoDetecTempTxt.setText("41\u00b0C");

				tempUnitState = 1;
			}  
			else 
			{
				farronTxt.setTextColor(getResources().getColor(R.color.listitem));
				degreeLay.setBackgroundColor(getResources().getColor(R.color.disable));
				degreeTxt.setTextColor(getResources().getColor(R.color.blackcolor));
				farronLay.setBackground(null);
		
					editor.putInt("tempunit", 2);
					editor.commit();

					int autoCoolTemp = pref.getInt("autoCoolTempVal", 0);
				// The same Celsius thresholds shown as fixed Fahrenheit labels. For example, a
				// saved 38 reads "100°F", and the stored value itself is never converted.
				if(autoCoolTemp==32)
					autoDetecTempTxt.setText("90\u00b0F");
				else if(autoCoolTemp==35)
					autoDetecTempTxt.setText("95\u00b0F");
				else if(autoCoolTemp==38)
					autoDetecTempTxt.setText("100\u00b0F");
				else if(autoCoolTemp==41)
					autoDetecTempTxt.setText("105\u00b0F");
			
				tempUnitState = 0;
			}
			break;
			case R.id.HelpLay:
				// Help gets the extra value 2, and this screen finishes so Help replaces it.
				Intent i=new Intent(context,Help.class);
				i.putExtra("checkPreviousSate",2);

				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
				break;

		case R.id.RateUslay:

			// The link text comes from a string resource and opens in whatever app handles
			// ACTION_VIEW for it.
			Intent i1 = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.rateUsLink)));
			startActivity(i1);
			break;

		case R.id.moreappsLay:

			Intent i2 = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.moreAppsLink)));
			startActivity(i2);

			break;

		case R.id.autoDetectLay:
			selectItemdialog();
			break;
			case R.id.IgnorListLayout:
				startActivity(new Intent(context,IgnorList.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
				break;

			// Unlike the other screen changes this one does not finish, so back from the privacy
			// page returns here.
			case R.id.PrivacyLay:
				Intent i3 = new Intent(this, PrivacyWebView.class);
				startActivity(i3);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
		case R.id.aboutuslay:
			dialog();
			break;
		case R.id.soundLay:
			// Flips the checkbox from its current state and saves the result, which
			// LayForAppThemeOnCreate reads back on the next create.
			if (soundChk.isChecked()) {
				soundChk.setChecked(false);
				editor.putBoolean("soundchk", false);
				editor.commit();

			} else {
				soundChk.setChecked(true);
				editor.putBoolean("soundchk", true);
				editor.commit();
			}
			break;
		case R.id.feedbackLay:

			// The message/rfc822 type limits the choice to apps that handle email; when none is
			// installed, startActivity throws and the catch shows a toast instead.
			try {
				release = android.os.Build.VERSION.RELEASE;
				model = android.os.Build.MODEL;
				Intent it = new Intent(Intent.ACTION_SEND);
				it.setType("message/rfc822");
				it.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "feedback@example.com" });
				// The subject gets the device model and Android release, e.g. "[Pixel 5-11]".
				it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedbackTitle)+"[" + model + "-" + release + "]");
				it.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(it);
			} catch (Exception e) {
				Toast.makeText(context,
						"Plz Install app for email",
						Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back always reopens CoolingTips with the right-push animation and finishes this screen,
		// instead of the default back behavior.
		startActivity(new Intent(context, CoolingTips.class));
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();

	}
	/**
	 * Builds a fresh threshold picker on each call. temValchk is read once when it opens, so both
	 * the list labels and the label each row writes use the unit saved at that moment.
	 */
	public void selectItemdialog() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final int temValchk=pref.getInt("tempunit", 1);

			View vieww = LayoutInflater.from(context).inflate(R.layout.select_item, null);

				TextView textView24=(TextView)vieww.findViewById(R.id.textView24);
				TextView textView25=(TextView)vieww.findViewById(R.id.textView25);
				TextView textView26=(TextView)vieww.findViewById(R.id.textView26);
				TextView textView27=(TextView)vieww.findViewById(R.id.textView27);
				// A missing "tempunit" defaults to 1 here, so a fresh install sees Celsius labels.
				if(temValchk==1){

					textView24.setText("32\u00b0C");
					textView25.setText("35\u00b0C");
					textView26.setText("38\u00b0C");
					textView27.setText("41\u00b0C");
				}
				else {textView24.setText("90\u00b0F");
					textView25.setText("95\u00b0F");
					textView26.setText("100\u00b0F");
					textView27.setText("105\u00b0F");
				}
				RelativeLayout temp32CLay=(RelativeLayout)vieww.findViewById(R.id.temp32CLay);
				RelativeLayout temp35CLay=(RelativeLayout)vieww.findViewById(R.id.temp35CLay);
				RelativeLayout temp38CLay=(RelativeLayout)vieww.findViewById(R.id.temp38CLay);
				RelativeLayout temp41CLay=(RelativeLayout)vieww.findViewById(R.id.temp41CLay);
				RelativeLayout tempNonCLay=(RelativeLayout)vieww.findViewById(R.id.tempNonCLay);

				// These fields now hold this dialog's buttons, which UncheckRadios clears from the
				// row handlers below.
				radio32C=(RadioButton)vieww.findViewById(R.id.radio32C);
				radio35C=(RadioButton)vieww.findViewById(R.id.radio35C);
				radio38C=(RadioButton)vieww.findViewById(R.id.radio38C);
				radio41C=(RadioButton)vieww.findViewById(R.id.radio41C);
				radioNone=(RadioButton)vieww.findViewById(R.id.radiotempNon);

			// A stored 0 or 1, or any value other than the four thresholds, preselects None.
			int autoCoolTemp = pref.getInt("autoCoolTempVal", 0);

			if(autoCoolTemp==32)
					radio32C.setChecked(true);
		else if(autoCoolTemp==35)
					radio35C.setChecked(true);
		else if(autoCoolTemp==38)
			radio38C.setChecked(true);
		else if(autoCoolTemp==41)
			radio41C.setChecked(true);
		else
			radioNone.setChecked(true);


			// Each temperature row follows the same order: clear the radios, mark its own, save
			// the Celsius value, set the screen label in the unit read above, then
			// ForOnAutoTempDetect turns detection on and schedules the alarm before the dialog
			// closes. For example, with Fahrenheit saved, this row stores 32 but shows "90°F".
			temp32CLay.setOnClickListener(new android.view.View.OnClickListener() {

						@Override
						public void onClick(View v) {
							UncheckRadios();
							radio32C.setChecked(true);
							editor.putInt("autoCoolTempVal", 32);
							editor.commit();
							if (temValchk == 1) {
								autoDetecTempTxt.setText("32\u00b0C");
							} else {
								autoDetecTempTxt.setText("90\u00b0F");
							}
							ForOnAutoTempDetect();
							dialog.cancel();
						}
					}
			);

		temp35CLay.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UncheckRadios();
				radio35C.setChecked(true);
				editor.putInt("autoCoolTempVal", 35);
				editor.commit();
				if (temValchk == 1) {
					autoDetecTempTxt.setText("35\u00b0C");
				} else {
					autoDetecTempTxt.setText("95\u00b0F");
				}
				ForOnAutoTempDetect();
				dialog.cancel();
			}
		}
		);

		temp38CLay.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UncheckRadios();
				radio38C.setChecked(true);
				editor.putInt("autoCoolTempVal", 38);
				editor.commit();
				if (temValchk == 1) {
					autoDetecTempTxt.setText("38\u00b0C");
				} else {
					autoDetecTempTxt.setText("100\u00b0F");
				}
				ForOnAutoTempDetect();
				dialog.cancel();
			}
		}
		);

		temp41CLay.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UncheckRadios();
				radio41C.setChecked(true);
				editor.putInt("autoCoolTempVal", 41);
				editor.commit();
				if (temValchk == 1) {
					autoDetecTempTxt.setText("41\u00b0C");
				} else {
					autoDetecTempTxt.setText("105\u00b0F");
				}
				ForOnAutoTempDetect();
				dialog.cancel();
			}
		}
		);

		// The none row stores 1, shows the None string, turns detection off in both the checkbox
		// and preferences, and cancels notification 1 and the alarm. Any exception from cancelling
		// is printed, so the dialog still closes.
		tempNonCLay.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UncheckRadios();
				radioNone.setChecked(true);

				editor.putInt("autoCoolTempVal", 1);
				editor.commit();

				autoDetecTempTxt.setText(context.getString(R.string.None));

				autoDetectChk.setChecked(false);
				editor.putBoolean("autoDetectChk",false);
					editor.commit();

				try {
					myNotificationManager.cancel(1);
					alarm.cancelAlarm(context);
				}catch (Exception e){
					e.printStackTrace();
				}

				dialog.cancel();
			}
		}
		);

			dialog.setContentView(vieww);
			dialog.show();
	}

	/**
	 * Shows the about dialog from alert_aboutus; its only handler is the button that closes it.
	 */
	public void dialog() {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View vieww = LayoutInflater.from(context).inflate(
				R.layout.alert_aboutus, null);
		TextView textView2 = (TextView) vieww.findViewById(R.id.textView2);
		TextView textView4 = (TextView) vieww.findViewById(R.id.textView4);

		RelativeLayout dialogButton = (RelativeLayout) vieww
				.findViewById(R.id.dialogButton);
		
		dialogButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.cancel();

			}
		});

		dialog.setContentView(vieww);
		dialog.show();
	}

	/**
	 * Paints the header with headColor. On Lollipop and later it also colors the status and
	 * navigation bars, which are drawn only once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on the
	 * window.
	 */
	public void colorSelection(int headColor, int colorNotifyBackground) {
		headerLay.setBackgroundColor(headColor);
	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(colorNotifyBackground);
			window.setNavigationBarColor(colorNotifyBackground);
		}
	
	} 
	/**
	 * Styles the unit selector from the saved "tempunit" and sets tempUnitState to match, so the
	 * next tap on the unit row flips the right way. It reads with default 0: 2 selects Fahrenheit,
	 * while 1, a missing key or any other value selects Celsius and writes 1 back, so later reads
	 * find a definite value.
	 */
	public void firstTimeCheckTempOnOffColor() {
		tempUnit=pref.getInt("tempunit", 0);
		if (tempUnit==1) {
			degreeTxt.setTextColor(getResources().getColor(R.color.listitem));
			farronLay.setBackgroundColor(getResources().getColor(R.color.disable));
			farronTxt.setTextColor(getResources().getColor(R.color.blackcolor));
			
				editor.putInt("tempunit", 1);
				editor.commit();
				tempUnitState = 1;
			
		} 
		else if (tempUnit==2) {
			farronTxt.setTextColor(getResources().getColor(R.color.listitem));
			degreeLay.setBackgroundColor(getResources().getColor(R.color.disable));
			degreeTxt.setTextColor(getResources().getColor(R.color.blackcolor));
	
			editor.putInt("tempunit", 2);
			editor.commit();
			tempUnitState = 0;
		}
		else 
		{
			degreeTxt.setTextColor(getResources().getColor(R.color.listitem));
			farronLay.setBackgroundColor(getResources().getColor(R.color.disable));
			farronTxt.setTextColor(getResources().getColor(R.color.blackcolor));
	
				editor.putInt("tempunit", 1);
				editor.commit();
				tempUnitState = 1;
			
		}
	}
	/**
	 * Main setup, run from onCreate. context, pref and editor are assigned first because the rest
	 * of this method and every handler use them, and the content view must be set before any
	 * findViewById.
	 */
	public void LayForAppThemeOnCreate() {
		context = this;
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		editor = pref.edit();
		setContentView(R.layout.activity_setting);
		backLay = (RelativeLayout) findViewById(R.id.backlay);
		rateLay = (RelativeLayout) findViewById(R.id.RateUslay);
		aboutLay = (RelativeLayout) findViewById(R.id.aboutuslay);
		notificationchk = (CheckBox) findViewById(R.id.checkBox);
		autoDetectChk = (CheckBox) findViewById(R.id.autoDetectChk);
		morelay = (RelativeLayout) findViewById(R.id.moreappsLay);
		feedbacklay = (RelativeLayout) findViewById(R.id.feedbackLay);
		soundLay = (RelativeLayout) findViewById(R.id.soundLay);
		TempUnitLay = (RelativeLayout) findViewById(R.id.temUnitlay);
		headerLay = (RelativeLayout) findViewById(R.id.headerlayout);
		autoDetectLay = (RelativeLayout) findViewById(R.id.autoDetectLay);
		IgnorListLay=(RelativeLayout)findViewById(R.id.IgnorListLayout);
		HelpLay=(RelativeLayout)findViewById(R.id.HelpLay);
		smartLockerLay=(RelativeLayout)findViewById(R.id.smartLockerLay);
		PrivacyLay=(RelativeLayout)findViewById(R.id.PrivacyLay);
	
		
		// When a shared interstitial exists but has not loaded yet, Utills.forInterstitialshow is
		// asked for one and the result is kept in InterstilAds.
		if (Utills.interstitialAd!=null)
		{
			
		if (!Utills.interstitialAd.isLoaded()) {
			InterstilAds= Utills.forInterstitialshow(context);
		}
		}
	
		farronLay=(RelativeLayout)findViewById(R.id.farronLay);
		degreeLay=(RelativeLayout)findViewById(R.id.degreeLay);
		
		farronTxt=(TextView)findViewById(R.id.faroonTxt);
		degreeTxt=(TextView)findViewById(R.id.degreeTxt);
		aboutTxt = (TextView) findViewById(R.id.textView10);
		rateTxt = (TextView) findViewById(R.id.textView11);
		moreAppTxt = (TextView) findViewById(R.id.moreappTxt);
		feedBackTxt = (TextView) findViewById(R.id.feedbackTxt);
		soundTxt = (TextView) findViewById(R.id.soundTxt);
		soundSmall = (TextView) findViewById(R.id.textView15);
		tempUnitTxt = (TextView) findViewById(R.id.temptxt);
		ActivityTitleTxt = (TextView) findViewById(R.id.textView8);
		autoDetectTxt=(TextView)findViewById(R.id.autoDetectTxt);
		ignorlistTxt=(TextView)findViewById(R.id.ignorListTxt);
		helpTxt=(TextView)findViewById(R.id.helpTxt);
		autoDetecTempTxt=(TextView)findViewById(R.id.tempValTxt);
		smartLockerTxt=(TextView)findViewById(R.id.smartLockerTxt);
		PrivacyTxt=(TextView)findViewById(R.id.PrivacyTxt);


		// Sets the threshold label with the same mapping as onClick; for a stored 0 or 1 the label
		// keeps its layout text.
		int autoCoolTemp = pref.getInt("autoCoolTempVal", 0);
		int temValchk=pref.getInt("tempunit", 1);
 if(temValchk==1){
		if(autoCoolTemp==32)
		autoDetecTempTxt.setText("32\u00b0C");
		else if(autoCoolTemp==35)
		autoDetecTempTxt.setText("35\u00b0C");
		else if(autoCoolTemp==38)
		autoDetecTempTxt.setText("38\u00b0C");
		else if(autoCoolTemp==41)
		autoDetecTempTxt.setText("41\u00b0C");}
		else
		{
		if(autoCoolTemp==32)
			autoDetecTempTxt.setText("90\u00b0F");
		else if(autoCoolTemp==35)
			autoDetecTempTxt.setText("95\u00b0F");
		else if(autoCoolTemp==38)
			autoDetecTempTxt.setText("100\u00b0F");
		else if(autoCoolTemp==41)
			autoDetecTempTxt.setText("105\u00b0F");
		}

		// A NullPointerException from any of these calls skips the remaining typeface calls and is
		// only printed, so setup continues.
		try {
			aboutTxt.setTypeface(AppAnaylatics.RobotoLight);
			rateTxt.setTypeface(AppAnaylatics.RobotoLight);
			moreAppTxt.setTypeface(AppAnaylatics.RobotoLight);
			feedBackTxt.setTypeface(AppAnaylatics.RobotoLight);

			soundSmall.setTypeface(AppAnaylatics.RobotoLight);
			tempUnitTxt.setTypeface(AppAnaylatics.RobotoLight);
			ActivityTitleTxt.setTypeface(AppAnaylatics.RobotoLight);

			soundTxt.setTypeface(AppAnaylatics.RobotoLight);
			autoDetectTxt.setTypeface(AppAnaylatics.RobotoLight);
			ignorlistTxt.setTypeface(AppAnaylatics.RobotoLight);
			helpTxt.setTypeface(AppAnaylatics.RobotoLight);
			smartLockerTxt.setTypeface(AppAnaylatics.RobotoLight);
			PrivacyTxt.setTypeface(AppAnaylatics.RobotoLight);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		myNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Must come after farronLay, degreeLay and their texts are bound, since it styles them.
		firstTimeCheckTempOnOffColor();
		soundChk = (CheckBox) findViewById(R.id.soundchk);
		// Sound defaults to off when "soundchk" was never saved.
		val = pref.getBoolean("soundchk", false);
		if (!val) {
			soundChk.setChecked(false);

		} else {
			soundChk.setChecked(true);
		}

		// autoDetect and autoDetectChk are bound to the same checkbox; the handlers use
		// autoDetectChk.
		autoDetect = (CheckBox) findViewById(R.id.autoDetectChk);
		boolean autoDetcVal = pref.getBoolean("autoDetectChk", false);
		if (autoDetcVal) {
			autoDetectChk.setChecked(true);

		} else {
			autoDetectChk.setChecked(false);
		}

		backLay.setOnClickListener(this);
		rateLay.setOnClickListener(this);
		aboutLay.setOnClickListener(this);
		morelay.setOnClickListener(this);
		feedbacklay.setOnClickListener(this);
		soundLay.setOnClickListener(this);
		TempUnitLay.setOnClickListener(this);
		autoDetectLay.setOnClickListener(this);
		IgnorListLay.setOnClickListener(this);
		HelpLay.setOnClickListener(this);
		smartLockerLay.setOnClickListener(this);
		PrivacyLay.setOnClickListener(this);
		adview = (com.google.android.gms.ads.AdView) findViewById(R.id.banner_ad);
		// The banner becomes visible only once an ad has loaded.
		adview.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adview.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		template = (TemplateView) findViewById(R.id.my_template);
		// Initializes the mobile ads library with the app id from resources before the native
		// request is built.
		MobileAds.initialize(this, getString(R.string.app_id));

		// The native ad is placed into the template when it arrives, and the template is made
		// visible from the loader's onAdLoaded callback.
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
						template.setNativeAd(unifiedNativeAd);
					}
				})
				.build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Schedules the alarm through the shared receiver, with this activity as context.
	 */
	public void setHeatUpAlarm() {

		alarm.setAlarm(this);
	}
/**
 * Clears the four temperature radios of the open picker before a row marks its own; the fields
 * must already hold that picker's buttons.
 */
public void UncheckRadios(){
	radio32C.setChecked(false);
	radio35C.setChecked(false);
	radio38C.setChecked(false);
	radio41C.setChecked(false);


}

	/**
	 * Turns auto detection on in both the checkbox and "autoDetectChk", commits, then schedules
	 * the alarm; it runs after each temperature pick.
	 */
	public void ForOnAutoTempDetect() {
		autoDetectChk.setChecked(true);
		editor.putBoolean("autoDetectChk",true);
		editor.commit();

			setHeatUpAlarm();
	}
	/**
	 * Resolves a color resource with ContextCompat on API 23 and later, and with the older
	 * Resources.getColor below that.
	 */
	public static final int getColor(Context context, int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return ContextCompat.getColor(context, id);
		} else {
			return context.getResources().getColor(id);
		}
	}

}
