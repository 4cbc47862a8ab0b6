/*
 * Stores calculation history and search history in two tables of the "Calculator" SQLite database
 * and reads them back as CalculationHistory and SearchHistory objects. SQLiteOpenHelper runs
 * onCreate on first open and onUpgrade when DATABASE_VERSION rises. Write methods open the
 * writable database, change rows and close it. Read methods map cursor columns by position, so
 * they depend on the column order fixed in onCreate.
 */
package com.dalbevo.calculator.dbase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalbevo.calculator.models.CalculationHistory;
import com.dalbevo.calculator.models.SearchHistory;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "Calculator";

    // Table names
    private static final String TABLE_HISTORY = "history";
    private static final String TABLE_SEARCH_HISTORY = "search_history";

    // Table column names
    private static final String KEY_ID = "id";
    /**
     * KEY_ID and KEY_TIMESTAMP appear in both tables; history_data belongs to history, and gstin
     * and company_name belong to search_history.
     */
    private static final String KEY_HISTORY_DATA = "history_data";
    private static final String KEY_GSTIN = "gstin";
    private static final String KEY_COMPANY_NAME = "company_name";
    private static final String KEY_TIMESTAMP = "timestamp";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("creating database");
        // Column order sets the cursor indexes the readers use: history is id 0, history_data 1,
        // timestamp 2; search_history is id 0, gstin 1, company_name 2, timestamp 3. IF NOT EXISTS
        // lets onUpgrade call this again after dropping the tables.
        String CREATE_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_HISTORY_DATA + " TEXT,"
                + KEY_TIMESTAMP + " TEXT" + ")";

        db.execSQL(CREATE_HISTORY_TABLE);

        String CREATE_SEARCH_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SEARCH_HISTORY + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_GSTIN + " TEXT,"
                + KEY_COMPANY_NAME + " TEXT,"+ KEY_TIMESTAMP + " TEXT" + ")";

        db.execSQL(CREATE_SEARCH_HISTORY_TABLE);
    }


    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped and rebuilt, so every stored row is lost on an upgrade.
        Log.d("Database", "Db already exist");

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_HISTORY);

        // Create tables again
        onCreate(db);
    }


    /**
     * id is left out so AUTOINCREMENT assigns it. insert returns -1 on failure, which becomes
     * false.
     */
    public boolean addHistory(CalculationHistory history) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_HISTORY_DATA, history.getCalculatedData());
        values.put(KEY_TIMESTAMP, history.getTimeStamp());

        // Inserting Row
        long rowID = db.insert(TABLE_HISTORY, null, values);

        db.close(); // Closing database connection

        return rowID != -1;
    }

    /**
     * Follows the same pattern as addHistory for search_history: false means insert reported -1.
     */
    public boolean addToSearchHistory(SearchHistory history) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_GSTIN, history.getGSTIN());
        values.put(KEY_COMPANY_NAME, history.getCompanyName());
        values.put(KEY_TIMESTAMP, history.getTimeStamp());

        // Inserting Row
        long rowID = db.insert(TABLE_SEARCH_HISTORY, null, values);

        db.close(); // Closing database connection

        return rowID != -1;
    }


    /**
     * Removes every history row but keeps the table, and AUTOINCREMENT continues numbering after
     * the highest id already used.
     */
    public void deleteAllHistory() {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql = "DELETE FROM "+TABLE_HISTORY;

        db.execSQL(sql);

        db.close();
    }


    //delete search history based on id and gstin
    public void deleteSearchHistory(SearchHistory history) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Both id and gstin must match, so a SearchHistory carrying a stale id deletes nothing.
        db.delete(TABLE_SEARCH_HISTORY, KEY_ID + " = ? AND "
                        +KEY_GSTIN+" = ?",
                new String[]{String.valueOf(history.getId()), history.getGSTIN()});

        db.close();
    }


    /**
     * Returns an empty list when the table has no rows. If an SQLException is thrown, it returns
     * the rows read so far.
     */
    public ArrayList<CalculationHistory> getAllHistory() {
        ArrayList<CalculationHistory> taskList = null;

        try {
            taskList = new ArrayList<>();

            String query = "SELECT  * FROM " + TABLE_HISTORY;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    CalculationHistory task = new CalculationHistory(cursor.getInt(0),
                            cursor.getString(1), cursor.getString(2));

                    taskList.add(task);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return taskList;
    }

    public ArrayList<SearchHistory> getAllSearchHistory() {
        ArrayList<SearchHistory> taskList = null;

        try {
            taskList = new ArrayList<>();

            String query = "SELECT  * FROM " + TABLE_SEARCH_HISTORY;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // Constructor arguments follow column order: id, gstin, company_name,
                    // timestamp.
                    SearchHistory task = new SearchHistory(cursor.getInt(0),
                            cursor.getString(1), cursor.getString(2), cursor.getString(3));

                    taskList.add(task);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return taskList;
    }

    //get data by gstin from search history table
    public SearchHistory getDataByGSTIN(String gstin) {
        // Only the first matching row is used, and null means no row has this gstin.
        // String.valueOf sends a null gstin as the text "null".
        SearchHistory model = null;
        String query = "SELECT  * FROM " + TABLE_SEARCH_HISTORY + " WHERE "+KEY_GSTIN+" = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(gstin)});

        if (cursor != null && cursor.moveToFirst()) {
            model = new SearchHistory(cursor.getInt(0),
                    cursor.getString(1), cursor.getString(2), cursor.getString(3));
        }
        if (cursor != null) cursor.close();

        return model;
    }


    public boolean updateSearchHistoryGSTIN(String gstin, String timestamp)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only timestamp changes, and every row with this gstin receives it.
        values.put(KEY_TIMESTAMP, timestamp);


        int affectedRows = db.update(TABLE_SEARCH_HISTORY, values, KEY_GSTIN + " = ?",
                new String[]{gstin});
        db.close();

        // update returns the affected row count, so false means no row has this gstin.
        return affectedRows > 0;
    }
}
