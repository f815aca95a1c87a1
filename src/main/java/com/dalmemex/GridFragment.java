/*
 * Builds a fresh two-column GridView each time its view is created and fills it through a
 * GridAdapter over the items passed to the constructor, using the Products activity as the
 * context.
 */
package com.dalmemex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * One page of Products: its items in a two-column grid.
 */
public class GridFragment extends Fragment {

	GridItems[] gridItems;
	Products products;

	public GridFragment(GridItems[] gridItems, Products products) {
		this.gridItems = gridItems;
		this.products = products;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = new GridView(products);
		grid.setNumColumns(2);
		grid.setAdapter(new GridAdapter(products, gridItems));
		return grid;
	}
}
