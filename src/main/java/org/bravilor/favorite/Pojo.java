/*
 * A plain holder for one favourite row, mirroring the table's id and its six text columns. Every
 * value except id is a string, the rating included. The six-argument constructor builds a row to
 * insert and leaves id at 0, because the database assigns it. The one-argument constructor carries
 * only the project id, which is all RemoveFav reads.
 */
package org.bravilor.favorite;

public class Pojo {

	/**
	 * Set only when a row is read back from the database; it stays 0 on objects built by the
	 * constructors.
	 */
	private int id;
	private String Catlist_Pro_PId;
	private String Catlist_Pro_CId;
	private String Catlist_Pro_Name;
	private String Catlist_Pro_Image;
	private String Catlist_Pro_Intro;
	private String Catlist_Pro_Rating;


	public Pojo() {
	}

	public Pojo(String Catlist_Pro_PId) {
		this.Catlist_Pro_PId = Catlist_Pro_PId;
	}

	/**
	 * Parameters follow the column order of the table: project id, category id, name, image,
	 * intro, rating.
	 */
	public Pojo(String propid, String procid, String proname, String proimage, String prointro, String rat) {
		this.Catlist_Pro_PId = propid;
		this.Catlist_Pro_CId = procid;
		this.Catlist_Pro_Name = proname;
		this.Catlist_Pro_Image = proimage;
		this.Catlist_Pro_Intro = prointro;
		this.Catlist_Pro_Rating=rat;
	}

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCatlist_Pro_PId() {
		return Catlist_Pro_PId;
	}

	public void setCatlist_Pro_PId(String catlist_Pro_PId) {
		Catlist_Pro_PId = catlist_Pro_PId;
	}

	public String getCatlist_Pro_CId() {
		return Catlist_Pro_CId;
	}

	public void setCatlist_Pro_CId(String catlist_Pro_CId) {
		Catlist_Pro_CId = catlist_Pro_CId;
	}

	public String getCatlist_Pro_Name() {
		return Catlist_Pro_Name;
	}

	public void setCatlist_Pro_Name(String catlist_Pro_Name) {
		Catlist_Pro_Name = catlist_Pro_Name;
	}

	public String getCatlist_Pro_Image() {
		return Catlist_Pro_Image;
	}

	public void setCatlist_Pro_Image(String catlist_Pro_Image) {
		Catlist_Pro_Image = catlist_Pro_Image;
	}

	public String getCatlist_Pro_Intro() {
		return Catlist_Pro_Intro;
	}

	public void setCatlist_Pro_Intro(String catlist_Pro_Intro) {
		Catlist_Pro_Intro = catlist_Pro_Intro;
	}

	public String getCatlist_Pro_Rating() {
		return Catlist_Pro_Rating;
	}

	public void setCatlist_Pro_Rating(String catlist_Pro_Rating) {
		this.Catlist_Pro_Rating = catlist_Pro_Rating;
	}

}
