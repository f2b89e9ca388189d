/*
 * Stores favourite projects in a single SQLite table through SQLiteOpenHelper, with one row added
 * per insert call. AddtoFavorite writes a Pojo's six fields, and getFavRow and getAllData read
 * rows back into Pojo objects by column position. RemoveFav deletes rows by project id. The insert
 * and delete methods close the database after use, while the read methods close only their cursor.
 * The nested DatabaseManager enum holds one shared database and a flag that init and closeDatabase
 * flip.
 */
package org.bravilor.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Opens nothing yet; SQLiteOpenHelper creates or upgrades the database on the first
	 * getWritableDatabase call.
	 */
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "AddtoFav";

	// Favorite table name
	private static final String TABLE_NAME = "Favorite";

	// Favorite Table Columns names
	private static final String KEY_ID = "id";
	/**
	 * The project id column, which getFavRow and RemoveFav match on. It has no unique constraint.
	 */
	private static final String KEY_PPID = "ppid";
	private static final String KEY_PCID = "pcid";
	private static final String KEY_PNAME = "pname";
	private static final String KEY_PIMAGE = "pimage";
	private static final String KEY_PINTRO = "pintro";
	private static final String KEY_PRATIN = "pratin";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the cursor indexes the read methods use: 0 id, 1 ppid, 2 pcid, 3
		// pname, 4 pimage, 5 pintro, 6 pratin. Adding or reordering columns means updating both
		// read loops.
		String CREATE_FAVORITE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_PPID
				+ " TEXT," + KEY_PCID + " TEXT,"
				+ KEY_PNAME + " TEXT,"
				+ KEY_PIMAGE + " TEXT," + KEY_PINTRO + " TEXT," + KEY_PRATIN +" TEXT" + ")";
		db.execSQL(CREATE_FAVORITE_TABLE);
	}

	/**
	 * Any version change drops the table, so stored favourites are discarded rather than migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		// Creating tables again
		onCreate(db);
	}

	/**
	 * Inserts without checking, so callers must look the project up with getFavRow first to avoid
	 * duplicate rows.
	 */
	public void AddtoFavorite(Pojo pj) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_PPID, pj.getCatlist_Pro_PId()); // Project Id
		values.put(KEY_PCID, pj.getCatlist_Pro_CId());// Project Category Id
		values.put(KEY_PNAME, pj.getCatlist_Pro_Name()); // Project Name
		values.put(KEY_PIMAGE, pj.getCatlist_Pro_Image()); // Project Image
		values.put(KEY_PINTRO, pj.getCatlist_Pro_Intro()); // Project Introduction
		values.put(KEY_PRATIN,pj.getCatlist_Pro_Rating());// Project Rating

		// Inserting Row
		db.insert(TABLE_NAME, null, values);
		// Closing database connection
		db.close();
	}

	// Getting All FavoritesList
	public List<Pojo> getAllData() {
		// Returns an empty list for an empty table, because moveToFirst is then false and the loop
		// never runs.
		List<Pojo> dataList = new ArrayList<Pojo>();
		// Query to execute
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Pojo contact = new Pojo();
				// id is an INTEGER PRIMARY KEY that SQLite assigns on insert. It is read as text
				// here and parsed back to an int.
				contact.setId(Integer.parseInt(cursor.getString(0)));
				contact.setCatlist_Pro_PId(cursor.getString(1));// Project Id
				contact.setCatlist_Pro_CId(cursor.getString(2)); // Project Category Id
				contact.setCatlist_Pro_Name(cursor.getString(3));
				contact.setCatlist_Pro_Image(cursor.getString(4)); // Project Image
				contact.setCatlist_Pro_Intro(cursor.getString(5)); // Project Introduction
				contact.setCatlist_Pro_Rating(cursor.getString(6));// Project Rating
				// Adding contact to list
				dataList.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return dataList;
	}

	// Getting Favorite Row
	public List<Pojo> getFavRow(String id) {
		List<Pojo> dataList = new ArrayList<Pojo>();
		// Query to execute
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE ppid=?";
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is bound as a ? argument rather than concatenated into the SQL, so its text is
		// matched literally.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });

		if (cursor.moveToFirst()) {
			do {
				Pojo contact = new Pojo();
				contact.setId(Integer.parseInt(cursor.getString(0)));
				contact.setCatlist_Pro_PId(cursor.getString(1));// Project Id
				contact.setCatlist_Pro_CId(cursor.getString(2)); // Project Category Id
				contact.setCatlist_Pro_Name(cursor.getString(3));
				contact.setCatlist_Pro_Image(cursor.getString(4)); // Project Image
				contact.setCatlist_Pro_Intro(cursor.getString(5)); // Project Introduction
				contact.setCatlist_Pro_Rating(cursor.getString(6));
				// Adding contact to list
				dataList.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return dataList;
	}

	// Deleting Favorite
	public void RemoveFav(Pojo contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row whose ppid equals the Pojo's project id; no other field of the
		// argument is read.
		db.delete(TABLE_NAME, KEY_PPID + " = ?",
				new String[] { String.valueOf(contact.getCatlist_Pro_PId()) });
		db.close();
	}
	/**
	 * An enum with one constant gives a single process-wide instance that holds the helper and an
	 * open database.
	 */
	public static enum DatabaseManager {
		 
	    INSTANCE;
	 
	    DatabaseHandler dbHelper;
	 
	    private SQLiteDatabase db;
	 
	    private boolean isDbClosed=true;
	 
	    /**
	     * Each call builds a new helper, but the database is only opened while the flag says it is
	     * closed, so repeated calls keep the first connection.
	     */
	    public void init(Context ctx){
	        dbHelper = new DatabaseHandler(ctx);
	        if(isDbClosed){
	        	isDbClosed=false;
	            // Opening connections
	            db = dbHelper.getWritableDatabase();
	        }
	    }
	 
	    /**
	     * Check if database is closed
	     *
	     * @return boolean
	     */
	    public boolean isDatabaseClosed(){
	        return isDbClosed;
	    }
	 
	    /**
	     * Closing database
	     */
	    public void closeDatabase(){
	        // Closes at most once per open: the flag is set first, and a database that was never
	        // opened is skipped.
	        if(!isDbClosed && db!=null){
	        	isDbClosed=true;
	            // Closing database
	            db.close();
	            dbHelper.close();
 
	        }
	    }
	}

}
