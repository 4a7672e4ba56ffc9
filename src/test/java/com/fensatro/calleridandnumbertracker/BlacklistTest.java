/*
 * Checks that two Blacklist_id entries are equal when their numbers differ only in letter case,
 * and unequal when digits differ.
 */
package com.fensatro.calleridandnumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class BlacklistTest {

	@Test
	public void entriesAreEqualWhenTheirNumbersMatchIgnoringCase() {
		assertEquals(new Blacklist_id("+91abc98100"), new Blacklist_id("+91ABC98100"));
		assertNotEquals(new Blacklist_id("9810012345"), new Blacklist_id("9825012345"));
	}
}
