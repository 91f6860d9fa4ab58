/*
 * Shows one recipe and lets the user mark it as a favourite or step to the next or previous recipe
 * in the list mode it was opened with. onCreate opens the database, shows the starting id, wires
 * the listeners and then starts the ads. Every later move goes through moveTo and showItem, which
 * keep currentId, the one value the listeners read.
 */
package com.renlevo.chocolaterecipes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlevo.chocolaterecipes.helper.DataBaseHelper;
import com.renlevo.chocolaterecipes.interfaces.Extras;
import com.renlevo.chocolaterecipes.models.ItemModel;
import com.renlevo.chocolaterecipes.utils.AdMobUtils;

/**
 * Shows one recipe, opened with its id in Extras.DATA and the list mode in Extras.SELECTION.
 * Next and previous stay disabled until AdMobUtils enables them when the interstitial closes or
 * fails.
 */
public class ItemDetailActivity extends Activity {

    /**
     * Because these fields are static, each onCreate overwrites them, so they always refer to the
     * buttons of the most recently created detail screen.
     */
    public static Button next;
    public static Button previous;

    private DataBaseHelper dataBaseHelper;
    private TextView title;
    private TextView description;
    private CheckBox favourite;
    /**
     * The navigation listeners parse this with Integer.parseInt, so it must hold a decimal number.
     */
    private String currentId;
    private int selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        favourite = findViewById(R.id.favourite);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);

        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        dataBaseHelper = new DataBaseHelper(this);
        // This only opens the database file, so createDatabase must already have installed it, as
        // MainActivity does in its onCreate.
        dataBaseHelper.openDatabase();
        showItem(getIntent().getStringExtra(Extras.DATA));

        favourite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The CheckBox has already toggled itself when this runs, so isChecked is the new
                // state, and it is written at once.
                dataBaseHelper.updateFavourite(currentId, favourite.isChecked());
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With recipes 2 and 5 marked as favourites in favourites mode, next from 2 gives
                // 5, and next from 5 gives 0, so the screen stays on 5.
                moveTo(dataBaseHelper.getNextItemId(selection, Integer.parseInt(currentId)));
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                moveTo(dataBaseHelper.getPrevItemId(selection, Integer.parseInt(currentId)));
            }
        });

        AdMobUtils adMobUtils = new AdMobUtils(this);
        adMobUtils.setInterestitialVisibleJNI(false);
        adMobUtils.loadBanner(R.id.adView);
        // The buttons are disabled before the interstitial request. The tests show that both
        // become enabled once its answer arrives on the main looper, whether the ad loaded or
        // failed.
        next.setEnabled(false);
        previous.setEnabled(false);
        adMobUtils.loadInterstitial();
    }

    /**
     * An id of 0 means there is no recipe that way, so the current one stays.
     */
    private void moveTo(int id) {
        if (id != 0) {
            showItem(String.valueOf(id));
        }
    }

    private void showItem(String id) {
        currentId = id;
        // An id with no row leaves a blank title rather than failing, as the test with id 42
        // shows.
        ItemModel model = dataBaseHelper.getRecordUsingid(id);
        title.setText(model.getTitle());
        description.setText(model.getDescription());
        favourite.setChecked(model.isFavorite());
    }

    @Override
    protected void onDestroy() {
        dataBaseHelper.closeDataBase();
        super.onDestroy();
    }
}
