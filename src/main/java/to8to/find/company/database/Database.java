package to8to.find.company.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Thin wrapper over one SQLiteDatabase. Every method is synchronized on this instance, and open()
 * must be called before any other method.
 */
public class Database {
	private static final int DB_VERSION = 1;
	private Context context = null;
	private SQLiteDatabase mSQLiteDatabase = null;
	private DatabaseOpenHelper dh = null;

	public Database(Context ctx) {
		context = ctx;
	}

	/**
	 * 打开数据库
	 */
	public synchronized void open() {
		// Builds a new helper on every call, so calls to open and close should stay paired. close
		// only acts while the handle is still open.
		dh = new DatabaseOpenHelper(context, null, DB_VERSION);
		mSQLiteDatabase = dh.getWritableDatabase();
	}

	/**
	 * 关闭数据库
	 */
	public synchronized void close() {
		if (mSQLiteDatabase.isOpen()) {
			mSQLiteDatabase.close();
			dh.close();
		}

	}

	/**
	 * 数据库插入操作
	 * 
	 * @param TABLE_NAME
	 *            表名
	 * @param cv
	 *            对应数据的ContentValues类
	 * @return 新行的ID，失败时为 -1
	 */
	public synchronized long insert(String TABLE_NAME, ContentValues cv) {
		// Exceptions are printed and swallowed, so -1 is the only sign of failure.
		// SQLiteDatabase.insert also returns -1 on a constraint conflict, such as a duplicate cid.
		long a = -1;
		try {
			a = mSQLiteDatabase.insert(TABLE_NAME, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return a;
	}

	/**
	 * 数据库更新操作
	 * 
	 * @param TABLE_NAME
	 *            表名
	 * @param cv
	 *            对应数据的ContentValues类
	 * @param str
	 *            是条件的语句
	 * @return 更新的行数，失败时为 -1
	 */
	public synchronized long update(String TABLE_NAME, ContentValues cv,
			String str) {
		long a = -1;
		try {
			a = mSQLiteDatabase.update(TABLE_NAME, cv, str, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return a;
	}

	/**
	 * 数据库删除操作
	 * 
	 * @param TABLE_NAME
	 *            : 表名
	 * @param whereClause
	 *            : 条件语句
	 * @return 删除的行数，失败时为 -1
	 */
	public synchronized long delete(String TABLE_NAME, String whereClause) {
		long a = -1;
		try {
			a = mSQLiteDatabase.delete(TABLE_NAME, whereClause, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return a;
	}

	/**
	 * Unlike the other methods, this one lets exceptions reach the caller. It returns the number
	 * of rows deleted.
	 */
	public synchronized int clearAll(String TABLE_NAME) {
		return mSQLiteDatabase.delete(TABLE_NAME, null, null);
	}

	/**
	 * 数据库查询操作
	 * 
	 * @param TABLE_NAME
	 *            ：表名
	 * @param colums
	 *            : 列数组
	 * @param whereClause
	 *            : 条件语句
	 * @param orderBy
	 *            ： 排序语句的字段 如果为null 则不排序
	 * @return cursor，失败时为 null
	 */
	public synchronized Cursor query(String TABLE_NAME, String[] colums,
			String whereClause, String orderBy) {
		// Returns null on failure. The caller owns the returned cursor.
		Cursor cur = null;
		try {
			cur = mSQLiteDatabase.query(TABLE_NAME, colums, whereClause, null,
					null, null, orderBy);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cur;
	}

}
