/*
 * Shows the device call log as a list, adding each number's operator, state and operator logo from
 * a bundled SQLite table. onCreate opens that database read-only and walks every call-log row,
 * filling six parallel arrays at one shared index. It then closes the database and hands the
 * arrays to CustomAdapterCallLog_id. Each number is cleaned, cut by reformatNumber, looked up by
 * getNumberDetail, and mapped to a drawable by setOperatorLogo. Pressing back loads an offerwall
 * ad before leaving.
 */
package com.fensatro.calleridandnumbertracker;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

public class CallLogClass_id extends AppCompatActivity {
	StartAppAd startAppAd = new StartAppAd(this);
	     public static String DB_PATH = "/data/data/com.fensatro.calleridandnumbertracker/databases/";
	 	 public static String DB_NAME = "mobileNumberfinderdatabase";
	     SQLiteDatabase myDataBase;
		 ListView lvCallLog;
		CustomAdapterCallLog_id customAdapterCallLog;

		/**
		 * Parallel arrays sized to the call-log row count; entry i in each array describes the
		 * same call and is passed unchanged to the adapter.
		 */
		String name[];
        String phone[]; 
        String callType[];
        String carrier[],statename[];
        int logo[];
        
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_call_log);
            if(MenuActivity_id.ispremium){
        	    Banner topads=findViewById(R.id.topads);
        	    topads.setVisibility(View.GONE);
            }
            
            lvCallLog = findViewById(R.id.listViewCallLog);                      
            String myPath1 = DB_PATH + DB_NAME;
            myDataBase = SQLiteDatabase.openDatabase(myPath1, null, SQLiteDatabase.OPEN_READONLY);
        	Cursor managedCursor = managedQuery( CallLog.Calls.CONTENT_URI,null, 
        	null,null, null);
        	int i = 0;
        	name = new String[managedCursor.getCount()];
        	phone = new String[managedCursor.getCount()];
        	carrier = new String[managedCursor.getCount()];
        	statename = new String[managedCursor.getCount()];
        	callType = new String[managedCursor.getCount()];
        	logo = new int[managedCursor.getCount()];
            String numberDetail="";
        	 while (managedCursor.moveToNext() ) { 

 				name[i] = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME));

        	 String phNumber = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.NUMBER)); 

        	 String callTypeCode = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.TYPE)); 

        	 	// Dashes and spaces are stripped before storing, so "+91 98765-43210" becomes
        	 	// "+919876543210"; other characters, such as a leading plus, stay.
        	 	phNumber =phNumber.replaceAll("-","").replaceAll(" ", "");
        	 	phone[i]=phNumber;
        	 
 				// The stored type code is parsed to an int; a code outside the four listed cases
 				// leaves callType[i] null.
 				int dircode = Integer.parseInt(callTypeCode);
         		switch (dircode) {
         		case CallLog.Calls.OUTGOING_TYPE: 
         		callType[i] = "OUTGOING"; 
         		break; 
         		case CallLog.Calls.INCOMING_TYPE:
         		callType[i] = "INCOMING"; 
         		break; 
         		case CallLog.Calls.MISSED_TYPE: 
         		callType[i] = "MISSED"; 
         		break;
         		case CallLog.Calls.REJECTED_TYPE: 
             		callType[i] = "REJECTED"; 
             		break;  
         		}
 				// Continuing the example, the thirteen-character number becomes "9876543210". A
 				// number under ten characters becomes null, getNumberDetail then fails inside its
 				// try and returns "null/null", so carrier and state show the text "null".
 				phNumber = reformatNumber(phNumber);
 				numberDetail=getNumberDetail(phNumber);
 				// Split on the slash added by getNumberDetail: index 0 is the operator and index 1
 				// the state.
 				String numberInfo[]= numberDetail.split("/");
 				carrier[i]=numberInfo[0];
				statename[i]=numberInfo[1];
				logo[i]=setOperatorLogo(carrier[i]);
				i++;
        	 	}
        	 // Closed only after the loop, because every getNumberDetail call queries it.
        	 myDataBase.close();
        	 
        	 customAdapterCallLog=new CustomAdapterCallLog_id(CallLogClass_id.this,name,phone,carrier,statename,callType,logo);
              lvCallLog.setAdapter(customAdapterCallLog);
        }
        
        
        // Looks up operator and state by the first four digits; returns "operator/state"
        private String getNumberDetail(String number) {		
			
			String carrier = null,statename = null;
			try{
			
				// Only the first four characters are matched, compared as an integer through the
				// CAST, so "9876543210" queries prefix 9876.
				String prefix = number.subSequence(0, 4).toString();
				Cursor cursor = myDataBase.rawQuery("select * from mobileNumberfinder where mobilenumber = CAST(? AS INTEGER);",
								new String[] { prefix });	
				cursor.moveToFirst();
				if (cursor.getColumnCount() >= 0) {
					
					if (cursor.moveToFirst()) {
						// If several rows share the prefix, each overwrites the previous values,
						// so the last row returned wins; no rows leave both values null.
						do {
							carrier = cursor.getString(cursor.getColumnIndex("operatorname"));
							statename = cursor.getString(cursor.getColumnIndex("statename"));							
							
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
				
			}catch(Exception e){
			}
			// Concatenation turns a null value into the text "null", giving "null/null" when
			// nothing was found or the lookup threw.
			return (carrier+"/"+statename);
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
        
        /**
         * Maps an operator name to a drawable by case-sensitive substring, testing in order so the
         * first match wins; "Vodafone IDEA" hits the IDEA branch before the Vodafone one.
         * Unmatched names, including "null", get not_available.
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
        
        @Override
    	public void onBackPressed() {
        	 
        	// The offerwall is requested before the ad library and the activity handle the back
        	// press.
        	startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);  
            startAppAd.onBackPressed();
    		super.onBackPressed();
    	}
    
}
