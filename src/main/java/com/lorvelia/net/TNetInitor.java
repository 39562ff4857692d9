package com.lorvelia.net;

import android.app.Application;

import com.lorvelia.net.volleyRequest.TVolleyUtil;

/**
 * Description: 提供初始化功能
 */
public class TNetInitor {

    /**
     * @param host 域名
     * @param application Application实例
     */
    public void init(String host, Application application) {
        // The parameter-only builders and creatUrl(String) read THost.HOST, so call this before
        // using them.
        THost.HOST = host;
        TVolleyUtil.initialize(application);
    }
}
