/*
 * Shows product search results as rows and handles the tap on each row's add image. The
 * constructor copies six parallel string lists, and every one is read at the same row position, so
 * all must be at least as long as the name list that sets the row count. A tap copies that row's
 * six values into the DataStore singleton and then adds the item to the cart. With the "home"
 * keyword it calls the DataStore activity's itemAddcart(1); otherwise it updates or inserts
 * through PerformDataBaseOprations. Both paths then call updateitems on the DataStore
 * SearchActivity.
 */
package com.dalmemex;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;
import com.imageLoader.ImageLoader;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows the name, price and image at its position and carries a click listener that
 * writes that position's values to DataStore.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder>{

	//Field
	public	  SearchActivity searchactivity;
	Context context;
	/**
	 * Parallel lists: index i in each list describes the same product.
	 */
	List<String> lsearchname;
	List<String> lsearchprice;
	List<String> lsearchsprice;
	List<String> lsearchstock;
	List<String> lsearchimg;
	List<String> lsearchproid;
	/**
	 * Static, so every adapter and every ListViewHolder share the typeface most recently loaded by
	 * a constructor; holders read it when they are created.
	 */
	public static Typeface face;

	public ImageLoader imgload;

	/**
	 * Compared case-insensitively with "home" both in the constructor and on each add click, to
	 * choose the cart path.
	 */
	String key;

	// data base object
	public PerformDataBaseOprations PDBO;
	//Constructor
	public ListAdapter(List<String> RV_name,  Context ctx,List<String> RV_sprice,List<String> RV_min_price,List<String> RV_stock,List<String> RV_image,List<String> RV_id,String keyword)
	{
		context=ctx;
		face = Typeface.createFromAsset(context.getAssets(),
				"Rupee_Foradian.ttf");
		// The ArrayList copy constructor takes a snapshot, so adding to or removing from the
		// caller's lists later does not change the row count or contents here.
		lsearchname = new ArrayList<String>(RV_name);
		lsearchsprice = new ArrayList<String>(RV_sprice);
		// The argument order is swapped against the field names: RV_sprice fills lsearchsprice and
		// RV_min_price fills lsearchprice, the list shown as the row price.
		lsearchprice = new ArrayList<String>(RV_min_price);
		lsearchstock = new ArrayList<String>(RV_stock);
		lsearchimg = new ArrayList<String>(RV_image);
		lsearchproid= new ArrayList<String>(RV_id);
		key=keyword;
		PDBO=new PerformDataBaseOprations(ctx);
		imgload=new ImageLoader(ctx);
		// For any keyword other than "home", ctx must be a SearchActivity or this cast throws
		// ClassCastException.
		if(!keyword.equalsIgnoreCase("home"))
			searchactivity =(SearchActivity) ctx;

	}

	@Override
	public int getItemCount() {
		// The row count comes from the name list alone.
		return lsearchname.size();

	}

	@Override
	public void onBindViewHolder(ListViewHolder holder, final int position)
	{

		holder.vname.setText(lsearchname.get(position)+"");
		// The price string must parse as a double or NumberFormatException is thrown; "12.5" is
		// shown as the rs string followed by "12.50".
		holder.vsearchprice.setText(context.getResources().getString(R.string.rs)+""+String.format("%.2f",Double.parseDouble(lsearchprice.get(position))));

		// on click listener

		holder.vimvadd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These fields hold the selection for whichever code reads DataStore next, and the
				// next click overwrites them.
				DataStore.getInstance().ClickeditemPrice = lsearchprice.get(position);
				DataStore.getInstance().Clickedtitle = lsearchname.get(position);
				DataStore.getInstance().ClickeditemImage = lsearchimg.get(position);
				DataStore.getInstance().ClickeditemID = lsearchproid.get(position);
				DataStore.getInstance().ClickedSpecialprice = lsearchsprice.get(position);
				DataStore.getInstance().ClickeditemStock = lsearchstock.get(position);
				if(key.equalsIgnoreCase("home"))
				{
					DataStore.getInstance().getActivity().itemAddcart(1);
					DataStore.getInstance().SearchActivity.updateitems();
				}
				else
				{
					// With no arguments, exsist, update and insert can only work from state held
					// outside this call, such as the DataStore fields set just above.
					if(PDBO.exsist()){
						Utils.ShowLogE("search", "EXSIST");
						PDBO.update();
					}else{
						Utils.ShowLogE("search", "EXSIST NOT");
						PDBO.insert();
					}

					DataStore.getInstance().SearchActivity.updateitems();
				}



			}
		});

		// The image list entry for this position is passed to the ImageLoader built in the
		// constructor, along with the row's image view.
		imgload.DisplayImage(lsearchimg.get(position), holder.imvproductsearch);





	}

	@Override
	public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lvsearch_layout, parent, false);
		return new ListViewHolder(itemView);
	}

	public static class ListViewHolder extends RecyclerView.ViewHolder
	{

		TextView vname;
		TextView vsearchprice;
		ImageView vimvadd,imvproductsearch;

		public ListViewHolder(View itemView)
		{
			super(itemView);
			vname		= (TextView)itemView.findViewById(R.id.tvsearchname);
			vname.setSelected(true);
			vimvadd     = (ImageView) itemView.findViewById(R.id.imvsearchadd);
			imvproductsearch=(ImageView) itemView.findViewById(R.id.imvproductsearch);
			vsearchprice= (TextView) itemView.findViewById(R.id.tvsearchprice);
			// Uses the static face, which an adapter constructor has already set by the time rows
			// are created.
			vsearchprice.setTypeface(face);
		}

	}
}
