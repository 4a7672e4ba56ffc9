package com.fensatro.calleridandnumbertracker;

import android.content.Context;

/**
 * Contacts rows: the call log's rows with no call type, so the type stays blank.
 */
public class CustomAdapter_id extends CustomAdapterCallLog_id {

	public CustomAdapter_id(Context mainActivity, String[] name2, String[] number2, String[] carrier2, String[] state2, int[] prgmImages) {
		super(mainActivity, name2, number2, carrier2, state2, new String[number2.length], prgmImages);
	}
}
