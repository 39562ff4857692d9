/*
 * Handles a tapped JPush notification. It reports the open to JPush, parses the extra JSON into a
 * TPushResult, and opens a screen chosen by its type: either the main tab activity, or a web page
 * with the given title and url.
 */
package to8to.find.company.activity.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import to8to.find.company.activity.MainTabActivity;

public class TNotificationOpenPush implements TPushCallBack {

    public static final String INTENT_PUSH = "push";

    @Override
    public void dispose(Context context, TPushData data) {
        JPushInterface.reportNotificationOpened(context, data.getExtra());
        TPushResult pushResult;
        try {
            pushResult = new Gson().fromJson(data.getExtra(), TPushResult.class);
        } catch (JsonSyntaxException e) {
            pushResult = null;
        }
        // An empty, missing or malformed extra opens nothing.
        if (pushResult == null) {
            return;
        }
        // Types other than the known constants open nothing, and so does the diary type.
        switch (pushResult.type) {
            case TPushResult.PUSH_KEY_MAIN:
                Intent mainIntent = new Intent(context, MainTabActivity.class);
                // Needed because the context here may not be an Activity, for example a receiver's
                // context.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
                break;
            case TPushResult.PUSH_KEY_H5:
                MainTabActivity.startWebActivity(context, pushResult.title, pushResult.url);
                break;
            case TPushResult.PUSH_KEY_DIARY:
                break;
        }

    }
}
