/*
 * Scrolls the country list to the first entry for the letter touched on the side bar. A position
 * of -1 means there is no such entry, so the list stays where it is.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.view.SideBar;

class CountrySideBarListener implements SideBar.OnTouchingLetterChangedListener {
	final Aty_CountryPage page;
	CountrySideBarListener(Aty_CountryPage a){page = a;}
	@Override
	public void onTouchingLetterChanged(String s) {
		int position = page.countryAdapter.getPositionForSection(s);
		if (position != -1) {
			page.countryListView.setSelection(position);
		}

	}
}
