/*
 * Shows a grid of a company's case thumbnails passed in by the starting intent, and opens a
 * picture browser on the full-size versions when a cell is tapped. onCreate reads the subnumber
 * and the thumbnail list from the extras before init builds the views, so init can rely on both.
 * init derives a second list of full-size image URLs in the same order as the grid, and the
 * item-click listener hands that list to the browser along with the tapped position. The left
 * button closes the screen and the right button dials using the subnumber.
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

import to8to.find.company.activity.adapter.CompanyWorkAdapter;
import to8to.find.company.bean.Filename;
import to8to.find.company.util.BitmapGcManager;
import to8to.find.company.util.ScreenSwitch;
import to8to.find.company.util.ToolUtil;

public class CompanyWorkActivity extends Activity implements View.OnClickListener {
	private TextView title_tv;
	private Button btn_left;
	private Button btn_right;
	private GridView gv_company;
	/**
	 * Thumbnail filenames received from the caller; the grid adapter displays these.
	 */
	private ArrayList<Filename> companywork_list;
	/**
	 * Full-size image URLs, index-aligned with companywork_list so a grid position points to the
	 * same case in the browser.
	 */
	private ArrayList<Filename> list;
	private CompanyWorkAdapter companyworkadapter;
	private String subnumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.companyworkactivity);
		subnumber = this.getIntent().getExtras().getString("subnumber");
		companywork_list = this.getIntent().getExtras()
				.getParcelableArrayList("companywork_url");
		init();
	}

	private void init() {
		title_tv = (TextView) findViewById(R.id.title_tv);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		gv_company = (GridView) findViewById(R.id.gv_company);

		title_tv.setText("客户案列");
		btn_left.setText("公司详情");
		btn_right.setBackgroundResource(R.drawable.btn_call);
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		// A subnumber of "0" hides the call button, matching the rule the detail screen uses for
		// its own call button.
		if ("0".equals(subnumber)) {
			btn_right.setVisibility(View.GONE);
		}
		// full-size image URLs for the picture browser
		list = new ArrayList<Filename>();
		// Each thumbnail name has "_s." replaced by "." and is prefixed with the case-image base
		// URL, so "a_s.jpg" becomes base plus "a.jpg"; replace changes every occurrence, not just
		// the last.
		for (Filename f : companywork_list) {
			list.add(new Filename(
					"http://pic.company.example/c_newcase/"
							+ f.getFilename().replace("_s.", ".")));
		}
		companyworkadapter = new CompanyWorkAdapter(this, companywork_list);
		gv_company.setAdapter(companyworkadapter);
		gv_company.setOnItemClickListener(new IOnItemClickListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			BitmapGcManager.recycle();
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.btn_right:
			// The subnumber is appended after the 'p' in the dial string.
			ToolUtil.calltelephone("4000123456p" + subnumber, this);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the whole full-size list plus the tapped index, so the browser can open at that
	 * picture.
	 */
	public class IOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("filename", list);
			bundle.putInt("position", position);
			bundle.putString("title", "客户案列");
			ScreenSwitch.switchActivity(CompanyWorkActivity.this,
					BrowsePicActivity.class, bundle);
		}

	}
}
