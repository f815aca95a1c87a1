/*
 * Runs a product search screen with a cart summary in its toolbar. Typing and the keyboard's
 * search action both go through performSearch, which hands the query, the result RecyclerView, the
 * progress bar and the cancel icon to Datafetchandretrive. While it is alive the screen registers
 * itself in the shared DataStore. It refreshes the cart count and total each time it resumes. A
 * tap on the cart icon, the checkout icon or the total text opens MyCartActivity.
 */
package com.dalmemex;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.JSON.Datafetchandretrive;
import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    android.support.v7.widget.Toolbar search_toolbar;
    ImageView imvcartsearch, imvcheckoutsearch, imvsearchcancel;
    TextView tvcartitemssearch, tvdemosearch;
    Typeface tf;
    PerformDataBaseOprations PDBO;
    EditText etsearch;
    RecyclerView rvsearchhome;
    ProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupToolbar();
        // Publishes this screen in the shared DataStore; onDestroy clears it again.
        DataStore.getInstance().SearchActivity = this;
        tf = Typeface.createFromAsset(getAssets(), "Rupee_Foradian.ttf");
        imvcartsearch = (ImageView) findViewById(R.id.imvcartsearch);
        imvcheckoutsearch = (ImageView) findViewById(R.id.imvcheckoutsearch);
        tvcartitemssearch = (TextView) findViewById(R.id.tvcartitemssearch);
        tvdemosearch = (TextView) findViewById(R.id.tvdemosearch);
        imvcartsearch.setOnClickListener(this);
        imvcheckoutsearch.setOnClickListener(this);
        tvdemosearch.setOnClickListener(this);
        tvdemosearch.setTypeface(tf);
        PDBO = new PerformDataBaseOprations(this);
        etsearch = (EditText) findViewById(R.id.etsearch);
        rvsearchhome = (RecyclerView) findViewById(R.id.rvsearchhome);
        imvsearchcancel = (ImageView) findViewById(R.id.imvsearchcancel);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        imvsearchcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with an empty string, which is below the
                // two-character minimum, so no search runs.
                etsearch.getText().clear();

            }
        });
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key trims the text first, so "  a " becomes "a" and is too short
                    // to search.
                    performSearch(etsearch.getText().toString().trim());
                    handled = true;
                }
                return handled;
            }
        });
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke searches with the untrimmed text, so a leading space counts
                // toward the two-character minimum: " a" searches, "a" does not.
                performSearch(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Count and total are reread from the database each time the screen resumes.
        updateitems();

    }

    // searches only once at least two characters are entered
    public void performSearch(String searchthis) {
        if (searchthis.length() >= 2) {
            // A new Datafetchandretrive is made for each qualifying call, so typing "rice" runs
            // searches for "ri", "ric" and "rice".
            new Datafetchandretrive().Search(searchthis, this, rvsearchhome, "searchactivity", progressBar1, imvsearchcancel);
        }


    }

    public void updateitems() {
        tvcartitemssearch.setText(PDBO.checkQty() + "");
        // The total is formatted to two decimals after the rupee symbol, so 87.5 shows as 87.50.
        tvdemosearch.setText(getResources().getString(R.string.rs) + String.format("%.2f", PDBO.totalprice()));
    }

    public void setupToolbar() {

        search_toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.search_toolbar);
        setSupportActionBar(search_toolbar);
        search_toolbar.setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onoptionS = false;

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                onoptionS = true;
                break;


        }
        // Only the home arrow is handled here, by going back; any other item falls through to the
        // superclass.
        return onoptionS || super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The cart icon, checkout icon and total text all share this handler, so any of them opens
        // the cart; finish removes this screen from the back stack.
        Intent in = new Intent(this, MyCartActivity.class);
        startActivity(in);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this screen from the shared DataStore, unless a newer search screen holds it.
        if (DataStore.getInstance().SearchActivity == this) {
            DataStore.getInstance().SearchActivity = null;
        }
    }
}
