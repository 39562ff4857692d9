/*
 * Shows the detail page for one decoration company. onCreate takes the Exper passed in the intent,
 * binds the views, then starts ExperInfoApi on a new thread with the company id. The API posts a
 * message to handler, which hides the progress frame and stores the fetched ExperInfo. On success
 * it fills the views through setInfo and only then attaches click listeners to the three feature
 * rows. onClick routes each tapped view to another screen with a Bundle built from experInfo,
 * saves the company to the local favourites database, or dials the company's subnumber.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import to8to.find.company.api.ExperInfoApi;
import to8to.find.company.bean.CompanyInfo;
import to8to.find.company.bean.Exper;
import to8to.find.company.bean.ExperInfo;
import to8to.find.company.bean.Filename;
import to8to.find.company.database.SouChangGongSiDB;
import to8to.find.company.util.BitmapManager;
import to8to.find.company.util.MyToast;
import to8to.find.company.util.ScreenSwitch;
import to8to.find.company.util.ToolUtil;

public class ExperInfoActivity extends Activity implements View.OnClickListener {
	/**
	 * Placeholder text shown wherever a company field is the empty string or the company info
	 * block is missing.
	 */
	private static final String defent = "暂不详";
	private TextView tv_company_name;
	private TextView tv_koubei;
	private TextView tv_liulan;
	private ImageView iv_exper_head;
	private ImageView btn_call;
	private Button btn_back;
	private Button btn_collect;
	private LinearLayout layout_one;
	private LinearLayout layout_two;
	private LinearLayout layout_three;
	private RelativeLayout relativelayout;
	private ScrollView scrollview;

	private TextView tv_addess;
	private TextView tv_zxhfk;
	private TextView tv_gdcg;
	private TextView tv_yyzz;
	private TextView tv_guimo;
	private TextView tv_zhfw;
	private TextView tv_clzl;
	private TextView tv_hetong;
	private TextView tv_gs;
	private TextView tv_company;
	private LinearLayout meun_right;
	private LinearLayout meun_left;
	/**
	 * Summary passed in by the previous screen; its id drives the fetch, and the same object is
	 * what gets saved as a favourite.
	 */
	private Exper exper;
	/**
	 * Progress overlay that stays visible until handler receives the fetch result.
	 */
	private FrameLayout progreasslayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experinfoactivity);
		exper = (Exper) this.getIntent().getExtras().get("exper");
		init();
		// The fetch runs off the UI thread; the result comes back through handler, which is a
		// field initialized at construction on the main thread, so it already exists here.
		new Thread(new ExperInfoApi(handler, exper.getId())).start();
	}

	private void init() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_collect = (Button) findViewById(R.id.btn_collect);
		btn_call = (ImageView) findViewById(R.id.btn_call);
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_koubei = (TextView) findViewById(R.id.tv_koubei);
		tv_liulan = (TextView) findViewById(R.id.tv_liulan);
		iv_exper_head = (ImageView) findViewById(R.id.iv_exper_head);
		layout_one = (LinearLayout) findViewById(R.id.layout_one1);
		layout_two = (LinearLayout) findViewById(R.id.layout_two1);
		layout_three = (LinearLayout) findViewById(R.id.layout_three1);
		relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		tv_addess = (TextView) findViewById(R.id.tv_addess);
		tv_zxhfk = (TextView) findViewById(R.id.tv_zxhfk);
		tv_gdcg = (TextView) findViewById(R.id.tv_gdcg);
		tv_yyzz = (TextView) findViewById(R.id.tv_yyzz);
		tv_guimo = (TextView) findViewById(R.id.tv_guimo);
		tv_zhfw = (TextView) findViewById(R.id.tv_zhfw);
		tv_clzl = (TextView) findViewById(R.id.tv_clzl);
		tv_hetong = (TextView) findViewById(R.id.tv_hetong);
		tv_gs = (TextView) findViewById(R.id.tv_gs);
		tv_company = (TextView) findViewById(R.id.tv_company);
		meun_right = (LinearLayout) findViewById(R.id.right_layout);
		meun_left = (LinearLayout) findViewById(R.id.left_layout);
		btn_back.setOnClickListener(this);
		btn_collect.setOnClickListener(this);
		btn_call.setOnClickListener(this);
		// The three feature rows are deliberately not wired here; handler attaches them once data
		// has arrived.
		relativelayout.setOnClickListener(this);
		meun_right.setOnClickListener(this);
		meun_left.setOnClickListener(this);
		iv_exper_head.setOnClickListener(this);
		progreasslayout = (FrameLayout) findViewById(R.id.mprogress);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opening the case grid needs a non-empty cases list; the list is cast because
		// putParcelableArrayList takes an ArrayList.
		case R.id.iv_exper_head:
			if (experInfo != null && experInfo.getCasesList() != null
					&& !experInfo.getCasesList().isEmpty()) {
				Bundle companybundle = new Bundle();
				companybundle.putString("subnumber", experInfo.getSubnumber());
				companybundle.putParcelableArrayList("companywork_url",
						(ArrayList<Filename>) experInfo.getCasesList());
				ScreenSwitch.switchActivity(this, CompanyWorkActivity.class,
						companybundle);
			}
			break;
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.btn_collect:
			SouChangGongSiDB souChangGongSiDB = new SouChangGongSiDB(this);
			// A positive result from add is reported as a new favourite; zero or less is reported
			// as already saved.
			if (souChangGongSiDB.add(exper) > 0) {
				new MyToast(this, "收藏成功");
			} else {
				new MyToast(this, "已收藏");
			}
			break;
		case R.id.btn_call:
			// Calling needs the fetched info because the subnumber comes from it, not from exper.
			if (experInfo != null) {
				ToolUtil.calltelephone("4000123456p" + experInfo.getSubnumber(),
						this);
			}
			break;
		// The left menu, right menu and first feature row all open the same form screen and differ
		// only in type, caption and sid: 2 with "67", 5 with "68", and 11 with "69".
		case R.id.left_layout:
			if (experInfo != null) {
				Bundle freebundle = new Bundle();
				freebundle.putString("id", experInfo.id);
				freebundle.putInt("type", 2);
				freebundle.putString("info", "申请免费设计");
				freebundle.putString("subnumber", experInfo.getSubnumber());
				freebundle.putString("sid", "67");
				ScreenSwitch.switchActivity(this, FreeDesginActivity.class,
						freebundle);
			}
			break;
		case R.id.right_layout:
			if (experInfo != null) {
				Bundle bbundle = new Bundle();
				bbundle.putString("id", experInfo.id);
				bbundle.putInt("type", 5);
				bbundle.putString("info", "申请免费报价");
				bbundle.putString("subnumber", experInfo.getSubnumber());
				bbundle.putString("sid", "68");
				ScreenSwitch.switchActivity(this, FreeDesginActivity.class,
						bbundle);
			}
			break;
		// No null check is needed: this row only gets a listener in handler after experInfo is
		// known to be non-null, and the same holds for the next two rows.
		case R.id.layout_one1:
			Bundle zhbundle = new Bundle();
			zhbundle.putString("id", experInfo.id);
			zhbundle.putInt("type", 11);
			zhbundle.putString("info", "免费申请装修宝");
			zhbundle.putString("subnumber", experInfo.getSubnumber());
			zhbundle.putString("sid", "69");
			ScreenSwitch.switchActivity(this, FreeDesginActivity.class,
					zhbundle);
			break;
		case R.id.layout_two1:
			// When the visitable-site count is "0", the tap does nothing.
			if (!"0".equals(experInfo.getGnum())) {
				Bundle gongdibundle = new Bundle();
				gongdibundle.putString("cid", experInfo.getId());
				gongdibundle.putString("subnumber", experInfo.getSubnumber());
				ScreenSwitch.switchActivity(this, GongdiActivity.class,
						gongdibundle);
			}
			break;
		case R.id.layout_three1:
			if (experInfo != null && experInfo.getZhengshuList() != null
					&& !experInfo.getZhengshuList().isEmpty()) {
				Bundle addisbundle = new Bundle();
				addisbundle.putString("subnumber", experInfo.getSubnumber());
				addisbundle.putParcelableArrayList("zhengshuList",
						(ArrayList) experInfo.getZhengshuList());
				ScreenSwitch.switchActivity(this, AddisActivity.class,
						addisbundle);
			}

			break;
		// Tapping the header before data arrives, or after a failed fetch, only shows a toast.
		case R.id.relativelayout:
			if (experInfo == null) {
				new MyToast(this, "暂没有公司详细信息...");
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("experInfo", experInfo);
				ScreenSwitch
						.switchActivity(this, AtailsActivity.class, bundle);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Null until handler stores a successful result, and stays null if the fetch fails.
	 */
	private ExperInfo experInfo;
	Handler handler = new Handler() {
		// Runs on the main thread. msg.obj must be the ExperInfoApi instance that did the fetch;
		// its experInfo field carries the result, and null means failure.
		public void handleMessage(Message msg) {
			progreasslayout.setVisibility(View.GONE);
			experInfo = ((ExperInfoApi) msg.obj).experInfo;
			if (experInfo != null) {
				scrollview.setVisibility(View.VISIBLE);
				setInfo(experInfo);
				layout_one.setOnClickListener(ExperInfoActivity.this);
				layout_two.setOnClickListener(ExperInfoActivity.this);
				layout_three.setOnClickListener(ExperInfoActivity.this);
			} else {
				new MyToast(ExperInfoActivity.this, "请检查你的网络...");
			}
		}
	};

	/**
	 * Copies the fetched data into the views. Only an exact empty string is replaced by the
	 * placeholder; a null field is passed to setText unchanged.
	 */
	private void setInfo(ExperInfo experInfo) {
		tv_company_name.setText(experInfo.getCname());
		if (experInfo.getCasesList() == null || experInfo.getCasesList().isEmpty()) {
			tv_company.setText("0张作品");
		} else {
			tv_company.setText(experInfo.getCasesList().size() + "张作品");
			// The first case image becomes the header picture, and tapping that picture opens the
			// full case grid.
			BitmapManager.getinstance().loadBitmap(
					"http://pic.company.example/c_newcase/"
							+ experInfo.getCasesList().get(0).getFilename(),
					iv_exper_head);
		}
		tv_koubei.setText("口碑值 " + experInfo.getKoubei());
		tv_liulan.setText(experInfo.getViewnums());
		CompanyInfo companyInfo = experInfo.getCompanyinfo();
		if (companyInfo == null) {
			tv_guimo.setText(defent);
			tv_zhfw.setText(defent);
			tv_clzl.setText(defent);
			tv_hetong.setText(defent);
		} else {
			if ("".equals(companyInfo.getGsgm())) {
				tv_guimo.setText(defent);
			} else {
				tv_guimo.setText(companyInfo.getGsgm());
			}
			if ("".equals(companyInfo.getZlsh())) {
				tv_zhfw.setText(defent);
			} else {
				tv_zhfw.setText(companyInfo.getZlsh());
			}
			if ("".equals(companyInfo.getClzl())) {
				tv_clzl.setText(defent);
			} else {
				tv_clzl.setText(companyInfo.getClzl());
			}
			if ("".equals(companyInfo.getHtgfx())) {
				tv_hetong.setText(defent);
			} else {
				tv_hetong.setText(companyInfo.getHtgfx());
			}
		}
		if ("".equals(experInfo.getIntroduce())) {
			tv_gs.setText(defent);
		} else {
			tv_gs.setText(experInfo.getIntroduce());
		}
		if ("".equals(experInfo.getAdds())) {
			tv_addess.setText(defent);
		} else {
			tv_addess.setText(experInfo.getAdds());
		}
		// A subnumber of "0" hides the call button; any other value shows it again.
		if ("0".equals(experInfo.getSubnumber())) {
			btn_call.setVisibility(View.GONE);
		} else {
			btn_call.setVisibility(View.VISIBLE);
		}
		if ("1".equals(experInfo.getWorkfirst())) {
			tv_zxhfk.setText("支持示例装修宝,装修后支付");
		} else {
			tv_zxhfk.setText("暂时不支持示例装修宝,装修后支付");
		}
		tv_gdcg.setText(experInfo.getGnum() + "个工地可参观，免费预约");
		// The licence line is hidden only when the list exists and is empty; a null list or a
		// non-empty one shows the verified text.
		if (experInfo.getZhengshuList() != null
				&& experInfo.getZhengshuList().isEmpty()) {
			tv_yyzz.setVisibility(View.GONE);
		} else {
			tv_yyzz.setText("营业执照已认证");
		}
	}

}
