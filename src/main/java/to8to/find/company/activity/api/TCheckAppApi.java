/*
 * Sends a GET to the getappurl endpoint with null params, because the query is fixed in the URL,
 * and delivers the result as a TDownInfo.
 */
package to8to.find.company.activity.api;

import to8to.find.company.activity.network.THttpResponse;
import to8to.find.company.activity.network.entity.TDownInfo;

public class TCheckAppApi extends TBaseApi {


    public void checkApp(THttpResponse<TDownInfo> httpResponse) {
        String url = "http://www.homedeco.example/mobileapp/zxhelper.php?action=getappurl&type=0";
        doGet(url, null, httpResponse);
    }
}
