/*
 * Lists the saved cart and leads on to checkout. PerformDataBaseOprations.Cartitems runs before
 * the RationListAdapter is built from the DataStore Rationlist lists, so that it runs before the
 * lists are read. The adapter also receives the two total views it writes to. Checkout needs a
 * positive database total. It then opens login when no real LoginID is stored, and otherwise opens
 * the shipping address screen and closes this one.
 */
package com.dalmemex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;
import com.utils.Utils;

public class MyCartActivity extends AppCompatActivity implements View.OnClickListener{


	//Field
	public Toolbar cart_toolbar;
	RecyclerView recList; 

	TextView tvtotalpriceinRation_list, tvsave_priceinRation_list;

	ImageView RatiolistbCheckout, Ratiolistbcontinueshopping;

	// Data base
	public PerformDataBaseOprations PDBO;

	public SharedPreferences sp;
	public Vibrator vibe;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_cart);
		setupToolbar();
		// Both buttons in onClick use this for a 50 ms vibration.
		vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		//all find view by id
		recList=(RecyclerView)findViewById(R.id.cardList);
		tvtotalpriceinRation_list=(TextView) findViewById(R.id.tvtotalpriceinRation_list);
		tvsave_priceinRation_list=(TextView) findViewById(R.id.tvsave_priceinRation_list);

		RatiolistbCheckout=(ImageView) findViewById(R.id.RatiolistbCheckout);
		Ratiolistbcontinueshopping=(ImageView) findViewById(R.id.Ratiolistbcontinueshopping);

		//data base object

		PDBO=new PerformDataBaseOprations(MyCartActivity.this);
		//loding the data base cart values 

		PDBO.Cartitems();

		// ration list object

		RationListAdapter rla = new RationListAdapter(MyCartActivity.this,DataStore.getInstance().RationlistName, tvtotalpriceinRation_list, tvsave_priceinRation_list, DataStore.getInstance().RationlistPrice, DataStore.getInstance().RationlistSpecialprice, DataStore.getInstance().RationlistImage,DataStore.getInstance().RationlistQuantity);
		// Sets the fixed size flag and a vertical LinearLayoutManager before the adapter is
		// attached.
		recList.setHasFixedSize(true);
		final LinearLayoutManager llm = new LinearLayoutManager(MyCartActivity.this);	
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		recList.setLayoutManager(llm);
		recList.setAdapter(rla);	

		// on click listener

		RatiolistbCheckout.setOnClickListener(MyCartActivity.this);
		Ratiolistbcontinueshopping.setOnClickListener(MyCartActivity.this);



	}

	public void setupToolbar()
	{
		cart_toolbar = (Toolbar) findViewById(R.id.cart_toolbar);
		cart_toolbar.setTitle("Ration List");
		setSupportActionBar(cart_toolbar);

		// The up arrow comes back as android.R.id.home, which onOptionsItemSelected maps to
		// onBackPressed.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_cart, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for the up arrow and otherwise leaves the item to the superclass.
		boolean result=false;
		if(item.getItemId()==android.R.id.home){
			onBackPressed();
			result=true;
		}else
			result=super.onOptionsItemSelected(item);
		return result;
	}


	@Override
	public void onClick(View v) {


		// One listener serves both image buttons, switching on the view id; any other id does
		// nothing.
		switch (v.getId()) {

		case R.id.RatiolistbCheckout:
			vibe.vibrate(50);
			// The same preference file name and key must be used wherever the login ID is saved.
			sp = getSharedPreferences("Myprefrence", MODE_PRIVATE);
			//if rations price is greater than zero 
			if(PDBO.totalprice()>0)
			{
			//if user is not looged in
			if(sp.getString("LoginID","LoginID").equalsIgnoreCase("LoginID"))
			{

				// Opened when getString returns its default "LoginID", which happens when no login
				// is stored or the stored value equals "LoginID" ignoring case. This screen stays
				// open under the login screen.
				Intent in=new Intent(getApplicationContext(),LoginandSignup.class);
				startActivity(in);
				// Cleared before the login screen is used.
				DataStore.getInstance().loginfromProduct=false;			
			}

			else
			{///if user is logged in
				Intent in=new Intent(getApplicationContext(),ShippingAddress.class);
				startActivity(in);
				// Finishing here takes the cart out of the back stack once the user goes on to
				// shipping.
				finish();
			}

		}		
		      else
		      {
			     // A total of 0 or less means nothing is in the cart to check out.
			     Utils.ShowToast("ADD items in cart", MyCartActivity.this);	
		      }

			break;

		case R.id.Ratiolistbcontinueshopping:
			vibe.vibrate(50);	
			// Continue shopping does the same as Back and leaves the cart.
			onBackPressed();
			break;

		default:
			break;
		}


	}
}
