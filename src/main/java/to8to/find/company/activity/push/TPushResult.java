/*
 * Gson model of a push notification's extra JSON: type picks the screen to open, while url and
 * title describe the web page for the H5 type.
 */
package to8to.find.company.activity.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TPushResult implements Serializable{
    /**
     * These values are matched by the switch on type in TNotificationOpenPush.
     */
    public static final int PUSH_KEY_MAIN = 0;
    public static final int PUSH_KEY_H5 = 1;
    public static final int PUSH_KEY_DIARY = 2;

    @SerializedName("type")
    public int  type;
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;

    public TPushResult(int type, String url, String title) {
        this.type = type;
        this.url = url;
        this.title = title;
    }

    @Override
    public String toString() {
        return "TPushResult{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
