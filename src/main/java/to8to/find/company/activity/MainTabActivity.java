/*
 * Hosts three tab screens under one window and drives them from a custom bar of three layouts
 * instead of the tab widget's own indicators. onCreate first starts a Umeng update check, then
 * adds the tabs, wires the bar and highlights the first icon. A bar tap switches the tab by tag
 * and swaps the icons so only the chosen one shows its held image. A static helper opens the web
 * screen from any context.
 */
package to8to.find.company.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.umeng.update.UmengUpdateAgent;

import to8to.find.company.R;

public class MainTabActivity extends TabActivity implements
		View.OnClickListener {
	/**
	 * Static, so the static setBackgroud can reach the views. These fields point to the views of
	 * the latest created instance.
	 */
	private static TabHost mHost = null;
	public static final String TAB_EXPERT = "expert";
	public static final String TAB_COLLECT = "collect";
	public static final String TAB_MORE = "more";
	private static LinearLayout layout_zgs = null;
	private static LinearLayout layout_sc = null;//收藏
	private static LinearLayout layout_gd = null;

	
	private static ImageView iv_zgs,iv_sc,iv_gd;
	
	/**
	 * Id of the last chosen bar item, starting at 0. A second tap on the same item does nothing.
	 */
	private int old_id;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		update(this);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainactivity);

		mHost = getTabHost();
		mHost.addTab(mHost.newTabSpec(TAB_EXPERT).setIndicator(TAB_EXPERT)
				.setContent(new Intent(this, ExpertActivity.class)));
		mHost.addTab(mHost.newTabSpec(TAB_COLLECT).setIndicator(TAB_COLLECT)
				.setContent(new Intent(this, CollectActivity.class)));
		mHost.addTab(mHost.newTabSpec(TAB_MORE).setIndicator(TAB_MORE)
				.setContent(new Intent(this, SetActivity.class)));

		layout_zgs = (LinearLayout) findViewById(R.id.layout_zgs);
		layout_sc = (LinearLayout) findViewById(R.id.layout_sc);
		layout_gd = (LinearLayout) findViewById(R.id.layout_gd);
		iv_zgs = (ImageView) this.findViewById(R.id.iv_zgs);
		iv_sc = (ImageView) this.findViewById(R.id.iv_sc);
		iv_gd = (ImageView) this.findViewById(R.id.iv_gd);
		
		

        layout_zgs.setOnClickListener(this);
        layout_sc.setOnClickListener(this);
        layout_gd.setOnClickListener(this);
        
        iv_zgs.setBackgroundResource(R.drawable.buttom_zgs_hold);
	}

		
	public void onClick(View v) {
	    // The first tap on the first item still passes this check, since old_id is 0, and simply
	    // highlights that item again.
	    if (old_id != v.getId()) {
	        // Resets all three icons to normal before the case below sets the chosen one; the view
	        // argument is not read.
	        setBackgroud(v);
	        switch (v.getId()) {
	        case R.id.layout_zgs:
	            mHost.setCurrentTabByTag(TAB_EXPERT);
	            old_id = R.id.layout_zgs;
	            iv_zgs.setBackgroundResource(R.drawable.buttom_zgs_hold);
	            break;
	        case R.id.layout_sc:
	            mHost.setCurrentTabByTag(TAB_COLLECT);
	            old_id = R.id.layout_sc;
	            iv_sc.setBackgroundResource(R.drawable.buttom_sc_hold);
	            break;
	        case R.id.layout_gd:
	            mHost.setCurrentTabByTag(TAB_MORE);
	            old_id = R.id.layout_gd;
	            iv_gd.setBackgroundResource(R.drawable.buttom_more_hold);
	            break;
	        }
	    }
	}

	public static void setBackgroud(View view) {
		iv_zgs.setBackgroundResource(R.drawable.buttom_zgs_normal);
		iv_sc.setBackgroundResource(R.drawable.buttom_sc_normal);
		iv_gd.setBackgroundResource(R.drawable.buttom_more_normal);
	}
	
	/**
	 * Run from onCreate with this activity as the context.
	 */
	public static void update(Context context) {
		UmengUpdateAgent.update(context);
		UmengUpdateAgent.setUpdateAutoPopup(true);// 设置自动弹出更新提示
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 设置非wifi下也能更新
	}

	/**
	 * Opens the web screen with this title and url. The context may be a receiver's, so the
	 * screen starts in a new task.
	 */
	public static void startWebActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, PublicSendWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
