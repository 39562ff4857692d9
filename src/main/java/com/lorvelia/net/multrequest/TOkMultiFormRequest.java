/*
 * Uploads form items in one multipart call made through OKHttpCilentManager's client, and delivers
 * the result to a TResponseListener through a Handler. The network callback parses the JSON reply,
 * reads a status code, and posts either a TError or a Gson-parsed TResponse as a Message. The
 * Handler then calls onErrorResponse or onResponse, and after either one onFinalizeResponse. The
 * listener and the last code are instance fields, so one instance serves one upload at a time.
 */
package com.lorvelia.net.multrequest;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import b.ae;
import b.af;
import b.ag;
import b.al;
import b.an;
import b.aq;
import b.g;
import b.h;

import com.google.gson.Gson;
import com.lorvelia.net.TError;
import com.lorvelia.net.TResponse;
import com.lorvelia.net.TResponseListener;
import com.lorvelia.net.okrequest.OKHttpCilentManager;
import com.lorvelia.net.volleyRequest.TVolleyUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TOkMultiFormRequest {

    private final ag client = new ag();
    /**
     * The "image/png" value is given to every file part, whatever the file holds.
     */
    private static final ae MEDIA_TYPE_PNG = ae.a("image/png");
    /**
     * Written on the network callback thread, and kept after each reply.
     */
    int mErrorCode;
    /**
     * Replaced by each upload call, so a second upload on the same instance would route the first
     * upload's reply to the new listener.
     */
    TResponseListener listener;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so that
     * thread needs a Looper, and listener calls run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what carries the error code (-1 for a failed call or an unreadable reply). It is
            // HTTP_OK only for success, because every accepted code is sent as HTTP_OK.
            if (msg.what != TVolleyUtil.HTTP_OK) {
                listener.onErrorResponse((TError) msg.obj);
                listener.onFinalizeResponse();
            } else {
                listener.onResponse((TResponse) msg.obj);
                listener.onFinalizeResponse();
            }
        }
    };


    public void upload(String url, List<TFormItem> formItems, TResponseListener listener, final Type type) {
        this.listener = listener;
        final Gson gson = new Gson();

        af.a_2 bodyBuilder = new af.a_2().a(af.e);
        // Each TFileItem becomes a part under the field "file"; every other item is cast to
        // TTextItem, so any other TFormItem type throws ClassCastException.
        for (TFormItem item : formItems) {
            if (item instanceof TFileItem) {
                TFileItem fileItem = (TFileItem) item;
                bodyBuilder.a("file", fileItem.getName(), an.a(MEDIA_TYPE_PNG, new File(fileItem.getFileName())));
            } else {
                TTextItem textItem = (TTextItem) item;
                bodyBuilder.a(textItem.getName(), textItem.getValue());
            }
        }


        // The request goes through the client from OKHttpCilentManager.getClient(), not through
        // the client field.
        al request = new al.a_2().a(url).a(bodyBuilder.a()).a();
        OKHttpCilentManager.getClient().newCall(request).a(new h() {
            @Override
            public void onFailure(g call, IOException e) {
                // A failed upload reaches the listener as an error (any non-zero what).
                TError error = new TError();
                error.setmErrorMsg(e.getMessage());
                handler.sendMessage(handler.obtainMessage(-1, error));
            }

            @Override
            public void onResponse(g call, aq response) throws IOException {
                // When response.b() returns -1, nothing is posted, and the listener gets no call,
                // not even onFinalizeResponse.
                if (response.b() != -1) {
                    String json = response.e().e();
                    if (TVolleyUtil.isDebug)
                        Log.i("osmd", "json:" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The code is taken from errorCode, then success, then code. If all three
                        // are absent, getInt throws JSONException, and the listener gets a parse
                        // error.
                        if (!jsonObject.isNull("errorCode")) {
                            mErrorCode = jsonObject.getInt("errorCode");
                        } else if (!jsonObject.isNull("success")) {
                            mErrorCode = jsonObject.getInt("success");
                        } else {
                            mErrorCode = jsonObject.getInt("code");
                        }

                        // Both 0 and 200 count as success. For example,
                        // {"errorCode":3,"message":"busy"} posts a TError with code 3 and message
                        // "busy", and Message.what is 3.
                        if (mErrorCode != 0 && mErrorCode != 200) {
                            TError error = new TError();
                            error.setmErrorCode(mErrorCode);
                            if (!jsonObject.isNull("errorMsg")) {
                                error.setmErrorMsg(jsonObject.getString("errorMsg"));
                            } else if (!jsonObject.isNull("message")) {
                                error.setmErrorMsg(jsonObject.getString("message"));
                            }
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.what = mErrorCode;
                                msg.obj = error;
                                handler.sendMessage(msg);
                            }
                        } else {
                            // The whole reply is parsed into the given type, usually TResponse<T>
                            // from TReflectResponse.getType. Only JSONException is caught here, so
                            // a Gson parse error propagates out of onResponse.
                            TResponse tResponseT = gson.fromJson(json, type);
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                msg.what = TVolleyUtil.HTTP_OK;
                                msg.obj = tResponseT;
                                handler.sendMessage(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TError error = new TError();
                        // Posted with what -1 and a fixed message, so the handler takes its error
                        // branch.
                        error.setmErrorMsg("数据解析出错了！");
                        handler.sendMessage(handler.obtainMessage(-1, error));
                    }
                }

            }
        });


    }


}
