/*
 * Central store of values shared across the app: request codes, share-target ids, third-party app
 * ids, server endpoint URLs, short key strings and storage locations, plus one check for mounted
 * external storage. Most entries are compile-time constants that callers read directly. A few are
 * plain mutable statics that any class can overwrite at runtime. The three path fields are
 * computed when the class is initialised. In Java that happens on first use of a field that is not
 * a compile-time constant, or on the first call to sdcardisok(), not when a final String or int
 * literal is read.
 */
package to8to.find.company.activity.api;

import android.os.Environment;

import java.io.File;

import to8to.find.company.activity.FindApplication;
import to8to.find.company.activity.util.ToolUtil;

public class Confing {

    public static final int REPUESR_CODE = 1;
    public static final int REPUESR_CODE2 = 2;
    /**
     * SHARE_TYPE is a key string, and the four share ids below are not in numeric order in the
     * source: QQ 0, Sina 1, WX 2, WXF 3. They are non-final, so a reassignment anywhere changes
     * them for every reader.
     */
    public static String SHARE_TYPE = "sharetype";
    public static int SHARE_TYPE_QQ = 0;
    public static int SHARE_TYPE_SINA = 1;
    public static int SHARE_TYPE_WXF = 3;
    public static int SHARE_TYPE_WX = 2;
    /**
     * WXAPPID and WXAPP_ID are separate constants with different values, so code reading one does
     * not see the other.
     */
    public static final String WXAPPID="YOUR_WX_APP_ID";
    /**
     * 微信的APPID
     */
    public static final String WXAPP_ID = "YOUR_WX_APP_ID_2";
    public static String QQ_APPID = "YOUR_QQ_APP_ID";
    /**
     * These are non-final defaults of 800 by 480; readers get these numbers until other code
     * assigns new ones.
     */
    public static int screenheight = 800;
    public static int screenwith = 480;
    public static final String HOSTURL = "http://homedeco.example/mobileapp/zxhelper.php";
    public static final String HINT = "hint";
    public static final String MESSAGE = "message";
    /**
     * 拨打电话
     */
    public static final String PHONENUMBER = "4000000001";
    /**
     * 走单的拨打电话
     */
    public static final String PHONENUMBER_ZD = "4000000002";
    /**
     * This path is fixed and absolute, unlike savepic and camerfilepath below, which are resolved
     * from the external storage directory.
     */
    public static final String CACH_IMG_PATH = "/sdcard/tushihui/";
    public static final String SUBJECT = "subject";
    public static final String FILENAME = "filename";
    /**
     * CILENT_URL and getto8touserinfo below hold the same endpoint string.
     */
    public static final String CILENT_URL = "http://www.homedeco.example/mobileapp/zxhelper.php?action=getuserinfo";
    public static final String TID = "tid";
    public static final String PID = "pid";
    public static final String TO8TO_LOGIN = "to8to_login";
    public static final String TYPEID = "typeid";
    public static final String RURL = "rurl";
    public static final String TYPE = "type";
    /**
     * Unlike most URLs here this one is non-final, so it can be reassigned at runtime.
     */
    public static String Login = "http://www.homedeco.example/mobileapp/ask_model.php?action=verify_to8to_ask";
    public static final String COMPANY_URL = "http://www.homedeco.example/mobileapp/zxhelper.php?action=getcomp&source=1&version=1";

    public static final String XIAOGUOTU_ACTION = "getimg";

    public static final String name = "name";
    public static final String height = "height";
    public static final String width = "width";
    public static final String title = "title";
    public static final String zone = "zone";
    public static final String style = "style";
    public static final String id = "id";
    public static final String imgs = "imgs";

    public static final String cphoto = "cphoto";

    public static final String TYPE_GONGDI_URL = "http://www.homedeco.example/mobileapp/zxhelper.php?action=getgongdi";

    public static final String TYPE_FREE_URL = "http://www.homedeco.example/mobileapp/zxhelper.php?action=freeapply";

    public static final String TYPE_YUYUE_URL = "http://www.homedeco.example/mobileapp/zxhelper.php?action=yuyuegongdi";

    public static final String Uploadrizhipric = "http://www.homedeco.example/mobileapp/api.php?app=zxgj-posts&action=uploadfile";

    public static final String RIZI_URL = "http://www.homedeco.example/mobileapp/zxdiary.php?action=getdiary";

    public static final String Zhinengbaojia_URL = "http://www.homedeco.example/mobileapp/zxhelper.php?action=setbaojia";
    public static final String YIJIANFANKUI = "http://www.homedeco.example/mobileapp/zxhelper.php?action=feedback";

    public static final String SENDDIARY_URL = "http://homedeco.example/mobileapp/zxdiary.php?action=postthread";

    public static final String IMAGE_COMPANY_ANLIE = "http://pic.homedeco.example/case/";

    public static final String getCityArea = "http://www.homedeco.example/mobileapp/zxhelper.php?action=gettown";
    public static final String sendmultitermjizhang = "http://homedeco.example/mobileapp/zxhelper.php?action=setmultijizhang&source=1";
    /**
     * This has the same value as FILENAME above, so both names yield the same key.
     */
    public static final String filename = "filename";
    /**
     * Like HOSTURL, this points at the bare script with no query string.
     */
    public static final String getkaizhimingxi = "http://homedeco.example/mobileapp/zxhelper.php";
    public static final String oldcid = "oldcid";
    public static final String getyusuan = "http://www.homedeco.example/mobileapp/zxhelper.php?action=getyushuan";
    public static final String getto8touserinfo = "http://www.homedeco.example/mobileapp/zxhelper.php?action=getuserinfo";
    public static final String status = "status";
    public static final String likenum = "likenum";
    public static final String casenum = "casenum";
    public static final String content = "content";
    public static final String cname = "cname";

    private static File camerFile;

    /**
     * Concatenating a File with a String uses the File's path, which gives a to8tocollect
     * directory directly under external storage. The path is computed once at class
     * initialisation.
     */
    public static String savepic = Environment.getExternalStorageDirectory()
            + "/to8tocollect";
    public static String camerfilepath = Environment.getExternalStorageDirectory() + File.separator + "to8tocach";
    /**
     * This runs during class initialisation, so FindApplication.getContext() must already return a
     * usable context whenever Confing is first initialised.
     */
    public static File file = ToolUtil
            .getDiskCacheDir(FindApplication.getContext());

    /**
     * QQ的client id
     */
    public static final String qq_cilentid = "YOUR_QQ_APP_ID";
    /**
     * 新浪的appkey
     */
    public static final String sina_appkey = "YOUR_SINA_APP_KEY";
    /**
     * 腾讯微博的appkey
     */
    public static final String tencent_blog_appkey = "YOUR_TENCENT_BLOG_APP_KEY";
    /**
     * 用户id
     */
    public static final String uid = "uid";
    public static String qq_login_to8to = "http://homedeco.example/mobileapp/ask_model.php";

    public static String getsolvepronumber = "http://homedeco.example/mobileapp/ask_model.php?action=getresolvednum";
    /**
     * 取得回答列表
     */
    public static String getquestionanserlist = "http://www.homedeco.example/mobileapp/ask_model.php?action=answer_ask";
    /**
     * 获得回答的评论
     */
    public static String getansercomment = "http://www.homedeco.example/mobileapp/ask_model.php?action=getanswer_comment";
    /**
     * 获得提问列表
     */
    public static String getquestionlist = "http://www.homedeco.example/mobileapp/ask_model.php?action=list_all_ask";

    /**
     * 获得相关提问
     */
    public static String getOtherAsklist = "http://www.homedeco.example/mobileapp/ask_model.php?action=ask_relation";

    /**
     * 提交答案的评论
     */
    public static String submitAnserComent = "http://www.homedeco.example/mobileapp/ask_model.php?action=answer_comment";
    /**
     * 搜索相关问题
     */
    public static String getAboutquestion = "http://www.homedeco.example/mobileapp/ask_model.php?action=solr_search";
    /**
     * 提交回答
     */
    public static String submitAnser = "http://www.homedeco.example/mobileapp/ask_model.php?action=reply_ask";
    public static String submitBuchong = "http://www.homedeco.example/mobileapp/ask_model.php?action=ask_more";

    public static String submitask = "http://www.homedeco.example/mobileapp/ask_model.php?action=quiz_ask";

    /**
     * 接受答案
     */
    public static String accessanser = "http://www.homedeco.example/mobileapp/ask_model.php?action=accept_ask";
    /**
     * This holds the same URL as getAboutquestion above; the two names differ only in letter case.
     */
    public static String getaboutquestion = "http://www.homedeco.example/mobileapp/ask_model.php?action=solr_search";

    public static String sendyusuan = "http://www.homedeco.example/mobileapp/zxhelper.php?action=setyushuan";

    public static String getuserinfolist = "http://www.homedeco.example/mobileapp/ask_model.php?action=list_user_askoranswer";//获得用户提问或者回答的问题列表
    
    public static final String tencent_sharewithimg_url = "https://open.t.qq.com/api/t/add_pic";
    public static final String sina_sharewithimg_url = "https://upload.api.weibo.com/2/statuses/upload.json";

    public static final String qq_sharewithimg_url = "https://graph.qq.com/shuoshuo/add_topic";
    public static final String sina_rederecturl = "http://www.homedeco.example";

    /**
     * Returns true only when the state equals MEDIA_MOUNTED; a read-only mount or removed storage
     * reports another state and gives false.
     */
    public static boolean sdcardisok() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The selection kinds use 1 to 4, so for 1 and 2 they share values with REPUESR_CODE and
     * REPUESR_CODE2 and a bare int cannot tell the two sets apart.
     */
    public static final int SELECT_KONGJIAN = 1;
    public static final int SELECT_STYLE = 2;
    public static final int SELECT_PART = 3;
    public static final int SELECT_FANGXING = 4;
}
