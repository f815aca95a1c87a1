package com.dalmemex;

import android.app.Activity;
import android.os.Bundle;

import com.JSON.Datafetchandretrive;

/**
 * Launcher: loads the categories, which then open Home.
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Datafetchandretrive().catagories(this);
	}
}
