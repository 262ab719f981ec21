/* Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads): full-screen ad callbacks, empty by default. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
