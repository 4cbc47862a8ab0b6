/*
 * Opens the version 1 "CalculatorRoll" database, a separate file from DatabaseHandler's
 * "Calculator". Its callbacks create no tables and only call L.e with a message.
 */
package com.dalbevo.calculator.dbase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalbevo.calculator.helpers.L;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "CalculatorRoll";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //You can create tables
        L.e("Hello I am Installed");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //You can create table or modify the database
        L.e("Hello I am upgraded");
    }
}
