/*
 * Checks the two MobyiUtils helpers under Robolectric, using shadows to change the active network
 * and the screen-size qualifier between assertions.
 */
package com.renlevo.chocolaterecipes.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MobyiUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void networkCountsOnlyWhenActiveAndConnected() {
        // Robolectric starts with a connected active network.
        assertTrue(MobyiUtils.isNetworkConnection(context));
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that is only connecting must not count, so isNetworkConnection needs
        // isConnected and not just an active network.
        shadowOf(connMgr).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(MobyiUtils.isNetworkConnection(context));
        shadowOf(connMgr).setActiveNetworkInfo(null);
        // No active network at all also gives false.
        assertFalse(MobyiUtils.isNetworkConnection(context));
    }

    @Test
    public void onlyLargeScreensAreTablets() {
        assertFalse(new MobyiUtils().isTablet(context));
        // The default screen size is normal, so isTablet turns true only after the large qualifier
        // is added.
        RuntimeEnvironment.setQualifiers("+large");
        assertTrue(new MobyiUtils().isTablet(context));
    }
}
