/*
 * Wraps an m behind the TRequest interface. The constructors choose TBaseVolleyRequest for URL or
 * host calls and TMultiFormRequest for form items. doRequest passes the wrapped request to the
 * shared queue from TVolleyUtil. Cache, refresh and cancel calls are forwarded to the wrapped
 * request.
 */
package com.lorvelia.net.volleyRequest;

import com.a.a.m;
import com.lorvelia.net.TAbsRequestUtil;
import com.lorvelia.net.THost;
import com.lorvelia.net.TRequest;
import com.lorvelia.net.TResponseListener;
import com.lorvelia.net.multrequest.TFormItem;
import com.lorvelia.net.multrequest.TMultiFormRequest;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class TVolleyRequest extends TAbsRequestUtil implements TRequest {


    m request;

    @Override
    public void doRequest() {
        // Gets the queue from TVolleyUtil.getRequestQueue, which relies on TVolleyUtil.initialize
        // having stored a context.
        TVolleyUtil.getRequestQueue().a(request);
    }

    @Override
    public void setCach(boolean isCach) {
        request.setShouldCache(isCach);
    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {
         request.setNeedRefresh(needRefresh);
    }

    @Override
    public void cancle() {
        request.cancel();
    }


    public  TVolleyRequest(String url, int method, Map<String, String> params, Type clazz, TResponseListener listener)
    {
        request = new TBaseVolleyRequest(method,url,params,clazz,listener);
    }


    public TVolleyRequest(int method, Map<String, String> stringMap, Type clazz, TResponseListener listener) {

        // Always targets THost.HOST with the given method and map.
        request = new TBaseVolleyRequest(method,THost.HOST,stringMap,clazz,listener);
    }


    public  TVolleyRequest(String url,List<TFormItem> urlList,TResponseListener listener,Type clazz)
    {
         request = new TMultiFormRequest(url,urlList,listener,clazz);
    }
}
