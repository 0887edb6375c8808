package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the shared interstitial. OptimizeActivity is opened after the ad closes only when the
 * launching intent passed 1 under SaveStateOfReturnActivity. With no ad ready, it opens at once.
 */
public class InterstitialAdsActivity extends Activity {
    Context context;
    private int val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ads);
        context = this;
        try {
            // Missing extras or a missing key leave val at 0.
            val = getIntent().getIntExtra(Utills.SaveStateOfReturnActivity, 0);

            // With no ad ready to show, this goes on to OptimizeActivity, as the callers do when
            // no ad is loaded.
            if (Utills.interstitialAd != null && Utills.interstitialAd.isLoaded()) {
                Utills.interstitialAd.show();
                // The listener is attached after show(). For any val other than 1, closing the ad
                // leaves this activity open.
                Utills.interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        if (val == 1) {
                            startActivity(new Intent(InterstitialAdsActivity.this, OptimizeActivity.class));
                            finish();
                        }
                    }
                });
            } else {
                startActivity(new Intent(this, OptimizeActivity.class));
                finish();
            }

        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (NullPointerException n){
            n.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
