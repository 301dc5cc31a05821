/*
 * Adapter for the country list: it wraps the given list of records as passed in, and each row
 * shows record [1] as the name and "+" with record [3] as the code. getPositionForSection lets an
 * index bar jump to the first record whose letter, record [0], matches.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Country list rows: the name over "+code".
 */
public class CountryAdapter extends BaseAdapter {

	private final Context mContext;
	private final ArrayList<String[]> countries;

	public CountryAdapter(Context context, ArrayList<String[]> countries) {
		this.mContext = context;
		this.countries = countries;
	}

	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return countries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when the list offers one and inflates the platform's two-line
		// item only otherwise.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		String[] country = countries.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(country[1]);
		((TextView) convertView.findViewById(android.R.id.text2)).setText("+" + country[3]);
		return convertView;
	}

	/**
	 * The first row under the given index letter, or -1 when no country starts with it.
	 */
	public int getPositionForSection(String letter) {
		// Linear scan returning the first match, compared ignoring case; on the list
		// getCountryData returns, "c" gives 6 (Cambodia) and "Z" gives -1.
		for (int i = 0; i < countries.size(); i++) {
			if (countries.get(i)[0].equalsIgnoreCase(letter)) {
				return i;
			}
		}
		return -1;
	}
}
