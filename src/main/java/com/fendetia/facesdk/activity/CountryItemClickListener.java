/*
 * Returns the tapped country's name and code to the caller, then closes the country list page.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
	CountryItemClickListener(Aty_CountryPage aty_CountryPage) {
		page = aty_CountryPage;
	}

	final Aty_CountryPage page;


	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Each countryData row is an array in which index 1 holds the name and index 3 the code
		// that is sent back.
		intent.putExtra("countryname", page.countryData.get(position)[1]);
		intent.putExtra("countrycode", page.countryData.get(position)[3]);

		// The result code follows the request code: requestCode 80 returns 80, and any other value
		// returns 81.
		if (page.requestCode == 80) {
			page.setResult(80, intent);
		} else {
			page.setResult(81, intent);
		}
		page.finish();
	}
}
