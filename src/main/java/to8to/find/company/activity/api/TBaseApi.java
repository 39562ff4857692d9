/*
 * Base for the API classes: doGet and doPost pass the URL, parameters and typed callback to the
 * object that THttpRequest.getInstance() returns, so subclasses only build the request.
 */
package to8to.find.company.activity.api;

import to8to.find.company.activity.network.THttpRequest;
import to8to.find.company.activity.network.THttpResponse;
import to8to.find.company.activity.network.TParamBuilder;

public class TBaseApi {

    protected <T> void doGet(String url, TParamBuilder params, THttpResponse<T> httpResponse) {
        THttpRequest.getInstance().get(url, params, httpResponse);
    }

    protected <T> void doPost(String url, TParamBuilder params, THttpResponse<T> httpResponse) {
        THttpRequest.getInstance().post(url, params, httpResponse);
    }

}
