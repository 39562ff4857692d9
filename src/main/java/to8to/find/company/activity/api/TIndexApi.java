/*
 * Sends a GET to the initad endpoint with every query value, including size and type, fixed in the
 * URL and null params, and delivers a TIndexResultData of TIndexImageEntity to the callback.
 */
package to8to.find.company.activity.api;

import to8to.find.company.activity.network.THttpResponse;
import to8to.find.company.activity.network.entity.TIndexImageEntity;
import to8to.find.company.activity.network.entity.TIndexResultData;

public class TIndexApi extends TBaseApi {


    public void getIndexAd(THttpResponse<TIndexResultData<TIndexImageEntity>> httpResponse) {
        String url = "http://www.homedeco.example/mobileapp/xnjz/index.php?controller=zxgj&action=initad&v=2&width=640&height=1136&type=23";
        doGet(url, null, httpResponse);
    }
}
