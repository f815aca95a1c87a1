/*
 * Robolectric tests of MyOrdersActivity and SingleOrderActivity. A newly placed order appears as
 * the only row, with its price, state and date. Tapping it opens the order with its totals and
 * item lines. A logged-out user is asked to log in.
 */
package com.dalmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OrdersTest extends ShopTestBase {

	@Test
	public void myOrdersListsTheOrdersAndOpensOne() throws Exception {
		String user = newUser();
		// Places the order directly through post: two of product 101 with a subtotal of 190. The
		// listed 220.00 is that plus the 30.00 shipping checked below.
		String placed = post("placeorder", "userid=" + user + "&Dtime=x&pymtmethod=cashondelivery&cuoponcode=&subTotalss=190"
				+ "&Referral_point=0&productid[]=101&qty[]=2");
		String orderid = new JSONObject(placed).getJSONArray("items").getJSONObject(0).getString("Oid");
		logIn(user);
		MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().visible().get();
		RecyclerView list = (RecyclerView) orders.findViewById(R.id.rvorders);
		await(() -> list.getChildCount() > 0);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("Order " + orderid + "   ₹220.00", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		String detail = ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString();
		// The state, three spaces, then a date written as a three-letter month, a day with its
		// ordinal suffix, a year and a time as hh:mm:ss.
		assertTrue(detail, detail.matches("pending   [A-Z][a-z]{2} \\d\\d(st|nd|rd|th) \\d{4}, \\d\\d:\\d\\d:\\d\\d"));

		list.getChildAt(0).performClick();
		SingleOrderActivity order = opened(SingleOrderActivity.class);
		assertEquals(orderid, order.getIntent().getStringExtra("orderid"));
		TextView grand = (TextView) order.findViewById(R.id.textGrandTotal);
		await(() -> grand.getText().length() > 0);
		assertEquals("Grand Total   220.00", grand.getText().toString());
		assertEquals("Shipping Amount  30.00", ((TextView) order.findViewById(R.id.textShippingAmount)).getText().toString());
		assertEquals("Fee Amount     0.00", ((TextView) order.findViewById(R.id.textFeeAmount)).getText().toString());
		assertEquals("Basmati Rice 1kg x 2", ((ListView) order.findViewById(R.id.lvsingleorder)).getAdapter().getItem(0));
	}

	@Test
	public void myOrdersAsksToLogInFirst() {
		Robolectric.buildActivity(MyOrdersActivity.class).setup();
		assertEquals("Please Login first", toast());
	}
}
