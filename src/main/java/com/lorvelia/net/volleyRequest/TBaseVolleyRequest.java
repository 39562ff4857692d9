/*
 * Extends m for TResponse results and delivers them to a TResponseListener. The constructor stores
 * the listener, parameters and target type, turns off caching and sets a retry policy.
 * parseNetworkResponse decodes the body and reads a status code using the same key order and the
 * same 0/200 success rule as TOkRequest. It then produces either a u error or a Gson-parsed
 * TResponse. The deliver overrides pass these to the listener. deliverError reuses the mErrorCode
 * stored by the parse step.
 */
package com.lorvelia.net.volleyRequest;

import android.text.TextUtils;
import android.util.Log;

import com.a.a.a.g;
import com.a.a.e;
import com.a.a.k;
import com.a.a.m;
import com.a.a.p;
import com.a.a.u;
import com.google.gson.Gson;
import com.lorvelia.net.TError;
import com.lorvelia.net.TResponse;
import com.lorvelia.net.TResponseListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TBaseVolleyRequest<T> extends m<TResponse<T>> {


    private Type mClazz;
    private TResponseListener<T> mListener;
    private Gson mGJson;
    private Map<String, String> mParam;
    private int mErrorCode;
    private final int TIME_OUT = 10000;


    public TBaseVolleyRequest(int method, String url, Map<String, String> params, Type clazz, TResponseListener listener) {
        // Passes null as the superclass's third argument. Results reach mListener only through the
        // deliver overrides below.
        super(method, url, null);
        this.mListener = listener;
        this.mParam = params;
        this.mClazz = clazz;
        initRequest();
    }

    private void initRequest() {
        setShouldCache(false);
        setRetryPolicy(new e(TIME_OUT, 1, 1.0f));
        mGJson = new Gson();
    }


    @Override
    protected p<TResponse<T>> parseNetworkResponse(k response) {
        String jsonStr;
        try {
            // Uses the charset named by g.a(response.c). If that charset is unsupported, the
            // String constructor falls back to the platform default charset.
            jsonStr = new String(response.b, g.a(response.c));
        } catch (UnsupportedEncodingException e) {
            jsonStr = new String(response.b);
        }
        if(TVolleyUtil.isDebug)   Log.i("osmd", ""+jsonStr);
        p result;
        try {

            JSONObject res = new JSONObject(jsonStr);
            if (!res.isNull("errorCode")) {
                mErrorCode = res.getInt("errorCode");
            } else if (!res.isNull("success")) {
                mErrorCode = res.getInt("success");
            } else {
                mErrorCode = res.getInt("code");
            }
            // Same rule as TOkRequest: 0 and 200 are success, and any other value becomes an error
            // result.
            if (mErrorCode != 0&&mErrorCode!=200) {
                if (!res.isNull("errorMsg")) {

                    result = p.a(new u(res.getString("errorMsg"),response));
                } else if (!res.isNull("message")) {
                    result = p.a(new u(res.getString("message"),response));
                } else {
                    // With neither errorMsg nor message, the "data" text becomes the message. If
                    // "data" is missing too, getString throws and the parse-error message below is
                    // used instead.
                    result = p.a(new u(res.getString("data"),response));
                }
            } else {

                TResponse<T> bResponse = mGJson.fromJson(jsonStr, mClazz);
                bResponse.setCache(response.f);
                result = p.a(bResponse, g.a(response));
            }
        } catch (JSONException e) {

            e.printStackTrace();
            // Reached for bodies that are not JSON and for bodies lacking errorCode, success and
            // code.
            result = p.a(new u("数据解析出错了！",response));
        }
        return result;
    }

    @Override
    protected void deliverResponse(TResponse<T> response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(u error) {
        super.deliverError(error);
        TError err = new TError();
        // Prefers error.b and falls back to getMessage when b is null or empty.
        if (!TextUtils.isEmpty(error.b)) {
            err.setmErrorMsg(error.b);
        } else {
            err.setmErrorMsg(error.getMessage());
        }
        err.setmUseTime(error.a() + "ms");
        err.setmIsCache(getCacheEntry() != null);
        String responseStr = null;

        // The raw body is attached only when both error.a and its b exist. If decoding fails,
        // responseStr stays null.
        if (error.a != null && error.a.b != null) {
            try {

                responseStr = new String(error.a.b, g.a(error.a.c));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        err.setmResponse(responseStr);
        // mErrorCode is set only in parseNetworkResponse. If no parse set it, it is still 0 or the
        // value from an earlier parse.
        err.setmErrorCode(mErrorCode);

        if (mListener != null) {
            mListener.onErrorResponse(err);
        }

    }

    @Override
    public void deliverFinally() {
        super.deliverFinally();
        if (mListener != null) {
            mListener.onFinalizeResponse();
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // Returns the map given to the constructor unchanged, which may be null.
        return mParam;
    }

}
