/*
 * Names the database, its company table and the table's columns, and builds the statement that
 * creates the table. The cid column is UNIQUE, so a second insert with the same cid fails and
 * Database.insert returns -1.
 */
package to8to.find.company.activity.database;

import android.provider.BaseColumns;

public class MessageColumn implements BaseColumns{
    public static final String DB_NAME = "_to8to_find";//数据库名称
    public static final String TABLE_NAME = "company";//数据表名称
    
    //数据表列名
    public static final String CID = "cid";
    /**
     * The create statement puts _id at position 0 and then cid, cname, icon, address, koubei,
     * anli, gongdi, xianxingzhifu, viewnums, logo and workfirst at 1 to 11; SouChangGongSiDB.get
     * reads by these positions, so reordering the columns changes what it reads.
     */
    public static final String CNAME = "cname";
    public static final String CICON = "icon";
    public static final String CADDRESS = "address";
    public static final String KOUBEI = "koubei";
    public static final String ANLI = "anli";
    public static final String GONGDI = "gongdi";
    public static final String XIANXIMG = "xianxingzhifu";
    public static final String SEECOUNT = "viewnums";
    public static final String LOGO = "logo";
    public static final String HOUFUKUAN = "workfirst";
    
    // 创建表的sql语句
    public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + 
            "("
            + MessageColumn._ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            +CID+" varchar UNIQUE,"
            +CNAME+" varchar, "
            +CICON+" varchar,"
            +CADDRESS+" varchar,"
            +KOUBEI+" varchar,"
            +ANLI+" varchar,"
            +GONGDI+" varchar,"
            +XIANXIMG+" varchar,"
            +SEECOUNT+" varchar,"
            +LOGO+" varchar,"
            +HOUFUKUAN+" varchar"
            + ")";
}
