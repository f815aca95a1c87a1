package com.dalmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ShippingTest extends ShopTestBase {

	static ShippingAddress shippingOf(String userid) {
		logIn(userid);
		ShippingAddress screen = Robolectric.buildActivity(ShippingAddress.class).setup().visible().get();
		TextView info = (TextView) screen.findViewById(R.id.tvaddressinfo);
		await(() -> info.getText().length() > 0);
		return screen;
	}

	@Test
	public void savedAddressIsShownAndProceedKeepsIt() throws Exception {
		String user = newUser();
		ShippingAddress screen = shippingOf(user);
		String shown = ((TextView) screen.findViewById(R.id.tvaddressinfo)).getText().toString();
		assertTrue(shown, shown.startsWith("Ravi Kumar\nPlot 4\nMohali\n160055\nPunjab\nIN\n"));
		assertEquals(View.GONE, screen.findViewById(R.id.loaddress).getVisibility());
		click(screen, R.id.bsaproceed);
		opened(PaymentOptions.class);
		String data = post("loggedindata", "userid=" + user);
		assertTrue(data, data.contains("\"street\":\"Plot 4\"") && data.contains("\"region\":\"Punjab\""));
	}

	@Test
	public void proceedWithNoSavedAddressSendsNothing() {
		logIn("999"); // the server has no address for this id
		ShippingAddress screen = Robolectric.buildActivity(ShippingAddress.class).setup().visible().get();
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(screen, R.id.bsaproceed);
		assertEquals("Enter address: tap CHANGE ADDRESS", toast());
	}

	void type(ShippingAddress screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void changedAddressIsCheckedAndSaved() throws Exception {
		String user = newUser();
		ShippingAddress screen = shippingOf(user);
		click(screen, R.id.bchangeaddress);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.loaddress).getVisibility());
		type(screen, R.id.etsafirstname, "Ravi");
		type(screen, R.id.etsaPhonenumber, "98765");
		click(screen, R.id.bsaproceed);
		assertEquals("Enter Last Name", toast());
		assertEquals(null, ((EditText) screen.findViewById(R.id.etsaPhonenumber)).getError());

		type(screen, R.id.etsalastname, "Kumar");
		type(screen, R.id.etsaPhonenumber, "9876501234");
		type(screen, R.id.etsaStreet, "House 5, Sector 9");
		click(screen, R.id.bsaproceed);
		assertEquals("Select City", toast());
		((Spinner) screen.findViewById(R.id.ssacity)).setSelection(4); // Panchkula
		((Spinner) screen.findViewById(R.id.ssastate1)).setSelection(3); // Haryana
		idle();
		click(screen, R.id.bsaproceed);
		assertEquals("Select Postcode", toast());
		((Spinner) screen.findViewById(R.id.ssapostcode1)).setSelection(1);
		click(screen, R.id.bsaproceed);
		opened(PaymentOptions.class);
		String data = post("loggedindata", "userid=" + user);
		assertTrue(data, data.contains("\"street\":\"House 5, Sector 9\"") && data.contains("\"city\":\"Panchkula\"")
				&& data.contains("\"region\":\"Haryana\"") && data.contains("\"postcode\":\"134109\""));
	}
}
