/*
 * Collects a booking request for the Build passed in the intent extras and submits it on a
 * background thread. onCreate takes the Build's gid as the target id and an info string as the
 * title. The submit button copies the four text fields into fields, validates them with apply, and
 * starts a YuyueApi runnable given handler. handler expects msg.obj to be a YuyueApi and reads its
 * isPost flag, then either toasts success and closes the screen or toasts failure.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import to8to.find.company.api.YuyueApi;
import to8to.find.company.bean.Build;
import to8to.find.company.util.MyToast;
import to8to.find.company.util.ToolUtil;

public class AppointmentActivity extends Activity implements View.OnClickListener {

	private Button	btn_right;
	private Button	btn_left;
	private Button	btn_sq;
	private TextView title_tv;
	private EditText et_name;
	private EditText et_phone;
	private EditText et_mianji;
	private EditText et_xq;
	private Build	build;
	private String	id;
	private String	info;
	public String	name	= "";
	private String	phone	= "";
	private String	qq		= "";
	private String	xq		= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointmentactivity);
		build  = getIntent().getExtras().getParcelable("build");
		id = build.getGid();
		info = getIntent().getExtras().getString("info");
		init();
	}

	private void init()
	{
		title_tv = (TextView) findViewById(R.id.title_tv);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_sq = (Button) findViewById(R.id.btn_sq);
		btn_right.setVisibility(View.GONE);
		btn_sq.setOnClickListener(this);
		btn_left.setOnClickListener(this);

		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_mianji = (EditText) findViewById(R.id.et_mianji);
		et_xq = (EditText) findViewById(R.id.et_xq);

		btn_left.setText("返回");
		title_tv.setText(info);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_sq:
			name = et_name.getText().toString();
			phone = et_phone.getText().toString();
			// The et_mianji text is stored in qq, which apply checks only for being non-empty.
			qq = et_mianji.getText().toString();
			xq = et_xq.getText().toString();
			if (!"".equals(apply())) {
				new MyToast(this, apply());
				return;
			}
			// An empty gid blocks submission with a network-error toast instead of sending the
			// request.
			if (id.length() > 0) {
				new Thread(new YuyueApi(handler, id, name, phone, qq, xq)).start();
			} else {
				new MyToast(this, "您的网络不佳，请稍后再试");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the first failing message in the order name, phone, qq, xq, or an empty string when
	 * all pass; only the phone goes through ToolUtil.isMobileNO, the other three are checked just
	 * for length zero.
	 */
	private String apply() {

		if (name.length() == 0) {
			return "请填您的姓名";
		} else if (!ToolUtil.isMobileNO(phone)) {
			return "请正确填写您的电话";
		} else if (qq.length() == 0) {
			return "请输入您的QQ";
		} else if (xq.length() == 0) {
			return "请正确填写需求";
		} else {
			return "";
		}
	}

	Handler	handler	= new Handler() {
						@Override
						public void handleMessage(Message msg) {

							boolean isPost = ((YuyueApi) msg.obj).isPost;
							if (isPost) {
								new MyToast(AppointmentActivity.this, "预约成功!");
								finish();
							} else {
								new MyToast(AppointmentActivity.this, "预约不成功!");
							}

						}
					};
}
