/*
 * Holds process-wide parameters that TBaseApi merges into most requests, and renders them as a
 * query-style string.
 */
package com.lorvelia.net;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: 添加公共参数
 */
public class TNetPublicParamter {

    /**
     * A single static map shared by every caller, and TBaseApi merges it into caller maps by
     * reference.
     */
    public static Map<String, String> publicParamter = new HashMap<>();

    public static String KEY_TOKEN = "to8to_token";

    /**
     * Remove followed by put ends in the same state as a plain put: the key is kept once, with the
     * new value.
     */
    public static void addPublicParamter(String key, String value) {
        if (publicParamter.containsKey(key)) {
            publicParamter.remove(key);
        }
        publicParamter.put(key, value);
    }

    /**
     * Gives "k1=v1&k2=v2" in HashMap iteration order, which is unspecified. Values are not
     * URL-encoded, and an empty map gives "".
     */
    public static String getPublicParamterString() {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = publicParamter.entrySet().iterator();
        Map.Entry<String, String> mapentry;
        while (iterator.hasNext()) {
            mapentry = iterator.next();
            builder.append(mapentry.getKey()+"=").append(mapentry.getValue()+"&");
        }

        // drop the trailing '&'
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length()-1);
        }
        return builder.toString();
    }

}
