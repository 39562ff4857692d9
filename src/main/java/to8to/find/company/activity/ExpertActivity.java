/*
 * Shows a paged list of Exper entries for one city, fetched on worker threads by ExperApi and
 * handed back through handler, which appends each page to experList. A query is the city plus sort
 * code w and the filters price, town, mainstyle and fq. Sort taps, the Done button and city
 * changes set page to 1 and call updata, and loading keeps only the newest request's reply. The
 * city comes from FindApplication, from Baidu location when none is stored, or from
 * SelectCityActivity. Each new city also sends a CityApi request whose reply fills the filter
 * value lists, picked in a slide-in panel.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to8to.find.company.R;
import to8to.find.company.Listener.ZgsItemClickListener;
import to8to.find.company.adapter.ExperAdapter;
import to8to.find.company.activity.adapter.FilterAdapter;
import to8to.find.company.adapter.SelectListAdapter;
import to8to.find.company.api.CityApi;
import to8to.find.company.api.ExperApi;
import to8to.find.company.api.InterfaceConst;
import to8to.find.company.bean.Exper;
import to8to.find.company.bean.FilterCity;
import to8to.find.company.bean.SerchFilter;
import to8to.find.company.util.BitmapManager;
import to8to.find.company.util.MyToast;
import to8to.find.company.util.ToolUtil;
import to8to.find.company.view.SlidingHorizontalScrollView;

/**
 * Acts as its own click listener for the city header, reset and Done buttons, and as the list's
 * scroll listener that drives paging.
 */
public class ExpertActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private static final String BD09LL = "bd09ll"; // 百度地图

	private ListView expert_lv;
	private RelativeLayout layout_load; // 底部加载布局
	private ExperAdapter experAdapter;
	private TextView tv_koubei, tv_moren, tv_xianxing, tv_xianzhuang;
	private TextView title_tv_c, tv_ts;
	private Button btn_sx, btn_wc;
	private LinearLayout layout_center;
	private RelativeLayout mainLayout;
	/**
	 * Id of the last view clicked, either a sort tab or a button handled in onClick; a sort tab
	 * equal to it is ignored. Starts as the default tab.
	 */
	private int old_id;
	private LinearLayout yclayout;

	// 筛选
	private SlidingHorizontalScrollView mHScrollView;
	private ListView conditionslist;
	public SelectListAdapter selectListAdapter;
	private ListView conditionslist1;
	private FilterAdapter filterAdapter;
	/**
	 * Width in pixels of the filter panel, three quarters of the screen; goneList scrolls by this
	 * amount. Stays -1 until init runs.
	 */
	public int mListWidth = -1;
	/**
	 * True while the scroll view sits at 0 with the panel invisible; changeList flips it through
	 * goneList and showList.
	 */
	private boolean isShowList = true;
	/**
	 * Value lists for filter rows 1 to 4: ys for budget, fw and bg both copied from the city
	 * reply, zc for style. Each gets a leading 选择全部 entry when filled.
	 */
	private ArrayList<SerchFilter> ys_list = new ArrayList<SerchFilter>();
	private ArrayList<FilterCity> fw_list = new ArrayList<FilterCity>();
	private ArrayList<FilterCity> bg_list = new ArrayList<FilterCity>();
	private ArrayList<SerchFilter> zc_list = new ArrayList<SerchFilter>();
	public static boolean haslocationed = false;

	/********************** 数据源 ****************************/
	private int page = 1; // 页码
	/**
	 * Sort code sent with each request: 1, 2 and 3 from the three sort tabs, -1 from the default
	 * tab.
	 */
	private int w = -1; // 排序方式
	private int price = -1; // 预算
	/**
	 * Set from filter row 3 (bg_list); -1 leaves the filter off, as for price, mainstyle and fq.
	 */
	private int town = -1;
	private int mainstyle = -1; // 风格
	/**
	 * Set from filter row 2 (fw_list).
	 */
	private int fq = -1;
	/**
	 * False once a page came back with fewer than 15 entries; reaching the bottom then shows a
	 * toast instead of requesting more.
	 */
	private boolean isLoad = true;
	/**
	 * The list request whose reply is awaited, null when none is. A reply from any other request
	 * belongs to a query that has since been replaced, and is dropped.
	 */
	private ExperApi loading;
	public ArrayList<Exper> experList = new ArrayList<Exper>();
	private String cityname;
	/**
	 * Time in ms of the last back press that showed the exit hint; see onKeyDown.
	 */
	private long exitTime = 0;
	/****************************************************/

	public TYPE type = TYPE.QB;

	/**
	 * Screen width in pixels, read once in init.
	 */
	private int width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expertactivity);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		yclayout = (LinearLayout) findViewById(R.id.yclayout);
		init();
		// An empty stored city means none is known yet, so Baidu location finds it; otherwise the
		// stored name drives the first load at once.
		if ("".equals(FindApplication.getInstance().getCityName())) {
			mLocationClient = new LocationClient(this.getParent());
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			// Coordinates in the bd09ll system; with a 5000 ms scan span the client keeps
			// reporting until the listener stops it after the first city name.
			option.setCoorType(BD09LL);
			option.setPriority(2);
			option.setProdName(this.getString(R.string.tbtzxwd));
			option.setScanSpan(5000);
			mLocationClient.setLocOption(option);
			mLocationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					if (location != null) {
						String name = location.getCity();
						if (name != null) {
							// Every 市 is removed for display and storage and one is appended for
							// CityApi, so 深圳市 and 深圳 both show 深圳 and request 深圳市.
							name = name.replace("市", "");
							new Thread(new CityApi(handler, name + "市")).start();
							FindApplication.getInstance().setCityName(name);
							cityname = name;
							title_tv_c.setText(cityname);
							updata();
							// Stopping and nulling the client here means onDestroy leaves it alone
							// later.
							if (mLocationClient != null
									&& mLocationClient.isStarted()) {
								mLocationClient.stop();
								mLocationClient = null;
							}
						}
					}
				}

				@Override
				public void onReceivePoi(BDLocation location) {
				}
			});
			// start() runs on a separate thread; fixes arrive through the listener registered
			// above.
			new LocationStartThread().start();
		} else {
			cityname = FindApplication.getInstance().getCityName();
			title_tv_c.setText(cityname);
			 // The filter town lists are requested for the stored city while the first page loads.
			 new Thread(new CityApi(handler, cityname + "市")).start();
			updata();
		}
	}

	/****************************** 百度定位 *****************************************************/
	public LocationClient mLocationClient = null;

	public class LocationStartThread extends Thread {
		public void run() {
			if (mLocationClient != null) {
				mLocationClient.start();
			}
		}
	}

	/********************************** 初始化 *********************************************/
	private void init() {
		expert_lv = (ListView) findViewById(R.id.expert_lv);
		tv_koubei = (TextView) findViewById(R.id.tv_koubei);
		tv_moren = (TextView) findViewById(R.id.tv_moren);
		tv_xianxing = (TextView) findViewById(R.id.tv_xianxing);
		tv_xianzhuang = (TextView) findViewById(R.id.tv_xianzhuang);
		title_tv_c = (TextView) findViewById(R.id.title_tv_c);
		tv_ts = (TextView) findViewById(R.id.tv_ts);
		btn_sx = (Button) findViewById(R.id.btn_sx);
		layout_center = (LinearLayout) findViewById(R.id.layout_conter);
		// Loading row shown under the list; it is added before setAdapter and removed once a reply
		// shows no more pages exist.
		layout_load = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.dialog, null);

		tv_moren.setBackgroundResource(R.drawable.tukutop_pressd);
		old_id = R.id.tv_moren;
		tv_koubei.setOnClickListener(new IOnClickListener());
		tv_moren.setOnClickListener(new IOnClickListener());
		tv_xianxing.setOnClickListener(new IOnClickListener());
		tv_xianzhuang.setOnClickListener(new IOnClickListener());
		btn_sx.setOnClickListener(this);
		layout_center.setOnClickListener(this);
		expert_lv.setOnItemClickListener(new ZgsItemClickListener(this
				.getParent()));
		expert_lv.setOnScrollListener(this);
		experAdapter = new ExperAdapter(this, experList);
		expert_lv.addFooterView(layout_load);
		expert_lv.setAdapter(experAdapter);
		mHScrollView = (SlidingHorizontalScrollView) findViewById(R.id.scroll_view);
		conditionslist = (ListView) findViewById(R.id.conditionslist);
		// Arrays.asList gives a fixed-size list backed by the array, so FilterItemClickListener
		// may replace labels with set, while adding or removing rows would throw.
		contentList = Arrays.asList(getResources().getStringArray(
				R.array.filter_array));

		selectListAdapter = new SelectListAdapter(this, contentList);
		conditionslist.setAdapter(selectListAdapter);
		conditionslist.setOnItemClickListener(new ConditionItemClickListener());

		conditionslist1 = (ListView) findViewById(R.id.conditionslist1);
		btn_wc = (Button) findViewById(R.id.btn_wc);
		btn_wc.setOnClickListener(this);
		filterAdapter = new FilterAdapter(this, ys_list);
		// Shown while the selected value list is empty, for example before the CityApi reply fills
		// fw_list.
		View v = getLayoutInflater().inflate(R.layout.dialog, null);
		conditionslist1.setEmptyView(v);
		filterAdapter.setList(ys_list);
		conditionslist1.setAdapter(filterAdapter);
		conditionslist1.setOnItemClickListener(new FilterItemClickListener());
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		ViewGroup.LayoutParams layoutParams = yclayout.getLayoutParams();
		// The panel takes three quarters of the screen, e.g. 810 px on a 1080 px screen, and
		// mListWidth keeps the same number as goneList's scroll distance.
		layoutParams.width = mListWidth = width * 3 / 4;
		yclayout.setLayoutParams(layoutParams);
		yclayout.setVisibility(View.INVISIBLE);

		// mainLayout is fixed to the full screen width, so it keeps that width while mHScrollView
		// scrolls by mListWidth.
		layoutParams = mainLayout.getLayoutParams();
		layoutParams.width = width;
		mainLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Handles the first list of the panel: row 0 clears every filter and label, other rows choose
	 * which value list slides in.
	 */
	private class ConditionItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Positions match the rows of filter_array. Rows 1 to 4 are the labels replaced in
			// FilterItemClickListener.
			switch (position) {
			// Reloading from resources undoes the names written by set; the entries themselves
			// reload only when Done is pressed.
			case 0:
				type = TYPE.QB;
				contentList = Arrays.asList(getResources().getStringArray(
						R.array.filter_array));
				selectListAdapter.setContentList(contentList);
				selectListAdapter.notifyDataSetChanged();
				/******************* 置空 ***********************/
				price =  -1;
				town =  -1;
				fq =  -1;
				mainstyle =  -1;
				break;
			case 1:
				type = TYPE.YS;
				filterAdapter.setList(ys_list);
				filterAdapter.notifyDataSetChanged();
				break;
			case 2:
				type = TYPE.FW;
				filterAdapter.setList(fw_list);
				filterAdapter.notifyDataSetChanged();
				break;
			case 3:
				type = TYPE.BG;
				filterAdapter.setList(bg_list);
				filterAdapter.notifyDataSetChanged();
				break;
			case 4:
				type = TYPE.ZC;
				filterAdapter.setList(zc_list);
				filterAdapter.notifyDataSetChanged();
			}
			// Only a value list slides in; row 0 keeps the first list in place.
			if (position != 0) {
				conditionslist.setVisibility(View.GONE);
				conditionslist1.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(
						ExpertActivity.this, R.anim.push_left_in);
				conditionslist1.startAnimation(animation);
				Animation animation2 = AnimationUtils.loadAnimation(
						ExpertActivity.this, R.anim.push_left_out);
				conditionslist.startAnimation(animation2);
			}
		}

	}

	/**
	 * Handles a pick from the value list: it slides the first list back and stores the choice
	 * according to type, set by the row clicked before.
	 */
	private class FilterItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			conditionslist.setVisibility(View.VISIBLE);
			conditionslist1.setVisibility(View.GONE);
			Animation animation = AnimationUtils.loadAnimation(
					ExpertActivity.this, R.anim.push_right_out);
			conditionslist1.startAnimation(animation);
			Animation animation2 = AnimationUtils.loadAnimation(
					ExpertActivity.this, R.anim.push_right_in);
			conditionslist.startAnimation(animation2);
			// The chosen name replaces the row label, and its id becomes the filter's value.
			switch (type) {
			// Example: picking a budget entry writes its name into row 1 and its id into price,
			// which the next request sends.
			case YS:
				SerchFilter budget = (SerchFilter) parent
						.getItemAtPosition(position);
				contentList.set(1, budget.getName());
				price = budget.id;
				break;
			case FW:
				FilterCity fw = (FilterCity) parent.getItemAtPosition(position);
				contentList.set(2, fw.getTownname());
				fq = fw.id;
				break;
			case BG:
				FilterCity bg = (FilterCity) parent.getItemAtPosition(position);
				contentList.set(3, bg.getTownname());
				town = bg.id;
				break;
			case ZC:
				SerchFilter style = (SerchFilter) parent
						.getItemAtPosition(position);
				contentList.set(4, style.name);
				mainstyle = style.id;
				break;
			}
			selectListAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The picker opens only when ToolUtil.checkNetwork returns non-zero; its answer comes back
		// through onActivityResult with request code 0.
		case R.id.layout_conter:
			if (ToolUtil.checkNetwork(this) != 0) {
				Intent intent = new Intent();
				intent.setClass(ExpertActivity.this, SelectCityActivity.class);
				startActivityForResult(intent, 0);
			} else {
				new MyToast(this, "网络不佳,请稍后再试");
			}
			break;
		// Resets all filters and labels and toggles the panel, without reloading the list.
		case R.id.btn_sx:
			conditionslist.setVisibility(View.VISIBLE);
			conditionslist1.setVisibility(View.GONE);
			contentList = Arrays.asList(getResources().getStringArray(
					R.array.filter_array));
			selectListAdapter.setContentList(contentList);
			selectListAdapter.notifyDataSetChanged();
			price = -1;
			town = -1;
			fq = -1;
			mainstyle = -1;
			changeList();
			// Re-enabled only when the next ExperApi result arrives.
			btn_sx.setEnabled(false);
			break;
		// Done toggles the panel and reloads from page 1 with whatever filters are set.
		case R.id.btn_wc:
			changeList();
			page = 1;
			updata();
		}
		// Stored for these buttons too, so a following tap on the already active sort tab is no
		// longer ignored.
		old_id = v.getId();
	}

	/**
	 * Sort tabs: each highlights itself, sets w and reloads from page 1; tapping the tab matching
	 * old_id does nothing.
	 */
	public class IOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (old_id == v.getId()) {
				return;
			}
			switch (v.getId()) {
			case R.id.tv_xianzhuang:
				setBackgroud(v);
				w = 1;
				page = 1;
				updata();
				break;
			case R.id.tv_xianxing:
				setBackgroud(v);
				w = 2;
				page = 1;
				updata();
				break;
			case R.id.tv_koubei:
				setBackgroud(v);
				w = 3;
				page = 1;
				updata();
				break;
			case R.id.tv_moren:
				setBackgroud(v);
				w = -1;
				page = 1;
				updata();
				break;
			}
			old_id = v.getId();
		}

	}

	// 监听列表滑动状态并动态获取图片
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Marks the image loader busy on every scroll state change; only the idle state clears the
		// mark and redraws so rows can load their pictures.
		BitmapManager.setOnfliping(true);
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			BitmapManager.setOnfliping(true);
		}
		if (scrollState == SCROLL_STATE_IDLE) {
			BitmapManager.setOnfliping(false);
			experAdapter.notifyDataSetChanged();
			// The last position is the footer, so reaching the bottom requests the next page, unless
			// a request is still awaited. page is incremented before the request.
			if (view.getLastVisiblePosition() == (view.getCount() - 1) && loading == null) {
				// 可在此继续读取网络数据并动态显示
				if (isLoad) {
					// 底部显示正在加载更多数据
					new Thread(loading = new ExperApi(handler, ++page, cityname, town,
							price, mainstyle, fq, w)).start();
				} else {
					// With isLoad false the footer is taken off and the user is told nothing more
					// exists.
					expert_lv.removeFooterView(layout_load);
					layout_load = null;
					experAdapter.notifyDataSetChanged();
					new MyToast(this, "没有更多信息了");
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Created on the main thread, so ExperApi and CityApi results posted from their worker threads
	 * are handled on the UI thread, where lists and views change.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case InterfaceConst.exper:
				// Enabled before the stale check, so any reply, current or not, re-enables the
				// reset button.
				btn_sx.setEnabled(true);
				ExperApi api = (ExperApi) msg.obj;
				if (api != loading) {
					break;
				}
				// Clearing loading lets the scroll listener ask for the next page.
				loading = null;
				List<Exper> list = api.list;
				if (list != null && !list.isEmpty()) {
					// Fewer than 15 entries marks the last page: 15 keeps paging on, 7 stops it
					// and removes the footer.
					if (list.size() < 15) {
						isLoad = false;
						expert_lv.removeFooterView(layout_load);
						layout_load = null;
					} else {
						isLoad = true;
					}
					experList.addAll(list);
					experAdapter.notifyDataSetChanged();
				} else {
					// An empty reply ends paging too; the toast appears only if earlier pages
					// showed entries, otherwise tv_ts below reports an empty result.
					expert_lv.removeFooterView(layout_load);
					layout_load = null;
					experAdapter.notifyDataSetChanged();
					if (experList.size() > 0) {
						new MyToast(ExpertActivity.this, "没有更多信息了");
					}
				}
				if (experList.size() == 0) {
					tv_ts.setVisibility(View.VISIBLE);
				} else {
					tv_ts.setVisibility(View.GONE);
				}
				break;
			case InterfaceConst.city:
				CityApi cityApi = (CityApi) msg.obj;
				ArrayList<FilterCity> cityList = cityApi.cityList;
				// fw_list and bg_list get the same towns, each headed by 选择全部; onActivityResult
				// empties them before a new request, so a city change does not stack entries.
				if (cityList != null && !cityList.isEmpty()) {
					fw_list.addAll(cityList);
					bg_list.addAll(cityList);
					fw_list.add(0, new FilterCity("选择全部", "0"));
					bg_list.add(0, new FilterCity("选择全部", "0"));
				}
				// Budget and style lists are copied from FindApplication only by a city reply that
				// finds them empty; later replies leave them as they are.
				if (ys_list.isEmpty()) {
					ys_list.addAll(FindApplication.getInstance().getPricesList());
					ys_list.add(0, new SerchFilter("选择全部", "0"));
				}
				if (zc_list.isEmpty()) {
					zc_list.addAll(FindApplication.getInstance()
							.getMainstyleList());
					zc_list.add(0, new FilterCity("选择全部", "0"));
				}
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1000 with an id other than -1 counts as a chosen city; anything else
		// keeps the current city and list.
		if (resultCode == 1000) {
			int id = data.getIntExtra("id", -1);
			if (id == -1)
				return;
			cityname = data.getStringExtra("name");
			title_tv_c.setText(data.getStringExtra("name"));
			// Filter values reset and the list reloads from page 1 for the new city; the town
			// lists are emptied so the CityApi reply refills them for it.
			price = -1;
			town = -1;
			mainstyle = -1;
			fq = -1;
			page = 1;
			updata();
			fw_list.clear();
			bg_list.clear();
			new Thread(new CityApi(handler, cityname + "市")).start();
		}
	}

	/**
	 * Highlights only the given tab and returns the other three to the normal background.
	 */
	public void setBackgroud(View v) {
		tv_xianzhuang.setBackgroundResource(R.drawable.tukutop_normal);
		tv_xianxing.setBackgroundResource(R.drawable.tukutop_normal);
		tv_moren.setBackgroundResource(R.drawable.tukutop_normal);
		tv_koubei.setBackgroundResource(R.drawable.tukutop_normal);
		v.setBackgroundResource(R.drawable.tukutop_pressd);
	}

	/**
	 * While isShowList is true the panel is invisible, so goneList is the call that opens it and
	 * showList the one that closes it.
	 */
	public void changeList() {
		if (isShowList) {
			goneList();
		} else {
			showList();
		}
	}

	public void showList() {
		yclayout.setVisibility(View.INVISIBLE);
		mHScrollView.smoothScrollTo(0, 0);
		isShowList = true;

	}

	public void goneList() {
		yclayout.setVisibility(View.VISIBLE);
		mHScrollView.smoothScrollTo(mListWidth, 0);
		isShowList = false;
	}

	/**
	 * Starts a fresh load for the current query: clears shown entries and requests the current
	 * page, which callers set to 1 first. Storing the request in loading makes any earlier reply
	 * stale. If a last-page reply removed the footer, a new one is inflated and added first so
	 * paging can resume.
	 */
	private void updata() {
		tv_ts.setVisibility(View.GONE);
		experAdapter.clearExperList();
		if (expert_lv.getFooterViewsCount() == 1) {
			experAdapter.notifyDataSetChanged();
			// 重新加载数据
			new Thread(loading = new ExperApi(handler, page, cityname, town, price,
					mainstyle, fq, w)).start();
		} else if (expert_lv.getFooterViewsCount() == 0) {
			layout_load = (RelativeLayout) getLayoutInflater().inflate(
					R.layout.dialog, null);
			expert_lv.addFooterView(layout_load);
			experAdapter.notifyDataSetChanged();
			// 重新加载数据
			new Thread(loading = new ExperApi(handler, page, cityname, town, price,
					mainstyle, fq, w)).start();
		}
	}

	/**
	 * Row labels of the filter list; rebuilt from filter_array on reset and edited in place by
	 * FilterItemClickListener.
	 */
	private List<String> contentList;
	/**
	 * Which filter row is being edited: QB is the reset row, YS budget, FW and BG the two town
	 * lists, ZC style.
	 */
	public static enum TYPE {
		QB, YS, FW, BG, ZC
	}

	/**
	 * Back needs two presses within 2000 ms to exit: a press at 0 ms shows the hint, one at 1500
	 * ms finishes and kills the process, one at 2500 ms shows the hint again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isReturn = false;

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				new MyToast(this, "再按一次退出");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			isReturn = true;
		} else {
			isReturn = super.onKeyDown(keyCode, event);
		}
		return isReturn;
	}

	float startX = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A client still locating (no city reported yet) is stopped with the screen.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking pairs MobclickAgent.onPause here with onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
