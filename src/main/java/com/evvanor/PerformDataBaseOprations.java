/*
 * Manages the shopping cart stored in the cartitems table, opening a writable database when
 * constructed. Rows are identified by title: insert, update and exsist work on the product
 * described by DataStore's Clicked fields, while delete, updateQTY and checkQTY take a title.
 * Other methods read the whole table to copy rows into DataStore's Rationlist collections or a
 * PaymentOptions object, or to total quantities, prices and savings.
 */
package com.evvanor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmemex.PaymentOptions;
import com.utils.Utils;

public class PerformDataBaseOprations {
	public SQLiteDatabase db;

	public PerformDataBaseOprations(Context context) {
		Database Db = new Database(context);
		db = Db.getWritableDatabase();
	}

	public void insert() {
		try {
			ContentValues cv = new ContentValues();
			cv.put("title", DataStore.getInstance().Clickedtitle);
			cv.put("price", DataStore.getInstance().ClickeditemPrice);
			cv.put("image", DataStore.getInstance().ClickeditemImage);
			// New rows start at quantity 1; update raises the count for a row that already exists.
			cv.put("quantity", 1);
			cv.put("productID", DataStore.getInstance().ClickeditemID);
			cv.put("specialprice", DataStore.getInstance().ClickedSpecialprice);
			// Any exception while building or inserting the row is caught and dropped, leaving the
			// cart as it was.
			db.insert("cartitems", null, cv);

		} catch (Exception exa) {
		}

	}

	public void show() {
		String title;
		Cursor c = db.rawQuery("select * From cartitems", null);
		while (c.moveToNext()) {
			title = c.getString(c.getColumnIndex("title")).toString();
			Utils.ShowLogE("TAG", title);

		}
		c.close();
	}

	public void update() {
		String quantity = "";
		int qty = 0;

		String title = String.valueOf(DataStore.getInstance().Clickedtitle);
		Cursor c = db.rawQuery("SELECT * FROM cartitems WHERE  title=?",
				new String[] { title });
		while (c.moveToNext()) {

			quantity = c.getString(c.getColumnIndex("quantity")).toString();
			// With several rows of the same title, qty ends as the last row's quantity.
			qty = Integer.parseInt(quantity);
			Utils.ShowLogE("TAG", "" + qty);

		}
		// A row at quantity 2 is written back as 3; with no matching row nothing is written.
		qty = qty + 1;
		if (c.moveToFirst()) {
			db.execSQL("UPDATE cartitems SET quantity=? WHERE title=?",
					new Object[] { String.valueOf(qty), title });
		}
		c.close();

	}

	public boolean exsist() {
		Cursor c = db.rawQuery("SELECT * FROM cartitems WHERE  title=?",
				new String[] { String.valueOf(DataStore.getInstance().Clickedtitle) });

		// True when at least one row has the last tapped title.
		if (c.getCount() > 0) {
			c.close();
			return true;
		}

		else {
			c.close();
			return false;
		}

	}

	public void Cartitems() {
		String title;
		String Price;
		String Quantity;
		String Image;
		String specialPrice;

		Cursor c = db.rawQuery("select * From cartitems", null);
		DataStore.getInstance().RationlistName.clear();
		DataStore.getInstance().RationlistPrice.clear();
		// All five collections are cleared first so they reflect only the current table; the lists
		// stay parallel in cursor order.
		DataStore.getInstance().RationlistQuantity.clear();
		DataStore.getInstance().RationlistImage.clear();
		DataStore.getInstance().RationlistSpecialprice.clear();
		while (c.moveToNext()) {
			title = c.getString(c.getColumnIndex("title")).toString();
			Price = c.getString(c.getColumnIndex("price")).toString();
			Quantity = c.getString(c.getColumnIndex("quantity")).toString();
			Image = c.getString(c.getColumnIndex("image")).toString();
			specialPrice = c.getString(c.getColumnIndex("specialprice"))
					.toString();
			DataStore.getInstance().RationlistName.add(title);
			DataStore.getInstance().RationlistPrice.add(Price);
			// Quantity is keyed by title, so two rows with one title leave a single entry holding
			// the later quantity.
			DataStore.getInstance().RationlistQuantity.put(title,
					Integer.parseInt(Quantity));
			DataStore.getInstance().RationlistImage.add(Image);
			DataStore.getInstance().RationlistSpecialprice
					.add(specialPrice);

		}
		c.close();
	}

	public void delete(String name) {

		String title = String.valueOf(name);
		Cursor c = db.rawQuery("SELECT * FROM cartitems WHERE title=?",
				new String[] { title });
		if (c.moveToFirst()) {
			db.execSQL("DELETE FROM cartitems WHERE title=?", new Object[] { title });
		}
		c.close();

	}

	public void updateQTY(int qTY, String title) {

		String titleArg = String.valueOf(title);
		Cursor c = db.rawQuery("SELECT * FROM cartitems WHERE  title=?",
				new String[] { titleArg });
		if (c.moveToFirst()) {
			db.execSQL("UPDATE cartitems SET quantity=? WHERE title=?",
					new Object[] { String.valueOf(qTY), titleArg });
		}
		c.close();

	}

	public void deleteall() {
		// Empties the whole cart; SQLite table names are not case-sensitive.
		db.delete("Cartitems", null, null);
	}

	public void GetDataForPlaceOrder(PaymentOptions paymentOptions) {

		String productname;
		double price;
		String productid;
		int qantity;

		Cursor c = db.rawQuery("select * From cartitems", null);
		while (c.moveToNext()) {

			price = Double.parseDouble(c.getString(c.getColumnIndex("price"))
					.toString());

			qantity = Integer.parseInt(c.getString(c.getColumnIndex("quantity"))
					.toString());

			productname = c.getString(c.getColumnIndex("title")).toString();
			productid = c.getString(c.getColumnIndex("productID")).toString();
			paymentOptions.Productid.add(productid);
			paymentOptions.Productname.add(productname);
			// Values are appended, not replaced, and a stored price of "80" is added as "80.0"
			// because it passes through a double.
			paymentOptions.ProductPrice.add(price + "");
			paymentOptions.ProductQuantity.add(qantity + "");
		}
		c.close();

	}

	public int checkQTY(String title) {

		String quantity;
		// Defaults to 1 when no row has the title.
		int qty = 1;

		Cursor c = db.rawQuery("SELECT * FROM cartitems WHERE  title=?",
				new String[] { String.valueOf(title) });
		if (c.moveToFirst()) {

			quantity = c.getString(c.getColumnIndex("quantity")).toString();
			qty = Integer.parseInt(quantity);

		}
		c.close();
		return qty;

	}

	public Double totalprice() {
		int qty;
		double price;
		Double total = 0.0;
		Cursor c = db.rawQuery("SELECT * FROM cartitems", null);
		while (c.moveToNext()) {
			qty = Integer.parseInt(c.getString(c.getColumnIndex("quantity"))
					.toString());
			price = (Double.parseDouble(c.getString(c.getColumnIndex("price"))
					.toString()));
			// For rows of quantity 3 at 25.5 and 1 at 10, the total is 76.5 + 10 = 86.5; an empty
			// cart gives 0.0.
			total += qty * price;

		}
		c.close();
		return total;

	}
	public Double totalsaveprice()
	{
		int qty;
		double price,saveprice;
		Double totalsaveprice=0.0;
		Cursor c = db.rawQuery("SELECT * FROM cartitems", null);
		while (c.moveToNext()) {
			qty = Integer.parseInt(c.getString(c.getColumnIndex("quantity"))
					.toString());
			price = (Double.parseDouble(c.getString(c.getColumnIndex("price"))
					.toString()));
			saveprice=(Double.parseDouble(c.getString(c.getColumnIndex("specialprice"))
					.toString()));
			// Adds qty times (specialprice minus price) per row: quantity 2, price 80, special 100
			// adds 40.
			totalsaveprice+=((qty*saveprice) - (qty*price));

		}
		c.close();
		return totalsaveprice;

	}

	public int checkQty() {
		String quantity;
		int qty=0;

		Cursor c = db.rawQuery("SELECT * FROM cartitems", null);

		while (c.moveToNext()) {

			quantity = c.getString(c.getColumnIndex("quantity")).toString();
			// Sums quantities over every row, so two rows of 2 and 3 give 5; an empty cart gives
			// 0.
			qty+= Integer.parseInt(quantity);
			Utils.ShowLogE("TAG", "" + qty);

		}
		c.close();
		return qty;

	}
}
