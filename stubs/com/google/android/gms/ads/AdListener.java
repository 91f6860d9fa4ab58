// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: the callbacks
// that AdMobUtils overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
