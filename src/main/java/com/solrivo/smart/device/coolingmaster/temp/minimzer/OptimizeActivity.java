/*
 * Shows one message chosen by the shared flag Utills.CheckFromWichActivityComming, and pressing
 * back opens CoolingTips instead of returning to the previous screen.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Result screen: the device was just cooled (from a cooling run) or is already cool (from a scan).
 */
public class OptimizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);
        TextView optimizeTxt = (TextView) findViewById(R.id.optimizeTxt);
        optimizeTxt.setTypeface(AppAnaylatics.RobotoLight);
        // Any value other than 1, including the default 0, gives the already-cool text, so a
        // caller must set the flag before starting this screen.
        if (Utills.CheckFromWichActivityComming == 1) {
            optimizeTxt.setText(R.string.deviceiscoolnow);
        } else {
            optimizeTxt.setText(R.string.alreadyCool);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CoolingTips.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }
}
