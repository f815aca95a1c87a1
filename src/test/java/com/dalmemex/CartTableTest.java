/*
 * Robolectric tests of the cart database helper: adding the same title again, per-title and total
 * quantities, the total and savings sums, and deletes.
 */
package com.dalmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The cart table operations that Products, Search, the cart and checkout rest on. */
public class CartTableTest extends ShopTestBase {

	PerformDataBaseOprations cart = new PerformDataBaseOprations(RuntimeEnvironment.getApplication());

	@Test
	public void addingAgainRaisesTheQuantityOfTheSameTitle() {
		addToCart(RuntimeEnvironment.getApplication(), "101", "Basmati Rice 1kg", "40", "50");
		assertTrue(cart.exsist());
		// update works on the current clicked title, and these two calls take the rice from 1 to
		// 3.
		cart.update();
		cart.update();
		assertEquals(3, cart.checkQTY("Basmati Rice 1kg"));
		DataStore.getInstance().Clickedtitle = "Toor Dal 1kg";
		assertFalse(cart.exsist());
		cart.update(); // no row: nothing written
		assertFalse(cart.exsist());
		// checkQTY gives 1 for a title that has no row.
		assertEquals(1, cart.checkQTY("Toor Dal 1kg"));
	}

	@Test
	public void totalsSavingsAndUnits() {
		assertEquals(0.0, cart.totalprice(), 0);
		assertEquals(0, cart.checkQty());
		addToCart(RuntimeEnvironment.getApplication(), "101", "Basmati Rice 1kg", "40", "50");
		addToCart(RuntimeEnvironment.getApplication(), "106", "Toor Dal 1kg", "25.5", "25.5");
		cart.updateQTY(2, "Basmati Rice 1kg");
		cart.updateQTY(7, "Unknown");
		// The total is sale price times quantity: 40 x 2 + 25.5 x 1 = 105.5. updateQTY for an
		// unknown title changes nothing.
		assertEquals(105.5, cart.totalprice(), 0.001);
		// Savings are (list minus sale) times quantity: (50 - 40) x 2 + (25.5 - 25.5) x 1 = 20.
		assertEquals(20.0, cart.totalsaveprice(), 0.001);
		// checkQty adds up the quantities across rows: 2 + 1 = 3.
		assertEquals(3, cart.checkQty());
		cart.delete("Basmati Rice 1kg");
		assertEquals(25.5, cart.totalprice(), 0.001);
		cart.deleteall();
		assertEquals(0, cart.checkQty());
	}
}
