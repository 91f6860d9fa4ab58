package com.renlevo.chocolaterecipes.helper;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void bundledDatabaseIsInstalledOnceAndCopiedAfreshAfterDelete() {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        assertEquals(6, helper.getCount());

        helper.updateFavourite("2", true);
        helper.createDatabase();
        assertEquals(1, helper.getAllFavouritesRecords().size());

        helper.db_delete();
        helper.createDatabase();
        assertEquals(6, helper.getCount());
        assertEquals(0, helper.getAllFavouritesRecords().size());
    }
}
