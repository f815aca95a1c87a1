/*
 * Robolectric tests of Home's category list. Tapping a subcategory, or a category without
 * children, opens Products with that category's data in DataStore. Opening one group closes the
 * other, and the search icon opens search.
 */
package com.dalmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.evvanor.DataStore;

import org.junit.Test;

public class HomeTest extends ShopTestBase {

	/**
	 * Flat positions count visible header and child rows together. Once group 0 is open, its two
	 * children sit at 1 and 2 and the next header moves to 3. Idling first lets the list lay out
	 * the row about to be clicked.
	 */
	static void tap(ExpandableListView list, int flatPosition) {
		idle();
		list.performItemClick(list.getChildAt(flatPosition), flatPosition, 0);
	}

	@Test
	public void subcategoryOpensItsProducts() {
		Home home = startApp();
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.elvcategories);
		tap(list, 0); // Groceries opens: Rice & Flour, Pulses
		tap(list, 2); // Pulses
		Products products = opened(Products.class);
		assertEquals("Pulses", DataStore.getInstance().selectedCategory);
		assertEquals("[Toor Dal 1kg, Moong Dal 1kg, Rajma 1kg]", DataStore.getInstance().getProductName().toString());
		assertEquals("Pulses", products.getSupportActionBar().getTitle());
	}

	@Test
	public void categoryWithoutChildrenOpensItsProductsWithGroupedOnes() {
		Home home = startApp();
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.elvcategories);
		tap(list, 2); // Fresh Fruit has no subcategories
		opened(Products.class);
		assertEquals("[Banana 1 dozen, Apple 1kg, Papaya 1 piece]", DataStore.getInstance().getProductName().toString());
		assertEquals("[60, 180, 55]", DataStore.getInstance().getProductPrice().toString());
	}

	@Test
	public void onlyOneGroupStaysOpen() {
		Home home = startApp();
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.elvcategories);
		tap(list, 0);
		tap(list, 3); // Snacks, below the two children of Groceries
		assertTrue(list.isGroupExpanded(1));
		assertFalse(list.isGroupExpanded(0));
	}

	@Test
	public void searchIconOpensSearch() {
		Home home = startApp();
		click(home, R.id.imvsearchhome);
		opened(SearchActivity.class);
	}
}
