/*
 * Stores and reads Exper records in the company table. Each method opens the Database, does one
 * operation and closes it again, so no connection is held between calls. add copies an Exper's
 * getters into columns, delete removes one row by cid or every row, and get turns each row back
 * into an Exper by column position.
 */
package to8to.find.company.activity.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import to8to.find.company.bean.Exper;

public class SouChangGongSiDB {
    private Database database = null;
    public SouChangGongSiDB(Context context){
        database = new Database(context);
    }
    public long add(Exper exper){
        database.open();
        ContentValues values = new ContentValues();
         
        values.put(MessageColumn.ANLI, exper.getCasenum());
        values.put(MessageColumn.CADDRESS, exper.getAdds());
        values.put(MessageColumn.CICON, exper.getCphoto());
        values.put(MessageColumn.CNAME, exper.getCname());
        values.put(MessageColumn.GONGDI, exper.getGnum());
        values.put(MessageColumn.KOUBEI, exper.getKoubei());
        values.put(MessageColumn.SEECOUNT, exper.getViewnums());
        values.put(MessageColumn.XIANXIMG, exper.getWorkfirst());
        values.put(MessageColumn.HOUFUKUAN, exper.getPayfirst());
        values.put(MessageColumn.LOGO, exper.getHeadphoto());
        values.put(MessageColumn.CID, exper.getId());
        // Returns the new row id, or -1 when the insert fails, for example when the cid is already
        // stored.
        long ret = database.insert(MessageColumn.TABLE_NAME, values);
        database.close();
        return ret;
    }
   
   public void update(Exper exper){
       database.open();
       database.close();
   }
   public void delete(String id){
       database.open();
       // An empty id clears the whole table; a null id gives the clause cid=null, which SQL never
       // treats as true, so nothing is deleted.
       if("".equals(id)){
           database.delete(MessageColumn.TABLE_NAME, null);
       }
       else
           // quote the id so it cannot alter the where clause
           database.delete(MessageColumn.TABLE_NAME, MessageColumn.CID+"="+(id == null ? "null" : DatabaseUtils.sqlEscapeString(id)));
       database.close();
   }
   public List<Exper> get(){
       database.open();
       Cursor cursor = database.query(MessageColumn.TABLE_NAME, null, null, null);
       List<Exper> lists = new ArrayList<>();
       if(cursor.getCount()>0){
           while(cursor.moveToNext()){
               // Positions follow CREATE_TABLE_SQL with _id at 0 skipped, and position 8 is passed
               // before 6 and 7; changing either this argument list or the column order changes
               // which value lands in which Exper field.
               lists.add(new Exper(
               cursor.getString(1), 
               cursor.getString(2), 
               cursor.getString(3), 
               cursor.getString(4), 
               cursor.getString(5), 
               cursor.getString(8), 
               cursor.getString(6), 
               cursor.getString(7), 
               cursor.getString(9), 
               cursor.getString(10), 
               cursor.getString(11)
               ));
           }
       }
       cursor.close();
       database.close();
       return lists;
   }
    
    
     
}
