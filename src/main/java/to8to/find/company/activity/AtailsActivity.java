/*
 * Lists a company's descriptive attributes as title/info rows. onCreate takes an ExperInfo from
 * the intent extras and sets up the buttons in init. It then runs an AsyncTask whose
 * doInBackground turns the CompanyInfo fields and the introduction into a list of maps.
 * onPostExecute binds that list to the ListView through a SimpleAdapter that maps the "title" and
 * "info" keys to tv_title and tv_info in atails_item.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import to8to.find.company.bean.CompanyInfo;
import to8to.find.company.bean.ExperInfo;
import to8to.find.company.util.ToolUtil;

public class AtailsActivity extends Activity implements View.OnClickListener {

	private Button					btn_back;
	private Button					btn_call;
	private ListView				lv_atails;

	private ExperInfo				experinfo;

	/**
	 * Filled by the background task with one map per non-empty attribute, each holding a "title"
	 * label and an "info" value.
	 */
	private ArrayList<HashMap<String, String>>	list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atailsactivity);

		experinfo = (ExperInfo) getIntent().getExtras().get("experInfo");

		init();

		AsyncTask<ExperInfo, Object, ArrayList<HashMap<String, String>>> ai = new AsyncTask<ExperInfo, Object, ArrayList<HashMap<String, String>>>() {

			@Override
			protected ArrayList<HashMap<String, String>> doInBackground(ExperInfo... params) {
				ExperInfo experinfo = params[0];
				CompanyInfo ci = experinfo.getCompanyinfo();
				list = new ArrayList<HashMap<String, String>>();
				// Each block adds a row only when its value is non-null and non-empty, so rows
				// keep this fixed order but skip blanks; a company with only a scale and an
				// introduction yields two rows.
				if (ci.getGsgm() != null && ci.getGsgm().length() > 0) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "公司规模");
					hm.put("info", ci.getGsgm());
					list.add(hm);
				}

				if (ci.getZlsh() != null && ci.getZlsh().length() > 0) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "装后服务");
					hm.put("info", ci.getZlsh());
					list.add(hm);
				}

				if (ci.getCqsj() != null && ci.getCqsj().length() > 0) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "初期设计/量房");
					hm.put("info", ci.getCqsj());
					list.add(hm);
				}

				if (ci.getCqys_qtfs() != null && ci.getCqys_qtfs().length() > 0) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "初期预算/洽谈方式");
					hm.put("info", ci.getCqys_qtfs());
					list.add(hm);
				}

				if (ci.getShsj() != null && ci.getShsj().length() > 0) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "深化设计");
					hm.put("info", ci.getShsj());
					list.add(hm);
				}

				if (ci.getShys() != null && ci.getShys().length() > 0) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "深化预算");
					hm.put("info", ci.getShys());
					list.add(hm);
				}

				if (ci.getClzl() != null && ci.getClzl().length() > 0) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "材料质量");
					hm.put("info", ci.getClzl());
					list.add(hm);
				}

				if (ci.getHtgfx() != null && ci.getHtgfx().length() > 0) {

					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "合同规范性");
					hm.put("info", ci.getHtgfx());
					list.add(hm);
				}
				// The introduction comes from the ExperInfo itself rather than its CompanyInfo
				// and, when present, is the last row.
				if (experinfo.getIntroduce() != null && experinfo.getIntroduce().length() > 0) {

					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("title", "公司介绍");
					hm.put("info", experinfo.getIntroduce());
					list.add(hm);
				}

				return list;
			}

			@Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
				// AsyncTask runs this on the UI thread after doInBackground returns, which is why
				// the adapter is attached here and not in the background step.
				lv_atails.setAdapter(new SimpleAdapter(AtailsActivity.this, result, R.layout.atails_item, new String[] {
						"title", "info" }, new int[] { R.id.tv_title, R.id.tv_info }));
			};
		};
		// Without an ExperInfo the task never runs and the list gets no adapter.
		if(experinfo!=null){
		ai.execute(experinfo);}

	}

	private void init() {
		btn_back = (Button) findViewById(R.id.btn_left);
		btn_call = (Button) findViewById(R.id.btn_right);
		lv_atails = (ListView) findViewById(R.id.lv_atails);
		btn_back.setOnClickListener(this);
		btn_call.setOnClickListener(this);
		btn_call.setBackgroundResource(R.drawable.btn_call);

		// Subnumber "0" hides the call button; otherwise btn_right dials a fixed prefix with this
		// subnumber appended.
		if ("0".equals(experinfo.getSubnumber()))
		{
			btn_call.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_right:
			ToolUtil.calltelephone("4000500282p"+experinfo.getSubnumber(), AtailsActivity.this);
			break;
		default:
			break;
		}
	}

}
