/*
 * Binds an array of GridItems to product cells, each showing a title, a rupee price, a sold-out
 * marker and a remote image. getView inflates or reuses a cell and stores its child views in the
 * adapter's public fields. setCatImage then fills those same fields, so the two must run back to
 * back for one cell. Tapping a product image copies that item's values into the DataStore
 * singleton, where the cart database code reads them, and asks the registered Products activity to
 * animate from the tap point.
 */
package com.dalmemex;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;
import com.imageLoader.ImageLoader;
import com.utils.Utils;

public class GridAdapter extends BaseAdapter {
	Context context;
	ImageLoader imgload;
	public static final String IMAGEVIEW_TAG = "Product Image";
	public ImageView imageView;
	private LayoutInflater mInflater;
	public TextView textTitle;
	public ImageView imvProducts;
	public TextView Itemprice;
	int QTY = 1;
	Vibrator vibe;
	public ImageView imvprodutSoldout;
	public PerformDataBaseOprations pdbo;

public GridItems[] getItems() {
		return items;
	}

	public void setItems(GridItems[] items) {
		this.items = items;
	}

private GridItems[] items;

	public GridAdapter(Context context, GridItems[] locations) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		imgload = new ImageLoader(context);
		this.items = locations;
		vibe = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		pdbo = new PerformDataBaseOprations(context);

	}
	

	@Override
	public int getCount() {
		// A null array counts as empty, so the grid shows nothing rather than failing.
		return items != null ? items.length : 0;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return items != null && position >= 0 && position < getCount() ? items[position]
				: null;
	}

	@Override
	public long getItemId(int position) {
		// Returns the item's own id field, not its position; out-of-range positions give 0.
		return items != null && position >= 0 && position < getCount() ? items[position].id
				: 0;
	}

	public void setItemsList(GridItems[] locations) {
		this.items = locations;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The parent view that will contain the image and text
		View view = convertView;
		if (view == null) {
			// Only a null convertView is inflated; recycled cells keep whatever their last bind
			// left, which is why setCatImage sets visibility, text and images every time.
			view = mInflater.inflate(R.layout.products_items, parent, false);
		}
		// look the children up in the view being bound, which may be a recycled one
		imageView = (ImageView) view.findViewById(R.id.grid_item_image);
		textTitle = (TextView) view.findViewById(R.id.grid_item_label);
		imvProducts = (ImageView) view.findViewById(R.id.produtsPICS);
		Itemprice = (TextView) view.findViewById(R.id.grid_item_price);
		textTitle.setSelected(true);
		imvprodutSoldout=(ImageView)view.findViewById(R.id.produtSoldout);
		final GridItems item = items[position];

		setCatImage(position, item.title, item.image, item.price,
				item.productid,item.Stock);

		return view;
	}

	/**
	 * Fills the current cell: sold-out marker, title, price and product image.
	 */
	private void setCatImage(final int pos, String item_title, String image,
			String price, final String productid,String Stock) {
		// Stock is parsed as a number: "0" or "-2" shows the sold-out marker and "3" hides it; a
		// non-numeric value throws NumberFormatException here.
		if (Double.parseDouble(Stock)==0||Double.parseDouble(Stock)<0) {
			imvprodutSoldout.setVisibility(View.VISIBLE);
		} else
		{
			// Hiding must be explicit because a recycled cell may still show the marker from a
			// sold-out item.
			imvprodutSoldout.setVisibility(View.GONE);
		}
		imageView.setImageResource(R.drawable.self);
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"Rupee_Foradian.ttf");
		Itemprice.setTypeface(face);
		textTitle.setText(item_title);
		try
		{
			// A price of "45" displays as the rs string, a space and "45.0", since the parsed
			// double is concatenated.
			Itemprice.setText(context.getResources().getString(R.string.rs)
					+ " "
					+ Double.parseDouble(price));
		}
		catch(NumberFormatException ex)
		{
			Utils.ShowLogE("price", " price "+price+item_title);
			// Unparseable prices are logged and shown as 0.
			Itemprice.setText(context.getResources().getString(R.string.rs)
					+ " "
					+ 0);

		}

		imgload.DisplayImage(image, imvProducts);
		imvProducts.setTag(IMAGEVIEW_TAG);
		imvProducts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GridItems a = items[pos];
				Log.v("", "" + a.title);

				// The cart methods in PerformDataBaseOprations read these fields, so after this
				// they describe the product last tapped.
				DataStore.getInstance().Clickedtitle =a.title;
				DataStore.getInstance().ClickeditemPrice = a.price;
				DataStore.getInstance().ClickeditemImage = a.image;
				DataStore.getInstance().ClickeditemID = a.productid;
				DataStore.getInstance().ClickedSpecialprice =a.SpecialPrice;
				DataStore.getInstance().ClickeditemStock =a.Stock;
				
				int[] xy = new int[2];
				v.getLocationInWindow(xy);
				// xy holds the view's window coordinates; DataStore must already hold a Products
				// activity or this call fails on null.
				DataStore.getInstance().getActivity().newanim(xy[0],xy[1]);

			}
		});

	}
}
