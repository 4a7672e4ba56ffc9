/*
 * Runs the contacts screen under Robolectric against a fake contacts provider. It checks how each
 * number is cleaned and looked up in the shipped operator table, that every line of that table
 * gets a logo of its own, and that the rate and more-apps menu items open their link or show an
 * apology toast. The static helpers build one list row and read its text or logo, and the call log
 * tests reuse them.
 */
package com.fensatro.calleridandnumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ContactsScreenTest {
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Same folder setup as the call log test, for Contacts_id's own static path.
		Contacts_id.DB_PATH = app.getDatabasePath(Contacts_id.DB_NAME).getParent() + "/";
		RowsProvider.serve(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, Phone.NUMBER);
	}

	static View row(ListView lv, int position) {
		// Passing null as the recycled view makes the adapter build a fresh row on each call.
		return lv.getAdapter().getView(position, null, lv);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int logo(View row) {
		// Returns the drawable resource id that the row's logo was made from, read through
		// Robolectric's shadow.
		return shadowOf(((ImageView) row.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsContactsWithOperatorStateAndLogo() {
		RowsProvider.rows.add(new Object[] {"Asha", "+91 98100-12345"});
		RowsProvider.rows.add(new Object[] {"Ravi", "98250 12345"});
		RowsProvider.rows.add(new Object[] {"Home", "98-250"});
		RowsProvider.rows.add(new Object[] {"Desk", "1234567890"});
		ListView lv = Robolectric.buildActivity(Contacts_id.class).setup().get().lv;

		// Every contact gets a row, even one whose lookup finds nothing.
		assertEquals(4, lv.getAdapter().getCount());
		// A longer number is looked up by its last ten digits, and shown whole.
		View asha = row(lv, 0);
		assertEquals("Asha", text(asha, R.id.name));
		assertEquals("+919810012345", text(asha, R.id.number));
		assertEquals("Airtel", text(asha, R.id.operator));
		assertEquals("Delhi", text(asha, R.id.state));
		assertEquals(R.drawable.airtel, logo(asha));
		assertEquals("", text(asha, R.id.type));
		// Exactly ten characters are looked up as they are.
		View ravi = row(lv, 1);
		assertEquals("Vodafone", text(ravi, R.id.operator));
		assertEquals("Gujarat", text(ravi, R.id.state));
		assertEquals(R.drawable.voda, logo(ravi));
		// A shorter number, and an unknown prefix, find nothing.
		for (int position : new int[] {2, 3}) {
			View unknown = row(lv, position);
			// A failed lookup shows the text "null" in both fields and the not_available logo.
			assertEquals("null", text(unknown, R.id.operator));
			assertEquals("null", text(unknown, R.id.state));
			assertEquals(R.drawable.not_available, logo(unknown));
		}
		// The shown number is the cleaned one: "98-250" loses its dash.
		assertEquals("98250", text(row(lv, 2), R.id.number));
	}

	@Test
	public void everyOperatorInTheShippedTableGetsALogoOfItsOwn() throws Exception {
		try (BufferedReader table = new BufferedReader(new InputStreamReader(app.getAssets().open("mobileNumberfinder.csv")))) {
			String line;
			// Each table line becomes a contact named by the whole line, whose number is the
			// line's first field followed by six digits.
			while ((line = table.readLine()) != null)
				RowsProvider.rows.add(new Object[] {line, line.split(",")[0] + "123456"});
		}
		ListView lv = Robolectric.buildActivity(Contacts_id.class).setup().get().lv;

		Set<Integer> logos = new HashSet<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View contact = row(lv, i);
			String[] entry = text(contact, R.id.name).split(",");
			// The operator shown must be the line's second field.
			assertEquals(entry[1], text(contact, R.id.operator));
			assertNotEquals(entry[1], R.drawable.not_available, logo(contact));
			logos.add(logo(contact));
		}
		// The set must be as large as the row count, so no two table lines may share a logo.
		assertEquals(RowsProvider.rows.size(), logos.size());
	}

	void assertOpensOrSaysSorry(int menuItem, String link) {
		Contacts_id screen = Robolectric.buildActivity(Contacts_id.class).setup().get();

		assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(menuItem)));
		// Reads the intent the screen started on the first selection.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.parse(link), opened.getData());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// From here Robolectric makes startActivity throw when no activity handles the intent, as
		// is the case here. The second selection must therefore take the screen's failure path and
		// show the toast, leading space included.
		shadowOf(app).checkActivities(true);
		screen.onOptionsItemSelected(new RoboMenuItem(menuItem));
		assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateAppOpensTheStoreListingOrSaysSorry() {
		assertOpensOrSaysSorry(R.id.rateapp, "market://details?id=com.fensatro.calleridandnumbertracker");
	}

	@Test
	public void moreAppsOpensTheMakersSearchOrSaysSorry() {
		assertOpensOrSaysSorry(R.id.moreapp, "https://play.google.com/store/search?q=fensatro");
	}
}
