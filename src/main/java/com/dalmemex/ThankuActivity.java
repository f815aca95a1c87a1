/*
 * Confirmation screen that shows the "Day" and "time" extras from its intent. Its continue button
 * closes the PaymentOptions activity held in DataStore, and also WebViewActivity when the
 * "activity" extra is "1". It then calls deleteall on PerformDataBaseOprations and finishes
 * itself.
 */
package com.dalmemex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;
import com.utils.Utils;

public class ThankuActivity extends Activity {
    Button bcontinueshoppingt;
    TextView tvdayselected,tvtimeselected;
    Intent in;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanku);
        in=getIntent();
        tvdayselected=(TextView) findViewById(R.id.tvdayselected);
        tvtimeselected=(TextView) findViewById(R.id.tvtimeselected);
        // Appending "" makes a missing extra show as the text "null" instead of passing null to
        // setText.
        tvdayselected.setText(in.getStringExtra("Day")+"");
        tvtimeselected.setText(in.getStringExtra("time")+"");
        bcontinueshoppingt=(Button) findViewById(R.id.bcontinueshoppingt);
        bcontinueshoppingt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.ShowLogV("tag", "end");

              // Depends on DataStore already holding the PaymentOptions activity. The "activity"
              // extra is compared with "1" ignoring case, and any other value leaves
              // WebViewActivity open.
              DataStore.getInstance().PaymentOptions.finish();
                if (in.getStringExtra("activity").equalsIgnoreCase("1"))
                    DataStore.getInstance().WebViewActivity.finish();
                // deleteall runs only after the earlier screens are finished, and finish() comes
                // last.
                new PerformDataBaseOprations(ThankuActivity.this).deleteall();
                finish();
            }});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.thanku, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
