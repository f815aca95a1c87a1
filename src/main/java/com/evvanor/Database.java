/*
 * Opens the local SQLite database "items" at version 1 and creates its single cartitems table on
 * first use. Rows have no key, and the cart code matches them by title. onUpgrade leaves the
 * schema unchanged.
 */
package com.evvanor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Database extends SQLiteOpenHelper {

	SQLiteDatabase db;

	public Database(Context context) {
		super(context, "items", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("TAG", "CRATE DATABASE");
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "cartitems"
				+ "(title VARCHAR,price INTEGER,image VARCHAR, quantity INTEGER,productID VARCHAR,specialprice VARCHAR);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
