package com.dalmemex;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.ShopServer;

public class StartTest extends ShopTestBase {

	@Test
	public void launcherLoadsCategoriesAndOpensHome() {
		Home home = startApp();
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.elvcategories);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Groceries", list.getExpandableListAdapter().getGroup(0));
	}

	@Test
	public void unreachableShopSaysSo() throws Exception {
		ShopServer.server.stop(0);
		try {
			Robolectric.buildActivity(SplashActivity.class).setup();
			assertEquals("Network error, please try again", newToast(null));
		} finally {
			ShopServer.main(new String[0]);
		}
	}
}
