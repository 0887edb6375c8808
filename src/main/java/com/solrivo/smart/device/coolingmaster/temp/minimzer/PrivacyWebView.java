/*
 * Loads the address held in the privacyLink string resource into the layout's WebView, with no
 * other settings applied to the view, so the page opens with the WebView defaults.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page.
 */
public class PrivacyWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web_view);
        WebView webView = (WebView) findViewById(R.id.privacyWebView);
        webView.loadUrl(getString(R.string.privacyLink));
    }
}
