/*
 * Serves a ListView with one two-line row per order item, the name above the price, reading two
 * parallel lists by position. getCount and getItem use names only, so prices needs at least as
 * many entries. A recycled row is reused by rewriting both of its text views.
 */
package com.JSON;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The items of one order, each with its price.
 */
public class Singleorderadaptor extends BaseAdapter {

	Context context;
	List<String> names, prices;

	public Singleorderadaptor(Context context, List<String> names, List<String> prices) {
		this.context = context;
		this.names = names;
		this.prices = prices;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has none to recycle.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(names.get(position));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(prices.get(position));
		return convertView;
	}
}
