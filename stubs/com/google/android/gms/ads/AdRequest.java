// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve. A request is
// answered on the main looper after a round trip of ANSWER_DELAY_MS: an ad loads while the
// device has a connected network, and fails with ERROR_CODE_NETWORK_ERROR without one.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DEVICE_ID_EMULATOR = "emulator";
    static final long ANSWER_DELAY_MS = 500;

    /** Posts the answer to the main looper; it reports whether the ad loaded. */
    static void answer(final Context context, final Answer answer) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
                boolean loaded = activeInfo != null && activeInfo.isConnected();
                AdListener listener = answer.loaded(loaded);
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        }, ANSWER_DELAY_MS);
    }

    /** Takes the result and gives the listener to tell, as set at that time. */
    interface Answer {
        AdListener loaded(boolean loaded);
    }

    public static class Builder {
        /**
         * The id is ignored here, while the real builder registers it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
