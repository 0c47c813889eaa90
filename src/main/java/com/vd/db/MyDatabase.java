/*
 * Read-only access to the bundled invention database. SQLiteAssetHelper copies the file named by
 * dbname from the app's assets on first open. Because of setForcedUpgrade, raising
 * DataBaseHelper.DATABASE_VERSION replaces the local copy. Each fetch method opens a readable
 * database, runs one query against tbl_invention, and copies the rows into a list or a WordData.
 * When no row matches, it returns an empty list or a WordData whose fields are unset.
 * SearchFragment pages word lists through it, and WordDetailsActivity's instance is used by
 * EnglishFragment to step between neighbouring words.
 */
package com.vd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vd.constants.AppConstants;
import com.vd.dto.WordData;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {

	
      public static String dbname= "inventions.sqlite";

    public MyDatabase(Context context)
    {
        super(context,dbname,null,DataBaseHelper.DATABASE_VERSION);
        // With a forced upgrade, a higher version overwrites the local database with the asset
        // copy instead of running upgrade scripts.
        setForcedUpgrade();
    }

    public String readEntry(){
    	
		 SQLiteDatabase db = this.getReadableDatabase();
	 
		 Cursor cursor = db.query(DataBaseHelper.TABLE_MEMBER,
	                new String[] { DataBaseHelper.MEMBER_ID, DataBaseHelper.WORD, DataBaseHelper.MEANINGS }, DataBaseHelper.WORD + "= ?",
	                new String[] { "az" }, null, null, null);
		   if (cursor != null)
	            cursor.moveToFirst();
		   
	     // getMeaning reads column index 2, which is MEANINGS in the column array above.
	     String meaning = getMeaning(cursor);
	     cursor.close();
	     db.close();
	     
	     return meaning;
    }


	 public void loadDataBaseInitially() {
		 
		 SQLiteDatabase db = this.getReadableDatabase();
		 
		 db.close();
	 }
	 
	 private String getMeaning(Cursor cursor ) {	 
		return cursor.getString(2);
	 }
	
	 /**
	  * Returns up to MAX_RECS words starting with keyWord, in word order, skipping the first
	  * rowsSeen matches. An empty keyword becomes the pattern "%" and matches every word.
	  */
	 public ArrayList fetchWordListAccToPattern(String keyWord, int rowsSeen)
	    {
	    	SQLiteDatabase db = this.getReadableDatabase();
	    	
	    	ArrayList<String> wordList = new ArrayList<String>();

	    	Cursor cursor = null;
	    	
	    	String[] columns = new String[] { DataBaseHelper.MEMBER_ID, DataBaseHelper.WORD};
			try{
				  // The limit string uses SQLite's "offset,count" form: with rowsSeen 50 it
				  // becomes "50,50", which returns the 51st to 100th matches.
				  cursor= db.query(DataBaseHelper.TABLE_MEMBER, columns, DataBaseHelper.WORD  + " like ?", new String[] { keyWord.toLowerCase() +"%"}, null, null, DataBaseHelper.WORD, rowsSeen + "," + AppConstants.MAX_RECS);
			} catch (Exception e)  {
				// The fallback runs the same query again; if that also throws, cursor stays null
				// and an empty list is returned.
				try{
					cursor = db.query(DataBaseHelper.TABLE_MEMBER, columns,  DataBaseHelper.WORD  + " like ?", new String[] { keyWord.toLowerCase() +"%" }, null, null, DataBaseHelper.WORD, rowsSeen + "," + AppConstants.MAX_RECS);
				}catch(Exception ex){
					ex.printStackTrace();
				}
						
			}
			
			       if (cursor != null) {
	                    cursor.moveToFirst();
	                }
		 	
			  	 if (cursor != null) {
				            while (!cursor.isAfterLast()) {
				                   // Column index 1 is WORD, because the projection here is only
				                   // _id and word.
				                   wordList.add(cursor.getString(1));
				                    cursor.moveToNext();
				               }
				            cursor.close();
			  	 }

		        return wordList;
	       
	    }

	 
	 /**
	  * Looks up one entry by exact word. The fallback query retries with the lowercased word. If
	  * nothing matches, word, meaning and year stay null and wordId stays 0, because this method
	  * never sets it.
	  */
	 public WordData fetchWordData(String word)
	    {
	    	SQLiteDatabase db = this.getReadableDatabase();
	    	WordData wordDetails = new WordData(); 
	    	
	    	Cursor cursor = null;
	    	
	    	String[] columns = new String[] { DataBaseHelper.MEMBER_ID, DataBaseHelper.WORD, DataBaseHelper.MEANINGS, DataBaseHelper.YEAR};
	    		try{
	    			cursor= db.query(DataBaseHelper.TABLE_MEMBER, columns, DataBaseHelper.WORD  + " = ?", new String[] { word },null,null, null, "1");
	    		} catch (Exception e)  {
	    			try{
	    				cursor = db.query(DataBaseHelper.TABLE_MEMBER, columns,  DataBaseHelper.WORD  + " = ?", new String[] { word.toLowerCase() }, null, null, null, "1");
	    			}catch(Exception ex){
	    				ex.printStackTrace();
	    			}
	    					
	    		}
	    	
	       if (cursor != null) {
                    cursor.moveToFirst();
                }
		 	
			  	 if (cursor != null) {
			  		     // LIMIT "1" allows at most one row, so this loop body runs zero or one
			  		     // time.
			  		     while (!cursor.isAfterLast()) {
				                   wordDetails.setWord(cursor.getString(1));
				                   wordDetails.setMeaning_eng(cursor.getString(2));
				                   wordDetails.setYear(cursor.getString(3));
				                    cursor.moveToNext();
				               }
			  		     cursor.close();
			  	 }

		        return wordDetails;
	    }
	 
	 /**
	  * Returns the first row whose _id is at least id, so a missing id yields a row with a higher
	  * id. No ORDER BY is given, so the row returned is whichever one SQLite yields first among
	  * the matches. This is the only fetch that fills wordId.
	  */
	 public WordData fetchWordDataFromId(int id)
	    {
	    	SQLiteDatabase db = this.getReadableDatabase();
	    	WordData wordDetails = new WordData(); 
	    	
	    	Cursor cursor = null;
	    	
	    	String[] columns = new String[] { DataBaseHelper.MEMBER_ID, DataBaseHelper.WORD, DataBaseHelper.MEANINGS, DataBaseHelper.YEAR};
	    		try{
	    			cursor= db.query(DataBaseHelper.TABLE_MEMBER, columns, DataBaseHelper.MEMBER_ID  + ">=?", new String[] { "" + id },null,null, null, "1");
	    		} catch (Exception e)  {
	    			try{
	    				cursor = db.query(DataBaseHelper.TABLE_MEMBER, columns,  DataBaseHelper.MEMBER_ID + ">=?", new String[] { "" + id }, null, null, null, "1");
	    			}catch(Exception ex){
	    				ex.printStackTrace();
	    			}
	    					
	    		}
	    	
	       if (cursor != null) {
                    cursor.moveToFirst();
                }
		 	
			  	 if (cursor != null) {
			  		     while (!cursor.isAfterLast()) {
				                   wordDetails.setWord(cursor.getString(1));
				                   wordDetails.setMeaning_eng(cursor.getString(2));
				                   wordDetails.setWordId(cursor.getInt(0));
				                   wordDetails.setYear(cursor.getString(3));
				                    cursor.moveToNext();
				               }
			  		     cursor.close();
			  	 }

		        return wordDetails;
	    }
	 /**
	  * Finds the alphabetic neighbour of word. NEXT takes the smallest word greater than it
	  * (ascending order, limit 1); any other type takes the largest word smaller than it
	  * (descending order, limit 1). At either end of the table no row matches, and the returned
	  * WordData has a null word, which EnglishFragment checks to detect the end.
	  */
	 public WordData fetchNextPrevWord(String word, int type)
	    {
	    	SQLiteDatabase db = this.getReadableDatabase();
	    	WordData wordDetails = new WordData(); 
	    	
	    	Cursor cursor = null;
	    	String[] columns = new String[] { DataBaseHelper.MEMBER_ID, DataBaseHelper.WORD, DataBaseHelper.MEANINGS, DataBaseHelper.YEAR};

	    	try{
	    		if(type == AppConstants.WORD_TYPE.NEXT)
	    			cursor= db.query(DataBaseHelper.TABLE_MEMBER, columns, DataBaseHelper.WORD  + " > ?", new String[] { word },null,null, DataBaseHelper.WORD + " ASC", "1");
	    		else
	    			cursor= db.query(DataBaseHelper.TABLE_MEMBER, columns, DataBaseHelper.WORD  + " < ?", new String[] { word },null,null, DataBaseHelper.WORD + " DESC", "1");
			} catch (Exception e)  {
				// The fallback repeats the same branch with the same arguments.
				try{
					if(type == AppConstants.WORD_TYPE.NEXT)
		    			cursor= db.query(DataBaseHelper.TABLE_MEMBER, columns, DataBaseHelper.WORD  + " > ?", new String[] { word },null,null, DataBaseHelper.WORD + " ASC", "1");
		    		else
		    			cursor= db.query(DataBaseHelper.TABLE_MEMBER, columns, DataBaseHelper.WORD  + " < ?", new String[] { word },null,null, DataBaseHelper.WORD + " DESC", "1");
			}catch(Exception ex){
				ex.printStackTrace();
			}
					
		}
			
	    	
	       if (cursor != null) {
                    cursor.moveToFirst();
                }
		 	
			  	 if (cursor != null) {
			  		     while (!cursor.isAfterLast()) {
				                   wordDetails.setWord(cursor.getString(1));
				                   wordDetails.setMeaning_eng(cursor.getString(2));
				                   wordDetails.setYear(cursor.getString(3));

				                    cursor.moveToNext();
				               }
			  		     cursor.close();
			  	 }

		        return wordDetails;
	    }
 
}
