package com.dalmemex;

/**
 * One grid cell. Every value except id stays a string and is parsed by GridAdapter.
 */
public class GridItems {
	public int id;
	public String title;
	public String image, price, productid,SpecialPrice,Stock;

	public GridItems(int id, String title, String image, String price,
			String productid,String SpecialPrice,String Stock) {
		this.id = id;
		this.title = title;
		this.image = image;
		this.price = price;
		this.productid = productid;
		this.SpecialPrice=SpecialPrice;
		this.Stock=Stock;

	}
}
