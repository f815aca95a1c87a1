/*
 * Robolectric tests of Products for the Rice & Flour subcategory. A tapped product goes into the
 * cart and updates the count and price labels, while an out-of-stock one is refused. The arrows
 * page through pages of four. The menu signs out and opens orders and contact, and both cart icons
 * open the cart.
 */
package com.dalmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class ProductsTest extends ShopTestBase {

	/** Rice & Flour: five products, so two pages of four and one. */
	static Products riceAndFlour() {
		Home home = startApp();
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.elvcategories);
		// Opens the first group, then its first child at flat position 1, which is Rice & Flour.
		HomeTest.tap(list, 0);
		HomeTest.tap(list, 1);
		return opened(Products.class);
	}

	static GridView page(Products products) {
		ViewPager pager = (ViewPager) products.findViewById(R.id.pager);
		// The supplier returns null until the pager's current page is a GridView that already has
		// rows laid out.
		return await(() -> {
			View page = pager.getChildCount() > pager.getCurrentItem() ? pager.getChildAt(pager.getCurrentItem()) : null;
			return page instanceof GridView && ((GridView) page).getChildCount() > 0 ? (GridView) page : null;
		});
	}

	static void tapProduct(Products products, int position) {
		page(products).getChildAt(position).findViewById(R.id.produtsPICS).performClick();
		// Runs the main looper two seconds ahead, so work posted after the tap is done before the
		// test reads the labels or the database.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
	}

	@Test
	public void tappedProductGoesIntoTheCart() {
		Products products = riceAndFlour();
		tapProduct(products, 0);
		tapProduct(products, 0);
		assertEquals("2", ((TextView) products.findViewById(R.id.tvcartitems)).getText().toString());
		// Two rice at 95 each: the count label shows 2 and the price label 190.00 after the
		// currency sign.
		assertEquals("₹190.00", ((TextView) products.findViewById(R.id.tvdemo)).getText().toString());
		assertEquals(2, new PerformDataBaseOprations(products).checkQTY("Basmati Rice 1kg"));
	}

	@Test
	public void outOfStockProductIsNotAdded() {
		Products products = riceAndFlour();
		tapProduct(products, 2); // Besan, stock 0
		assertEquals("OUT OF STOCK", toast());
		assertEquals(0, new PerformDataBaseOprations(products).checkQty());
	}

	@Test
	public void arrowsPageThroughFourAtATime() {
		Products products = riceAndFlour();
		ViewPager pager = (ViewPager) products.findViewById(R.id.pager);
		// Five products at four per page make two pages, with 4 on the first and 1 on the second.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(4, page(products).getAdapter().getCount());
		click(products, R.id.imvrightarrow);
		assertEquals(1, pager.getCurrentItem());
		// On the last page the right arrow is hidden and the left one shown; back on the first
		// page it is the other way round.
		assertEquals(View.GONE, products.findViewById(R.id.imvrightarrow).getVisibility());
		assertEquals(View.VISIBLE, products.findViewById(R.id.imvleftarrow).getVisibility());
		click(products, R.id.imvleftarrow);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.GONE, products.findViewById(R.id.imvleftarrow).getVisibility());
		assertEquals(View.VISIBLE, products.findViewById(R.id.imvrightarrow).getVisibility());
	}

	@Test
	public void menuSignsOutAndOpensOrdersAndContact() {
		logIn("1");
		Products products = riceAndFlour();
		Menu menu = await(() -> products.menu);
		assertEquals("Signout", menu.findItem(R.id.menulogin).getTitle());
		menu.performIdentifierAction(R.id.menulogin, 0);
		opened(LoginandSignup.class);
		assertTrue(DataStore.getInstance().loginfromProduct);
		assertEquals("Login", menu.findItem(R.id.menulogin).getTitle());
		// Signing out writes the string LoginID back under the LoginID key instead of removing the
		// key, and the menu item's title turns to Login.
		assertEquals("LoginID", products.sp.getString("LoginID", null));
		menu.performIdentifierAction(R.id.menuorders, 0);
		opened(MyOrdersActivity.class);
		menu.performIdentifierAction(R.id.menucontectus, 0);
		Dialog contact = ShadowDialog.getLatestDialog();
		assertTrue(contact.isShowing());
		assertEquals("Call: 0000000000", ((TextView) contact.findViewById(R.id.ctvphone)).getText().toString());
	}

	@Test
	public void cartIconsOpenTheCart() {
		Products products = riceAndFlour();
		click(products, R.id.imvcheckout);
		opened(MyCartActivity.class);
		click(products, R.id.imvbag);
		opened(MyCartActivity.class);
	}
}
