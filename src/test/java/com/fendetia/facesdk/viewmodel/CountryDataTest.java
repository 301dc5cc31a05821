/*
 * Checks the country table from GetCountryData and the adapter over it: rows sorted by their first
 * field, section lookup by letter, the dial code shown in a row, and lookup by mobile country
 * code.
 */
package com.fendetia.facesdk.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CountryDataTest {

	@Test
	public void sectionsStartAtFirstCountryOfTheirLetter() {
		Context ctx = RuntimeEnvironment.getApplication();
		ArrayList<String[]> data = GetCountryData.getCountryData(ctx);
		// Each row's first field, its section letter, never sorts before the previous row's.
		for (int i = 1; i < data.size(); i++) {
			assertTrue(data.get(i - 1)[0].compareTo(data.get(i)[0]) <= 0);
		}
		CountryAdapter adapter = new CountryAdapter(ctx, data);
		// The C section starts at its first row: that row has C and the row before sorts earlier;
		// a letter with no rows gives -1.
		int c = adapter.getPositionForSection("C");
		assertEquals("C", data.get(c)[0]);
		assertTrue(data.get(c - 1)[0].compareTo("C") < 0);
		assertEquals(-1, adapter.getPositionForSection("X"));

		// The dial code, field 3, is shown in text2 with a leading plus.
		android.view.View row = adapter.getView(c, null, new FrameLayout(ctx));
		assertEquals("+" + data.get(c)[3],
				((TextView) row.findViewById(android.R.id.text2)).getText().toString());
	}

	@Test
	public void mccLooksUpCountryOrNothing() {
		Context ctx = RuntimeEnvironment.getApplication();
		String[] china = GetCountryData.getCountryByMCC(ctx, "460");
		assertEquals("China", china[1]);
		assertEquals("86", china[3]);
		assertNull(GetCountryData.getCountryByMCC(ctx, "999"));
		assertNull(GetCountryData.getCountryByMCC(ctx, ""));
	}
}
