/*
 * Shows one order. It reads the "orderid" extra from the launching intent and passes it, together
 * with the order list view and the subtotal, shipping, payment charge, fee and grand total
 * TextViews, to Datafetchandretrive.singlevieworder. The toolbar's up arrow acts as back.
 */
package com.dalmemex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.JSON.Datafetchandretrive;

public class SingleOrderActivity extends AppCompatActivity {
    Intent in;
    Toolbar Sorders_toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order);
        // Runs right after setContentView, because the toolbar is looked up in that layout.
        setupToolbar();
        in=getIntent();
        ListView lssingleorder=(ListView) findViewById(R.id.lvsingleorder);
        TextView textsubtotal=(TextView)findViewById(R.id.textsubtotal),
                textShippingAmount=(TextView)findViewById(R.id.textShippingAmount),
                textPaymentCharge=(TextView)findViewById(R.id.textPaymentCharge),
                textFeeAmount=(TextView)findViewById(R.id.textFeeAmount),
                textGrandTotal=(TextView)findViewById(R.id.textGrandTotal);
        // getStringExtra returns null when the launching intent has no "orderid" extra, and that
        // null is what gets passed on.
        new Datafetchandretrive().singlevieworder(SingleOrderActivity.this,lssingleorder,in.getStringExtra("orderid"),textsubtotal,textShippingAmount,textPaymentCharge,textFeeAmount,textGrandTotal);
    }

    public void setupToolbar(){
        Sorders_toolbar=(Toolbar) findViewById(R.id.Sorders_toolbar);
        Sorders_toolbar.setTitle("Order");
        setSupportActionBar(Sorders_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.single_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and is treated as
        // back. Other items go to the superclass.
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
}
