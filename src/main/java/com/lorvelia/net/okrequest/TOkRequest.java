/*
 * Each constructor builds its al request once through TRequestBuilder. doRequest then sends that
 * request through the shared client from OKHttpCilentManager. The callback reads the body as JSON
 * and decides success from a status field. It then posts either a TError or a Gson-parsed
 * TResponse to a Handler. The Handler calls the listener's onErrorResponse or onResponse and then
 * onFinalizeResponse. The Handler is made inside doRequest, so listener callbacks run on the
 * thread that called doRequest. The cache, refresh and cancel methods have empty bodies.
 */
package com.lorvelia.net.okrequest;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import b.al;
import b.aq;
import b.g;
import b.h;

import com.google.gson.Gson;
import com.lorvelia.net.TAbsRequestUtil;
import com.lorvelia.net.THost;
import com.lorvelia.net.TError;
import com.lorvelia.net.TRequest;
import com.lorvelia.net.TResponse;
import com.lorvelia.net.TResponseListener;
import com.lorvelia.net.multrequest.TFormItem;
import com.lorvelia.net.volleyRequest.TVolleyUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TOkRequest extends TAbsRequestUtil implements TRequest {
    private Map<String, String> mParam;
    TResponseListener listener;
    Gson mGJson;
    Type mClazz;
    Handler handler;
    int mErrorCode;
    private final int TIME_OUT = 10000;
    al request;

    /**
     * Sends to THost.HOST. The int method becomes the string "0" or "1" for
     * TRequestBuilder.builder, which treats "0" as GET and anything else as POST.
     */
    public TOkRequest(int method, Map<String, String> param, Type clazz, TResponseListener listener) {
        this.listener = listener;
        mClazz = clazz;
        Log.i("osmd","-----------------"+THost.HOST);

        request = TRequestBuilder.builder(method+"",THost.HOST,param);

    }

    public TOkRequest(String url, int method, Map<String, String> params, Type clazz, TResponseListener listener) {
        this.listener = listener;
        mClazz = clazz;
        request = TRequestBuilder.builder(method+"",url,params);
    }

    public TOkRequest(String url, List<TFormItem> stringMap, TResponseListener listener, Type clazz) {
        this.listener = listener;
        mClazz = clazz;
        request = TRequestBuilder.builderPost(url,stringMap);
    }

    /**
     * GET to THost.HOST, with the map appended as the query string by builderGet.
     */
    public TOkRequest(Map<String, String> stringMap, Type clazz, TResponseListener listener) {
        this.listener = listener;
        mClazz = clazz;
        request = TRequestBuilder.builderGet(THost.HOST,stringMap);
    }


    @Override
    public void doRequest() {
        // The no-argument Handler binds to the calling thread's Looper, so doRequest has to run on
        // a thread that has one. Each call replaces the previous handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what == HTTP_OK (0) counts as success. Both branches end with
                // onFinalizeResponse, so the listener gets exactly one of the two result calls
                // followed by the final call.
                if(msg.what!=TVolleyUtil.HTTP_OK) {
                    listener.onErrorResponse((TError) msg.obj);
                    listener.onFinalizeResponse();
                }
                else
                {
                    listener.onResponse((TResponse) msg.obj);
                    listener.onFinalizeResponse();
                }
            }
        };

        // Set before the call is queued, since its callback parses with it.
        mGJson = new Gson();
        g call = OKHttpCilentManager.getClient().newCall(request);
        call.a(new h() {
            @Override
            public void onFailure(g call, IOException e) {
                // A failed call reaches the listener as an error (any non-zero what).
                TError error = new TError();
                error.setmErrorMsg(e.getMessage());
                // A what of -1 never equals HTTP_OK, so the handler sends this to onErrorResponse.
                handler.sendMessage(handler.obtainMessage(-1, error));
            }

            @Override
            public void onResponse(g call, aq response) throws IOException {
                int code= response.b();
                // When b() returns -1, nothing is posted. The listener then gets no callback at
                // all, not even onFinalizeResponse.
                if (code != -1) {
                    String data = response.e().e();
                    if(TVolleyUtil.isDebug) Log.i("osmd", "json:" + data);
                    try {
                        JSONObject res = new JSONObject(data);
                        // The code is read from errorCode, else success, else code; if none is
                        // present, getInt throws and the listener gets a parse error.
                        if (!res.isNull("errorCode")) {
                            mErrorCode = res.getInt("errorCode");
                        } else if (!res.isNull("success")) {
                            mErrorCode = res.getInt("success");
                        } else {
                            mErrorCode = res.getInt("code");
                        }
                        // Both 0 and 200 mean success. For example, {"code":200} succeeds and
                        // {"errorCode":1001} fails. Because errorCode is checked first,
                        // {"errorCode":0,"code":500} also succeeds.
                        if (mErrorCode != 0 && mErrorCode != 200) {
                            // 错误回调
                            TError error = new TError();
                            error.setmErrorCode(mErrorCode);
                            // errorMsg is preferred over message. If neither is present, the
                            // TError carries only the code.
                            if (!res.isNull("errorMsg")) {
                                error.setmErrorMsg(res.getString("errorMsg"));
                            } else if (!res.isNull("message")) {
                                error.setmErrorMsg(res.getString("message"));
                            }
                            if (handler != null) {
                                Message mes = handler.obtainMessage();
                                // The server code itself becomes what. At this point it is never
                                // 0, so it cannot be mistaken for HTTP_OK.
                                mes.what = mErrorCode;
                                mes.obj = error;
                                handler.sendMessage(mes);
                            }

                        } else {
                            // 成功回调
                            TResponse response1 = mGJson.fromJson(data, mClazz);
                            if (handler != null) {
                                Message mes = handler.obtainMessage();
                                mes.what = TVolleyUtil.HTTP_OK;
                                mes.obj = response1;
                                handler.sendMessage(mes);
                            }
                        }
                    } catch (JSONException e) {
                        // Covers both a body that is not JSON and a body with none of the three
                        // status keys. Either way it is reported with what -1.
                        e.printStackTrace();
                        TError error = new TError();
                        error.setmErrorMsg("数据解析出错了！");
                        handler.sendMessage(handler.obtainMessage(-1, error));
                    }
                }
            }
        });

    }

    /**
     * Has no effect for this implementation, so requests behave the same whether or not caching is
     * asked for.
     */
    @Override
    public void setCach(boolean isCach) {

    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {

    }

    /**
     * Empty, so a request already passed to the client still reports to its listener.
     */
    @Override
    public void cancle() {

    }
}
