package com.fensatro.calleridandnumbertracker;

public class MenuActivity_id {

	/**
	 * When true, the screens hide their top ad banner. No purchase exists in this app, so
	 * nothing sets it.
	 */
	public static boolean ispremium = false;
}
