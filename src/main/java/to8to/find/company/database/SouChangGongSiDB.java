/*
 * Stores Exper summaries as rows of the company table and reads them back. Each method opens the
 * Database before its work and closes it afterwards, so no connection stays open between calls.
 */
package to8to.find.company.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import to8to.find.company.bean.Exper;

public class SouChangGongSiDB {

	private Database database = null;

	public SouChangGongSiDB(Context context) {
		database = new Database(context);
	}

	public long add(Exper expert) {
		database.open();
		ContentValues cv = new ContentValues();
		cv.put(MessageColumn.ANLI, expert.getCasenum());// 案例
		cv.put(MessageColumn.CADDRESS, expert.getAdds());// 地址
		cv.put(MessageColumn.CICON, expert.getCphoto());// 图标
		cv.put(MessageColumn.CNAME, expert.getCname());// 名称
	    cv.put(MessageColumn.GONGDI, expert.getGnum());// 工地
	    cv.put(MessageColumn.KOUBEI, expert.getKoubei());// 口碑
	    cv.put(MessageColumn.SEECOUNT, expert.getViewnums());// 浏览次数
	    cv.put(MessageColumn.XIANXIMG, expert.getPayfirst());
	    cv.put(MessageColumn.HOUFUKUAN, expert.getWorkfirst());
	    cv.put(MessageColumn.LOGO, expert.getHeadphoto());// logo
		cv.put(MessageColumn.CID, expert.getId());// ID
        
		// Returns the new row id, or -1 when the insert fails, for example when a row with the
		// same cid already exists.
		long id = database.insert(MessageColumn.TABLE_NAME, cv);
		database.close();
		return id;
	}

	public void update(Exper expert) {
		database.open();
		database.close();
	}

	public void delete(String cid) {
		database.open();
		// An empty cid deletes every row. Any other cid is quoted by sqlEscapeString, and a null
		// cid becomes cid=null, which in SQL matches no row.
		if ("".equals(cid))
			database.delete(MessageColumn.TABLE_NAME, null);
		else
			database.delete(MessageColumn.TABLE_NAME, MessageColumn.CID
					+ "=" + (cid == null ? "null" : DatabaseUtils.sqlEscapeString(cid)));
		database.close();
	}

	public List<Exper> get() {
		
		database.open();
		Cursor cursor = database.query(MessageColumn.TABLE_NAME,
				null, null, null);

		List<Exper> lists = new ArrayList<Exper>();
		if (cursor.getCount() > 0)
			while (cursor.moveToNext()) {
				// Indexes follow the table order, not the constructor's: 8 (xianxingzhifu) goes to
				// payfirst, 6 (anli) to casenum and 7 (gongdi) to gnum, while index 0, the _id, is
				// skipped.
				Exper expitem = new Exper(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(8), cursor.getString(6), cursor.getString(7), cursor.getString(9), cursor.getString(10), cursor.getString(11));
				lists.add(expitem);
			}
		cursor.close();
		database.close();
		return lists;
	}

    
}
