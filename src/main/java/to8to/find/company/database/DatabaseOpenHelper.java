/*
 * Creates the single company table from MessageColumn's SQL the first time the database file is
 * opened, and on a version change drops and rebuilds it.
 */
package to8to.find.company.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
	
	public DatabaseOpenHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, MessageColumn.DB_NAME, factory, version);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		createTable(MessageColumn.TABLE_NAME, MessageColumn.CREATE_TABLE_SQL, db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Dropping the table discards every saved company row whenever DB_VERSION is raised.
		dropTable(MessageColumn.TABLE_NAME, db);

		onCreate(db);
	}

	private void createTable(String name, String sql, SQLiteDatabase db) {

		db.execSQL(sql);

	}

	public void dropTable(String name, SQLiteDatabase db) {

		db.execSQL("DROP TABLE " + name);

	}
}
