/*
 * Callback pair used by To8toRequestInterfaceImp: onComplete receives the JSON result and
 * onException the final error, each with the tag given to dorequest.
 */
package to8to.find.company.activity.api;

import org.json.JSONObject;

public interface To8toResponseListener {

    void onComplete(JSONObject response, String ID);

    void onException(Exception e, String ID);

}
