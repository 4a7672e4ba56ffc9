/*
 * Lists every phone number from the device contacts with its operator, state and operator logo,
 * taken from a bundled SQLite table. onCreate opens that table read-only and fills five parallel
 * arrays at one shared index while walking the contacts cursor. It then closes both cursor and
 * database and hands the arrays to CustomAdapter_id. Each number goes through reformatNumber,
 * getNumberDetail and setOperatorLogo in that order, and the lookups need the database still open.
 * The options menu links to the app's store page and to a store search.
 */
package com.fensatro.calleridandnumbertracker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

public class Contacts_id extends AppCompatActivity {

	StartAppAd startAppAd = new StartAppAd(this);
	public static String DB_PATH = "/data/data/com.fensatro.calleridandnumbertracker/databases/";
	public static String DB_NAME = "mobileNumberfinderdatabase";
	SQLiteDatabase myDataBase;
	/**
	 * Parallel arrays sized to the contact-row count; index i in each array describes the same
	 * phone row.
	 */
	String phone[];
	String name[];
	String carrier[];
	String statename[];
	int logo[];
	ListView lv;
	CustomAdapter_id customAdapter;

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True marks the two handled items as consumed; other items fall back to the default
		// handling.
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.rateapp:
			launchMarket();
			break;
		case R.id.moreapp:
			launchMoreApps();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}


	public void launchMarket() {


		   // The market scheme opens the store app on this package's own page; if no app handles
		   // it, the catch shows a toast instead of crashing.
		   Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
	        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        // Started from the application context, so a new task is needed
	        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        try {
	            getApplicationContext().startActivity(myAppLinkToMarket);
	        } catch (ActivityNotFoundException e) {
	            Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
	        }

}
	
	private void launchMoreApps() {
		   // Uses a web URL, so any app that handles web links can open it, not only a store app.
		   Uri uri = Uri.parse("https://play.google.com/store/search?q=fensatro");
	        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        // Started from the application context, so a new task is needed
	        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        try {
	            getApplicationContext().startActivity(myAppLinkToMarket);
	        } catch (ActivityNotFoundException e) {
	            Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
	        }
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);

		if(MenuActivity_id.ispremium){
    	    Banner topads=findViewById(R.id.topads);
    	    topads.setVisibility(View.GONE);
        }
		
		lv = findViewById(R.id.listView);
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// The phone data table yields one row per number, so a contact with two numbers appears
		// twice in the list.
		Cursor phones = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				null, null, null);
		int i = 0;
		name = new String[phones.getCount()];
		phone = new String[phones.getCount()];
		carrier = new String[phones.getCount()];
		statename = new String[phones.getCount()];
		logo = new int[phones.getCount()];
		while (phones.moveToNext()) {
			
			 name[i] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			 String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			 
			  // Dashes and spaces are removed before display and lookup, so "098765 43210" becomes
			  // "09876543210", which reformatNumber then cuts to "9876543210".
			  phoneNumber = phoneNumber.replaceAll("-","").replaceAll(" ", "");
			  phone[i] = phoneNumber;
		
			  String lastTenDigits=reformatNumber(phoneNumber);
			  // A number shorter than ten characters reaches here as null; the lookup then fails
			  // inside its try and returns "null/null", so the row shows the text "null" and the
			  // default logo.
			  String numberDetail=getNumberDetail(lastTenDigits);
				String numberInfo[]= numberDetail.split("/");
				carrier[i]=numberInfo[0];
				statename[i]=numberInfo[1];
				logo[i]=setOperatorLogo(carrier[i]);
				i++;
		}
		// Both are closed only after the loop, since every lookup uses myDataBase.
		phones.close();
		myDataBase.close();
		customAdapter = new CustomAdapter_id(Contacts_id.this, name, phone, carrier,statename,logo);
		lv.setAdapter(customAdapter);
	}
	
	// Looks up operator and state by the first four digits; returns "operator/state"
	private String getNumberDetail(String number) {		
		
		String carrier = null,statename = null;
		try{
		
			// The first four digits are compared as an integer through the CAST; "9876543210"
			// looks up prefix 9876.
			String prefix = number.subSequence(0, 4).toString();
			Cursor cursor = myDataBase.rawQuery("select * from mobileNumberfinder where mobilenumber = CAST(? AS INTEGER);",
							new String[] { prefix });	
			cursor.moveToFirst();
			if (cursor.getColumnCount() >= 0) {
				
				if (cursor.moveToFirst()) {
					// Each matching row overwrites the previous values, so the last one wins; with
					// no match both stay null and print as "null".
					do {
						carrier = cursor.getString(cursor.getColumnIndex("operatorname"));
						statename = cursor.getString(cursor.getColumnIndex("statename"));							
						
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
			
		}catch(Exception e){
		}
		return (carrier+"/"+statename);
	}

	/**
	 * Tests substrings case-sensitively in a fixed order and returns on the first match, so
	 * "Vodafone IDEA" gets the IDEA logo; anything unmatched gets not_available.
	 */
	private int setOperatorLogo(String carrierName) {
		int operatorLogo = R.drawable.not_available;
		
		if(carrierName.contains("Airtel"))
			operatorLogo=R.drawable.airtel;
		else if(carrierName.contains("BSNL"))
			operatorLogo=R.drawable.bsnl;
		else if(carrierName.contains("AIRCEL"))
			operatorLogo=R.drawable.aircel;
		else if(carrierName.contains("PING"))
			operatorLogo=R.drawable.videocon;
		else if(carrierName.contains("IDEA"))
			operatorLogo=R.drawable.idea;
		else if(carrierName.contains("Loop"))
			operatorLogo=R.drawable.loop;
		else if(carrierName.contains("MTNL"))
			operatorLogo=R.drawable.mtnl;
		else if(carrierName.contains("S Tel"))
			operatorLogo=R.drawable.stel;
		else if(carrierName.contains("Reliance"))
			operatorLogo=R.drawable.relience;
		else if(carrierName.contains("Virgin"))
			operatorLogo=R.drawable.virgin;
		else if(carrierName.contains("TATA"))
			operatorLogo=R.drawable.docomo;
		else if(carrierName.contains("Uninor"))
			operatorLogo=R.drawable.uninor;
		else if(carrierName.contains("Vodafone"))
			operatorLogo=R.drawable.voda; 
		else if(carrierName.contains("MTS"))
			operatorLogo=R.drawable.mts;
		else 
			operatorLogo=R.drawable.not_available;
		
		return operatorLogo;
	}

	// Keeps the last ten digits; shorter numbers give null
	private String reformatNumber(String string) {
		String finalString = null;
		
		if(string.length()==10)
			finalString=string;
		else if(string.length()>10){
			finalString=string.substring(string.length() - 10);
		}
		return finalString;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	} 

}
