/*
 * Lazily creates one ag on the first getClient call and hands back that same instance to every
 * later caller, including TOkRequest.doRequest.
 */
package com.lorvelia.net.okrequest;

import b.ag;

public class OKHttpCilentManager {

    private static  ag client;

    public static ag getClient() {
        if(client==null)
        {
            client = new ag();
        }
        return client;
    }
}
