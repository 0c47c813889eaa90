/*
 * Schema version plus the table and column names MyDatabase uses in its queries.
 */
package com.vd.db;

public class DataBaseHelper {
	
	/**
	 * Passed to SQLiteAssetHelper as the database version.
	 */
	public static int DATABASE_VERSION = 25;

    // Database table
    public static final String TABLE_MEMBER = "tbl_invention";
    public static final String MEMBER_ID = "_id";
    public static final String WORD = "word";
    public static final String MEANINGS = "meanings";
	public static final String YEAR = "year";


}
