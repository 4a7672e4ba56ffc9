package com.fensatro.calleridandnumbertracker;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * On first start, puts the operator lookup table that ships in assets into the app's database
 * folder, where the screens open it.
 */
public class App_id extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		if (getDatabasePath(Contacts_id.DB_NAME).exists())
			return;
		SQLiteDatabase db = openOrCreateDatabase(Contacts_id.DB_NAME, MODE_PRIVATE, null);
		db.beginTransaction();
		// Each line of the asset is "prefix,operator,state".
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("mobileNumberfinder.csv")))) {
			db.execSQL("create table mobileNumberfinder (mobilenumber integer, operatorname text, statename text)");
			String line;
			while ((line = reader.readLine()) != null)
				db.execSQL("insert into mobileNumberfinder values (?, ?, ?)", line.split(","));
			db.setTransactionSuccessful();
		} catch (IOException e) {
			deleteDatabase(Contacts_id.DB_NAME);
			throw new IllegalStateException(e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
}
