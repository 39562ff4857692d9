/*
 * Read-only view over a JPush broadcast's extras Bundle. Each getter looks up one JPushInterface
 * key, and a string getter returns null when its key is absent.
 */
package to8to.find.company.activity.push;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

public class TPushData {
    /**
     * Stored as given, so later changes to the caller's Bundle show through the getters.
     */
    private Bundle bundle;

    public TPushData(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getRegistrationId() {
        return bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
    }

    public String getTitle() {
        return bundle.getString(JPushInterface.EXTRA_TITLE);
    }

    public String getMessage() {
        return bundle.getString(JPushInterface.EXTRA_MESSAGE);
    }

    public String getExtra() {
        return bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    public String getContentType() {
        return bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
    }

    public String getRichpushHtmlPath() {
        return bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
    }

    public String[] getRichpushHtmlRes() {
        String res = bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_RES);
        // Splits a comma list into entries, e.g. a.html,b.css gives [a.html, b.css]; an absent
        // extra gives null rather than an empty array.
        return res == null ? null : res.split(",");
    }

    public String getRichpushFilePath() {
        return bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
    }

    public String getMsgId() {
        return bundle.getString(JPushInterface.EXTRA_MSG_ID);
    }

    public String getAlert() {
        return bundle.getString(JPushInterface.EXTRA_ALERT);
    }

    public int getNotificationId() {
        // Bundle.getInt yields 0 when the key is absent, so 0 also covers a missing id.
        return bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
    }

    public Bundle getBundle() {
        return bundle;
    }
}
