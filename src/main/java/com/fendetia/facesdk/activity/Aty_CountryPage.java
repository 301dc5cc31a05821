/*
 * Shows a country list with a letter side bar for jumping through it. initData reads the caller's
 * requestcode and loads the rows from GetCountryData. initView gives those rows to a
 * CountryAdapter, and initActions attaches listeners that receive this activity for letter touches
 * and item clicks.
 */
package com.fendetia.facesdk.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.view.SideBar;
import com.fendetia.facesdk.viewmodel.CountryAdapter;
import com.fendetia.facesdk.viewmodel.GetCountryData;

import java.util.ArrayList;

public class Aty_CountryPage extends BaseActivity {

	private SideBar sideBar;
	private TextView dialogTextView;
	TextView barTitleView;
	ListView countryListView;
	CountryAdapter countryAdapter;
	ArrayList<String[]> countryData;
	int requestCode;

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_countrypage");
	}

	@Override
	protected void initData() {
		// The launching intent must carry extras. If the "requestcode" key is missing, it reads as
		// 0.
		requestCode = getIntent().getExtras().getInt("requestcode");
		countryData = GetCountryData.getCountryData(Aty_CountryPage.this);
	}

	@Override
	protected void initView() {
		sideBar = (SideBar) findViewById("sidebar");
		dialogTextView = (TextView) findViewById("dialog");
		barTitleView = (TextView) findViewById("bar_title");
		countryListView = (ListView) findViewById("list_country");
		sideBar.setTextView(dialogTextView);
		barTitleView
				.setText(MResource.getStringId(this, "superid_title_country"));
		// countryData has to be loaded already, because the adapter is built from it here.
		countryAdapter = new CountryAdapter(Aty_CountryPage.this, countryData);
		countryListView.setAdapter(countryAdapter);
	}

	@Override
	protected void initActions() {
		// Both listeners get this activity, so they can reach its list, adapter and requestCode.
		sideBar.setOnTouchingLetterChangedListener(new CountrySideBarListener(
				this));
		countryListView
				.setOnItemClickListener(new CountryItemClickListener(this));
	}

	public void btnBack(View v) {
		finish();
	}
}
