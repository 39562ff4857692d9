/*
 * Shows a short toast centered on screen as soon as the object is constructed, and keeps the
 * context and message in public fields.
 */
package to8to.find.company.activity.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast{
    public Context context;
    public String str;
    public MyToast(Context context,String msg){
        this.context=context;
        this.str=msg;
        Toast toast=Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
