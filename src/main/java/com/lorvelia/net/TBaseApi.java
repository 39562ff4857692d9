/*
 * Builds TRequest objects, and at each call picks a Volley-backed or an OkHttp-backed
 * implementation by TVolleyUtil.HTTP_PRODUCE. Most builders first merge the shared map
 * TNetPublicParamter.publicParamter into the caller's parameters. GET builders then encode the
 * parameters into the URL through TAbsRequestUtil.convertParameters, while POST builders hand the
 * map to the request constructor. The multipart builder passes its form items through unchanged,
 * and the creatUrl helpers join a host, by default THost.HOST, to a path.
 */
package com.lorvelia.net;

import com.lorvelia.net.multrequest.TFormItem;
import com.lorvelia.net.okrequest.TOkRequest;
import com.lorvelia.net.volleyRequest.TVolleyRequest;
import com.lorvelia.net.volleyRequest.TVolleyUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TBaseApi {

    /**
     * Returns a new map on each call, holding model, action and the constant version "2.5". The
     * constant is declared below, but as a compile-time constant its value is already set here.
     */
    public HashMap<String, String> createPublicParamter(String model,
                                                        String action) {
        HashMap<String, String> paramter = new HashMap<String, String>();
        paramter.put("model", model);
        paramter.put("action", action);
        paramter.put("version", version);
        return paramter;
    }

    public static final String version = "2.5";

    public Map<String, String> createPublicParamter(String model,
                                                    String action, String version) {
        // Builds the default map first and then overwrites "version", so the caller's value wins;
        // a null version is stored as a null value.
        HashMap<String, String> paramter = createPublicParamter(model, action);
        paramter.put("version", version);
        return paramter;
    }

    /**
     * 创建一个Get请求
     */
    public TRequest createGetRequest(String url, Type type,
                                     TResponseListener listener) {

        // HTTP_PRODUCE == 1 selects Volley, otherwise OkHttp; method 0 = GET, 1 = POST
        if (TVolleyUtil.HTTP_PRODUCE == 1) {
            // Only the global public parameters go into the query string, and the request gets no
            // parameter map (null).
            return new TVolleyRequest(
                    TAbsRequestUtil.convertParameters(url,
                            TNetPublicParamter.publicParamter),
                    0, null, type, listener);
        } else {
            return new TOkRequest(
                    TAbsRequestUtil.convertParameters(url,
                            TNetPublicParamter.publicParamter),
                    0, null, type, listener);
        }

    }

    /**
     * 创建一个Get请求
     */
    public TRequest createGetRequest(Map<String, String> parameter, Type type,
                                     TResponseListener listener) {
        // Mutates the caller's map, and a public parameter replaces a caller entry with the same
        // key. An unmodifiable map would throw here.
        parameter.putAll(TNetPublicParamter.publicParamter);
        if (TVolleyUtil.HTTP_PRODUCE == 1) {
            return new TVolleyRequest(
                    TAbsRequestUtil.convertParameters(THost.HOST, parameter),
                    0, null, type, listener);

        } else {
            return new TOkRequest(
                    TAbsRequestUtil.convertParameters(THost.HOST, parameter),
                    0, null, type, listener);
        }

    }

    /**
     * 创建一个Get请求
     */
    public TRequest createGetRequest(final String url,
                                     final Map<String, String> parameter, Type type,
                                     TResponseListener listener) {

        parameter.putAll(TNetPublicParamter.publicParamter);
        if (TVolleyUtil.HTTP_PRODUCE == 1) {
            return new TVolleyRequest(
                    TAbsRequestUtil.convertParameters(url, parameter),
                    0, null, type, listener);

        } else {

            return new TOkRequest(
                    TAbsRequestUtil.convertParameters(url, parameter),
                    0, null, type, listener);


        }


    }

    /**
     * 创建一个Post请求
     */
    public TRequest createPostRequest(Map<String, String> parameter,
                                      Type type, TResponseListener listener) {

        // No URL is passed, so the request constructor must supply the target itself; the merged
        // map becomes the POST parameters.
        parameter.putAll(TNetPublicParamter.publicParamter);
        if (TVolleyUtil.HTTP_PRODUCE == 1) {
            return new TVolleyRequest(1, parameter, type, listener);

        } else {

            return new TOkRequest(1, parameter, type, listener);


        }

    }

    /**
     * 创建一个Post请求
     *
     * @param url
     */
    public TRequest createPostRequest(String url,
                                      Map<String, String> parameter, Type type, TResponseListener listener) {

        parameter.putAll(TNetPublicParamter.publicParamter);
        if (TVolleyUtil.HTTP_PRODUCE == 1) {
            return new TVolleyRequest(url, 1, parameter, type,
                    listener);

        } else {
            return new TOkRequest(url, 1, parameter, type,
                    listener);


        }


    }

    /**
     * 创建一个请求
     *
     * @param url       //请求的URL
     * @param parameter //请求的参数
     * @param type      //解析的类型
     * @param listener  //响应监听
     */
    public TRequest createRequest(final String url, String method,
                                  Map<String, String> parameter, Type type, TResponseListener listener) {
        // The method match is exact and case-sensitive, so "GET" or any other string takes the
        // POST branch, and a null method throws NullPointerException. On GET the parameters are
        // put into the URL and also passed as the map.
        parameter.putAll(TNetPublicParamter.publicParamter);
        if (method.equals("get")) {
            if (TVolleyUtil.HTTP_PRODUCE == 1) {

                return new TVolleyRequest(
                        TAbsRequestUtil.convertParameters(url, parameter),
                        0, parameter, type, listener);

            } else {
                return new TOkRequest(
                        TAbsRequestUtil.convertParameters(url, parameter),
                        0, parameter, type, listener);


            }

        } else {
            if (TVolleyUtil.HTTP_PRODUCE == 1) {
                return new TVolleyRequest(url, 1, parameter, type,
                        listener);

            } else {
                return new TOkRequest(url, 1, parameter, type,
                        listener);


            }


        }

    }

    /**
     * 创建multipart表单上传请求
     *
     * @param url
     */
    public TRequest createMultFormRequst(final String url,
                                         List<TFormItem> formItems, TResponseListener listener, Type type) {
        // Unlike the other builders, the public parameters are not added to multipart requests.
        if (TVolleyUtil.HTTP_PRODUCE == 1) {
            return new TVolleyRequest(url, formItems, listener, type);

        } else {
            return new TOkRequest(url, formItems, listener, type);


        }

    }

    // 创建URL
    public String creatUrl(String host, String paramterName) {
        return host + "/" + paramterName;
    }

    // 创建URL
    public String creatUrl(String paramterName) {
        return THost.HOST + "/" + paramterName;
    }


}
