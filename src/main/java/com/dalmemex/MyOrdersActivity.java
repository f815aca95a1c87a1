/*
 * Shows the user's orders in a list screen: onCreate sets the layout and toolbar, then hands this
 * activity and its RecyclerView to Datafetchandretrive.myorders, and the toolbar's up arrow
 * behaves like the back key.
 */
package com.dalmemex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.JSON.Datafetchandretrive;

public class MyOrdersActivity extends AppCompatActivity {

	Toolbar orders_toolbar;
	RecyclerView rvorders;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders);
                setupToolbar();
		rvorders = (RecyclerView)findViewById(R.id.rvorders);
        rvorders.setHasFixedSize(true);

        // No adapter is set in this class; the list view is passed on as found, after
        // setHasFixedSize.
        new Datafetchandretrive().myorders(this,rvorders);
	}
        public void setupToolbar(){ 
		//This is for setting up toolbar
		orders_toolbar = (Toolbar)findViewById(R.id.orders_toolbar);
		orders_toolbar.setTitle("My Orders");
		setSupportActionBar(orders_toolbar);
		// getSupportActionBar returns the bar only after setSupportActionBar on the line above, so
		// these two calls must stay in this order.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_orders, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	

}
