/*
 * Runs a checkout screen where the user picks a delivery day, a time slot and a payment method for
 * items read through PerformDataBaseOprations, then confirms totals in a dialog and submits the
 * order. onCreate wires every option to this class as click and radio listener, asks the database
 * helper for the order data and sums it into price. Taps on the day and payment options set DAY
 * and PAYMENTMETHOD, the radio group sets TIME, and the place-order button needs all three before
 * it opens the totals dialog. That dialog's proceed button passes the lists, the choices and the
 * totals from settotal to Datafetchandretrive.paymentoptions.
 */
package com.dalmemex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JSON.Datafetchandretrive;
import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;
import com.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi") 
@SuppressWarnings("deprecation")
public class PaymentOptions extends AppCompatActivity implements OnClickListener, OnCheckedChangeListener {
	
	public Toolbar paymento_toolbar;
	public CheckedTextView ctvtoday,ctvtomorrow,ctvdayafter,ctvcashondilvery,ctvonline;
	public RadioButton radio10am,radio1pm,radio4pm,radio7pm;
	public TextView tvTotalprice_po;
	/**
	 * Cart subtotal, accumulated by setTotalprice as price times quantity over the lists; every
	 * charge in settotal is built on it.
	 */
	double price = 0;
	/**
	 * Deliverycharges is set by settotal from price; point holds the referral points settotal last
	 * accepted and is sent with the order.
	 */
	int Deliverycharges,point;
        /**
         * Coupon code typed in the dialog; it stays empty when nothing is entered.
         */
        String Getcoupancodes="";
	public Button bplaceorder;
	public RadioGroup RG;
        /**
         * DAY and PAYMENTMETHOD stay null until chosen and go back to null when their selected
         * option is tapped again; TIME only changes when another slot is checked.
         */
        String TIME,DAY,PAYMENTMETHOD,rsaKeyUrl = "http://shop.example/GetRSA.php"; 
    	String redirectUrl="http://shop.example/ccavResponseHandler.php";
    	String cancelUrl="http://shop.example/ccavResponseHandler.php";
    	String accessCode = "YOUR_ACCESS_CODE";
        String merchantId = "YOUR_MERCHANT_ID";    
    	String orderId = "100000473";             
    	String currency = "INR";                

	/**
	 * Parallel lists indexed by item: entry i of ProductPrice and ProductQuantity belong to the
	 * same product and are parsed as a double and an int in setTotalprice.
	 */
	public List<String> Productid,Productname,ProductPrice,ProductQuantity; 
	/**
	 * Grand total sent with the order; only the online-payment branch of settotal assigns it.
	 */
	double TotalPriceaftercalulation;
	public PerformDataBaseOprations PDBO;
	public Dialog dialogshowtotal;
	/**
	 * Captured when the activity object is created; the hour read from it in onCreate is not
	 * refreshed while the screen stays open.
	 */
	public Calendar c = Calendar.getInstance();
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat df = new SimpleDateFormat("HH");
	int time;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_options);

		// Publishes this instance on the DataStore singleton before any other setup.
		DataStore.getInstance().PaymentOptions = this;
		setupToolbar();

		ctvtoday = (CheckedTextView)findViewById(R.id.today);
		ctvtomorrow = (CheckedTextView)findViewById(R.id.tomorrow);
		ctvdayafter = (CheckedTextView)findViewById(R.id.dayafter);

		ctvcashondilvery = (CheckedTextView)findViewById(R.id.cashondelivery);
		ctvonline = (CheckedTextView)findViewById(R.id.online);

		RG = (RadioGroup)findViewById(R.id.radiogroup);
		bplaceorder = (Button)findViewById(R.id.bplaceorder);
		tvTotalprice_po = (TextView)findViewById(R.id.tvtotalprice_in_pm);

		// This activity handles both the slot radio group and every clickable option, so onClick
		// and onCheckedChanged switch on view ids.
		RG.setOnCheckedChangeListener(this);

		ctvtoday.setOnClickListener(this);
		ctvtomorrow.setOnClickListener(this);
		ctvdayafter.setOnClickListener(this);
		ctvonline.setOnClickListener(this);
		ctvcashondilvery.setOnClickListener(this);
		bplaceorder.setOnClickListener(this);
		
		// For initilizing of the DataBase which is attached with the Application
		PDBO = new PerformDataBaseOprations(PaymentOptions.this);
		// The lists are created before GetDataForPlaceOrder runs because setTotalprice reads
		// ProductPrice and ProductQuantity right after that call.
		Productid = new ArrayList<String>();
		Productname = new ArrayList<String>();
		ProductPrice = new ArrayList<String>();
		ProductQuantity = new ArrayList<String>();
		
		//  For getting of the Vlues from the Database
		PDBO.GetDataForPlaceOrder(PaymentOptions.this);
		// For calulation of the total Price
		setTotalprice();
		
		// The slot buttons are looked up here and only later shown or hidden by onClick.
		radio10am = (RadioButton)findViewById(R.id.Radio10);
		radio1pm = (RadioButton)findViewById(R.id.Radio1);
		radio4pm = (RadioButton)findViewById(R.id.Radio4);
		radio7pm = (RadioButton)findViewById(R.id.Radio7);
		// Current hour of day (0-23), used to hide delivery slots that have passed
		time   = Integer.parseInt(df.format(c.getTime()));
	}
		public void setupToolbar(){
		//This is for setting up toolbar
		paymento_toolbar = (Toolbar)findViewById(R.id.paymento_toolbar);
		paymento_toolbar.setTitle("Checkout");
		setSupportActionBar(paymento_toolbar);
		// getSupportActionBar returns the bar only after setSupportActionBar above, so the
		// up-arrow call comes last.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Adds price times quantity for each item into the price field; for 2 of an item at 49.5 and 1
	 * at 100 it ends at 199.0. With no items the loop never runs, price stays 0 and the label
	 * keeps its layout text.
	 */
	private void setTotalprice() {
		for(int i=0;i<ProductPrice.size();i++){
			price += Double.parseDouble(ProductPrice.get(i))*(Integer.parseInt(ProductQuantity.get(i)))	;
			tvTotalprice_po.setText(""+price);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.payment_options, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in setupToolbar acts like the back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}


	@Override
	public void onClick(View v) {
		// The day options and the payment options each act as a hand-made single choice: selecting
		// one checks it with a green background and black text and unchecks its siblings to red,
		// while tapping the selected one again unchecks it and clears its string.
		switch(v.getId()){
		case R.id.today:

			// Set before the checked test; the uncheck branch below turns it red again.
			ctvtoday.setBackgroundColor(Color.GREEN);
                   
    			Utils.ShowLogV("TAG", "today"+ctvtoday.isChecked());
    			
                        // Today was already chosen, so the tap undoes it and shows every slot
                        // again.
                        if(ctvtoday.isChecked()){
    				radio10am.setVisibility(View.VISIBLE);
    				radio1pm.setVisibility(View.VISIBLE);
    				radio4pm.setVisibility(View.VISIBLE);
    				radio7pm.setVisibility(View.VISIBLE);


    				ctvtoday.setChecked(false);
    				DAY = null;

    				ctvtoday.setTextColor(Color.BLACK);
    				ctvtomorrow.setTextColor(Color.WHITE);
    				ctvdayafter.setTextColor(Color.WHITE);
    				ctvtoday.setBackgroundColor(Color.RED);
    				break;
    			}else{
    			DAY = "Today";
    			ctvtoday.setChecked(true);
			ctvtoday.setBackgroundColor(Color.GREEN);

    			ctvtoday.setTextColor(Color.BLACK);
    			ctvtomorrow.setTextColor(Color.WHITE);
    			ctvdayafter.setTextColor(Color.WHITE);
    						
    			ctvtomorrow.setChecked(false);
			ctvtomorrow.setBackgroundColor(Color.RED);
    			ctvdayafter.setChecked(false);
    			ctvdayafter.setBackgroundColor(Color.RED);
    						
    			// time is the hour from 0 to 23, and each check hides every slot whose start hour
    			// has been reached. At 14 the 10 and 13 checks fire, leaving the 4pm and 7pm
    			// slots; at 19 or later all four are hidden.
    			if(time ==10 || time > 10){	    
    			radio10am.setVisibility(View.GONE);
    			}
    			
    			if(time ==13 || time > 13){
    				radio10am.setVisibility(View.GONE);
    				radio1pm.setVisibility(View.GONE);
    			}
    			if(time ==16 || time >16){
    				radio10am.setVisibility(View.GONE);
    				radio1pm.setVisibility(View.GONE);
    				radio4pm.setVisibility(View.GONE);
    			}
    			if(time ==19 || time >19 ){
    				radio10am.setVisibility(View.GONE);
    				radio1pm.setVisibility(View.GONE);
    				radio4pm.setVisibility(View.GONE);
    				radio7pm.setVisibility(View.GONE);
    			}
    			// Before 10 every slot is still ahead, so all four are shown.
    			if(time < 10){
    				radio10am.setVisibility(View.VISIBLE);
    				radio1pm.setVisibility(View.VISIBLE);
    				radio4pm.setVisibility(View.VISIBLE);
    				radio7pm.setVisibility(View.VISIBLE);
    			}	
    			
    		}
		
		break;

		case R.id.tomorrow:
			// Later days have every slot available, so all four are shown before the toggle,
			// undoing any hiding done for Today.
			radio10am.setVisibility(View.VISIBLE);
			radio1pm.setVisibility(View.VISIBLE);
			radio4pm.setVisibility(View.VISIBLE);
			radio7pm.setVisibility(View.VISIBLE);

			if(ctvtomorrow.isChecked()){
				ctvtomorrow.setChecked(false);
				DAY = null;
				ctvtomorrow.setBackgroundColor(Color.RED);
				ctvtoday.setTextColor(Color.WHITE);
				ctvtomorrow.setTextColor(Color.BLACK);
				ctvdayafter.setTextColor(Color.WHITE);
				break;
			}else{
			DAY = "Tomorrow";
			ctvtomorrow.setChecked(true);
			ctvtoday.setTextColor(Color.WHITE);
			ctvtomorrow.setTextColor(Color.BLACK);
			ctvdayafter.setTextColor(Color.WHITE);
			ctvtomorrow.setBackgroundColor(Color.GREEN);

			ctvdayafter.setChecked(false);
			ctvdayafter.setBackgroundColor(Color.RED);

			ctvtoday.setChecked(false);
			ctvtoday.setBackgroundColor(Color.RED);
			}
			break;

		case R.id.dayafter:
			// Same slot reset and toggle as Tomorrow, with DAY set to Day After.
			radio10am.setVisibility(View.VISIBLE);
			radio1pm.setVisibility(View.VISIBLE);
			radio4pm.setVisibility(View.VISIBLE);
			radio7pm.setVisibility(View.VISIBLE);

			if(ctvdayafter.isChecked()){
				ctvdayafter.setChecked(false);
				DAY = null;
				ctvdayafter.setBackgroundColor(Color.RED);
				ctvdayafter.setTextColor(Color.BLACK);
				ctvtoday.setTextColor(Color.WHITE);
				ctvtomorrow.setTextColor(Color.WHITE);
				ctvdayafter.setTextColor(Color.BLACK);
				break;
			}else{
			DAY = "Day After";
			ctvdayafter.setChecked(true);
			
			ctvdayafter.setBackgroundColor(Color.GREEN);

			ctvtoday.setChecked(false);
			ctvtoday.setBackgroundColor(Color.RED);
			ctvtomorrow.setChecked(false);
			ctvtomorrow.setBackgroundColor(Color.RED);

			ctvtoday.setTextColor(Color.WHITE);
			ctvtomorrow.setTextColor(Color.WHITE);
			ctvdayafter.setTextColor(Color.BLACK);
			}
			break;

		case R.id.cashondelivery:
			// The payment options toggle the same way; PAYMENTMETHOD becomes cashondelivery here
			// and ccavenue for online, which settotal checks to add the card charge.
			if(ctvcashondilvery.isChecked()){
				ctvcashondilvery.setChecked(false);
				PAYMENTMETHOD = null;
				ctvcashondilvery.setBackgroundColor(Color.RED);
				ctvcashondilvery.setTextColor(Color.BLACK);
				ctvonline.setTextColor(Color.WHITE);
				break;
			}else{
			PAYMENTMETHOD = "cashondelivery";
			ctvcashondilvery.setTextColor(Color.BLACK);
			ctvonline.setTextColor(Color.WHITE);

			
			ctvcashondilvery.setChecked(true);
			ctvcashondilvery.setBackgroundColor(Color.GREEN);

			ctvonline.setChecked(false);
			ctvonline.setBackgroundColor(Color.RED);
			
			}

			break;

		case R.id.online:
			if(ctvonline.isChecked()){
				ctvonline.setChecked(false);
				PAYMENTMETHOD = null;
				ctvonline.setBackgroundColor(Color.RED);
				ctvcashondilvery.setTextColor(Color.WHITE);
				ctvonline.setTextColor(Color.BLACK);
				break;
			}else{
			PAYMENTMETHOD = "ccavenue";
			ctvcashondilvery.setTextColor(Color.WHITE);
			ctvonline.setTextColor(Color.BLACK);	
			
			ctvonline.setChecked(true);
			ctvonline.setBackgroundColor(Color.GREEN);
			
			ctvcashondilvery.setChecked(false);
			ctvcashondilvery.setBackgroundColor(Color.RED);
			
			}
			break;

		case R.id.bplaceorder:
			
			// The order goes ahead only when a payment method, a day and a slot are all set;
			// otherwise the tap does nothing.
			if(PAYMENTMETHOD != null && DAY != null && TIME != null && !PAYMENTMETHOD.equalsIgnoreCase("Online")){
                            Utils.ShowLogE("order place", "Buttton clicked"+TIME+ DAY+PAYMENTMETHOD);

                            // A new dialog is built on every tap, so its listeners capture this
                            // tap's views.
                            dialogshowtotal = new Dialog(this);
                            dialogshowtotal.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogshowtotal.setContentView(R.layout.show_total);

                            TextView tvshowtotalprice = (TextView)dialogshowtotal.findViewById(R.id.tvshowtotalprice);
                            TextView tvSubtotal = (TextView)dialogshowtotal.findViewById(R.id.tvSubtotal);
                            TextView tvdeliverycharges = (TextView)dialogshowtotal.findViewById(R.id.tvdeliverycharges);
                            TextView tvcardusecharges = (TextView)dialogshowtotal.findViewById(R.id.tvcardusecharges);
                            TextView tvgrandtotal = (TextView)dialogshowtotal.findViewById(R.id.tvgrandtotal);

                            Button proceed = (Button)dialogshowtotal.findViewById(R.id.done);
                            ImageView imvcancel = (ImageView)dialogshowtotal.findViewById(R.id.imvcloseshowtotal);
                            
                                final TextView refralpoint = (TextView) dialogshowtotal.findViewById(R.id.refralpointext);
                                
                                final Button brefraldone = (Button) dialogshowtotal.findViewById(R.id.bdonerefralpoint);
                                    final EditText etgetrefralpoints = (EditText) dialogshowtotal.findViewById(R.id.etrefralpoint);
                        
                                    final EditText etgetcoupancodes = (EditText) dialogshowtotal.findViewById(R.id.etCcode);
                                    RelativeLayout card_view_refralpoint = (RelativeLayout) dialogshowtotal.findViewById(R.id.rlrefralpoint);   

                                    // Applies referral points: a non-empty entry is parsed as a
                                    // whole number, the field is cleared and settotal recomputes
                                    // every total with it.
                                    brefraldone.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if(etgetrefralpoints.getText().toString().length()>=1)
                                            {
                                                point = Integer.parseInt(etgetrefralpoints.getText().toString());
                                                etgetrefralpoints.setText("");
                                                settotal(tvshowtotalprice, tvSubtotal, tvdeliverycharges, tvcardusecharges,
                                                        tvgrandtotal,point);
                                            }
                                            }
                                    });

                                            // The points panel appears only when the stored
                                            // balance string is not 0.
                                            if(!DataStore.getInstance().Refralpoint.equalsIgnoreCase("0"))
                                            {
                                              refralpoint.setText("TOTAL POINTS EARNED : "+DataStore.getInstance().Refralpoint);
                                              card_view_refralpoint.setVisibility(View.VISIBLE);
                                            }else{
                                                card_view_refralpoint.setVisibility(View.GONE);
                                            }

                            imvcancel.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            dialogshowtotal.cancel();				
                            }
                            });

                            // Proceed records the coupon, copies DAY and TIME to DataStore and
                            // sends the order; a coupon SAVE10 is sent as appSAVE10, and an empty
                            // one stays empty.
                            proceed.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Getcoupancodes = etgetcoupancodes.getText().toString().trim();
                                if(Getcoupancodes.length() !=0){
                                    Getcoupancodes = "app"+Getcoupancodes;
                                }
                                                        DataStore.getInstance().day    = DAY;
						DataStore.getInstance().time    = TIME;
			
                            // Sends the subtotal price and the points last accepted by settotal
                            // along with TotalPriceaftercalulation.
                            new Datafetchandretrive().paymentoptions(PaymentOptions.this,
                                Productid,
                                ProductQuantity,
                                TIME,
                                PAYMENTMETHOD,
                                DAY,
                                TotalPriceaftercalulation,point,price,Getcoupancodes);					
                                dialogshowtotal.cancel();

                            }
                            });
                            // First fill of the totals uses no referral points.
                            settotal(tvshowtotalprice, tvSubtotal, tvdeliverycharges, tvcardusecharges, 
                                    tvgrandtotal,0);

                            dialogshowtotal.show();
                        }
				break;
		}
	}
	
	/**
	 * Fills the dialog's total fields from price and the chosen payment method, then stores the
	 * accepted points. Delivery costs 30 up to a subtotal of 499 and nothing above it, and online
	 * payment adds a 5% card charge. For price 400, point 20 and ccavenue: charge 20.00, grand
	 * total 400 - 20 + 30 + 20 = 430.00; with cash on delivery it is 410.00.
	 */
	private void settotal(TextView tvshowtotalprice, TextView tvSubtotal,
			TextView tvdeliverycharges, TextView tvcardusecharges,
			TextView tvgrandtotal,int point) {
		// Points above the available referral balance (or an unreadable balance) are ignored, and the
		// points kept for the order are the ones shown
		try{
			// With a balance of 50, entering 80 gives 0 points rather than 50, while 40 is
			// accepted.
			if(point > Integer.parseInt(DataStore.getInstance().Refralpoint)){
				point = 0;
			}
		}catch(Exception e){
			point = 0;
		}
		
		if (price <= 499){
			Deliverycharges=30;
		}else{
			Deliverycharges=0;
		}
		// PAYMENTMETHOD is non-null here because the place-order check requires it before the
		// dialog, the only caller, exists.
		if (PAYMENTMETHOD.equalsIgnoreCase("ccavenue")){
			double per=price*5/100;
			tvshowtotalprice.setText(String.format ("%.2f",price));
			tvSubtotal.setText(""+ price);
			tvdeliverycharges.setText(""+Deliverycharges);
			tvcardusecharges.setText(String.format ("%.2f", per));
			tvgrandtotal.setText(String.format ("%.2f", price - point + Deliverycharges + per)) ;
			TotalPriceaftercalulation =(price - point + Deliverycharges + per);
		}else{
			tvshowtotalprice.setText(String.format ("%.2f", price));
			tvSubtotal.setText(String.format ("%.2f",price));
			tvdeliverycharges.setText(""+Deliverycharges);
			tvcardusecharges.setText(String.format ("%.2f",0.0));
			tvgrandtotal.setText(String.format ("%.2f",price-point+Deliverycharges));
		}			
		this.point = point;

	}
	
	/**
	 * Maps the checked slot radio to the TIME string shown to the user and sent with the order;
	 * any other id leaves TIME unchanged.
	 */
	@Override		
	public void onCheckedChanged(RadioGroup group, int checkedId) {	    
			switch(checkedId){		
			case R.id.Radio10:		
				Utils.ShowLogI("TIME","10:00am - 01:00pm");	
				TIME = "10:00am - 01:00pm";	
				break;		
			case R.id.Radio1:		
				Utils.ShowLogI("TIME","01:00pm - 04:00pm");	
				TIME = "01:00pm - 04:00pm";	
				break;		
			case R.id.Radio4:		
				Utils.ShowLogI("TIME","04:00pm - 07:00pm");	
				TIME = "04:00pm - 07:00pm";	
				break;		
			case R.id.Radio7:		
				Utils.ShowLogI("TIME","07:00pm - 10:00pm");	
				TIME = "07:00pm - 10:00pm";	
				break;		
			}
	}
	
}
