/*
 * Lists recipe titles from the database in one of two modes and starts the detail screen for a
 * tapped row. The buttons and onResume all go through showList, which replaces the mode, the item
 * list and the adapter together. A tap therefore always indexes the same list that is on screen.
 */
package com.renlevo.chocolaterecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renlevo.chocolaterecipes.helper.DataBaseHelper;
import com.renlevo.chocolaterecipes.interfaces.Extras;
import com.renlevo.chocolaterecipes.models.ItemModel;

import java.util.ArrayList;

/**
 * Lists the recipe titles, all of them or only the favourites, and opens a tapped one in
 * ItemDetailActivity with the same mode.
 */
public class MainActivity extends Activity {

    private DataBaseHelper dataBaseHelper;
    private ListView list;
    private ArrayList<ItemModel> items;
    /**
     * The mode is remembered so that onResume reloads the same list and a tap passes it on to the
     * detail screen.
     */
    private int selection = Extras.ALL_LIST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dataBaseHelper = new DataBaseHelper(this);
        // Repeated calls keep an existing database, and its favourites, as the helper test shows,
        // so this is harmless on every onCreate.
        dataBaseHelper.createDatabase();
        list = findViewById(R.id.list);

        findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showList(Extras.ALL_LIST);
            }
        });
        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showList(Extras.FAVOURITE_LIST);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ItemDetailActivity.class);
                // The row position indexes items directly. For example, position 2 of the full
                // list sends id "3".
                intent.putExtra(Extras.DATA, items.get(position).getId());
                intent.putExtra(Extras.SELECTION, selection);
                startActivity(intent);
            }
        });
    }

    /**
     * Read again on each return, so that a favourite changed on the detail screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onCreate sets no adapter, so the first list comes from here, because onResume always
        // follows onCreate.
        showList(selection);
    }

    private void showList(int selection) {
        this.selection = selection;
        items = selection == Extras.FAVOURITE_LIST
                ? dataBaseHelper.getAllFavouritesRecords() : dataBaseHelper.getAllRecords();
        // ArrayAdapter shows each row by its toString, which is the title.
        list.setAdapter(new ArrayAdapter<ItemModel>(this, android.R.layout.simple_list_item_1, items));
    }
}
