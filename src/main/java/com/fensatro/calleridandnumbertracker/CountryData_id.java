/*
 * Two parallel arrays pair each country name with its dialling code by shared index.
 */
package com.fensatro.calleridandnumbertracker;

public class CountryData_id {

    public static final String[] countryNames = {"INDIA","USA","CANADA"};

    public static final String[] countryAreaCodes = {
            "91",        // India
            "1",         // USA
            "1"         // CANADA

    };

}
