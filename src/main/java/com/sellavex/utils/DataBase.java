/*
 * Keeps a history of workout sessions in one SQLite table, with one row per session holding a day
 * number, up to five set rep counts and a date string. Callers must call open() before any query
 * or write, because each of these uses the db field that open() assigns, and close() closes that
 * handle. insertStats starts a row with the first set's reps and returns its row id. updateStats
 * then takes that id to fill in the later sets one at a time.
 */
package com.sellavex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper
{
  //Database Name and Version
  public static final String DATABASE_NAME = "db-challenge";
  public static final int DATABASE_VERSION = 1;
      
  private static final String TABLE_STATS = "stats";
  private static final String ID = "_id";
  public static final String DAY = "day";
  public static final String SET1 = "set1";
  public static final String SET2 = "set2";
  public static final String SET3 = "set3";
  public static final String SET4 = "set4";
  public static final String SET5 = "set5";
  public static final String DATE = "date";
  
  public SQLiteDatabase db;
  Context con;
  
  private static final String CREATE_STATS_TABLE = "Create table " + TABLE_STATS + " ('" + ID + "' integer primary key autoincrement, '" + DAY + "' int, '" + SET1 + "' int, '" + SET2 + "' int, '" + SET3 + "' int , '"+ SET4 +"' int, '" + SET5 + "' int, '" +DATE +"' text)";
  
  
  public DataBase(Context context)
  {
    super(context, DATABASE_NAME,null,DATABASE_VERSION);
    con=context;
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL(CREATE_STATS_TABLE);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int v1, int v2)
  {
	  // Any version change drops all saved history and recreates an empty table.
	  db.execSQL("DROP TABLE IF EXISTS "+TABLE_STATS);
	  onCreate(db);
  }

  public void open() throws SQLException 
  {
    db = getWritableDatabase();
  }

  public void close()
  {
	  db.close();  
  }


  public Cursor getAllStats()
  {
    return db.rawQuery("Select * from "+ TABLE_STATS,null);
  }
  
  /**
   * Returns the new row id, or -1 if the insert fails. set4 and set5 are not put, so they stay
   * null until updateStats writes them.
   */
  public long insertStats(int day,int reps,String date)
  {
    ContentValues cv = new ContentValues();
    cv.put(DAY, day);
    cv.put(SET1, reps);
    cv.put(SET2,0);
    cv.put(SET3,0);
    cv.put(DATE, date);
    return db.insert(TABLE_STATS, null, cv);
  }
  
  /**
   * currentSet counts the sets already stored: 1 writes set2, 2 writes set3, 3 writes set4, and
   * any other value, including 4, writes set5.
   */
  public void updateStats(int currentSet,int reps,long id)
  {
    ContentValues cv = new ContentValues();
    if(currentSet ==1)
    {
    	cv.put(SET2, reps);
	}
    else if(currentSet == 2)
    {
    	cv.put(SET3, reps);
	}
    else if(currentSet ==3)
    {
    	cv.put(SET4,reps);
    }
    else
    {
    	cv.put(SET5,reps);
    }
    
    db.update(TABLE_STATS, cv, "_id = "+id,null);
  }
  
   public void removeAllData()
  {
	// An empty where clause matches and deletes every row.
	db.delete(TABLE_STATS,"",null);
  }
}
