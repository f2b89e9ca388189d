/*
 * Holds one category as an int id with a String name, image URL and rating, read and written
 * through plain accessors.
 */
package org.bravilor.item;

public class Item_CategoryMain
{
	/**
	 * Reads as 0 until setCategoryId runs, while the String fields read as null.
	 */
	private int CategoryId;
	private String CategoryName;
	private String ImageUrl;
	private String Rating;

	
	public String getRating() {
		return Rating;
	}

	public void setRating(String rating) {
		Rating = rating;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryname) {
		CategoryName = categoryname;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryid) {
		CategoryId = categoryid;
	}

	public String getImageurl() {
		return ImageUrl;
	}

	public void setImageurl(String imageurl) {
		ImageUrl = imageurl;
	}
	
}
