// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd, written from the app's callers, not
// the maker's code: an empty ad object and the listener that receives it.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
