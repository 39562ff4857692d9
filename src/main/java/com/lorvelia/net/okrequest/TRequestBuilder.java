/*
 * Turns a URL and parameters into al request objects for TOkRequest. builder sends "0" or "get" to
 * builderGet and every other method string to builderPost. builderGet appends the parameters to
 * the URL. builderPost sends either a JSON body or form fields, depending on whether the map has
 * the OK_POSTJSON key.
 */
package com.lorvelia.net.okrequest;

import b.ae;
import b.al;
import b.an;
import b.w;

import com.lorvelia.net.TAbsRequestUtil;
import com.lorvelia.net.multrequest.TFormItem;
import com.lorvelia.net.volleyRequest.TVolleyUtil;

import java.util.List;
import java.util.Map;

public class TRequestBuilder extends TAbsRequestUtil
{


    public static  al  builderGet(String url, Map<String, String> params)
    {

        String newUrl = TAbsRequestUtil.convertParameters(url,params);

        // Drops one trailing separator. For example, "host?a=1&" becomes "host?a=1".
        if(newUrl.endsWith("&"))
        {
            newUrl = newUrl.substring(0,newUrl.length()-1);
        }
        return new al.a_2().a(newUrl).a();
    }

    public static al builderPost(String url, Map<String, String> params)
    {
        //需要添加表单数据

        al request = null;

        // When this key is present, only its value is sent as the body. Any other entries,
        // including public parameters merged by TOkBaseApi, are left out.
        if(params.containsKey(TVolleyUtil.OK_POSTJSON))
        {
            ae stype = ae.a("application/json;charset=utf-8");
            String jsonParam = params.get(TVolleyUtil.OK_POSTJSON);
            an bodyJson = an.a(stype,jsonParam);
            request =  new al.a_2().a(url).a(bodyJson).a();
        }
        else
        {
            w.a_2 builder = new w.a_2();
            for(Map.Entry<String,String> item:params.entrySet())
            {
                // The "" + prefix turns a null value into the text "null" instead of passing null.
                builder.a(item.getKey(), "" + item.getValue());
            }
            request = new al.a_2().a(url).a(builder.a()).a();
        }


        return request;
    }

    public static  al builderPost(String url, List<TFormItem> stringMap)
    {

        ae mediaType = ae.a("application/json;charset=utf-8");
        w.a_2  builder =  new w.a_2();

        al request = new al.a_2().a(url).a(builder.a()).a();
        return request;
    }


    public static al builder(String method,String url, Map<String, String> params)
    {
        al request;
        // Only the exact strings "0" and "get" select GET. "1", "post" and "GET" all build a POST.
        if(method.equals("0")||method.equals("get"))
        {
            request =  builderGet(url,params);
        }
        else
        {
            request = builderPost(url, params);
        }
        return request;
    }

}
