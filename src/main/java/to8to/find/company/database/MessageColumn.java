/*
 * Names the database, the company table and its columns, and builds the CREATE TABLE statement
 * from them.
 */
package to8to.find.company.database;

import android.provider.BaseColumns;

public class MessageColumn implements BaseColumns {
	public static final String DB_NAME = "_to8to_find";// 数据库名字
	public static final String TABLE_NAME = "company";// 表名字
	public static final String CID = "cid";
	public static final String CNAME="cname";
	public static final String CICON="icon";//头像
	public static final String CADDRESS="address";//地址
	public static final String KOUBEI="koubei";//评分
	public static final String ANLI="anli";//案例
	public static final String GONGDI="gongdi";//工地
	public static final String XIANXIMG="xianxingzhifu";//先行支付
	public static final String SEECOUNT="viewnums";//浏览次数
	public static final String LOGO="logo";//logo
	public static final String HOUFUKUAN="workfirst";//是否后付款

	/**
	 * Column order here fixes the cursor indexes read in SouChangGongSiDB.get: 0 _id, 1 cid, 2
	 * cname, 3 icon, 4 address, 5 koubei, 6 anli, 7 gongdi, 8 xianxingzhifu, 9 viewnums, 10 logo,
	 * 11 workfirst. Because cid is UNIQUE, a second insert of the same company fails and
	 * Database.insert returns -1.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + "("
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ CID + " varchar UNIQUE,"
			+ CNAME + " varchar, "
			+ CICON + " varchar,"
			+ CADDRESS + " varchar,"
			+ KOUBEI + " varchar,"
			+ ANLI + " varchar,"
			+ GONGDI + " varchar,"
			+ XIANXIMG + " varchar,"
			+ SEECOUNT + " varchar,"
			+ LOGO + " varchar,"
			+ HOUFUKUAN + " varchar"
			+ ")";
}
