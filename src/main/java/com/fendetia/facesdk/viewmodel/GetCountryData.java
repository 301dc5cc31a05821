/*
 * Static country table with two readers: getCountryData hands out a sorted copy of every record
 * for the picker list, and getCountryByMCC finds the record for a mobile country code so the
 * country can be preselected from the SIM. Both return cloned row arrays, so callers never hold
 * the table's own rows.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Country table for the dialling-code picker. Each record is {index letter, name, MCC, dialling
 * code without "+"}; readers take the name from [1] and the code from [3].
 */
public class GetCountryData {

	/**
	 * Each MCC appears once, so an MCC lookup has at most one answer; dialling codes are not
	 * unique, as Canada and United States both have "1".
	 */
	private static final String[][] COUNTRIES = {
			{ "A", "Argentina", "722", "54" },
			{ "A", "Australia", "505", "61" },
			{ "A", "Austria", "232", "43" },
			{ "B", "Bangladesh", "470", "880" },
			{ "B", "Belgium", "206", "32" },
			{ "B", "Brazil", "724", "55" },
			{ "C", "Cambodia", "456", "855" },
			{ "C", "Canada", "302", "1" },
			{ "C", "Chile", "730", "56" },
			{ "C", "China", "460", "86" },
			{ "C", "Colombia", "732", "57" },
			{ "C", "Czech Republic", "230", "420" },
			{ "D", "Denmark", "238", "45" },
			{ "E", "Egypt", "602", "20" },
			{ "F", "Finland", "244", "358" },
			{ "F", "France", "208", "33" },
			{ "G", "Germany", "262", "49" },
			{ "G", "Greece", "202", "30" },
			{ "H", "Hong Kong", "454", "852" },
			{ "H", "Hungary", "216", "36" },
			{ "I", "India", "404", "91" },
			{ "I", "Indonesia", "510", "62" },
			{ "I", "Ireland", "272", "353" },
			{ "I", "Israel", "425", "972" },
			{ "I", "Italy", "222", "39" },
			{ "J", "Japan", "440", "81" },
			{ "K", "Kenya", "639", "254" },
			{ "K", "Korea", "450", "82" },
			{ "L", "Laos", "457", "856" },
			{ "M", "Macau", "455", "853" },
			{ "M", "Malaysia", "502", "60" },
			{ "M", "Mexico", "334", "52" },
			{ "M", "Mongolia", "428", "976" },
			{ "M", "Myanmar", "414", "95" },
			{ "N", "Nepal", "429", "977" },
			{ "N", "Netherlands", "204", "31" },
			{ "N", "New Zealand", "530", "64" },
			{ "N", "Nigeria", "621", "234" },
			{ "N", "Norway", "242", "47" },
			{ "P", "Pakistan", "410", "92" },
			{ "P", "Peru", "716", "51" },
			{ "P", "Philippines", "515", "63" },
			{ "P", "Poland", "260", "48" },
			{ "P", "Portugal", "268", "351" },
			{ "R", "Romania", "226", "40" },
			{ "R", "Russia", "250", "7" },
			{ "S", "Saudi Arabia", "420", "966" },
			{ "S", "Singapore", "525", "65" },
			{ "S", "South Africa", "655", "27" },
			{ "S", "Spain", "214", "34" },
			{ "S", "Sri Lanka", "413", "94" },
			{ "S", "Sweden", "240", "46" },
			{ "S", "Switzerland", "228", "41" },
			{ "T", "Taiwan", "466", "886" },
			{ "T", "Thailand", "520", "66" },
			{ "T", "Turkey", "286", "90" },
			{ "U", "Ukraine", "255", "380" },
			{ "U", "United Arab Emirates", "424", "971" },
			{ "U", "United Kingdom", "234", "44" },
			{ "U", "United States", "310", "1" },
			{ "V", "Vietnam", "452", "84" } };

	/**
	 * All records, ordered by index letter and then by name, as the side bar expects.
	 */
	public static ArrayList<String[]> getCountryData(Context context) {
		ArrayList<String[]> list = new ArrayList<String[]>();
		for (String[] country : COUNTRIES) {
			// clone gives every returned row its own array, so a caller that changes a record
			// leaves COUNTRIES as it was.
			list.add(country.clone());
		}
		// Sorting here keeps each letter's rows together whatever order the table has, which
		// getPositionForSection in CountryAdapter needs to land on a block's first row.
		Collections.sort(list, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				int c = a[0].compareTo(b[0]);
				// Ties on the letter fall to a case-sensitive compareTo of the name, so among the
				// "S" rows South Africa comes before Spain because 'o' sorts before 'p'.
				return c != 0 ? c : a[1].compareTo(b[1]);
			}
		});
		return list;
	}

	/**
	 * The record whose MCC matches, or null when the MCC is unknown or empty.
	 */
	public static String[] getCountryByMCC(Context context, String mcc) {
		if (mcc == null) {
			return null;
		}
		for (String[] country : COUNTRIES) {
			// The MCC is trimmed before comparing, so " 460" still finds China.
			if (country[2].equals(mcc.trim())) {
				return country.clone();
			}
		}
		return null;
	}
}
