package com.avenues.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.JSON.Datafetchandretrive;
import com.evvanor.DataStore;

/**
 * STAND-IN for the payment gateway's WebViewActivity (a billing service, not rebuilt here).
 * It takes no payment: it reports the outcome for the "order_id" extra straight back to the
 * app, and that outcome is unpaid unless a test's own call to answer(...) set it.
 */
public class WebViewActivity extends Activity {

	private static String outcome = "Transaction Declined!";

	/** For tests only: the gateway's answer, "Transaction Successful!" being the paid one. */
	public static void answer(String status) {
		outcome = status;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Payment gateway stand-in");
		setContentView(text);
		DataStore.getInstance().WebViewActivity = this;
		new Datafetchandretrive().status(outcome, this, getIntent().getStringExtra("order_id"));
	}
}
