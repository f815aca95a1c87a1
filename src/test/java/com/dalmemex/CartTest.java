/*
 * Robolectric tests of MyCartActivity. Raising, lowering or deleting a row recomputes the total
 * and savings labels. Checkout goes to login or shipping depending on login state, and an empty
 * cart refuses checkout.
 */
package com.dalmemex;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CartTest extends ShopTestBase {

	/**
	 * Adds two rows of one unit each and opens the cart, so totals start at 95 + 140 = 235 and
	 * savings at 15 + 20 = 35.
	 */
	static MyCartActivity cartWithRiceAndDal() {
		addToCart(RuntimeEnvironment.getApplication(), "101", "Basmati Rice 1kg", "95", "110");
		addToCart(RuntimeEnvironment.getApplication(), "106", "Toor Dal 1kg", "140", "160");
		return Robolectric.buildActivity(MyCartActivity.class).setup().visible().get();
	}

	static View row(MyCartActivity cart, int position) {
		RecyclerView list = (RecyclerView) cart.findViewById(R.id.cardList);
		// Rows exist only after layout, so the supplier returns null until the list has a child at
		// this position.
		return await(() -> list.getChildCount() > position ? list.getChildAt(position) : null);
	}

	static String text(MyCartActivity cart, int id) {
		return ((TextView) cart.findViewById(id)).getText().toString();
	}

	@Test
	public void quantityUpDownAndDeleteChangeTotals() {
		MyCartActivity cart = cartWithRiceAndDal();
		assertEquals("Total Price= ₹235.00", text(cart, R.id.tvtotalpriceinRation_list));
		assertEquals("Save= ₹35.00", text(cart, R.id.tvsave_priceinRation_list));
		row(cart, 0).findViewById(R.id.imvqtyup).performClick();
		assertEquals("2", ((TextView) row(cart, 0).findViewById(R.id.tvquantityrl)).getText().toString());
		// One more rice: 2 x 95 + 140 = 330.
		assertEquals("Total Price= ₹330.00", text(cart, R.id.tvtotalpriceinRation_list));
		row(cart, 0).findViewById(R.id.imvqtydown).performClick();
		row(cart, 0).findViewById(R.id.imvqtydown).performClick(); // stays at 1
		// The second decrease at quantity 1 leaves the stored quantity at 1.
		assertEquals(1, new PerformDataBaseOprations(cart).checkQTY("Basmati Rice 1kg"));
		row(cart, 0).findViewById(R.id.CartitemDelete).performClick();
		toast();
		assertEquals(1, ((RecyclerView) cart.findViewById(R.id.cardList)).getAdapter().getItemCount());
		// With the rice deleted, only the dal remains: total 140, savings 160 - 140 = 20.
		assertEquals("Total Price= ₹140.00", text(cart, R.id.tvtotalpriceinRation_list));
		assertEquals("Save= ₹20.00", text(cart, R.id.tvsave_priceinRation_list));
	}

	@Test
	public void checkoutGoesToLoginWhenLoggedOut() {
		MyCartActivity cart = cartWithRiceAndDal();
		DataStore.getInstance().loginfromProduct = true;
		click(cart, R.id.RatiolistbCheckout);
		opened(LoginandSignup.class);
		// Leaving for login from checkout clears loginfromProduct, even though it was set
		// beforehand.
		assertEquals(false, DataStore.getInstance().loginfromProduct);
	}

	@Test
	public void checkoutGoesToShippingWhenLoggedIn() {
		logIn("1");
		MyCartActivity cart = cartWithRiceAndDal();
		click(cart, R.id.RatiolistbCheckout);
		opened(ShippingAddress.class);
	}

	@Test
	public void emptyCartDoesNotCheckOut() {
		MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().visible().get();
		click(cart, R.id.RatiolistbCheckout);
		assertEquals("ADD items in cart", toast());
		assertEquals(null, org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity());
	}
}
