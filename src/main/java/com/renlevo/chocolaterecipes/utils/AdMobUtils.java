/*
 * Loads Google Mobile Ads for one Activity. A banner becomes visible when it loads and is hidden
 * if loading fails. An interstitial is shown as soon as it loads, unless interestialVisible is
 * true. A load failure or a closed ad re-enables ItemDetailActivity's static next and previous
 * controls. adsFlag becomes true when an interstitial is shown, fails or is found loaded, and
 * isLoadAds reports it.
 */
package com.renlevo.chocolaterecipes.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.renlevo.chocolaterecipes.ItemDetailActivity;
import com.renlevo.chocolaterecipes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobUtils {

    private InterstitialAd mInterstitial;

    private AdView adview;

    private Activity mActivity;

    public AdMobUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    // Google advertisement
    public void loadBanner(int id) {
        //Google advertisement
        adview = mActivity.findViewById(id);
        if (adview != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    adview.setVisibility(View.VISIBLE);
                }

                public void onAdFailedToLoad(int error) {
                    adview.setVisibility(View.GONE);

                }
            });
            adview.loadAd(adRequest);
        }
    }

    /**
     * Each call builds a new interstitial that replaces the previous one, and resets adsFlag to
     * false until this ad loads or fails. The ad unit id comes from a string resource, and the
     * emulator is registered as a test device.
     */
    public void loadInterstitial() {
        mInterstitial = new InterstitialAd(mActivity);
        mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_full_id));
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mInterstitial.loadAd(request);
        adsFlag = false;
        mInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.d("loaded", "onAdLoaded");
                if (mInterstitial.isLoaded()) {
                    // interestialVisible is a Boolean set by setInterestitialVisibleJNI, and it is
                    // unboxed here.
                    if (!interestialVisible) {
                        adsFlag = true;
                        mInterstitial.show();
                    }
                } else {
                    Log.d("Not show", "Interstitial ad was not ready to be shown.");
                }
            }

            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                adsFlag = true;
                // Both controls are static and may be null when that activity's views don't exist,
                // hence the checks.
                if (ItemDetailActivity.next != null) {
                    ItemDetailActivity.next.setEnabled(true);
                }
                if (ItemDetailActivity.previous != null) {
                    ItemDetailActivity.previous.setEnabled(true);
                }
                Log.d("Loaded", message);
            }

            public void onAdClosed() {
                super.onAdClosed();
                if (ItemDetailActivity.next != null) {
                    ItemDetailActivity.next.setEnabled(true);
                }
                if (ItemDetailActivity.previous != null) {
                    ItemDetailActivity.previous.setEnabled(true);
                }
            }
        });

    }

    /**
     * Turns the four known AdRequest error codes into text for the log. Any other code gives an
     * empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    Boolean interestialVisible;
    boolean adsFlag = false;

    public void setInterestitialVisibleJNI(boolean visible) {
        interestialVisible = visible;
    }


    /**
     * Also sets the flag when an ad is already loaded. Once true, it stays true until the next
     * loadInterstitial.
     */
    public boolean isLoadAds() {
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            adsFlag = true;
        }
        return adsFlag;
    }

}
