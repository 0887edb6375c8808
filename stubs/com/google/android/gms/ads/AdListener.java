// Stand-in for the Google Mobile Ads SDK's AdListener, written from the app's callers, not the
// maker's code: the two callbacks the app overrides, both empty here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
