/*
 * Receives JPush broadcasts and dispatches notification-opened ones to a callback looked up by
 * action in a static map. Registration, message and notification-received broadcasts match their
 * branches but do nothing. The static block registers TNotificationOpenPush once, and the flag
 * makes repeat calls to initRegisterPushs do nothing.
 */
package to8to.find.company.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;

import to8to.find.company.activity.push.TNotificationOpenPush;
import to8to.find.company.activity.push.TPushCallBack;
import to8to.find.company.activity.push.TPushData;

public class MyReceiver extends BroadcastReceiver {

    SharedPreferences sp;

    /**
     * Shared by all receiver instances; registerPush with an existing action replaces its
     * callback.
     */
    private static HashMap<String, TPushCallBack> pushCallBacks = new HashMap<>();
    private static boolean isCallBackInit = false;

    static {
        initRegisterPushs();
    }

    public static void initRegisterPushs() {
        if (!isCallBackInit) {
            registerPush(JPushInterface.ACTION_NOTIFICATION_OPENED, new TNotificationOpenPush());
            isCallBackInit = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            System.out.println("服务器返回的json数据---->"+extra);
            String action = intent.getAction();
            // A callback must already be registered for this action, because get returns null for
            // an unknown key.
            pushCallBacks.get(action).dispose(context, new TPushData(bundle));
        }
    }

    public static void registerPush(String action, TPushCallBack callBack) {
        pushCallBacks.put(action, callBack);
    }

}
