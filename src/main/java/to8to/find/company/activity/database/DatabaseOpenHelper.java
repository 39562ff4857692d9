/*
 * Supplies the schema for the database named by MessageColumn.DB_NAME: the company table is
 * created on first open and, when the version changes, dropped and created again, so stored rows
 * do not survive an upgrade.
 */
package to8to.find.company.activity.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
	public DatabaseOpenHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, MessageColumn.DB_NAME, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(MessageColumn.TABLE_NAME,  MessageColumn.CREATE_TABLE_SQL, db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropTable(MessageColumn.TABLE_NAME, db);
		onCreate(db);
	}
	private void createTable(String tableName, String sql, SQLiteDatabase db){
	    db.execSQL(sql);
	}
	
	/**
	 * A plain DROP TABLE fails if the table does not exist.
	 */
	public void dropTable(String tableName, SQLiteDatabase db){
		db.execSQL("DROP TABLE " + tableName);
	}
}
