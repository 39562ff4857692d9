/*
 * Handler for one push broadcast action, given the context and the broadcast's extras.
 */
package to8to.find.company.activity.push;

import android.content.Context;

public interface TPushCallBack {
    void dispose(Context context, TPushData data);
}
