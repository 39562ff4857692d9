/*
 * Holds the flags shared by both request backends and a single static queue. initialize builds the
 * queue from the application context and calls a() on it. getRequestQueue rebuilds the queue in
 * the same way if it is null. stop calls b() and clears the field, so the next getRequestQueue
 * creates a new queue.
 */
package com.lorvelia.net.volleyRequest;

import android.app.Application;

import com.a.a.a.k;
import com.a.a.o;

public class TVolleyUtil
{


    /**
     * TOkRequest and TOkMultiFormRequest send it as the message's what to mark success.
     */
    public static final int HTTP_OK = 0;

    public static final int HTTP_VOLLEY = 1;

    //是否走Volley
    public static int HTTP_PRODUCE = 0;

    /**
     * Map key that TRequestBuilder.builderPost checks to send its value as a JSON body instead of
     * form fields.
     */
    public static final String  OK_POSTJSON = "postjson";

    //是否打印log 默认为调试模式
    public static boolean isDebug = true;

    private static o mRequestQueue;

    private static Application mContext;

    public static synchronized void initialize(Application context) {
        mContext = context;
        mRequestQueue = k.a(mContext.getApplicationContext());
        mRequestQueue.a();
    }


    public static o getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            // Uses mContext directly, not its getApplicationContext as initialize does. It
            // therefore depends on initialize having run before.
            mRequestQueue = k.a(mContext);
            mRequestQueue.a();
            return mRequestQueue;
        }
    }

    public static void stop(){
        if(mRequestQueue != null){
            mRequestQueue.b();
            mRequestQueue = null;
        }
    }


}
