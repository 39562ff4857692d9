/*
 * Collects a name, phone, area and description for a free design request and sends them to the
 * server. onCreate reads the target's id, title, type, subnumber and sid from the launching
 * intent. A tap on the submit button checks the form with apply(), then runs a FreeApi on a new
 * thread, whose reply comes back through handler on the main thread. A successful reply closes the
 * screen. The back button closes it with a slide animation, and the call button is hidden when
 * subnumber is "0".
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import to8to.find.company.R;
import to8to.find.company.api.FreeApi;
import to8to.find.company.api.InterfaceConst;
import to8to.find.company.api.YuyueApi;
import to8to.find.company.util.MyToast;
import to8to.find.company.util.ToolUtil;

/**
 * 提交免费设计单界面
 *
 */
public class  FreeDesginActivity extends Activity implements View.OnClickListener{
    private EditText
    et_name;//姓名
    private EditText et_phone;//电话
    private EditText et_mianji;//面积
    private EditText et_xq;//描述
    private Button btn_left;//返回
    private Button btn_right;//电话
    private Button btn_sq;//提交申请
    private TextView title_tv;
    private ImageView iv_zxb_ts;
    /**
     * Read once in onCreate from the intent extras: id is sent as cid, info becomes the title,
     * type decides whether the hint image shows and is sent as type, and sid is sent unchanged.
     */
    private String id;
    private String info;
    private int type;
    private String subnumber;
    private String sid;
    /**
     * Form values, copied from the inputs on each submit tap before apply() checks them.
     */
    public String name = "";
    private String phone = "";
    private String mianji = "";
    private String xq = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freedesginactivity);
        // getExtras() must not be null here, so the launching intent has to carry these extras.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        info = bundle.getString("info");
        type = bundle.getInt("type");
        subnumber = bundle.getString("subnumber");
        sid = bundle.getString("sid");

        init();
    }
    private void init() {
        iv_zxb_ts = (ImageView)this.findViewById(R.id.iv_zxb_ts);
        title_tv = (TextView)this.findViewById(R.id.title_tv);
        btn_left = (Button)this.findViewById(R.id.btn_left);
        btn_right = (Button)this.findViewById(R.id.btn_right);
        btn_sq = (Button)this.findViewById(R.id.btn_sq);
        btn_right.setBackgroundResource(R.drawable.btn_call);
        btn_sq.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        if ("0".equals(subnumber)) {
            btn_right.setVisibility(View.GONE);
        }
        et_name = (EditText)this.findViewById(R.id.et_name);
        et_phone = (EditText)this.findViewById(R.id.et_phone);
        et_mianji = (EditText)this.findViewById(R.id.et_mianji);
        et_xq = (EditText)this.findViewById(R.id.et_xq);
        btn_left.setText("返回");
        title_tv.setText(info);
        // Only type 11 shows the hint image and slides it in with an animation; any other type
        // hides it.
        if (type != 11) {
            iv_zxb_ts.setVisibility(View.GONE);
        } else {
            iv_zxb_ts.setVisibility(View.VISIBLE);
            Animation iv_in = AnimationUtils.loadAnimation(this, R.anim.push_buttom_in_ts);   
            iv_zxb_ts.setAnimation(iv_in);
        }
    }
    
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_sq:
            name = et_name.getText().toString();
            phone = et_phone.getText().toString();
            mianji = et_mianji.getText().toString();
            xq = et_xq.getText().toString();
            
            // apply() returns the first failed check's message, or an empty string when all checks
            // pass. On failure it runs twice but gives the same message, since the fields do not
            // change in between.
            if (!"".equals(apply())) {
                new MyToast(this, apply());
            } else {
                // With an empty id no request is sent, and a network hint is shown instead.
                if (id.length() > 0) {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("username", name);
                    maps.put("phone", phone);
                    maps.put("cid", id);
                    maps.put("oarea", mianji);
                    maps.put("demo", xq);
                    maps.put("type", String.valueOf(type));
                    maps.put("sid", sid);
                    // The request runs off the main thread and handler receives the result, so the
                    // screen stays open until the reply arrives.
                    new Thread(new FreeApi(handler, maps)).start();
                } else {
                    new MyToast(this, "请检查你的网络...");
                }
            }
            break;
        case R.id.btn_left:
            finish();
            // Called right after finish() so the closing uses the slide-right animation instead of
            // the default.
            overridePendingTransition(R.anim.push_right_in,
                  R.anim.push_right_out); 
        break;
        case R.id.btn_right:
            ToolUtil.calltelephone("4000000000p" + subnumber, this);
        break;
        }
    }
    /**
     * Checks in a fixed order and stops at the first failure: an empty name, then a phone that
     * ToolUtil.isMobileNO rejects, then an empty area. The description is never checked. For
     * example, name "A" with phone "123" returns the phone message even if the area is also empty.
     */
    private String apply() {
        if (this.name.length() == 0) {
           return "请填您的姓名";
          } else if(!ToolUtil.isMobileNO(phone)){
              return "请正确填写您的电话";
          } else if (mianji.length() == 0) {
              return "请正确填写面积";
          }
        return "";
    }
    
    /**
     * InterfaceConst.free carries a FreeApi and InterfaceConst.yuyue a YuyueApi; other codes are
     * ignored. On success the screen closes. On failure it stays open with the form still filled, so the user can retry.
     */
    Handler handler = new Handler() {
        // The Handler is built with the activity on the main thread, so this runs there and may
        // show toasts and call finish().
        public void handleMessage(Message msg) {
          switch (msg.what) {
          case InterfaceConst.free:
            FreeApi freeApi = (FreeApi)msg.obj;
            boolean isPost = freeApi.isPost;
            if (isPost) {
                new MyToast(FreeDesginActivity.this, "恭喜你提交成功!");
                finish();
            } else {
                new MyToast(FreeDesginActivity.this, "抱歉提交不成功!");
            }
            break;
            case InterfaceConst.yuyue:
                YuyueApi yuyueApi = (YuyueApi)msg.obj;
                boolean isPost_yuyue = yuyueApi.isPost;
                if (isPost_yuyue) {
                    new MyToast(FreeDesginActivity.this, "预约成功!");
                    finish();
                } else {
                    new MyToast(FreeDesginActivity.this, "预约不成功!");
                }
                break;
          }
        }
    };
}
