/*
 * Drives MainActivity under Robolectric with the real bundled database. It checks the full list,
 * the favourites list and its reload on resume, and the intent a row tap builds. The controller is
 * built and set up anew for each test instance, so the list is already filled when a test starts.
 */
package com.renlevo.chocolaterecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.renlevo.chocolaterecipes.helper.DataBaseHelper;
import com.renlevo.chocolaterecipes.interfaces.Extras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ListView list = activity.findViewById(R.id.list);

    @Test
    public void listHoldsEveryRecipe() {
        assertEquals(6, list.getCount());
        assertEquals("Chocolate Truffles", list.getItemAtPosition(0).toString());
        assertEquals("Chocolate Dipped Strawberries", list.getItemAtPosition(5).toString());
    }

    @Test
    public void favouritesListHoldsOnlyFavouritesAndIsReadAgainOnResume() {
        activity.findViewById(R.id.favourites).performClick();
        // No recipe is a favourite yet, so the favourites list is empty.
        assertEquals(0, list.getCount());

        // The change bypasses the activity, so only the pause and resume below reload the list, in
        // the favourites mode it remembered.
        new DataBaseHelper(activity).updateFavourite("4", true);
        controller.pause().resume();
        assertEquals(1, list.getCount());
        assertEquals("Chocolate Mousse", list.getItemAtPosition(0).toString());

        activity.findViewById(R.id.all).performClick();
        assertEquals(6, list.getCount());
    }

    @Test
    public void tapOpensDetailWithRowIdAndMode() {
        // Position 2 is the third recipe, so its id is "3". Robolectric records the intent without
        // starting the activity.
        list.performItemClick(null, 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra(Extras.DATA));
        assertEquals(Extras.ALL_LIST, intent.getIntExtra(Extras.SELECTION, -1));

        new DataBaseHelper(activity).updateFavourite("5", true);
        activity.findViewById(R.id.favourites).performClick();
        // Recipe 5 is the only favourite, so it sits at position 0 of the favourites list.
        list.performItemClick(null, 0, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("5", intent.getStringExtra(Extras.DATA));
        assertEquals(Extras.FAVOURITE_LIST, intent.getIntExtra(Extras.SELECTION, -1));
    }
}
