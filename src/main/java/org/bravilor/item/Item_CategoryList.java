/*
 * Holds one category-listing entry as ten plain String values, each set and read through its own
 * getter and setter pair with no checks, trimming or conversion. Every field stays null until its
 * setter runs, and any value, including null or an empty string, is stored exactly as passed.
 */
package org.bravilor.item;

public class Item_CategoryList
{
	private String Catlist_Pro_PId;
	/**
	 * Catlist_Pro_CId and Catlist_Pro_C_Id are two separate fields with their own accessors, so
	 * writing one never changes the other.
	 */
	private  String Catlist_Pro_CId;
	private  String Catlist_Pro_Name;
	private  String Catlist_Pro_Image;
	private  String Catlist_Pro_Intro;
	private  String Catlist_Pro_Status;
	private  String Catlist_Pro_C_Id;
	private  String Catlist_Pro_Cate_Name;
	private  String Catlist_Pro_Cate_Image;
	/**
	 * The rating is kept as text, so a caller that compares or sorts by it must parse it first.
	 */
	private String Catlist_Pro_Cate_Rating;
	
	
	public String getCatlist_Pro_PId() {
		return Catlist_Pro_PId;
	}
	public void setCatlist_Pro_PId(String catlist_pro_pid) {
		Catlist_Pro_PId = catlist_pro_pid;
	}
	public String getCatlist_Pro_CId() {
		return Catlist_Pro_CId;
	}
	public void setCatlist_Pro_CId(String catlist_pro_cid) {
		Catlist_Pro_CId = catlist_pro_cid;
	}
	public String getCatlist_Pro_Name() {
		return Catlist_Pro_Name;
	}
	public void setCatlist_Pro_Name(String catlist_pro_name) {
		Catlist_Pro_Name = catlist_pro_name;
	}
	public String getCatlist_Pro_Image() {
		return Catlist_Pro_Image;
	}
	public void setCatlist_Pro_Image(String catlist_pro_image) {
		Catlist_Pro_Image = catlist_pro_image;
	}
	public String getCatlist_Pro_Intro() {
		return Catlist_Pro_Intro;
	}
	public void setCatlist_Pro_Intro(String catlist_pro_intro) {
		Catlist_Pro_Intro = catlist_pro_intro;
	}
	public String getCatlist_Pro_Status() {
		return Catlist_Pro_Status;
	}
	public void setCatlist_Pro_Status(String catlist_pro_status) {
		Catlist_Pro_Status = catlist_pro_status;
	}
	public String getCatlist_Pro_C_Id() {
		return Catlist_Pro_C_Id;
	}
	/**
	 * Writes only Catlist_Pro_C_Id; getCatlist_Pro_CId still returns whatever setCatlist_Pro_CId
	 * last stored.
	 */
	public void setCatlist_Pro_C_Id(String catlist_pro_c_id) {
		Catlist_Pro_C_Id = catlist_pro_c_id;
	}
	public String getCatlist_Pro_Cate_Name() {
		return Catlist_Pro_Cate_Name;
	}
	public void setCatlist_Pro_Cate_Name(String catlist_pro_cate_name) {
		Catlist_Pro_Cate_Name = catlist_pro_cate_name;
	}
	public String getCatlist_Pro_Cate_Image() {
		return Catlist_Pro_Cate_Image;
	}
	public void setCatlist_Pro_Cate_Image(String catlist_pro_cate_image) {
		Catlist_Pro_Cate_Image = catlist_pro_cate_image;
	}
	public String getCatlist_Pro_Cate_Rating() {
		return Catlist_Pro_Cate_Rating;
	}
	public void setCatlist_Pro_Cate_Rating(String catlist_Pro_Cate_Rating) {
		Catlist_Pro_Cate_Rating = catlist_Pro_Cate_Rating;
	}
	
}
