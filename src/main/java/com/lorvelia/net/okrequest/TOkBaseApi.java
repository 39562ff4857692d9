/*
 * Builds TOkRequest objects for GET, POST and multipart form calls and gives them back as
 * TRequest. GET variants fold the parameters into the URL through
 * TAbsRequestUtil.convertParameters and pass no map on. POST variants pass the map through to
 * TOkRequest. Every variant that takes a caller's map first merges
 * TNetPublicParamter.publicParamter into it. createPublicParamter and creatUrl are helpers for
 * building the model/action/version map and the request path.
 */
package com.lorvelia.net.okrequest;

import com.lorvelia.net.TAbsRequestUtil;
import com.lorvelia.net.THost;
import com.lorvelia.net.TNetPublicParamter;
import com.lorvelia.net.TRequest;
import com.lorvelia.net.TResponseListener;
import com.lorvelia.net.multrequest.TFormItem;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TOkBaseApi
{
    /**
     * Default value that the two-argument createPublicParamter puts under "version".
     */
    public static final String version = "2.5";


    public HashMap<String,String> createPublicParamter(String model,String  action)
    {
        HashMap<String,String> paramter = new HashMap<>();
        paramter.put("model", model);
        paramter.put("action",action);
        paramter.put("version",version);
        return paramter;
    }

    /**
     * Builds the two-argument map and then overwrites its "version". For example, passing "3.0"
     * replaces the default "2.5".
     */
    public Map<String,String> createPublicParamter(String model,String  action,String version)
    {
        HashMap<String,String> paramter = createPublicParamter(model,action);
        paramter.put("version", version);
        return paramter;
    }

    // method 0 = GET, 1 = POST
    public TRequest createGetRequest(String url, Type clazz, TResponseListener listener) {
        // The public parameters themselves become the query string here, so no caller map is
        // involved or modified.
        TRequest request = new TOkRequest(TAbsRequestUtil.convertParameters(url,TNetPublicParamter.publicParamter), 0,null, clazz,listener);
        return  request;
    }

    public TRequest createGetRequest(Map<String, String> stringMap, Type clazz, TResponseListener listener) {
        // putAll changes the caller's own map. On a key clash the public value replaces the
        // caller's value.
        stringMap.putAll(TNetPublicParamter.publicParamter);
        TRequest request = new TOkRequest(TAbsRequestUtil.convertParameters(THost.HOST,stringMap), 0,null, clazz,listener);
        return  request;
    }

    public TRequest createGetRequest(String url, Map<String, String> stringMap, Type clazz, TResponseListener listener) {
        stringMap.putAll(TNetPublicParamter.publicParamter);
        TRequest request = new TOkRequest(TAbsRequestUtil.convertParameters(url,stringMap), 0,null, clazz,listener);
        return request;
    }

    public TRequest createPostRequest(Map<String, String> params, Type clazz, TResponseListener listener) {
        params.putAll(TNetPublicParamter.publicParamter);
        TRequest request = new TOkRequest(1, params, clazz, listener);
        return  request;
    }

    public TRequest createPostRequest(String url,Map<String, String> params, Type clazz, TResponseListener listener) {
        params.putAll(TNetPublicParamter.publicParamter);
        TRequest request = new TOkRequest(url, 1, params, clazz, listener);
        return  request;
    }

    public TRequest createRequest(String url,String method,Map<String, String> params, Type clazz, TResponseListener listener) {
        params.putAll(TNetPublicParamter.publicParamter);
        TRequest request ;

        // The comparison is exact and case-sensitive, so "GET", "post" or any other string builds
        // a POST. A null method throws before any request is made.
        if(method.equals("get"))
        {

            // The url already carries the parameters, so none are passed to be appended again.
            request = new TOkRequest(TAbsRequestUtil.convertParameters(url,params), 0,null, clazz,listener);
        }
        else
        {
             // Method 1 makes TRequestBuilder.builder take its builderPost path.
             request = new TOkRequest(url, 1,params,  clazz,listener);
        }
        return  request;
    }

    /**
     * Unlike the other factories, the listener comes before the type here. No public parameters
     * are merged.
     */
    public TRequest createMultFormRequst(String url, List<TFormItem> urlList, TResponseListener listener, Type clazz)
    {
        TRequest request = new TOkRequest(url,urlList,listener,clazz);
        return  request;
    }



    /**
     * 创建链接
     */
    public String creatUrl(String version, String request)
    {
        // For example, creatUrl("v2", "user/login") gives "v2/user/login", with no host prefix.
        return version +"/" + request;
    }

    /**
     * 创建完整链接
     */
    public String creatUrl(String request)
    {
        // Prefixes THost.HOST, so "user/login" becomes HOST + "/user/login".
        return THost.HOST +"/" + request;
    }

}
