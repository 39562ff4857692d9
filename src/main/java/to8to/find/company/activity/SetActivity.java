/*
 * Backs the settings tab. The layout's three rows share one click handler. One opens the feedback
 * screen with a slide-in transition, one starts cache removal, and one hands the support number to
 * the dialer. Nothing is kept between clicks.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import to8to.find.company.util.Confing;
import to8to.find.company.util.RemoveCachFile;
import to8to.find.company.util.ToolUtil;

/**
 * "更多" 标签页：意见反馈、清除缓存、联系我们
 */
public class SetActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seting);
		findViewById(R.id.yijianfankui).setOnClickListener(this);
		findViewById(R.id.cleancach).setOnClickListener(this);
		findViewById(R.id.callme).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yijianfankui:
			startActivity(new Intent(this, YiJianFanKuiActivity.class));
			// Must follow startActivity directly, so the slide animations replace the default ones
			// for this launch.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.cleancach:
			new RemoveCachFile().start();
			break;
		case R.id.callme:
			// The dialer opens with the number filled in, so the user still confirms the call.
			ToolUtil.calltelephone(Confing.PHONENUMBER, this);
			break;
		}
	}
}
