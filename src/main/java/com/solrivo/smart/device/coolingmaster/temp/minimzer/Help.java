/*
 * Shows a help screen of four tips, each a title and a description, and sets their typefaces from
 * the static Roboto fields in AppAnaylatics. It also loads a banner ad and a native ad, each shown
 * only once it has loaded, and may prepare the shared interstitial from Utills. onCreate only
 * stores the context and hands off to LayForAppThemeOnCreate, which does all the setup. Both the
 * header back area and the system back button open CoolingTips with a slide-right animation and
 * close this screen, so back navigation always goes to CoolingTips.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static com.solrivo.smart.device.coolingmaster.temp.minimzer.AppAnaylatics.RobotoBold;
import static com.solrivo.smart.device.coolingmaster.temp.minimzer.AppAnaylatics.RobotoLight;
import static com.solrivo.smart.device.coolingmaster.temp.minimzer.AppAnaylatics.RobotoRegular;
import static com.solrivo.smart.device.coolingmaster.temp.minimzer.Utills.forInterstitialshow;
import static com.solrivo.smart.device.coolingmaster.temp.minimzer.Utills.interstitialAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Help extends Activity {
    private TextView titleTxt, Tip1TitTxt, Tip1DesTxt,Tip2TitTxt,Tip2DesTxt,Tip3TitTxt,Tip3DesTxt,Tip4TitTxt,Tip4DesTxt;
    Context context;
    private RelativeLayout HelpBackLay, HelpMainLay;
    private AdView adview, adview2;
    private InterstitialAd InterstilAds;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private RelativeLayout nativeContainerLay, nativeDummyContainer;
    private TemplateView template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before LayForAppThemeOnCreate runs, because that method passes context to
        // PreferenceManager, forInterstitialshow and the Intents.
        context = this;
        LayForAppThemeOnCreate();

    }


    public void LayForAppThemeOnCreate() {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        // setContentView has to come before every findViewById below, or the lookups would find no
        // views.
        setContentView(R.layout.activity_help);

        HelpBackLay = (RelativeLayout) findViewById(R.id.Helpbacklay);
        HelpMainLay = (RelativeLayout) findViewById(R.id.helpHeaderlayout);
        titleTxt = (TextView) findViewById(R.id.textView8);
        Tip1TitTxt = (TextView) findViewById(R.id.textView9);
        Tip1DesTxt = (TextView) findViewById(R.id.textView10);
        Tip2TitTxt = (TextView) findViewById(R.id.causeOverheatTitHelp);
        Tip2DesTxt = (TextView) findViewById(R.id.causeOverheatTitHelpDetail);
        Tip3TitTxt = (TextView) findViewById(R.id.damageOverHeatHeplTit);
        Tip3DesTxt = (TextView) findViewById(R.id.damageOverHeatDetailHelp);
        Tip4TitTxt = (TextView) findViewById(R.id.consequenceOverHeatTitHelp);
        Tip4DesTxt = (TextView) findViewById(R.id.consequenceOverHeatDetailHelp);
        // Header text uses Bold, each tip title Regular and each tip description Light, taken from
        // the static typefaces in AppAnaylatics.
        titleTxt.setTypeface(RobotoBold);
        Tip1TitTxt.setTypeface(RobotoRegular);
        Tip1DesTxt.setTypeface(RobotoLight);
        Tip2TitTxt.setTypeface(RobotoRegular);
        Tip2DesTxt.setTypeface(RobotoLight);
        Tip3TitTxt.setTypeface(RobotoRegular);
        Tip3DesTxt.setTypeface(RobotoLight);
        Tip4TitTxt.setTypeface(RobotoRegular);
        Tip4DesTxt.setTypeface(RobotoLight);

        adview = (AdView) findViewById(R.id.Ads);
        // The banner becomes visible only from onAdLoaded; if no ad loads, it keeps the visibility
        // set in the layout.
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
        // Initializes the ads SDK with the app_id string resource before the native ad loader is
        // built and used.
        MobileAds.initialize(this, getString(R.string.app_id));
        // The unified native callback hands the ad to the template, and the AdListener's
        // onAdLoaded reveals the template, so it stays as laid out until an ad arrives.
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

                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());


        // forInterstitialshow is called only when the shared interstitial exists but is not yet
        // loaded; a null or already loaded interstitial skips it.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            InterstilAds = forInterstitialshow(context);
        }


        // overridePendingTransition is called right after startActivity so the slide animation
        // applies to this switch, then finish removes Help from the back stack.
        HelpBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CoolingTips.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            }
        });
    }

    /**
     * super is not called; finish closes this screen after CoolingTips is started, giving the same
     * result as tapping the back area.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, CoolingTips.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
