/*
 * Picks one random slogan per calendar day from a SQLite database copied from assets. The chosen
 * row is stamped with the day's date, so later calls on the same day can tell a slogan was already
 * drawn. The constructor counts the rows once and caches that count and the database path, and
 * getTodaySlogan relies on both. Each call opens and closes its own database handle and cursor.
 */
package com.dalvezo.splash_screens;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import com.dalvezo.classroom.DatabaseHelper;

/**
 * 负责对数据库的相关操作
 * */
public class SloganManager {
	/**
	 * Path of the copied slogan.db, set in the constructor and reused by getTodaySlogan, which
	 * opens it read-write without creating it.
	 */
	private String dbPath;
	private String sql;
	/**
	 * Row count read once at construction and used as the bound for the random index; if it is
	 * zero, Random.nextInt throws, the catch swallows it, and the method returns whatever slogan
	 * already holds.
	 */
	private int sloganCount;
	private Context context;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private Cursor cursor;
	private String slogan;
	
	private int sloganIndex;
	private String date;
	
	public SloganManager(Context c) {
		try {
			context = c;
			dbHelper = new DatabaseHelper(context);
			dbHelper.copyFromAssets("slogan.db");
			
			sql = "select count(*) from slogan";
			dbPath = context.getDatabasePath("slogan.db").getPath();
			database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			// count(*) is read as text here and then parsed to an int.
			sloganCount = Integer.parseInt(cursor.getString(0));
			
			database.close();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 获取当前的每日格言
	public String getTodaySlogan() {
		try {
			dbHelper = new DatabaseHelper(context);
			// The asset copy runs again on every call, before the query.
			dbHelper.copyFromAssets("slogan.db");

			/**
			 * 获取当前的日期
			 */
			Date curDate = Calendar.getInstance().getTime();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// The day key is year-month-day text, compared as a string with the usedate column.
			date = formatter.format(curDate);

			/**
			 * 获取已使用过后的槽位信息
			 */
			sql = "select count(*) as countnum from slogan where usedate = '"
					+ date + "'";

			database = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();

			/**
			 * 判断新的一天到来后执行的操作
			 */
			if (cursor.getString(0).equals("0")) {
				/**
				 * 随机生成格言索引，通过索引获取slogan
				 * */
				Random random = new Random();
				// The index lies in 0..sloganCount-1 and is matched against the id column as text;
				// with 30 rows, ids 0 to 29 can be chosen.
				sloganIndex = random.nextInt(sloganCount);

				/**
				 * 将当前日期加入数据库的相应格言中
				 * */
				sql = "update slogan set usedate = '" + date + "' where id = '"
						+ sloganIndex + "'";
				// Stamping today's date before reading the content is what sends every later call
				// today into the null branch.
				database.execSQL(sql);

				/**
				 * 通过索引获取格言信息
				 * */
				sql = "select content from slogan where id = '" + sloganIndex
						+ "'";
				cursor.close();
				cursor = database.rawQuery(sql, null);
				// If no row has that id, slogan keeps its previous value.
				if(cursor.moveToFirst()){
					slogan = cursor.getString(0);
				}
				database.close();
				cursor.close();

			}else{ //如果不是新的一天的开始，直接返回null
				slogan = null;
				database.close();
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return slogan;
	}
}
