/*
 * Robolectric tests of LoginandSignup. A correct login stores the user id in the Myprefrence
 * preferences and opens shipping, while a wrong password or an existing email is refused. A full
 * registration creates the user with the chosen city, region and postcode, checked by posting
 * loggedindata. The registration checks report only their first failure. Each test builds a fresh
 * screen after clearing loginfromProduct.
 */
package com.dalmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.evvanor.DataStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class LoginTest extends ShopTestBase {

	ActivityController<LoginandSignup> controller;
	LoginandSignup screen;

	@Before
	public void open() {
		// DataStore is read through getInstance, so the flag is cleared here to stop a value left
		// by another test from changing where this screen goes.
		DataStore.getInstance().loginfromProduct = false;
		controller = Robolectric.buildActivity(LoginandSignup.class).setup().visible();
		screen = controller.get();
	}

	void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	String loginId() {
		// The id is stored under key LoginID. The default returned when nothing is stored is also
		// the string LoginID, which the refusal tests treat as not logged in.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Myprefrence", 0).getString("LoginID", "LoginID");
	}

	@Test
	public void loginStoresTheUserAndGoesToShipping() {
		type(R.id.etUseridlogin, "asha@shop.example");
		type(R.id.etuserloginpassword, "asha123");
		click(screen, R.id.blogin);
		opened(ShippingAddress.class);
		assertEquals("1", loginId());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void wrongPasswordIsRefused() {
		type(R.id.etUseridlogin, "asha@shop.example");
		type(R.id.etuserloginpassword, "wrong1");
		click(screen, R.id.blogin);
		assertEquals("Enter valid Uesrname & password", newToast(null));
		assertEquals("LoginID", loginId());
	}

	/** Flips to the registration card and fills it in completely and correctly. */
	void fillRegistration(String email, String mobile) {
		click(screen, R.id.tvregister);
		// Idle after flipping, so the registration card's views exist before they are filled.
		idle();
		type(R.id.etregistrationfirstname, "Meena");
		type(R.id.etregistrationlastname, "Sharma");
		type(R.id.etregistrationEmail, email);
		type(R.id.etregistrationPhonenumber, mobile);
		type(R.id.etregistrationStreet, "SCO 10, Phase 7");
		((Spinner) screen.findViewById(R.id.sregisterstate)).setSelection(1); // Punjab
		((Spinner) screen.findViewById(R.id.sregistercity)).setSelection(2); // Mohali
		// The postcode choices depend on the chosen state and city, so the looper is idled before
		// a postcode is picked. The registration test expects index 1 to be 140301.
		idle();
		((Spinner) screen.findViewById(R.id.sregisterpostcode)).setSelection(1);
		type(R.id.etregistrationPassword, "secret1");
		type(R.id.etregistrationConfirmpass, "secret1");
	}

	@Test
	public void registrationCreatesTheUserAndGoesToShipping() throws Exception {
		// A mobile number and email unique to this run, so repeated runs do not hit an already
		// registered user. 8000000000 plus a remainder below one billion stays ten digits.
		String mobile = String.valueOf(8000000000L + System.nanoTime() % 1000000000L);
		fillRegistration("Meena.S" + mobile + "@mail.dal-mart2.co.in", mobile);
		assertEquals("140301", ((Spinner) screen.findViewById(R.id.sregisterpostcode)).getSelectedItem());
		click(screen, R.id.bregistrationsubmit);
		opened(ShippingAddress.class);
		assertEquals("Register Successfull", toast());
		String data = post("loggedindata", "userid=" + loginId());
		assertTrue(data, data.contains("\"city\":\"Mohali\"") && data.contains("\"region\":\"Punjab\"") && data.contains("\"postcode\":\"140301\""));
	}

	@Test
	public void registrationCardOutlivesRecreation() {
		click(screen, R.id.tvregister);
		idle();
		// recreate rebuilds the activity, so the check below proves the registration card, not the
		// login card, comes back.
		screen = controller.recreate().get();
		assertNotNull(screen.findViewById(R.id.etregistrationfirstname));
		click(screen, R.id.bregistrationsubmit);
		assertEquals("Enter First Name", toast());
	}

	@Test
	public void registeredEmailIsRefused() {
		fillRegistration("asha@shop.example", "9123456780");
		click(screen, R.id.bregistrationsubmit);
		assertEquals("ID already register", newToast(null));
		assertEquals("LoginID", loginId());
	}

	@Test
	public void registrationChecksReportTheFirstFailureOnly() {
		fillRegistration("new@shop.example", "9123456781");
		type(R.id.etregistrationlastname, "");
		type(R.id.etregistrationPhonenumber, "12345");
		// Two fields are wrong, but only the one checked first, the last name, is reported and
		// marked; the phone field gets no error.
		click(screen, R.id.bregistrationsubmit);
		assertEquals("Enter Last Name", toast());
		assertEquals("Last Name", ((EditText) screen.findViewById(R.id.etregistrationlastname)).getError());
		assertNull(((EditText) screen.findViewById(R.id.etregistrationPhonenumber)).getError());

		type(R.id.etregistrationlastname, "Sharma");
		click(screen, R.id.bregistrationsubmit);
		assertEquals("Enter Number 10 Digits", toast());

		type(R.id.etregistrationPhonenumber, "9123456781");
		((Spinner) screen.findViewById(R.id.sregisterpostcode)).setSelection(0);
		click(screen, R.id.bregistrationsubmit);
		assertEquals("Select Postcode", toast());

		((Spinner) screen.findViewById(R.id.sregisterpostcode)).setSelection(1);
		type(R.id.etregistrationConfirmpass, "secret2");
		click(screen, R.id.bregistrationsubmit);
		assertEquals("Enter Valid Confirm Password", toast());

		type(R.id.etregistrationPassword, "abc");
		type(R.id.etregistrationConfirmpass, "abc");
		click(screen, R.id.bregistrationsubmit);
		assertEquals("password needs minimum 6 character", toast());
		// None of the refused submissions started another activity.
		assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
	}
}
