/*
 * Creating an instance shows str as a short toast centred on screen; the constructor does all the
 * work.
 */
package to8to.find.company.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast {

	public Context context;
	public String str;

	public MyToast(Context context, String str) {
		this.context = context;
		this.str = str;
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
