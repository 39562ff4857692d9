/*
 * Sends one request through To8ToAndroidClient, receives the outcome on a Handler, retries
 * failures, and reports success or the final error to a To8toResponseListener.
 */
package to8to.find.company.activity.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

public class To8toRequestInterfaceImp implements To8toRequestInterface {
    /**
     * This counts retries across all requests on this instance; nothing in this class sets it back
     * to zero.
     */
    int repetcount = 0;
    boolean ispost = false;

    @Override
    public void dorequest(To8toParameters params, final To8toResponseListener listener,
                          final Context context, final String tag) {

        // ispost follows each request's type, so a GET after a POST on this instance stays a GET.
        final String param = params.getParam("url");
        // The url and requestype entries are read and then removed from params, which is the same
        // object as par, so api() never receives these two control keys.
        ispost = params.getParam(To8toRequestInterface.REQUESTYPE).equals(To8toRequestInterface.REQUESTBYPOST);

        params.removeParam(To8toRequestInterface.REQUESTYPE);
        params.removeParam("url");
        final To8toParameters par = params;
        // 请求失败时最多重试两次
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 1) {
                    listener.onComplete((JSONObject) msg.obj, tag);

                }
                if (msg.what == 2) {
                    // Message 1 carries a JSONObject and message 2 an Exception. While the count
                    // is 0 or 1 the request is resent with this same handler, so its result
                    // returns here; the third failure reaches onException.
                    if (repetcount < 2) {
                        Log.i("osme", "再次");
                        To8ToAndroidClient.getTo8ToAndroidClient(context).api(par, param, this, ispost);
                        repetcount++;
                    } else {
                        listener.onException((Exception) msg.obj, tag);
                    }
                }
                super.handleMessage(msg);
            }
        };

        To8ToAndroidClient.getTo8ToAndroidClient(context).api(params, param, handler, ispost);
    }

}
