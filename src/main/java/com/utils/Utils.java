/*
 * Static one-line wrappers over android.util.Log at the error, debug, verbose and info levels,
 * plus a short Toast. Each passes its arguments straight through; the toast takes its text before
 * its context.
 */
package com.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging and toast shortcuts used across the app.
 */
public class Utils {

	public static void ShowLogE(String tag, String text) {
		Log.e(tag, text);
	}

	public static void ShowLogD(String tag, String text) {
		Log.d(tag, text);
	}

	public static void ShowLogV(String tag, String text) {
		Log.v(tag, text);
	}

	public static void ShowLogI(String tag, String text) {
		Log.i(tag, text);
	}

	public static void ShowToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
