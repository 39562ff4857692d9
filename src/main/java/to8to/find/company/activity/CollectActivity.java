/*
 * Shows the companies saved in SouChangGongSiDB and lets the user open or remove them. init hands
 * experList to an ExperAdapter once. Each onResume refills that same list from db.get(), toggles
 * the empty hint tv_ts and notifies the adapter. Taps go to ZgsItemClickListener, long presses
 * open a dialog to delete one entry or clear all, and two back presses within two seconds end the
 * process.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import to8to.find.company.Listener.ZgsItemClickListener;
import to8to.find.company.adapter.ExperAdapter;
import to8to.find.company.bean.Exper;
import to8to.find.company.database.SouChangGongSiDB;
import to8to.find.company.util.MyToast;

public class CollectActivity extends Activity {

	private Button					btn_left;
	private Button					btn_right;
	private TextView				title_tv;
	private TextView				tv_ts;

	private ListView				expert_lv;
	/**
	 * Filled in place by onResume and by the delete handler, each time followed by
	 * notifyDataSetChanged.
	 */
	public ArrayList<Exper>			experList	= new ArrayList<Exper>();
	private ExperAdapter			experAdapter;
	private SouChangGongSiDB		db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectactivity);
		init();
	}

	private void init() {
		db = new SouChangGongSiDB(this);
		tv_ts = (TextView) findViewById(R.id.tv_ts);
		title_tv = (TextView) findViewById(R.id.title_tv);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_left.setVisibility(View.GONE);
		btn_right.setVisibility(View.GONE);

		title_tv.setText("收藏");
		expert_lv = (ListView) findViewById(R.id.cexpert_lv);
		expert_lv.setOnItemClickListener(new ZgsItemClickListener(this));
		expert_lv.setOnItemLongClickListener(new ItemLongClickListener());

		experAdapter = new ExperAdapter(this, experList);
		expert_lv.setAdapter(experAdapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume here pairs with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
		experList.clear();
		experList.addAll(db.get());
		if (experList.isEmpty()) {
			tv_ts.setVisibility(View.VISIBLE);
		} else {
			tv_ts.setVisibility(View.GONE);
		}
		experAdapter.notifyDataSetChanged();
	}

	public class ItemLongClickListener implements AdapterView.OnItemLongClickListener
	{

		@Override
		public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
			// The cast assumes every row is an Exper; a null item skips the dialog but the press
			// is still consumed.
			final Exper exper = (Exper) parent.getItemAtPosition(position);

			if (exper != null)
			{
				new AlertDialog.Builder(CollectActivity.this)
						.setTitle("请选择")
						.setItems(R.array.select_dialog_items1, new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
								{
								// Choice 0 deletes the pressed entry from the database by id and
								// from experList, and shows the empty hint if none remain.
								case 0:
									db.delete(exper.getId());
									experList.remove(exper);
									experAdapter.notifyDataSetChanged();
									if (experList.size() == 0)
									{
										tv_ts.setVisibility(View.VISIBLE);
									}
									dialog.dismiss();
									break;
								// Choice 1 calls db.delete with an empty id and clears the list
								// through the adapter, then shows the empty hint.
								case 1:
									db.delete("");
									experAdapter.clearExperList();
									experAdapter.notifyDataSetChanged();
									tv_ts.setVisibility(View.VISIBLE);
									dialog.dismiss();
									break;
								default:
									break;
								}
							}
						}).create().show();
			}

			// Returning true consumes the long press, so lifting the finger does not also fire the
			// item click and open the detail screen.
			return true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// A first back press, or one more than 2000 ms after the last, only toasts and records
			// the time; a second press within 2000 ms finishes and kills the process.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				new MyToast(this, "再按一次退出");
				exitTime = System.currentTimeMillis();
			} else {
				this.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Time of the last back press that showed the toast; starting at 0 puts the first press in the
	 * toast branch.
	 */
	private long	exitTime	= 0;
}
