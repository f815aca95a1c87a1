package com.dalmemex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import shopserver.ShopServer;

/**
 * Runs the app under Robolectric against the shop server stand-in: starts the server once, idles
 * the main looper until the server's answers have arrived, and opens the screens that the app
 * asked for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

	@BeforeClass
	public static void startServer() throws Exception {
		try {
			ShopServer.main(new String[0]);
		} catch (BindException alreadyRunning) {
			// started by an earlier test class of this run
		}
	}

	/** Idles the main looper until value gives non-null (server answers arrive on other threads). */
	public static <T> T await(Supplier<T> value) {
		for (int i = 0; i < 400; i++) {
			idle();
			T t = value.get();
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits for the app to start an activity and opens it, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T opened(Class<T> type) {
		Intent intent = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNotNull(intent.getComponent());
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + type.getName());
		}
		return Robolectric.buildActivity(type, intent).setup().visible().get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String toast() {
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a toast whose text differs from before. */
	public static String newToast(String before) {
		return await(() -> {
			String now = ShadowToast.getTextOfLatestToast();
			return now != null && !now.equals(before) ? now : null;
		});
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull(v);
		v.performClick();
	}

	/** Puts a product in the cart the way the app's add buttons do. */
	public static void addToCart(Context context, String id, String title, String price, String specialPrice) {
		DataStore.getInstance().ClickeditemID = id;
		DataStore.getInstance().Clickedtitle = title;
		DataStore.getInstance().ClickeditemPrice = price;
		DataStore.getInstance().ClickedSpecialprice = specialPrice;
		DataStore.getInstance().ClickeditemImage = "http://shop.example/images/green.png";
		new PerformDataBaseOprations(context).insert();
	}

	public static void logIn(String userid) {
		RuntimeEnvironment.getApplication().getSharedPreferences("Myprefrence", 0).edit().putString("LoginID", userid).commit();
	}

	/** Test set-up straight to the shop server: one form post, its JSON answer. */
	public static String post(String name, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://shop.example/" + name + ".php").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A new customer of the server, for tests that change what they own; returns the user id. */
	public static String newUser() throws Exception {
		long n = System.nanoTime() % 10000000000L;
		String answer = post("register", "sfirstname=Ravi&slastname=Kumar&semailaddress=u" + n + "@shop.example&smobile=" + n
				+ "&sstreet=Plot+4&scity=Mohali&sregion=485&spostcode=160055&spassword=secret1&scountry=IN&refferphone=");
		return new JSONObject(answer).getJSONArray("items").getJSONObject(0).getString("return");
	}

	/** Starts the app from its launcher and returns Home with the server's categories. */
	public static Home startApp() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		return opened(Home.class);
	}
}
