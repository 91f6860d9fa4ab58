/*
 * Checks that the bundled database is installed once, kept across repeated createDatabase calls
 * and copied afresh after db_delete. It also checks that queries at the list ends report 0 and
 * that closing leaves nothing reported as unclosed.
 */
package com.renlevo.chocolaterecipes.helper;

import static org.junit.Assert.assertEquals;

import com.renlevo.chocolaterecipes.interfaces.Extras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void bundledDatabaseIsInstalledOnceAndCopiedAfreshAfterDelete() {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        assertEquals(6, helper.getCount());

        helper.updateFavourite("2", true);
        // Calling createDatabase again keeps the favourite set above, so an existing file is not
        // overwritten.
        helper.createDatabase();
        assertEquals(1, helper.getAllFavouritesRecords().size());

        helper.db_delete();
        helper.createDatabase();
        // After db_delete the copy is fresh, so the favourite is gone.
        assertEquals(6, helper.getCount());
        assertEquals(0, helper.getAllFavouritesRecords().size());
    }

    @Test
    public void queriesLeaveNoCursorOrHandleOpenAfterClose() {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        helper.openDatabase();
        helper.getAllRecords();
        helper.getRecordUsingid("1");
        helper.getCount();
        helper.getAllFavouritesRecords();
        // Id 6 has no next recipe and id 1 has no previous one, so both calls give 0.
        assertEquals(0, helper.getNextItemId(Extras.ALL_LIST, 6));
        assertEquals(0, helper.getPrevItemId(Extras.ALL_LIST, 1));
        helper.closeDataBase();
        // ShadowCloseGuard gathers CloseGuard reports of objects dropped without close. An empty
        // list means no cursor or handle was reported.
        assertEquals(0, ShadowCloseGuard.getErrors().size());
    }
}
