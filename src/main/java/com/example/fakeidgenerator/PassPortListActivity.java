/*
 * Lists the countries of Constants.passNames, each with its flag. A tap on row i opens the passport
 * card with Constants.passports[i], or, when the "flag" extra is true, the driving-licence card
 * with Constants.lincense[i]; both card screens read it as the "passport" extra.
 */
package com.example.fakeidgenerator;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.constants.Constants;

public class PassPortListActivity extends ListActivity {
	Boolean isLicense;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLicense = getIntent().getBooleanExtra("flag", false);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Constants.passNames) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setCompoundDrawablesWithIntrinsicBounds(Constants.flags[position], 0, 0, 0);
				return row;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i;
		if (isLicense) {
			i = new Intent(this, LicenseActivity.class);
			i.putExtra("passport", Constants.lincense[position]);
		} else {
			i = new Intent(this, PassportActivity.class);
			i.putExtra("passport", Constants.passports[position]);
		}
		startActivity(i);
	}
}
