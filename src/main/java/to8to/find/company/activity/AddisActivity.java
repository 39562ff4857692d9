/*
 * Shows a company's certificates in a grid and lets the user open them full size. onCreate reads
 * the Certificate list and the subnumber from the intent extras and builds a matching list of
 * Filename entries holding full-size image URLs. init then wires the title bar and the grid.
 * Tapping a grid cell hands that URL list and the cell's position to BrowsePicActivity, the right
 * button places a call, and the left one closes the screen.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import to8to.find.company.adapter.AddisAdapter;
import to8to.find.company.bean.Certificate;
import to8to.find.company.bean.Filename;
import to8to.find.company.util.BitmapGcManager;
import to8to.find.company.util.MyToast;
import to8to.find.company.util.ScreenSwitch;
import to8to.find.company.util.ToolUtil;

public class AddisActivity extends Activity implements View.OnClickListener {

	private TextView			title_tv;
	private Button				btn_left;
	private Button				btn_right;
	private GridView			gv_addis;

	private AddisAdapter		addisadapter;

	private String				subnumber;

	// 证书
	private ArrayList<Filename>	list;
	private ArrayList<Certificate>	zhengshuList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addisactivity);
		zhengshuList = getIntent().getExtras().getParcelableArrayList("zhengshuList");
		subnumber = getIntent().getExtras().getString("subnumber");
		list = new ArrayList<Filename>();
		if (zhengshuList != null) {
			for (Certificate cer : zhengshuList) {
				// Each thumbnail file name has "_s." replaced by ".", so abc_s.jpg becomes
				// abc.jpg, and is appended to a fixed base; list keeps the order of zhengshuList,
				// so grid positions index straight into it.
				list.add(new Filename("http://pic.lorvelia.com/c_zhengshu/" + cer.getFilename().replace("_s.", ".")));
			}
		}
		init();
	}

	private void init()
	{
		title_tv = (TextView) findViewById(R.id.title_tv);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		title_tv.setText("公司资质");
		btn_left.setText("公司详情");
		btn_right.setBackgroundResource(R.drawable.btn_call);
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);

		// Only the exact value "0" hides the call button; any other subnumber, including null,
		// leaves it visible.
		if ("0".equals(subnumber))
		{
			btn_right.setVisibility(View.GONE);
		}

		gv_addis = (GridView) findViewById(R.id.gv_addis);
		// With a null or empty certificate list the grid gets no adapter or click listener, and a
		// toast reports that nothing has been uploaded.
		if (zhengshuList != null && !zhengshuList.isEmpty()) {
			addisadapter = new AddisAdapter(this, zhengshuList);
			gv_addis.setAdapter(addisadapter);
			gv_addis.setOnItemClickListener(new IOnItemClickListener());
		} else {
			new MyToast(this, "资质证书尚未上传");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			BitmapGcManager.recycle();
			AddisActivity.this.finish();
			AddisActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_right:
			ToolUtil.calltelephone("4000500282p", AddisActivity.this);
			break;
		default:
			break;
		}
	}

	// 点击证书进入大图浏览
	public class IOnItemClickListener implements AdapterView.OnItemClickListener
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("filename", list);
			bundle.putString("title", "公司资质");
			bundle.putInt("position", position);
			ScreenSwitch.switchActivity(AddisActivity.this, BrowsePicActivity.class, bundle);
		}

	}

}
