/*
 * Shows the products of the selected category as a paged grid and updates the cart from this
 * screen. onCreate reads six parallel product lists from the DataStore singleton, groups them into
 * GridItems pages of four or six, wraps each page in a GridFragment and hands the list to
 * Pageradapter. The arrow views, the page listener and onClick keep paging in step with
 * countPages. The cart lives behind PDBO: priceAnimation, itemAddcart, newanim and
 * updatepriceanditems write or read it and then refresh the total (tvdemo) and item count
 * (tvcartitems). newanim animates toward the bag position that is captured after the first layout.
 */
package com.dalmemex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvanor.DataStore;
import com.evvanor.PerformDataBaseOprations;
import com.imageLoader.ImageLoader;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One onClick serves the two paging arrows and the three cart views; the menu handlers cover
 * search, login, orders, sharing, rating and contact.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Products extends AppCompatActivity implements View.OnClickListener

{

	private ViewPager pager;
	/**
	 * Built once in onCreate, it holds a single Category whose fields carry the values from the
	 * last pass of the product loop.
	 */
	ArrayList<Category> codeCategory;
	private Pageradapter pm;
	public ImageView imvcheckout, imvcart, imvbag, imvrightarrow, imvleftarrow;

	public TextView tvdemo, tvcartitems, itemtitle, itemprice, itemspecialprice;

	public SharedPreferences sp;

	public String ID;

	public RelativeLayout productlay;
	public String Tag = "Products";
	public Menu menu;
	public PerformDataBaseOprations PDBO;
	public LinearLayout loitemdetail;
	Toolbar product_toolbar;
	/**
	 * Bag icon's screen y minus 50, set in the first global layout callback; it stays 0 until
	 * then.
	 */
	public int BAGy = 0;

	/**
	 * Rewritten each time the adapter's getCount runs; the page listener compares the current page
	 * against it to find the last page.
	 */
	public int countPages = 0;
	Animation ani, ani1;

	public Vibrator vibe;

	/**
	 * Quantity stored by itemAddcart just before priceAnimation writes the cart; it defaults to 1.
	 */
	public int ChoosedQTY = 1;

	/**
	 * Both are 0 until the first layout pass has run; newanim uses them as the end point of its
	 * animation.
	 */
	public int x, y; // bag icon location on screen

	/**
	 * Display height in pixels; a value above 855 makes every page hold six products instead of
	 * four.
	 */
	public int ScreenSize;
	public boolean searchon = true;

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_products);

		// Registers this activity with the shared DataStore, which also supplies the product lists
		// and clicked-item fields used below.
		DataStore.getInstance().setActivity(Products.this);
		// Cart database helper behind every total, quantity, insert and update call in this
		// activity.
		PDBO = new PerformDataBaseOprations(this);

		setupToolbar();

		productlay = (RelativeLayout) findViewById(R.id.productlayout);
		imvbag = (ImageView) findViewById(R.id.imvbag);
		imvcheckout = (ImageView) findViewById(R.id.imvcheckout);

		imvcheckout.setOnClickListener(this);
		loitemdetail = (LinearLayout) findViewById(R.id.loitemdetail);
		imvcart = (ImageView) findViewById(R.id.imvcart);
		itemtitle = (TextView) findViewById(R.id.itemtitle);
		itemprice = (TextView) findViewById(R.id.itemprice);
		itemspecialprice = (TextView) findViewById(R.id.itemspecialprice);
		imvrightarrow = (ImageView) findViewById(R.id.imvrightarrow);
		imvleftarrow = (ImageView) findViewById(R.id.imvleftarrow);
		imvrightarrow.setOnClickListener(this);
		imvleftarrow.setOnClickListener(this);

		tvcartitems = (TextView) findViewById(R.id.tvcartitems);

		// Gives a 50 ms buzz when a cart view is tapped.
		vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		pager = (ViewPager) findViewById(R.id.pager);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{

				// The last page hides the right arrow and the first page hides the left one, each
				// showing the other. Any middle page shows both.
				if (countPages == (pager.getCurrentItem() + 1))
				{
					imvrightarrow.setVisibility(View.GONE);
					imvleftarrow.setVisibility(View.VISIBLE);
				}
				else if (pager.getCurrentItem() == 0)
				{
					imvleftarrow.setVisibility(View.GONE);
					imvrightarrow.setVisibility(View.VISIBLE);
				}
				else
				{
					imvrightarrow.setVisibility(View.VISIBLE);
					imvleftarrow.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}
		});

		tvdemo = (TextView) findViewById(R.id.tvdemo);
		tvdemo.setVisibility(View.VISIBLE);
		// The asset font goes on the three labels that show amounts after the R.string.rs prefix,
		// so that prefix renders in this typeface.
		Typeface tf = Typeface.createFromAsset(getAssets(), "Rupee_Foradian.ttf");
		tvdemo.setTypeface(tf);
		itemprice.setTypeface(tf);
		itemspecialprice.setTypeface(tf);
		imvbag.setOnClickListener(this);
		imvcart.setOnClickListener(this);

		Display display = getWindowManager().getDefaultDisplay(); // Getting
																	// Display
																	// Height
		Point size = new Point();
		display.getSize(size);

		ScreenSize = size.y;
		Utils.ShowLogE(Tag, ScreenSize + "");

		/*************** PAGERS **************/

		ArrayList<String> title1 = new ArrayList<String>();
		ArrayList<String> Images1 = new ArrayList<String>();
		ArrayList<String> price1 = new ArrayList<String>();
		ArrayList<String> id1 = new ArrayList<String>();
		ArrayList<String> SpecialPrice = new ArrayList<String>();
		ArrayList<String> Stock = new ArrayList<String>();


		Category category = new Category();
		// Copies DataStore's six lists index by index; each of them must be at least as long as
		// the product name list, or get(i) throws IndexOutOfBoundsException.
		for (int i = 0; i < DataStore.getInstance().getProductName().size(); i++)
		{
			title1.add(i, DataStore.getInstance().getProductName().get(i));
			Images1.add(i, DataStore.getInstance().getProductImage().get(i));
			price1.add(i, DataStore.getInstance().getProductPrice().get(i));
			id1.add(i, DataStore.getInstance().getProductid().get(i));
			SpecialPrice.add(i, DataStore.getInstance().get_SpecialPrice().get(i));
			Stock.add(i, DataStore.getInstance().get_Stock().get(i));

			category.name = title1.get(i);
			category.image = Images1.get(i);
			category.price = price1.get(i);
			category.productid = id1.get(i);
			category.specialprice = SpecialPrice.get(i);
			category.stock = Stock.get(i);

		}

		codeCategory = new ArrayList<Category>();
		codeCategory.add(category);

		List<GridFragment> gridFragments = new ArrayList<GridFragment>();

		int j = 0;

		// The six iterators always advance together, so each GridItems gets the name, image,
		// price, id, special price and stock from the same index.
		Iterator<String> iter1 = title1.iterator();
		Iterator<String> iter2 = Images1.iterator();
		Iterator<String> iter3 = price1.iterator();
		Iterator<String> iter4 = id1.iterator();
		Iterator<String> iter5 = SpecialPrice.iterator();
		Iterator<String> iter6 = Stock.iterator();

		// Each page holds four products, or six on screens taller than 855 px
		while (iter1.hasNext())
		{

			// itemId is the product's slot within its page, starting at 0 for the first one.
			ArrayList<GridItems> itmLst = new ArrayList<GridItems>();
			int itemId = 0;
			String title2 = iter1.next();
			String Images2 = iter2.next();
			String price2 = iter3.next();
			String id2 = iter4.next();
			String SpecialPrice1 = iter5.next();
			String Stock1 = iter6.next();
			GridItems itm = new GridItems(itemId, title2, Images2, price2, id2, SpecialPrice1, Stock1);
			itmLst.add(itm);

			j++;
			if (iter1.hasNext())
			{
				itemId = 1;
				String title3 = iter1.next();
				String Images3 = iter2.next();
				String price3 = iter3.next();
				String id3 = iter4.next();
				String SpecialPrice2 = iter5.next();
				String Stock2 = iter6.next();
				GridItems itm1 = new GridItems(itemId, title3, Images3, price3, id3, SpecialPrice2, Stock2);
				itmLst.add(itm1);
				j++;
			}

			if (iter1.hasNext())
			{
				itemId = 2;
				String title4 = iter1.next();
				String Images4 = iter2.next();
				String price4 = iter3.next();
				String id4 = iter4.next();
				String SpecialPrice3 = iter5.next();
				String Stock3 = iter6.next();
				GridItems itm2 = new GridItems(itemId, title4, Images4, price4, id4, SpecialPrice3, Stock3);
				itmLst.add(itm2);
				j++;
			}

			if (iter1.hasNext())
			{
				itemId = 3;
				String title5 = iter1.next();
				String Images5 = iter2.next();
				String price5 = iter3.next();
				String id5 = iter4.next();
				String SpecialPrice4 = iter5.next();
				String Stock4 = iter6.next();
				GridItems itm3 = new GridItems(itemId, title5, Images5, price5, id5, SpecialPrice4, Stock4);
				itmLst.add(itm3);
				j++;
			}

			// For example, 10 products on an 800 px high screen give pages of 4, 4 and 2, so three
			// pages; on a 1000 px screen they give pages of 6 and 4, so two pages.
			if (ScreenSize > 855)
			{

				if (iter1.hasNext())
				{
					itemId = 4;
					String title6 = iter1.next();
					String Images6 = iter2.next();
					String price6 = iter3.next();
					String id6 = iter4.next();
					String SpecialPrice5 = iter5.next();
					String Stock5 = iter6.next();
					GridItems itm4 = new GridItems(itemId, title6, Images6, price6, id6, SpecialPrice5, Stock5);
					itmLst.add(itm4);
					j++;
				}

				if (iter1.hasNext())
				{
					itemId = 4;
					String title7 = iter1.next();
					String Images7 = iter2.next();
					String price7 = iter3.next();
					String id7 = iter4.next();
					String SpecialPrice6 = iter5.next();
					String Stock6 = iter6.next();
					GridItems itm5 = new GridItems(itemId, title7, Images7, price7, id7, SpecialPrice6, Stock6);
					itmLst.add(itm5);
					j++;
				}

			}

			// Turns the page list into the array that GridFragment takes.
			GridItems[] gridPage = itmLst.toArray(new GridItems[0]);

			gridFragments.add(new GridFragment(gridPage, this));

			// The pager still shows item 0 while the pages are built, so the left arrow is hidden
			// when the screen opens.
			if (pager.getCurrentItem() == 0)
			{
				imvleftarrow.setVisibility(View.GONE);

			}
		}
		Utils.ShowLogD(Tag, gridFragments.size() + "");
		// An empty fragment list makes the adapter constructor hide both arrows.
		pm = new Pageradapter(getSupportFragmentManager(), gridFragments);
		pager.setAdapter(pm);
		/************ Bag location ***********/
		imvbag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{

			@Override
			public void onGlobalLayout()
			{
				// The bag's screen position only exists after layout, so it is read in the first
				// callback and the listener removes itself so this runs once.
				imvbag.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int bagLocation[] = new int[2];
				imvbag.getLocationOnScreen(bagLocation);
				x = bagLocation[0];
				y = bagLocation[1];
				// Sits 50 px above the bag's top edge; for a bag at y = 120, BAGy is 70.
				BAGy = y - 50;
				Log.e(Tag, "X " + x + " Y " + y);

			}
		});

	}

	/**
	 * State pager adapter over the prebuilt fragment list; getItem returns those same instances
	 * rather than creating new ones.
	 */
	public class Pageradapter extends FragmentStatePagerAdapter
	{
		private List<GridFragment> fragments;

		public Pageradapter(FragmentManager fm, List<GridFragment> gridFragments)
		{
			super(fm);
			this.fragments = gridFragments;
			// With no products there is nothing to page through, so both arrows are hidden.
			if (fragments.size() == 0)
			{
				imvrightarrow.setVisibility(View.GONE);
				imvleftarrow.setVisibility(View.GONE);
			}
		}

		@Override
		public Fragment getItem(int position)
		{
			return this.fragments.get(position);

		}

		@Override
		public int getCount()
		{
			// Refreshes the shared page count as a side effect whenever the pager asks for the
			// count.
			countPages = fragments.size();
			return this.fragments.size();
		}
	}

	public void setupToolbar()
	{
		product_toolbar = (Toolbar) findViewById(R.id.product_toolbar);

		// Concatenating with "" turns a null category into the text "null" instead of throwing.
		product_toolbar.setTitle("" + DataStore.getInstance().selectedCategory);
		setSupportActionBar(product_toolbar);
		// Shows the up arrow; onOptionsItemSelected sends android.R.id.home to onBackPressed.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Looks the name up and returns the entry at its index, which is the name itself when present;
	 * a missing name makes indexOf return -1 and get throws.
	 */
	public String getCategoryPos(String clickedtitle)
	{
		return DataStore.getInstance().getProductName().get(DataStore.getInstance().getProductName().indexOf(clickedtitle));
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

	}

	@Override
	protected void onPostResume()
	{
		super.onPostResume();
		// Runs again on every return to this screen, so totals changed on the cart or other
		// screens show up here.
		tvdemo.setText(getResources().getString(R.string.rs) + String.format("%.2f", PDBO.totalprice()));
		tvcartitems.setText(PDBO.checkQty() + "");

	}

	protected void detailAnimStart()
	{

		// Both clicked prices must parse as doubles or NumberFormatException is thrown; a price of
		// "120" shows as the rs prefix followed by 120.00, formatted in the default locale.
		itemprice.setText(getResources().getString(R.string.rs) + String.format("%.2f", Double.parseDouble(DataStore.getInstance().ClickeditemPrice)));
		itemspecialprice.setText(getResources().getString(R.string.rs) + String.format("%.2f", Double.parseDouble(DataStore.getInstance().ClickedSpecialprice)));
		// Adds strike-through to the flags already on the label, keeping the others.
		itemspecialprice.setPaintFlags(itemspecialprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		itemtitle.setText(DataStore.getInstance().Clickedtitle + "");
		// The slide-down animation starts before the panel is made visible, so the panel appears
		// already moving.
		Animation itemdown = AnimationUtils.loadAnimation(this, R.anim.itemdetaildown);
		loitemdetail.startAnimation(itemdown);
		loitemdetail.setVisibility(View.VISIBLE);

	}

	protected void detailAnimEnd()
	{
		Animation itemup = AnimationUtils.loadAnimation(this, R.anim.itemdetailup);
		loitemdetail.startAnimation(itemup);
		// The panel is set to GONE right after the slide-up starts.
		loitemdetail.setVisibility(View.GONE);
	}

	protected void priceAnimation()
	{

		// Updates the row if the cart already has this product, otherwise inserts one; the total
		// label is rewritten afterward from PDBO.
		if (PDBO.exsist())
		{
			Utils.ShowLogE(Tag, "EXSIST");
			PDBO.update();

		}
		else
		{
			Utils.ShowLogE(Tag, "EXSIST NOT");
			PDBO.insert();

		}

		PDBO.show();

		tvdemo.setText(getResources().getString(R.string.rs) + String.format("%.2f", PDBO.totalprice()));

	}

	/**
	 * Stores the chosen quantity first, since priceAnimation runs immediately after and writes the
	 * cart.
	 */
	protected void itemAddcart(int i)
	{
		ChoosedQTY = i;

		priceAnimation();
		tvcartitems.setText(PDBO.checkQty() + "");

	}

	/**********************
	 * Toolbar tool bar
	 * menuinflater
	 * 
	 ****************/

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.products, menu);
		this.menu = menu;
		// The literal "LoginID" is both the default and the stored value for a signed-out user;
		// any other stored value changes the menu item to Signout.
		sp = getSharedPreferences("Myprefrence", MODE_PRIVATE);
		Utils.ShowLogD(Tag, sp.getString("LoginID", "LoginID"));
		ID = sp.getString("LoginID", "LoginID");

		MenuItem loginMenuItem = menu.findItem(R.id.menulogin);
		if (!ID.equalsIgnoreCase("LoginID"))
		{
			loginMenuItem.setTitle("Signout");
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
			case R.id.menusearch:
			{
				Intent in = new Intent(getApplicationContext(), SearchActivity.class);
				startActivity(in);

			}
			break;
			case R.id.menulogin:
			{
				// This flag is set before the login screen starts.
				DataStore.getInstance().loginfromProduct = true;
				Intent in = new Intent(getApplicationContext(), LoginandSignup.class);
				startActivity(in);

				// When signed in, the same tap also resets the title and writes the signed-out
				// value back to preferences; commit writes synchronously.
				if (item.getTitle().toString().equalsIgnoreCase("Signout"))
				{
					item.setTitle("Login");

					SharedPreferences.Editor editor = sp.edit();
					editor.putString("LoginID", "LoginID");
					editor.commit();
				}

			}

			break;
			case R.id.menuorders:
			{

				Intent in = new Intent(this, MyOrdersActivity.class);
				startActivity(in);

			}
			break;
			case R.id.menushare:
			{
				// Plain-text share of the store link through a system chooser.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.shop&hl=en");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this link");
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share"));

			}
			break;
			case R.id.menurateus:
			{
				// Only the last URI passed to setData stays on the intent, so the https address is
				// the one opened.
				Intent rIntent = new Intent(Intent.ACTION_VIEW);
				rIntent.setData(Uri.parse("market://details?id=com.example.shop&hl=en"));
				rIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.shop&hl=en"));
				startActivity(rIntent);
			}
			break;
			case R.id.menucontectus:
			{

				// Contact dialog with no title bar; the mail and phone labels each start their own
				// intent.
				Dialog dialogconntectus;

				dialogconntectus = new Dialog(this);
				dialogconntectus.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogconntectus.setContentView(R.layout.conntectus);

				TextView ctvmail = (TextView) dialogconntectus.findViewById(R.id.ctvmail);
				TextView ctvphone = (TextView) dialogconntectus.findViewById(R.id.ctvphone);

				ctvmail.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]
						{ "customercare@shop.example" });
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "message");
						// The message/rfc822 type limits the chooser to apps that handle email.
						emailIntent.setType("message/rfc822");
						startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
					}
				});

				ctvphone.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// ACTION_CALL places the call directly and needs the CALL_PHONE permission
						// at runtime.
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:0000000000"));
						startActivity(callIntent);

					}
				});

				dialogconntectus.show();
			}
			break;
			// The toolbar's up arrow behaves the same as the back key.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imvleftarrow:

				// ViewPager clamps the requested index, so tapping past the first or last page
				// stays on it.
				pager.setCurrentItem(pager.getCurrentItem() - 1);

				break;
			case R.id.imvrightarrow:

				pager.setCurrentItem(pager.getCurrentItem() + 1);

				break;

			case R.id.imvcheckout:
			{
				// The checkout, cart and bag views all buzz and open the cart screen.
				vibe.vibrate(50);
				callRationlist();

			}
			break;
			case R.id.imvcart:
			{
				vibe.vibrate(50);
				callRationlist();
			}
			break;
			case R.id.imvbag:
			{
				vibe.vibrate(50);
				callRationlist();

			}
			break;
			default:
				break;
		}
	}

	public void callRationlist()
	{
		Intent in = new Intent(this, MyCartActivity.class);

		startActivity(in);
	}

	/**
	 * Reloads the item count and total from PDBO, the same pair onPostResume refreshes.
	 */
	protected void updatepriceanditems()
	{
		tvcartitems.setText(PDBO.checkQty() + "");
		tvdemo.setText(getResources().getString(R.string.rs) + String.format("%.2f", PDBO.totalprice()));

	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	/**
	 * x and Cartx are the start offsets of the flying image, and this.x and this.y are the bag
	 * position; the parameter x hides the field, hence this.x.
	 */
	public void newanim(final int x, final int Cartx)
	{
		ImageView imvdropproduct = (ImageView) findViewById(R.id.imvdropproduct);
		// Loads the clicked product's image into the view that flies toward the bag.
		ImageLoader imload = new ImageLoader(getApplicationContext());
		imload.DisplayImage(DataStore.getInstance().ClickeditemImage, imvdropproduct);

		// TranslateAnimation takes offsets from the view's own position; with start (100, 600) and
		// bag (900, 60) it moves to (940, 30) over 1000 ms.
		TranslateAnimation animation = new TranslateAnimation(x, this.x + 40, Cartx, this.y - 30);
		animation.setDuration(1000);
		imvdropproduct.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

				detailAnimStart();

				// Stock is parsed as a double; zero or less shows a toast and leaves the cart
				// unchanged, anything above zero adds the product and refreshes the count.
				if ((Double.parseDouble(DataStore.getInstance().ClickeditemStock) < 0) || (Double.parseDouble(DataStore.getInstance().ClickeditemStock) == 0))
				{
					Utils.ShowToast("OUT OF STOCK", Products.this);

				}
				else
				{
					getCategoryPos(DataStore.getInstance().Clickedtitle);
					priceAnimation();
					tvcartitems.setText(PDBO.checkQty() + "");

				}

				// The flying image is shown only once the animation has started.
				imvdropproduct.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The flying image is hidden and the detail panel slides back up.
				imvdropproduct.setVisibility(View.GONE);
				detailAnimEnd();

			}
		});

	}

}
