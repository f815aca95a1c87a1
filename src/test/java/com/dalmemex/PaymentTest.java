/*
 * Robolectric tests of PaymentOptions from a filled cart to a placed order. checkout fills the
 * cart and proceeds from shipping. placeOrder picks the day, slot and payment method and captures
 * the totals dialog, which points and proceed then drive. The tests cover delivery and card
 * charges by amount and method, referral points, coupons, hidden slots for today and both gateway
 * outcomes. WebViewActivity.answer sets the gateway's reply and is reset to a decline after each
 * test, so only tests that set success see a paid order.
 */
package com.dalmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.avenues.lib.activity.WebViewActivity;
import com.evvanor.PerformDataBaseOprations;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PaymentTest extends ShopTestBase {

	PaymentOptions screen;
	Dialog totals;

	@After
	public void unpaidAgain() {
		WebViewActivity.answer("Transaction Declined!");
	}

	/** The way a customer gets there: a bag of rice (and atta) in the cart, shipping address, proceed. */
	void checkout(String user, int attaQty) {
		addToCart(RuntimeEnvironment.getApplication(), "101", "Basmati Rice 1kg", "95", "110");
		if (attaQty > 0) {
			addToCart(RuntimeEnvironment.getApplication(), "102", "Wheat Atta 5kg", "210", "240");
			// The atta quantity is set directly after adding. With 2 atta the cart is 95 + 2 x 210
			// = 515, above 499.
			new PerformDataBaseOprations(RuntimeEnvironment.getApplication()).updateQTY(attaQty, "Wheat Atta 5kg");
		}
		click(ShippingTest.shippingOf(user), R.id.bsaproceed);
		screen = opened(PaymentOptions.class);
	}

	void placeOrder(int day, int slot, int method) {
		click(screen, day);
		((RadioGroup) screen.findViewById(R.id.radiogroup)).check(slot);
		click(screen, method);
		click(screen, R.id.bplaceorder);
		// The dialog shown last is taken as the totals dialog, and the helpers below read and fill
		// its views.
		totals = ShadowDialog.getLatestDialog();
	}

	String total(int id) {
		return ((TextView) totals.findViewById(id)).getText().toString();
	}

	void points(String points) {
		((EditText) totals.findViewById(R.id.etrefralpoint)).setText(points);
		totals.findViewById(R.id.bdonerefralpoint).performClick();
	}

	void proceed(String coupon) {
		((EditText) totals.findViewById(R.id.etCcode)).setText(coupon);
		totals.findViewById(R.id.done).performClick();
	}

	@Test
	public void cashOnDeliveryOrderShowsTotalsAndThanks() throws Exception {
		String user = newUser();
		checkout(user, 0);
		placeOrder(R.id.tomorrow, R.id.Radio1, R.id.cashondelivery);
		assertEquals("95.00", total(R.id.tvSubtotal));
		// A subtotal of 95 is within 499, so delivery is 30 and the grand total is 95 + 30 = 125.
		assertEquals("30", total(R.id.tvdeliverycharges)); // up to 499
		assertEquals("0.00", total(R.id.tvcardusecharges));
		assertEquals("125.00", total(R.id.tvgrandtotal));
		assertEquals(View.GONE, totals.findViewById(R.id.rlrefralpoint).getVisibility());
		// An empty coupon places the order at the shown total.
		proceed("");
		ThankuActivity thanks = opened(ThankuActivity.class);
		assertEquals("Tomorrow", ((TextView) thanks.findViewById(R.id.tvdayselected)).getText().toString());
		assertEquals("01:00pm - 04:00pm", ((TextView) thanks.findViewById(R.id.tvtimeselected)).getText().toString());
		String orders = post("myaccount", "userid=" + user);
		assertTrue(orders, orders.contains("\"orderPrice\":\"125.00\"") && orders.contains("\"orderState\":\"new\""));
	}

	@Test
	public void thankYouContinueEmptiesTheCart() throws Exception {
		checkout(newUser(), 0);
		placeOrder(R.id.dayafter, R.id.Radio7, R.id.cashondelivery);
		proceed("");
		ThankuActivity thanks = opened(ThankuActivity.class);
		click(thanks, R.id.bcontinueshoppingt);
		assertEquals(0, new PerformDataBaseOprations(thanks).checkQty());
		assertTrue(thanks.isFinishing());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void onlineAbove499AddsCardChargeAndNoDelivery() throws Exception {
		checkout(newUser(), 2);
		placeOrder(R.id.tomorrow, R.id.Radio4, R.id.online);
		assertEquals("515.00", total(R.id.tvshowtotalprice));
		assertEquals("0", total(R.id.tvdeliverycharges));
		// Online adds a 5 percent card charge: 515 x 0.05 = 25.75. Above 499 delivery is 0, so the
		// grand total is 515 + 25.75 = 540.75.
		assertEquals("25.75", total(R.id.tvcardusecharges));
		assertEquals("540.75", total(R.id.tvgrandtotal));
	}

	@Test
	public void referralPointsAboveTheBalanceAreIgnored() throws Exception {
		checkout("1", 0); // Asha has 50 points
		placeOrder(R.id.tomorrow, R.id.Radio4, R.id.cashondelivery);
		assertEquals("TOTAL POINTS EARNED : 50", total(R.id.refralpointext));
		// 60 is more than the 50-point balance, so the total stays 125. Then 20 points bring it to
		// 125 - 20 = 105.
		points("60");
		assertEquals("125.00", total(R.id.tvgrandtotal));
		points("20");
		assertEquals("105.00", total(R.id.tvgrandtotal));

		// Reopened, the totals start again without points; what is ordered is what is shown.
		totals.findViewById(R.id.imvcloseshowtotal).performClick();
		click(screen, R.id.bplaceorder);
		totals = ShadowDialog.getLatestDialog();
		assertEquals("125.00", total(R.id.tvgrandtotal));
		points("60");
		proceed("");
		opened(ThankuActivity.class);
		// The order placed after asking for 60 points leaves the balance at 50.
		assertTrue(post("loggedindata", "userid=1").contains("\"Point\":\"50\""));

		// Online, the gateway is asked for the grand total less the points.
		click(screen, R.id.online);
		click(screen, R.id.bplaceorder);
		totals = ShadowDialog.getLatestDialog();
		points("20");
		// Online: 95 + 30 + 4.75 card charge = 129.75, less 20 points = 109.75.
		assertEquals("109.75", total(R.id.tvgrandtotal));
		proceed("");
		assertEquals("109.75", opened(WebViewActivity.class).getIntent().getStringExtra("amount"));
	}

	@Test
	public void deselectedDayOrPaymentPlacesNoOrder() throws Exception {
		checkout(newUser(), 0);
		Dialog before = ShadowDialog.getLatestDialog();
		((RadioGroup) screen.findViewById(R.id.radiogroup)).check(R.id.Radio4);
		click(screen, R.id.tomorrow);
		click(screen, R.id.tomorrow);
		click(screen, R.id.cashondelivery);
		click(screen, R.id.bplaceorder);
		// Clicking tomorrow a second time unselects it, so placing the order opens no new dialog.
		assertSame(before, ShadowDialog.getLatestDialog());
		click(screen, R.id.dayafter);
		click(screen, R.id.cashondelivery);
		click(screen, R.id.bplaceorder);
		// Clicking cash on delivery again unselects the payment method, so again no order is
		// placed. Choosing online below does open the totals dialog.
		assertSame(before, ShadowDialog.getLatestDialog());
		click(screen, R.id.online);
		click(screen, R.id.bplaceorder);
		assertNotSame(before, ShadowDialog.getLatestDialog());
	}

	@Test
	public void expiredAndUnknownCouponsAreRefused() throws Exception {
		String user = newUser();
		checkout(user, 0);
		placeOrder(R.id.tomorrow, R.id.Radio4, R.id.cashondelivery);
		proceed("OLD5");
		assertEquals("coupon expire.", newToast(null));
		click(screen, R.id.bplaceorder);
		totals = ShadowDialog.getLatestDialog();
		proceed("NOPE");
		assertEquals("coupon code not valid", newToast("coupon expire."));
		// The user's order list is empty, so neither refused coupon placed an order.
		assertEquals("{\"items\":[{\"return\":[]}]}", post("myaccount", "userid=" + user));
	}

	@Test
	public void todayHidesPassedSlots() throws Exception {
		checkout(newUser(), 0);
		// Fixes the time the screen checks slots against at 14, so the result does not depend on
		// the clock.
		screen.time = 14;
		click(screen, R.id.today);
		assertEquals(View.GONE, screen.findViewById(R.id.Radio10).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.Radio1).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.Radio4).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.Radio7).getVisibility());
	}

	@Test
	public void unpaidOnlineOrderSaysPaymentNotDone() throws Exception {
		addToCart(RuntimeEnvironment.getApplication(), "207", "Chana Jor Garam 200g", "42", "50");
		// Two of these at 42 plus the rice added by checkout give 84 + 95 = 179, the subtotal the
		// amount comment below starts from.
		new PerformDataBaseOprations(RuntimeEnvironment.getApplication()).updateQTY(2, "Chana Jor Garam 200g");
		checkout(newUser(), 0);
		placeOrder(R.id.tomorrow, R.id.Radio4, R.id.online);
		proceed("SAVE10");
		WebViewActivity gateway = opened(WebViewActivity.class);
		assertEquals("200.05", gateway.getIntent().getStringExtra("amount")); // 179 + 30 + 8.95 card charge - 17.90 coupon
		AlertDialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
		assertEquals("Payment Not Done", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming the failure dialog finishes both the gateway and the payment screen.
		assertTrue(gateway.isFinishing());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void paidOnlineOrderThanksAndIsProcessing() throws Exception {
		String user = newUser();
		checkout(user, 0);
		placeOrder(R.id.tomorrow, R.id.Radio4, R.id.online);
		proceed("SAVE10");
		WebViewActivity.answer("Transaction Successful!");
		WebViewActivity gateway = opened(WebViewActivity.class);
		assertEquals("120.25", gateway.getIntent().getStringExtra("amount")); // 95 + 30 + 4.75 card charge - 9.50 coupon
		ThankuActivity thanks = opened(ThankuActivity.class);
		assertEquals("1", thanks.getIntent().getStringExtra("activity"));
		assertTrue(post("myaccount", "userid=" + user).contains("\"orderState\":\"processing\""));
		click(thanks, R.id.bcontinueshoppingt);
		// Continue on the thanks screen also finishes the gateway behind it.
		assertTrue(gateway.isFinishing());
	}
}
