/*
 * Lets the user either keep a saved shipping address or type in a new one, then sends the chosen
 * address through Datafetchandretrive.updateShippingaddress. onCreate starts loading the saved
 * address, fills the state, city and postcode spinners, and hooks the city spinner so that each
 * city swaps in its own postcode list. changetext shows a saved address, caches its fields on the
 * activity and copies them into the DataStore billing fields. The check flag links the two
 * buttons: the change button flips it and shows or hides the form, and Proceed reads it to decide
 * whether to send the cached fields or the validated form.
 */
package com.dalmemex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.JSON.Datafetchandretrive;
import com.evvanor.DataStore;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity that owns both address sources. The cached sa* fields are written only by changetext
 * and read by Proceed. The form widgets are read only while check is false.
 */
@SuppressLint("NewApi")
public class ShippingAddress extends AppCompatActivity implements View.OnClickListener {



    /**
     * The text of bchangeaddress always names the mode a tap switches to. It reads "CHANGE
     * ADDRESS" while the saved address is in use and "DEFAULT ADDRESS" while the form is open.
     */
    public Button bchangeaddress,bsaproceed;
    public TextView tvaddressinfo;
    public Spinner sastate,sacity,sapostcode;
    public LinearLayout loaddress;
    /**
     * Cached copies of the last changetext call, read by Proceed while check is true. samno holds
     * the telephone and saState holds the region. Country and email are not cached here.
     */
    public String salname,saCity,saStreet,samno,saState,saPostcode,safname;
    /**
     * true means Proceed sends the cached address. false means it validates and sends the form in
     * loaddress. It starts true, so the first Proceed uses the cached values unless the change
     * button was tapped.
     */
    public boolean check = true;
    public ArrayList<String> State = new ArrayList<String>();
    public ArrayList<String> City = new ArrayList<String>();
    /**
     * Shared backing list for the postcode spinner. The city listener clears and refills this one
     * list rather than making a new one.
     */
    public ArrayList<String> Zipcode = new ArrayList<String>();
    public EditText safirsstname,salastname,saphonenumber,sastreet;
    Toolbar address_toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);



        // Issued before the views below are looked up. changetext dereferences tvaddressinfo,
        // which is only assigned further down, so it must not run before that assignment.
        new Datafetchandretrive().shipmentaddress(ShippingAddress.this);



        setupToolbar();


        // Index 0 is a placeholder. onClick rejects a selection equal to "Select State.." (case
        // ignored), so this text and that check must change together.
        State.add("Select State..");
        State.add("Punjab");
        State.add("Chandigarh");
        State.add("Haryana");

        // The position of each city is what the city listener switches on. Position 1 loads
        // Post_code_Chandigarh, 2 loads Post_code_Mohali, 3 loads Post_code_Zirakpur and 4 loads
        // Post_code_Panchkula. Reordering or adding cities needs matching cases there. "Select
        // City.." is matched in onClick like the state placeholder.
        City.add("Select City..");
        City.add("Chandigarh");
        City.add("Mohali");
        City.add("Zirakpur");
        City.add("Panchkula");



        sastate=(Spinner) findViewById(R.id.ssastate1);
        sacity = (Spinner) findViewById(R.id.ssacity);
        sapostcode=(Spinner) findViewById(R.id.ssapostcode1);

        tvaddressinfo=(TextView) findViewById (R.id.tvaddressinfo);
        loaddress=(LinearLayout) findViewById(R.id.loaddress);
        safirsstname=(EditText) findViewById(R.id.etsafirstname);
        salastname=(EditText) findViewById(R.id.etsalastname);
        saphonenumber=(EditText) findViewById(R.id.etsaPhonenumber);
        sastreet=(EditText) findViewById(R.id.etsaStreet);

        bchangeaddress=(Button) findViewById(R.id.bchangeaddress);
        bsaproceed =(Button) findViewById(R.id.bsaproceed);

        bsaproceed.setOnClickListener(this);
        bchangeaddress.setOnClickListener(this);



        // getView returns the drop-down row, so the closed spinner uses the same centred row as
        // its list. The cast requires spinner_row's root to be a TextView.
        ArrayAdapter<String> astate = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_row,State){
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.CENTER);
                return v;
            }
        };
        ArrayAdapter<String> acity = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_row,City){
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.CENTER);

                return v;
            }
        };
        // The initial postcode choices come from the default array, the same one loaded when city
        // position 0 is selected. onClick rejects a selected entry reading "Select Postcode".
        String[] postcode=getResources().getStringArray(R.array.Post_code_defalut);
        Zipcode.addAll(Arrays.asList(postcode));
        final ArrayAdapter<String> apostcode = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_row,Zipcode){
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setGravity(Gravity.CENTER);
                return v;
            }
        };



       // On every city selection the shared Zipcode list is emptied and refilled from that city's
       // array. A new adapter is then set, which also resets the postcode spinner to its first
       // entry. For example, picking Mohali (position 2) leaves only the Post_code_Mohali entries.
       sacity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Clearing first keeps one city's postcodes from piling onto the previous city's.
                Zipcode.clear();
               switch (position){
                   case 0:String[] postcode=getResources().getStringArray(R.array.Post_code_defalut);
                       Zipcode.addAll(Arrays.asList(postcode));
                       ArrayAdapter<String> apostcode = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_row,Zipcode){
                           public View getView(int position, View convertView, ViewGroup parent) {

                               View v = super.getDropDownView(position, convertView, parent);
                               ((TextView) v).setGravity(Gravity.CENTER);
                               return v;
                           }
                       };
                       // A fresh adapter is set in every case, so the spinner redraws from the
                       // refilled list.
                       sapostcode.setAdapter(apostcode);
                       break;



                   case 1: String[] postcode1=getResources().getStringArray(R.array.Post_code_Chandigarh);
                       Zipcode.addAll(Arrays.asList(postcode1));
                       ArrayAdapter<String> apostcode1 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_row,Zipcode){
                           public View getView(int position, View convertView, ViewGroup parent) {

                               View v = super.getDropDownView(position, convertView, parent);
                               ((TextView) v).setGravity(Gravity.CENTER);
                               return v;
                           }
                       };
                       sapostcode.setAdapter(apostcode1);
                       break;


                   case 2: String[] postcode2=getResources().getStringArray(R.array.Post_code_Mohali);
                       Zipcode.addAll(Arrays.asList(postcode2));
                       ArrayAdapter<String> apostcode2 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_row,Zipcode){
                           public View getView(int position, View convertView, ViewGroup parent) {

                               View v = super.getDropDownView(position, convertView, parent);
                               ((TextView) v).setGravity(Gravity.CENTER);
                               return v;
                           }
                       };
                       sapostcode.setAdapter(apostcode2);
                       break;


                   case 3: String[] postcode3=getResources().getStringArray(R.array.Post_code_Zirakpur);
                       Zipcode.addAll(Arrays.asList(postcode3));
                       ArrayAdapter<String> apostcode3 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_row,Zipcode){
                           public View getView(int position, View convertView, ViewGroup parent) {

                               View v = super.getDropDownView(position, convertView, parent);
                               ((TextView) v).setGravity(Gravity.CENTER);
                               return v;
                           }
                       };
                       sapostcode.setAdapter(apostcode3);
                       break;

                   case 4: String[] postcode4=getResources().getStringArray(R.array.Post_code_Panchkula);
                       Zipcode.addAll(Arrays.asList(postcode4));
                       ArrayAdapter<String> apostcode4 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_row,Zipcode){
                           public View getView(int position, View convertView, ViewGroup parent) {

                               View v = super.getDropDownView(position, convertView, parent);
                               ((TextView) v).setGravity(Gravity.CENTER);
                               return v;
                           }
                       };
                       sapostcode.setAdapter(apostcode4);
                       break;

               }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Adapters are attached after the city listener is registered. The listener therefore also
        // handles the spinner's first selection at position 0, which reloads the default
        // postcodes.
        sastate.setAdapter(astate);
        sacity.setAdapter(acity);
        sapostcode.setAdapter(apostcode);
    }


  /**
   * Writes the address one part per line in the order name, street, city, postcode, region,
   * country, telephone, email. Calling changetext("A","B",...) makes the first line "A B". It then
   * caches the fields Proceed needs and stores the same address as billing details.
   */
  public void changetext(String fname, String lname, String city, String street,String country,String region,String postcode,String telephone,String email)
    {


        tvaddressinfo.setText(fname+" "+lname+"\n"+street+"\n"+city+"\n"+postcode+"\n"+region+"\n"+country+"\n"+telephone+"\n"+email);
        safname=fname;
        salname=lname;
        saCity=city;
        saStreet=street;
        samno=telephone;
        saState=region;
        saPostcode=postcode;

        // store the default address as billing details
        DataStore.getInstance().billing_name=fname+" "+lname;
        DataStore.getInstance().billing_address=street;
        DataStore.getInstance().billing_postcode=postcode;
       DataStore.getInstance().billing_state=region;
        DataStore.getInstance().billing_email=email;
        DataStore.getInstance().billing_telephone=telephone;

        DataStore.getInstance().billing_city=city;

    }

    /**
     * Must run after setContentView, since it looks the toolbar up in the inflated layout.
     * Enabling the home-as-up arrow is what produces the android.R.id.home item handled below.
     */
    public void setupToolbar(){
        address_toolbar=(Toolbar) findViewById(R.id.address_toolbar);
        address_toolbar.setTitle("Shipping Address");
        setSupportActionBar(address_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shipping_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result= true;
        }
        else
        {
            result= super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onClick(View v1) {
        switch (v1.getId()) {



            case R.id.bsaproceed:
                // Form mode checks the fields in a fixed order and stops at the first failure,
                // marking it and showing a toast. Nothing is sent until every check passes.
                if (!check) {
                    if (TextUtils.isEmpty(safirsstname.getText())) {
                        safirsstname.setError("First Name");
                        Utils.ShowToast("Enter First Name", ShippingAddress.this);
                    }
                    else if (TextUtils.isEmpty(salastname.getText())) {
                        salastname.setError("Last Name");
                        Utils.ShowToast("Enter Last Name", ShippingAddress.this);
                    }
                    else if (TextUtils.isEmpty(saphonenumber.getText())||saphonenumber.getText().toString().length()<10) {
                        saphonenumber.setError("Mobile No.");
                        Utils.ShowToast("Enter Number 10 Digits", ShippingAddress.this);
                    }
                    else if (TextUtils.isEmpty(sastreet.getText())) {
                        sastreet.setError("Street");
                        Utils.ShowToast("Enter Street no or address", ShippingAddress.this);
                    }
                    else if (sacity.getSelectedItem().toString().equalsIgnoreCase("Select City..")) {
                        Utils.ShowToast("Select City", ShippingAddress.this);
                    }
                    else if (sastate.getSelectedItem().toString().equalsIgnoreCase("Select State..")) {
                        Utils.ShowToast("Select State", ShippingAddress.this);
                    }
                    else if (sapostcode.getSelectedItem().toString().equalsIgnoreCase("Select Postcode")) {
                        Utils.ShowToast("Select Postcode", ShippingAddress.this);
                    }
                    else
                    {
                      // Argument order is first name, last name, phone, street, state, city,
                      // postcode, then the activity.
                      new Datafetchandretrive().updateShippingaddress(safirsstname.getText().toString(), salastname.getText().toString(), saphonenumber.getText().toString(),
                              sastreet.getText().toString(), sastate.getSelectedItem().toString(), sacity.getSelectedItem().toString(), sapostcode.getSelectedItem().toString(), ShippingAddress.this);
                    }
                } else if (TextUtils.isEmpty(saStreet)) {
                    // No saved address has reached changetext (yet), so there is nothing to send.
                    Utils.ShowToast("Enter address: tap CHANGE ADDRESS", ShippingAddress.this);
                } else {
                    // Sends the values cached by changetext.
                    new Datafetchandretrive().updateShippingaddress(safname,salname,samno,saStreet,saState,saCity,saPostcode,ShippingAddress.this);
                }
                 break;
            // Each tap flips check and the form's visibility together. The first tap shows the
            // form, sets check to false and relabels the button "DEFAULT ADDRESS". The next tap
            // reverses all three.
            case R.id.bchangeaddress:
                if (check) {
                    loaddress.setVisibility(View.VISIBLE);
                    check = false;
                    bchangeaddress.setText("DEFAULT ADDRESS");
                } else {
                    loaddress.setVisibility(View.GONE);
                    check = true;
                    bchangeaddress.setText("CHANGE ADDRESS");
                }
                break;
        }
    }


}
