// Stand-in for the Google Mobile Ads SDK's AdRequest, written from the app's callers, not the
// maker's code: an empty request built by new AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
