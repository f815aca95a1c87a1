/*
 * Holds app-wide state in one eagerly created instance: category and product lists, the product
 * last tapped in the grid, cart rows copied from the local database, billing details and
 * references to activities. Most fields are public and written directly by other classes. Setters
 * differ in how they store data. The setters for names, prices, special prices and images clear
 * and refill the existing list, while those for product ids, stock and the category map swap in
 * the caller's object.
 */
package com.evvanor;

import com.avenues.lib.activity.WebViewActivity;
import com.dalmemex.PaymentOptions;
import com.dalmemex.Products;
import com.dalmemex.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataStore {

	private static DataStore instance = new DataStore();
	public Products activity;
	public List<String> Categoryname = new ArrayList<String>();
	public List<String> Categoryid = new ArrayList<String>();
	public HashMap<String, List<String>> Category = new HashMap<String, List<String>>();
	public List<String> Name = new ArrayList<String>();
	public List<String> Price = new ArrayList<String>();
	public List<String> Special_price = new ArrayList<String>();
	public List<String> Image = new ArrayList<String>();
	public List<String> RationlistSpecialprice = new ArrayList<String>();

	public HashMap<String, String> getLcategorymainid() {
		return lcategorymainid;
	}

	public void setLcategorymainid(HashMap<String, String> lcategorymainid) {
		this.lcategorymainid = lcategorymainid;
	}

	public String LoggedID;
	public  String selectedCategory;
	public HashMap<String, String> ProductID = new HashMap<String, String>();
	public HashMap<String, Integer> RationlistQuantity = new HashMap<String, Integer>();
	public List<String> RationlistPrice = new ArrayList<String>();
	public String Refralpoint;
	public List<String> ProID = new ArrayList<String>();
	public List<String> RationlistImage = new ArrayList<String>();
	public List<String> RationlistName = new ArrayList<String>();

	public PaymentOptions PaymentOptions;
	/**
	 * Package-private; read through get_Stock.
	 */
	List<String> Stock = new ArrayList<String>();
	public String time;
	public String day;
	/**
	 * The Clicked fields describe the last product tapped in the grid and are read by the cart
	 * database methods.
	 */
	public String ClickeditemID;
	public String Clickedtitle;
	public String ClickeditemPrice;
	public String ClickeditemImage;
	public String ClickeditemStock;
	public String ClickedSpecialprice;
	public String billing_name;
	public String billing_email;
	public String billing_telephone;
	public String billing_address;
	public String billing_city;
	public String billing_state;
	public String billing_postcode;
	public  boolean loginfromProduct;

	HashMap<String, String> lcategorymainid = new HashMap<String, String>();
	// singleton: obtain the shared instance through getInstance()
	protected DataStore() {
	}

	/**
	 * Always returns the same object, created when the class loads.
	 */
	public static DataStore getInstance() {
		return instance;
	}

	public SearchActivity SearchActivity;
	public WebViewActivity WebViewActivity;

	public int animation = 1;

	public void setActivity(Products activity) {
		this.activity = activity;
	}

    public void setCategory(List<String> categoryname, List<String> categoryid) {

        // Appends rather than replaces, so a second call lists each category after those from the
        // first.
        this.Categoryname.addAll(categoryname);
        this.Categoryid.addAll(categoryid);



    }
    public List<String> getCategory()
    {

        return Categoryname;

    }

    public void setCategoryhash(HashMap<String, List<String>> category) {
		this.Category.clear();
		// The caller's map becomes the store's map; later edits to it by the caller show up here.
		this.Category = category;
	}

	public HashMap<String, List<String>> getCategoryHash() {
		return Category;
	}


	public void set_Name(List<String> name)
	{
		this.Name.clear();
		// Refilling in place keeps any reference to Name obtained earlier pointing at the current
		// names.
		this.Name.addAll(name);
	}

	public void set_Price(List<String> price)
	{
		this.Price.clear();
		this.Price.addAll(price);
	}
	public void set_SpecialPrice(List<String> special_price)
	{
		this.Special_price.clear();
		this.Special_price.addAll(special_price);
	}
	public List<String> get_SpecialPrice()
	{

		return Special_price;
	}

    public void set_Imageaddress(List<String> image)
    {
        this.Image.clear();

        this.Image.addAll(image);

    }

	public List<String> getProductName() {
		return Name;
	}

	public List<String> getProductImage() {
		return Image;
	}

	public void setProductsID(HashMap<String, String> productID) {
		this.ProductID = productID;
	}
	public HashMap<String,String> getProductsID()
	{
		return ProductID;
	}
    public List<String> getProductPrice() {
        return Price;
    }


	/**
	 * Null until setActivity is called.
	 */
	public Products getActivity() {
		return activity;

	}
	public void set_pro_ID(List<String> proID) {
		// Stores the caller's list itself, unlike the clear-and-copy setters above.
		this.ProID=proID;
	}
	public List<String> getProductid(){
		return ProID;
	}
	public void set_stock(List<String> stock) {
		this.Stock=stock;
	}
	public List<String> get_Stock(){
		return Stock;
	}
}
