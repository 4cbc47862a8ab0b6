/*
 * Opens the "CalculatorRoll" database through DatabaseHelper when constructed. getWritableDatabase
 * creates the file and triggers onCreate on first use.
 */
package com.dalbevo.calculator.dbase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataHelper {
    private DatabaseHelper dbHandler;
    private SQLiteDatabase db;


    public DataHelper(Context context) {
        dbHandler = new DatabaseHelper(context);
        db = dbHandler.getWritableDatabase();
    }
}
