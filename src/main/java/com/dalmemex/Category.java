package com.dalmemex;

/**
 * One product as Products reads it from DataStore.
 */
public class Category {
	public String name, image, price, productid, specialprice, stock;
}
