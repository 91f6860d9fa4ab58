/*
 * Holds static app constants and a network check. isTablet is an instance method, so it needs an
 * object even though it keeps no state.
 */
package com.renlevo.chocolaterecipes.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {

    public static String WEB_URL = "http://ads.sample-host.example/advt/json/advertiseAll?id=com.renlevo.chocolaterecipes&device=p";

    public static final String PACKAGE_NAME = "com.renlevo.chocolaterecipes";

    public static final String APP_URL = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;

    /**
     * getActiveNetworkInfo returns null when there is no active network, which gives false.
     * Otherwise the network must be both available and connected.
     */
    public static boolean isNetworkConnection(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected();
    }

    /**
     * Masks screenLayout down to its size bits. Only LARGE or XLARGE count as a tablet, so SMALL
     * and NORMAL give false.
     */
    public boolean isTablet(Context context) {
        boolean tablet = false;
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        if (xlarge || large) {
            tablet = true;
        }
        return tablet;
    }
}
