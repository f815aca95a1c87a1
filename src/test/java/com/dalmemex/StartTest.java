package com.dalmemex;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import org.junit.Test;

public class StartTest extends ShopTestBase {

	@Test
	public void launcherLoadsCategoriesAndOpensHome() {
		Home home = startApp();
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.elvcategories);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Groceries", list.getExpandableListAdapter().getGroup(0));
	}
}
