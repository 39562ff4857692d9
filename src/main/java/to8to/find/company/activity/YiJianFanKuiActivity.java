/*
 * Feedback form: the right button checks that the text has at least three characters and that the
 * contact is an email, QQ number or mobile number according to ToolUtil. When both checks pass, it
 * runs YijianFankuiApi on a new thread. The API replies through handler, which shows a toast
 * saying whether the server took the feedback.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import to8to.find.company.api.YijianFankuiApi;
import to8to.find.company.util.MyToast;
import to8to.find.company.util.ToolUtil;

public class YiJianFanKuiActivity extends Activity implements OnClickListener
{
	/**
	 * Contact field. It must pass one of the three ToolUtil checks before anything is sent.
	 */
	private EditText lianxi;

	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yijianfankui);
		Button btn_left = (Button) findViewById(R.id.btn_left);
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setText("提交");
		TextView title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText(R.string.aboutus);
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		title_tv.setText("意见反馈");
		lianxi = (EditText) findViewById(R.id.lianxifangshi);
		content = (EditText) findViewById(R.id.content);
	}
	@Override
	public void onBackPressed()
	{
		// Closes the screen, then lets the default back handling run as well.
		finish();
		super.onBackPressed();
	}

	// 初识化handler: the YijianFankuiApi reply, which tells whether the server took the feedback
	private Handler handler = new Handler()
	{
		// Created in a field initializer on the main thread, so toasts are shown from there even
		// though the request ran on a worker thread.
		public void handleMessage(Message msg)
		{
			if (((YijianFankuiApi) msg.obj).isPost)
			{
				new MyToast(YiJianFanKuiActivity.this, "您的建议已经提交");
			}
			else
			{
				new MyToast(YiJianFanKuiActivity.this, "抱歉提交不成功!");
			}
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_left:
			finish();
			// 添加进入和退出的动画
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_right:
			if (content.getText() != null && content.getText().toString().length() >= 3)
			{
				if (ToolUtil.isemail(lianxi.getText().toString()) || ToolUtil.isQQ(lianxi.getText().toString())
						|| ToolUtil.isMobileNO(lianxi.getText().toString()))
				{
					// The network call runs off the main thread. Each valid tap starts another
					// request.
					new Thread(new YijianFankuiApi(handler, content.getText().toString(), lianxi.getText().toString()))
							.start();
				}
				else
				{
					new MyToast(YiJianFanKuiActivity.this, "请输入正确的邮箱/手机/qq");
				}
			}
			else
			{
				new MyToast(YiJianFanKuiActivity.this, "再多输入点吧");
			}
			break;
		default:
			break;
		}
	}
}
