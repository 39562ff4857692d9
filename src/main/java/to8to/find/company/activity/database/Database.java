/*
 * Wraps one SQLiteDatabase handle behind methods that all synchronize on the instance. open must
 * run before any other call, because the handle stays null until then; close releases both the
 * database and its helper. insert, update, delete and query catch exceptions, print them and
 * return -1 or null, while clearAll lets them propagate.
 */
package to8to.find.company.activity.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Database {
	private static final int DB_VERSION = 1;
	private Context context = null;
	private SQLiteDatabase mSQLiteDatabase = null;
	private DatabaseOpenHelper dh = null;
	public Database(Context context) {
		this.context = context;
	}
	
	public synchronized void open(){
		// Each open builds a new helper, whose first access creates or upgrades the schema through
		// DatabaseOpenHelper.
		dh = new DatabaseOpenHelper(context, null, DB_VERSION);
		mSQLiteDatabase = dh.getWritableDatabase();
	}
	public synchronized void close(){
		if(mSQLiteDatabase.isOpen()){
			mSQLiteDatabase.close();
			dh.close();
		}
	}
	
	public synchronized long insert(String table, ContentValues values){
		long ret = -1;
		try{
		    ret = mSQLiteDatabase.insert(table, null, values);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	public synchronized long update(String table, ContentValues values, String whereClause){
		long ret = -1;
		try{
			ret = mSQLiteDatabase.update(table, values, whereClause, null);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	public synchronized long delete(String table, String whereClause){
		long ret = -1;
		try{
			ret = mSQLiteDatabase.delete(table, whereClause, null);
		}catch(Exception e){
		    e.printStackTrace();
		}
		return ret;
	}
	
	public synchronized int clearAll(String table){
        // A null where clause deletes every row, and the return value is the number of rows
        // removed.
        return mSQLiteDatabase.delete(table, null, null);
    }
	/**
	 * @param tableName
	 * @param columns  要查询的列
	 * @param whereClause 要查询的条件
	 * @param orderBy 要排序的列
	 */
	public synchronized Cursor query(String tableName, String[] columns, String whereClause, String orderBy){
	    Cursor cursor = null;
        try{
            // The where clause is used as given with no bound arguments, so any values in it must
            // already be quoted.
            cursor = mSQLiteDatabase.query(tableName, columns, whereClause, null, null, null, orderBy);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return cursor;
	}
	
	
}
