/*
 * Runs the call log screen under Robolectric against a fake call log provider. It checks each
 * row's name, cleaned number, operator, state, logo and coloured call type, that a back press
 * closes the screen, and that the premium flag hides the top banner on both screens. Each test
 * starts from an empty row list with the call log's three columns.
 */
package com.fensatro.calleridandnumbertracker;

import static com.fensatro.calleridandnumbertracker.ContactsScreenTest.logo;
import static com.fensatro.calleridandnumbertracker.ContactsScreenTest.row;
import static com.fensatro.calleridandnumbertracker.ContactsScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallLogScreenTest {
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Points the screen's static database folder at the folder getDatabasePath gives for
		// DB_NAME, ending in a slash.
		CallLogClass_id.DB_PATH = app.getDatabasePath(CallLogClass_id.DB_NAME).getParent() + "/";
		// Registers the fake provider for the call log authority with name, number and type
		// columns, and empties its rows so each test starts clean.
		RowsProvider.serve(CallLog.AUTHORITY, CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE);
	}

	@Test
	public void listsCallsWithOperatorAndColouredType() {
		RowsProvider.rows.add(new Object[] {"Asha", "+91 98100-12345", CallLog.Calls.OUTGOING_TYPE});
		RowsProvider.rows.add(new Object[] {"Ravi", "9825012345", CallLog.Calls.INCOMING_TYPE});
		RowsProvider.rows.add(new Object[] {null, "9136012345", CallLog.Calls.MISSED_TYPE});
		RowsProvider.rows.add(new Object[] {"Asha", "9810012345", CallLog.Calls.REJECTED_TYPE});
		RowsProvider.rows.add(new Object[] {"Ravi", "9825012345", CallLog.Calls.VOICEMAIL_TYPE});
		// Rows come back in the order they were added, so list position i shows the i-th row added
		// above.
		ListView lv = Robolectric.buildActivity(CallLogClass_id.class).setup().get().lvCallLog;

		View asha = row(lv, 0);
		assertEquals("Asha", text(asha, R.id.name));
		// Spaces and the dash are dropped from the shown number: "+91 98100-12345" becomes
		// "+919810012345".
		assertEquals("+919810012345", text(asha, R.id.number));
		assertEquals("Airtel", text(asha, R.id.operator));
		assertEquals("Delhi", text(asha, R.id.state));
		assertEquals(R.drawable.airtel, logo(asha));
		String[] labels = {"OUTGOING", "INCOMING", "MISSED", "REJECTED"};
		int[] colours = {Color.BLUE, Color.GREEN, Color.RED, Color.MAGENTA};
		for (int i = 0; i < labels.length; i++) {
			TextView type = row(lv, i).findViewById(R.id.type);
			assertEquals(labels[i], type.getText().toString());
			assertEquals(colours[i], type.getCurrentTextColor());
		}
		// Any other type is left blank and uncoloured.
		View voicemail = row(lv, 4);
		TextView type = voicemail.findViewById(R.id.type);
		assertEquals("", type.getText().toString());
		// A blank type keeps the default text colour, the same one the number uses.
		assertEquals(((TextView) voicemail.findViewById(R.id.number)).getCurrentTextColor(), type.getCurrentTextColor());
	}

	@Test
	public void backAsksForTheOfferWallThenCloses() {
		CallLogClass_id screen = Robolectric.buildActivity(CallLogClass_id.class).setup().get();

		screen.onBackPressed();
		// Only the closing is checked: one back press must leave the screen finishing.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void premiumHidesTheTopBannerOnBothScreens() {
		Contacts_id.DB_PATH = CallLogClass_id.DB_PATH;
		// The contacts screen queries the contacts authority, so the same fake provider is
		// registered there too, still with the call log's columns and no rows.
		Robolectric.setupContentProvider(RowsProvider.class, ContactsContract.AUTHORITY);
		assertEquals(View.VISIBLE, Robolectric.buildActivity(CallLogClass_id.class).setup().get().findViewById(R.id.topads).getVisibility());
		MenuActivity_id.ispremium = true;
		try {
			assertEquals(View.GONE, Robolectric.buildActivity(CallLogClass_id.class).setup().get().findViewById(R.id.topads).getVisibility());
			assertEquals(View.GONE, Robolectric.buildActivity(Contacts_id.class).setup().get().findViewById(R.id.topads).getVisibility());
		} finally {
			// The flag is static and outlives this test, so it is reset even when an assertion
			// fails; otherwise later tests would find the banner hidden.
			MenuActivity_id.ispremium = false;
		}
	}
}
