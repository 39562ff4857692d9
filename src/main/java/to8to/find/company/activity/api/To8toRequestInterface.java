/*
 * Contract for sending one request; the requestype entry in To8toParameters, set to get or post,
 * selects the method. In To8toRequestInterfaceImp the last argument comes back to the listener as
 * its ID.
 */
package to8to.find.company.activity.api;

import android.content.Context;

public interface To8toRequestInterface {
    public static final String REQUESTYPE="requestype";
    public static final String REQUESTBYGET="get";
    public static final String REQUESTBYPOST="post";

    public void dorequest(To8toParameters params, To8toResponseListener listener,
                          Context context, String URL);

}
