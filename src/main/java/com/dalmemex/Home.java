/*
 * Shows product categories as an expandable list built from category data held in DataStore, and
 * starts a product fetch when a subcategory, or a category without subcategories, is chosen.
 * prepareListData must run before the adapter is created because the adapter receives the header
 * list and child map it fills. Only one group stays expanded at a time, tracked in
 * lastExpandedGroupPosition. Child and group clicks turn a display name into an id through
 * DataStore maps keyed by that name, and record the name as the selected category.
 */
package com.dalmemex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.JSON.Datafetchandretrive;
import com.evvanor.DataStore;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Home extends AppCompatActivity implements
		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupExpandListener,
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupClickListener {

	ExpandableListView oelv;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	int lastExpandedGroupPosition;
	public Vibrator vibe;
	String Tag="HOME";
	ImageView imvsearchhome;
	int mutedColor = R.attr.colorPrimary;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		imvsearchhome=(ImageView)findViewById(R.id.imvsearchhome);
		imvsearchhome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(Home.this, SearchActivity.class);
				startActivity(in);
			}
		});
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.girl_product_img);
		// The palette is generated asynchronously, so mutedColor keeps its initial value until
		// onGenerated runs; getMutedColor falls back to the value passed when no muted swatch is
		// found.
		Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
			@Override
			public void onGenerated(Palette palette) {

				mutedColor= palette.getMutedColor(R.attr.colorPrimary);
			}
		});
		oelv = (ExpandableListView) findViewById(R.id.elvcategories);

		prepareListData();
		ExpandableListAdap listAdapter = new ExpandableListAdap(this,
				listDataHeader, listDataChild);

		// setting list adapter
		oelv.setAdapter(listAdapter);
		// Listview child click listener
		oelv.setOnChildClickListener(this);

		// Listview Group expanded listener
		oelv.setOnGroupExpandListener(this);

		// Listview Group collasped listener
		oelv.setOnGroupCollapseListener(this);
		// Listview Group click listener
		oelv.setOnGroupClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		// Adding header and child data
		for (int i = 0; i < DataStore.getInstance().getCategory().size(); i++) {
			listDataHeader.add(DataStore.getInstance().getCategory().get(i));
		}
		// Children are looked up by header name for the first getCategoryHash().size() headers, so
		// the map must have no more entries than there are headers.
		for (int j = 0; j < DataStore.getInstance().getCategoryHash().size(); j++) {
			listDataChild.put(listDataHeader.get(j), DataStore.getInstance()
					.getCategoryHash().get(listDataHeader.get(j)));

		}
	}

	@Override
	public void onGroupCollapse(int arg0) {

	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Starts at 0, so expanding group 2 first collapses group 0 (a no-op if it is closed) and
		// then records 2.
		if (groupPosition != lastExpandedGroupPosition) {
			oelv.collapseGroup(lastExpandedGroupPosition);
		}
		lastExpandedGroupPosition = groupPosition;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The child's display name is the key into the product id map, so names must be unique
		// across groups; an unknown name yields a null id.
		String ID=DataStore.getInstance().getProductsID().get(listDataChild.get(listDataHeader.get(groupPosition)).get(
				childPosition));
		vibe.vibrate(50);
		new Datafetchandretrive().products(this,ID);
		
		Log.e(Tag+ID, listDataChild.get(listDataHeader.get(groupPosition)).get(
				childPosition));
		DataStore.getInstance().selectedCategory=listDataChild.get(listDataHeader.get(groupPosition)).get(
				childPosition);
		// True marks the click as handled.
		return true;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		
		Utils.ShowLogE(Tag, String.valueOf(listDataChild.get(listDataHeader.get(groupPosition)))+"test");
		// Every header needs an entry in listDataChild, or size() is called on null. Groups with
		// children only log here and expand normally.
		if ((listDataChild.get(listDataHeader.get(groupPosition)).size())==0) {
			String ID=DataStore.getInstance().getLcategorymainid().get(listDataHeader.get(groupPosition));
			vibe.vibrate(50);
			new Datafetchandretrive().products(this,ID);
			DataStore.getInstance().selectedCategory=listDataHeader.get(groupPosition);
		}
		
		
		// False lets the list expand or collapse the group as usual.
		return false;
	}

}
