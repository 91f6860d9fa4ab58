/*
 * Drives ItemDetailActivity under Robolectric against the real bundled database. The ad classes
 * answer on the main looper after a delay, so each test advances the looper with answerAds to see
 * what happens after the ads reply. open() runs the whole startup each time, which also repoints
 * the static navigation buttons.
 */
package com.renlevo.chocolaterecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlevo.chocolaterecipes.helper.DataBaseHelper;
import com.renlevo.chocolaterecipes.interfaces.Extras;
import com.renlevo.chocolaterecipes.utils.AdMobUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBaseHelper helper = new DataBaseHelper(context);

    {
        // The activity only opens the database, so each test instance installs it first.
        helper.createDatabase();
    }

    private ItemDetailActivity open(String id, int selection) {
        return Robolectric.buildActivity(ItemDetailActivity.class, new Intent(context, ItemDetailActivity.class)
                .putExtra(Extras.DATA, id).putExtra(Extras.SELECTION, selection)).setup().get();
    }

    private static String title(ItemDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static void answerAds() {
        // Idling one second covers the 500 ms ad answer and anything it posts without delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void goOffline() {
        // With no active network, every ad request fails with a network error.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void showsRecipeAndBlankForUnknownId() {
        ItemDetailActivity activity = open("3", Extras.ALL_LIST);
        assertEquals("Chocolate Brownies", title(activity));
        assertTrue(((TextView) activity.findViewById(R.id.description)).getText().toString().startsWith("Ingredients"));
        // An id with no row gives a blank title instead of an exception.
        assertEquals("", title(open("42", Extras.ALL_LIST)));
    }

    @Test
    public void favouritePersists() {
        ItemDetailActivity activity = open("3", Extras.ALL_LIST);
        activity.findViewById(R.id.favourite).performClick();
        assertTrue(helper.getRecordUsingid("3").isFavorite());
        // A second, fresh activity reads the stored flag back, which shows the click wrote to the
        // database and not only to the view.
        assertTrue(((CheckBox) open("3", Extras.ALL_LIST).findViewById(R.id.favourite)).isChecked());
        activity.findViewById(R.id.favourite).performClick();
        assertFalse(helper.getRecordUsingid("3").isFavorite());
    }

    @Test
    public void nextAndPreviousStopAtTheEndsInBothModes() {
        ItemDetailActivity activity = open("1", Extras.ALL_LIST);
        // performClick runs the listener even though the button is still disabled here. Previous
        // from id 1 returns 0, so the title stays on the first recipe.
        ItemDetailActivity.previous.performClick();
        assertEquals("Chocolate Truffles", title(activity));
        ItemDetailActivity.next.performClick();
        assertEquals("Hot Chocolate", title(activity));
        activity = open("6", Extras.ALL_LIST);
        // ItemDetailActivity.next now belongs to the activity just opened. Id 6 is last, so the
        // title stays.
        ItemDetailActivity.next.performClick();
        assertEquals("Chocolate Dipped Strawberries", title(activity));

        // In favourites mode only ids 2 and 5 count, so next jumps from 2 straight to 5 and then
        // stops there.
        helper.updateFavourite("2", true);
        helper.updateFavourite("5", true);
        activity = open("2", Extras.FAVOURITE_LIST);
        ItemDetailActivity.next.performClick();
        assertEquals("Chocolate Chip Cookies", title(activity));
        ItemDetailActivity.next.performClick();
        assertEquals("Chocolate Chip Cookies", title(activity));
        ItemDetailActivity.previous.performClick();
        assertEquals("Hot Chocolate", title(activity));
    }

    @Test
    public void onlineBannerShowsAndNavigationWaitsForInterstitialToClose() {
        View adView = open("1", Extras.ALL_LIST).findViewById(R.id.adView);
        // Right after setup neither ad has answered, so both buttons are still disabled and the
        // banner is gone.
        assertFalse(ItemDetailActivity.next.isEnabled() || ItemDetailActivity.previous.isEnabled());
        assertEquals(View.GONE, adView.getVisibility());
        answerAds();
        assertTrue(ItemDetailActivity.next.isEnabled() && ItemDetailActivity.previous.isEnabled());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void offlineBannerIsGoneAndFailedInterstitialEnablesNavigation() {
        // The network goes offline before the activity starts, so both the banner and the
        // interstitial fail.
        goOffline();
        View adView = open("1", Extras.ALL_LIST).findViewById(R.id.adView);
        assertFalse(ItemDetailActivity.next.isEnabled());
        answerAds();
        assertTrue(ItemDetailActivity.next.isEnabled() && ItemDetailActivity.previous.isEnabled());
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void isLoadAdsIsFalseOnlyWhileInterstitialIsPending() {
        // This second AdMobUtils shares the activity but tracks its own pending request.
        AdMobUtils adMobUtils = new AdMobUtils(open("1", Extras.ALL_LIST));
        adMobUtils.setInterestitialVisibleJNI(true);
        adMobUtils.loadInterstitial();
        assertFalse(adMobUtils.isLoadAds());
        answerAds();
        assertTrue(adMobUtils.isLoadAds());

        goOffline();
        // A failed request also ends the pending state once the looper answers it.
        adMobUtils.loadInterstitial();
        assertFalse(adMobUtils.isLoadAds());
        answerAds();
        assertTrue(adMobUtils.isLoadAds());
    }
}
