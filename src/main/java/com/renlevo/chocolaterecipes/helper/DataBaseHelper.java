/*
 * Installs a ready-made SQLite file from the app assets into the app's database directory, then
 * reads and updates its valentine recipe table as ItemModel objects. Call createDatabase first so
 * the file exists. Most query methods reopen that file read-write into the static db handle and
 * close the one before it. Favourites are stored as the strings "1" and "0". The next and previous
 * lookups return neighbouring ids for stepping through all items or only favourites. getNextItemId
 * uses the static handle as it stands, so one of the opening methods must have run before it.
 */
package com.renlevo.chocolaterecipes.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renlevo.chocolaterecipes.interfaces.Extras;
import com.renlevo.chocolaterecipes.models.ItemModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "valentine";
    /**
     * Not final: the constructor replaces this with the context's real database directory plus a
     * trailing slash. Every method builds its path as DATABASE_PATH + DATABASE_NAME, so construct
     * a helper before calling any of them.
     */
    public static String DATABASE_PATH = "/data/data/com.renlevo.chocolaterecipes/databases/";
    public static final String DATABASE_NAME = "recipe.db";
    public static final int DATABASE_VERSION = 1;

    //--- COLUMN
    public static final String _ID = "valentineid";
    public static final String DESC = "valentinedesc";
    public static final String TITLE = "valentinetitle";
    public static final String ISFAVOURITE = "isfavourite";
    private final Context mContext;
    /**
     * Static, so every helper instance shares one open handle. Each reassignment closes the
     * previous handle first.
     */
    private static SQLiteDatabase db;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

    }

    /**
     * Copies only when no file exists yet. getReadableDatabase followed by close lets the
     * framework create the databases directory and an empty file, which copyDataBase then
     * overwrites. A copy failure is rethrown as an Error.
     */
    public void createDatabase() {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Checks only that the file exists, not its contents or schema, so a file that is present but
     * empty still counts as installed.
     */
    private boolean checkDataBase() {
        boolean checkDB = false;

        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
        }
        return checkDB;
    }

    /**
     * Streams the asset with the same name in 1024-byte chunks and overwrites any existing file.
     * read returns -1 at end of stream, which stops the loop.
     */
    public void copyDataBase() throws IOException {
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    /**
     * After this, the next createDatabase call finds no file and copies the asset again.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Stores the handle in the static db field, which the query methods also reassign. Each
     * reassignment closes the handle it replaces.
     */
    public void openDatabase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the shared static handle and the helper's own handle. These are separate connections.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();
        super.close();
    }


    /**
     * Left empty because the schema and rows come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }


    /**
     * When the version rises, the file is deleted rather than migrated, so a later createDatabase
     * installs a fresh copy from the assets.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }

    /**
     * Returns every row in cursor order. An empty table gives an empty list.
     */
    public ArrayList<ItemModel> getAllRecords() {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
        Cursor c = db
                .rawQuery("SELECT * FROM valentine", null);
        ArrayList<ItemModel> arrModel = new ArrayList<ItemModel>();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel model = new ItemModel();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    // Only the exact string "0" maps to false, so "1" or any other value reads as
                    // a favourite.
                    model.setFavorite((c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0") ? false : true));
                    arrModel.add(model);
                } while (c.moveToNext());
            }
        }
        c.close();
        return arrModel;
    }

    /**
     * Writes "1" or "0" to match the readers' "0" test and the "1" filter in
     * getAllFavouritesRecords. The number of rows changed is ignored, so an unknown id silently
     * changes nothing.
     */
    public void updateFavourite(String id, Boolean isFavourite) {
        System.out.println("update id:" + id + "\t Val:" + isFavourite);
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
        ContentValues cv = new ContentValues();

        if (isFavourite) {
            cv.put(ISFAVOURITE, "1");
        } else {
            cv.put(ISFAVOURITE, "0");
        }
        db.update(TABLE_NAME, cv, "valentineid = ?",
                new String[]{id});
    }

    /**
     * Always returns a new ItemModel. When no row matches, its fields stay at their defaults. If
     * several rows matched, the loop would overwrite the model, so the last row would win.
     */
    public ItemModel getRecordUsingid(String id) {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
        Cursor c = db
                .query(TABLE_NAME, null, _ID + " = ?",
                        new String[]{id}, null, null, null);

        ItemModel model = new ItemModel();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite((c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0") ? false : true));
                } while (c.moveToNext());
            }
        }
        c.close();
        return model;
    }

    /**
     * Counts rows by fetching them all. Any exception is printed and gives 0.
     */
    public int getCount() {
        int count = 0;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            if (db != null) db.close();
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = db.rawQuery("SELECT * FROM valentine", null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public ArrayList<ItemModel> getAllFavouritesRecords() {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
        // Matches only rows whose stored value is exactly "1".
        Cursor c = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ", new String[]{"1"}, null, null, null);
        ArrayList<ItemModel> arrModel = new ArrayList<ItemModel>();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel model = new ItemModel();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite((c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0") ? false : true));
                    arrModel.add(model);
                } while (c.moveToNext());
            }
        }
        c.close();
        return arrModel;
    }

    /**
     * Takes the first returned row whose id is greater than currentItemId. With FAVOURITE_LIST the
     * rows are also limited to favourites. For example, current 5 with ids 3, 5 and 7 gives 7.
     * Returns 0 when nothing follows. The int is joined straight into the SQL text.
     */
    public int getNextItemId(int selectionType, int currentItemId) {
        int id;
        String selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > " + String.valueOf(currentItemId);
        if (selectionType == Extras.FAVOURITE_LIST) {
            selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(currentItemId);
        }
        System.out.println("cId:" + currentItemId + "\t Sid:" + selectNextId);
        Cursor cursor = db.rawQuery(selectNextId, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The id column is read as text and parsed, so a non-numeric id would throw
            // NumberFormatException.
            id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
            cursor.close();
        } else {
            id = 0;
            if (cursor != null) cursor.close();
        }
        return id;
    }

    /**
     * Sorts by id descending, so the first row is the nearest smaller id. For example, current 5
     * with ids 1, 3 and 7 gives 3, and current 1 gives 0. It uses the framework-managed readable
     * database, not the static handle.
     */
    public int getPrevItemId(int selectionType, int currentItemId) {
        int id;
        String selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
        if (selectionType == Extras.FAVOURITE_LIST) {
            selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
        }
        Cursor cursor = this.getReadableDatabase().rawQuery(selectPrevId, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
            cursor.close();
        } else {
            id = 0;
            if (cursor != null) cursor.close();
        }
        return id;
    }

}
