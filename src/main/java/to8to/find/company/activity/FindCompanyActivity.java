/*
 * Shows a paged list of companies fetched from a web API, with a sliding side menu that holds a
 * search fragment, four sort tabs and a city picker. onCreate builds the views and a shared
 * CompanySerchParamter, then a delayed handler message calls updata. updata clears the list,
 * raises the query counter and calls loadData for page one. loadData sends the current filter
 * values and page number, and its callbacks append parsed Exper items to experList, which
 * ExperAdapter displays. Sort tabs, a city result, closing the menu and pull-down restart through
 * updata, while pull-up and idling at the list end ask for the next page.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.g;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to8to.a.k;
import to8to.find.company.activity.adapter.ExperAdapter;
import to8to.find.company.activity.api.To8toParameters;
import to8to.find.company.activity.api.To8toRequestInterfaceImp;
import to8to.find.company.activity.api.To8toResponseListener;
import to8to.find.company.activity.bean.CompanySerchParamter;
import to8to.find.company.activity.bean.Exper;
import to8to.find.company.activity.bean.FilterCity;
import to8to.find.company.activity.bean.SerchFilter;
import to8to.find.company.activity.util.JsonParserUtils;
import to8to.find.company.activity.util.MyToast;
import to8to.find.company.activity.util.ScreenSwitch;
import to8to.find.company.activity.util.ToolUtil;
import to8to.find.company.activity.util.UrlContent;
import to8to.find.company.activity.web.TWebActivity;
import to8to.slidingmenue.SlidingMenu;

/**
 * Receives the list's pull-down and pull-up callbacks through g.f, clicks on the header controls,
 * and scroll-state changes for end-of-list paging.
 */
public class FindCompanyActivity extends FragmentActivity implements OnClickListener,OnScrollListener,g.f<ListView>{
	
	private ImageButton btn_sx;
	private LinearLayout layout_center;
	private RelativeLayout layout_load;
	
	PullToRefreshListView pullTorefreshListView;
	private TextView tv_koubei,tv_moren,tv_xianxing,tv_xianzhuang;

	private TextView title_tv_c;
	TextView tv_ts;

	/**
	 * Filter option lists: init fills ys_list and zc_list, and fw_list and bg_list are emptied
	 * when a new city is chosen.
	 */
	private ArrayList<SerchFilter> ys_list = new ArrayList<SerchFilter>();
	private ArrayList<FilterCity> fw_list = new ArrayList<FilterCity>();
	private ArrayList<FilterCity> bg_list = new ArrayList<FilterCity>();
	private ArrayList<SerchFilter> zc_list = new ArrayList<SerchFilter>();

	/**
	 * Last page number requested. updata sets it to 0 and loadData raises it before each request,
	 * so the first request of a query sends p=1.
	 */
	int page = 1;

	private int w =-1,price = -1,town =-1,mainstyle =-1,fq =-1;
	private String cityname;
	
	List<Exper> experts;
	/**
	 * isloading blocks overlapping requests. loadovered is set once a reply brings no items and
	 * stops further paging until updata clears it.
	 */
	boolean isloading,loadovered;
	/** Counts the queries updata() starts; a reply to an earlier one is dropped. */
	int query;
	private Button btn_wc;
	private List<String>contentList;
	
	public SlidingMenu menu;
	CompanySerchFragment serchFragment;
	ExperAdapter experAdapter;
	private boolean isLoad = true;
	private k mImageFetcher;
	public ArrayList<Exper> experList = new ArrayList<Exper>();
	private SimpleDraweeView imgFabiao;
	 /**
	  * Time of the last back press that showed the exit hint, in milliseconds; 0 until the first
	  * press.
	  */
	 private long exitTime = 0;
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findcompanyactivity);
		activity=this;
 
		imgUrl=getIntent().getStringExtra("imgUrl");

		// 配置slidingmanu
		menu = new SlidingMenu(this);
		menu.setMode(1);
		menu.setTouchModeAbove(1);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.a(this, 1);
		menu.setMenu(R.layout.menu);
		mImageFetcher = ToolUtil.getImageFetcher(this);

		// cityname must be read before init, because init writes it into the title.
		cityname = FindApplication.getInstance().getCityName();	
		init();

		// The search starts with sort code "0", which matches the tab init marks as selected, and
		// with the application's current city.
		mCompanySerchParamter = new CompanySerchParamter();
		mCompanySerchParamter.setSort("0");
		mCompanySerchParamter.setCity(FindApplication.getInstance().cityName);
		FragmentTransaction mTransaction = this.getSupportFragmentManager().beginTransaction();
		serchFragment = new CompanySerchFragment(this);
		mTransaction.replace(R.id.menue, serchFragment);

		// commitAllowingStateLoss lets the commit proceed even after instance state has been
		// saved, but that change is then lost on restore.
		mTransaction.commitAllowingStateLoss();

		// Each time the menu opens, the fragment is refilled from the shared parameter object, so
		// the filters it shows match the current query.
		menu.setOnOpenedListener(new SlidingMenu.e() {

			@Override
			public void onOpened() {
                   serchFragment.initvalues(mCompanySerchParamter);
			}
		});
		// The first load is deferred by 500 ms through the handler; message what 1 calls updata.
		handler.sendEmptyMessageDelayed(1, 500);
		imgFabiao=(SimpleDraweeView) findViewById(R.id.img_fabiao);
		// With a non-empty imgUrl, the width and height extras must both parse as integers. For
		// width 600 and height 200, the aspect ratio is 3.0 and the view is sized to 600 by 200
		// pixels.
		if(imgUrl!=null&&!imgUrl.equals("")){
		imgHeight=getIntent().getStringExtra("imgHeight");
		imgWidth=getIntent().getStringExtra("imgWidth");
		float ratio=(float) (Integer.parseInt(imgWidth))/(Integer.parseInt(imgHeight));
		imgFabiao.setAspectRatio(ratio);
		imgFabiao.setImageURI(Uri.parse(imgUrl));
		ViewGroup.LayoutParams p=imgFabiao.getLayoutParams();
		p.height=Integer.parseInt(imgHeight);
		p.width=Integer.parseInt(imgWidth);
		imgFabiao.setLayoutParams(p);
		imgFabiao.setImageURI(Uri.parse(imgUrl));
		imgFabiao.setOnClickListener(this);
		// This listener replaces the one set just above, so a tap opens the quote page in
		// TWebActivity.
		imgFabiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TWebActivity.start(activity,"获取免费报价", "http://m.decor.example/yezhu/zxbj.php?fromapp=app&ptag=3009210_1_1_1169&imei="+ToolUtil.getImei(activity)+UrlContent.PUBLIC_PARAMETER);
			}
		});
		}else{
			// Without an image URL the banner is removed from the layout.
			imgFabiao.setVisibility(View.GONE);
		}
	}
	private void init() {

		pullTorefreshListView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
		// BOTH mode enables pull-down, which reaches onPullDownToRefresh, and pull-up, which
		// reaches onPullUpToRefresh.
		pullTorefreshListView.setMode(g.b_2.BOTH);
		pullTorefreshListView.setOnRefreshListener(this);
		expert_lv = pullTorefreshListView.getRefreshableView();
		expert_lv.setCacheColorHint(0);
		expert_lv.setDivider(getResources().getDrawable(R.drawable.list_divider));
		expert_lv.setDividerHeight(ToolUtil.dip2px(this, 1));
		tv_koubei = (TextView) findViewById(R.id.tv_koubei);
		tv_moren = (TextView) findViewById(R.id.tv_moren);
		tv_xianxing = (TextView) findViewById(R.id.tv_xianxing);
		tv_xianzhuang = (TextView) findViewById(R.id.tv_xianzhuang);
		title_tv_c = (TextView) findViewById(R.id.title_tv_c);
		tv_ts=(TextView) findViewById(R.id.tv_ts);
		title_tv_c.setText(cityname);
		btn_sx = (ImageButton) findViewById(R.id.btn_sx);
		layout_center = (LinearLayout) findViewById(R.id.layout_conter);
	    layout_load=(RelativeLayout) getLayoutInflater().inflate(R.layout.dialog, null);
		// The default tab is highlighted and stored in old_id, so tapping it again does nothing.
		tv_moren.setBackgroundResource(R.drawable.tukutop_pressd);
		tv_moren.setSelected(true);
		old_id = R.id.tv_moren;
		tv_koubei.setOnClickListener(new IOnClickListener());
		tv_moren.setOnClickListener(new IOnClickListener());
		tv_xianxing.setOnClickListener(new IOnClickListener());
		tv_xianzhuang.setOnClickListener(new IOnClickListener());
		btn_sx.setOnClickListener(this);
		layout_center.setOnClickListener(this);
		title_tv_c.setOnClickListener(this);
		
		expert_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the pull-to-refresh header
				if(position!=0){
					Exper e = experList.get(position - 1);
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("exper", e);
					ScreenSwitch.switchActivity(FindCompanyActivity.this, ExperInfoActivity.class, mBundle);
				}

			}
		});

		// The adapter is given experList; changes to that list show once notifyDataSetChanged is
		// called on this adapter.
		experAdapter = new ExperAdapter(this, experList, mImageFetcher);
		expert_lv.setAdapter(experAdapter);
		
		contentList = Arrays.asList(getResources().getStringArray(
                R.array.filter_array));
		selectListAdapter = new SelectListAdapter(this, contentList);
		btn_wc = (Button) findViewById(R.id.btn_wc);
		btn_wc.setOnClickListener(this);
		

		ys_list.addAll(FindApplication.getInstance().getPricesList());
		zc_list.addAll(FindApplication.getInstance().getMainstyleList());
		// An extra entry with id 0 is placed at index 0 of the main-style list.
		zc_list.add(0, new SerchFilter(0, "全部", ""));

		// 屏幕大小
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}
	
	/**
	 * The handler is built during activity construction on the main thread, so updata runs on the
	 * UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				updata();
				break;

			default:
				break;
			}
		}
	};

	private int old_id;
	

	
	/**
	 * Resets all four tab backgrounds to normal, then marks v as pressed; callers pass one of the
	 * four tabs.
	 */
	public void setBackgroud(View v) {
		tv_xianzhuang.setBackgroundResource(R.drawable.tukutop_normal);
		tv_xianxing.setBackgroundResource(R.drawable.tukutop_normal);
		tv_moren.setBackgroundResource(R.drawable.tukutop_normal);
		tv_koubei.setBackgroundResource(R.drawable.tukutop_normal);
		v.setBackgroundResource(R.drawable.tukutop_pressd);
	}

	/**
	 * Request code for the city picker. onActivityResult checks resultCode, not this value.
	 */
	private int CityRequestCode = 123;

	public SelectListAdapter selectListAdapter;

	/**
	 * Items per page, sent to the server as pg.
	 */
	int pageSize = 15;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {

			experAdapter.notifyDataSetChanged();
			// Reaching the last row while the list is idle requests the next page, unless a
			// request is in flight or the end was already reached.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if(!isloading&&!loadovered){
					loadData("2");
				}else{
					layout_load = null;
					experAdapter.notifyDataSetChanged();
			}
		}
			
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1000 carrying an id other than -1 counts as a city choice. Filters tied
		// to the old city are cleared and the query restarts with the new city.
		if (resultCode == 1000 && data.getIntExtra("id", -1)!=-1) {
			cityname = data.getStringExtra("name");
			title_tv_c.setText(cityname);
			fw_list.clear();
			bg_list.clear();
			mCompanySerchParamter.setCity(cityname);
			mCompanySerchParamter.reset();
			updata();
			serchFragment.resetFilters();
		}	
	}

	/**
	 * Starts a fresh query. It sets page to 0 so loadData asks for page 1, and raises query so
	 * replies to older requests are ignored. Clearing both flags lets loadData send even while an
	 * earlier request is still pending.
	 */
	final void updata() {
		experList.clear();
		experAdapter.notifyDataSetChanged();
		page = 0;
		query++;
		isloading = false;
		loadovered = false;
		loadData("1");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);    //统计时长
		mImageFetcher.b(false);	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mImageFetcher.f();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mImageFetcher.g();

	}
	private ListView expert_lv;
	private String imgWidth;
	Activity activity;
	private String imgHeight;
	private String imgUrl;
	@Override 
	public void onClick(View v) {
	switch (v.getId()) {

		case R.id.layout_conter: 
			
			// A checkNetwork result of 0 shows a toast instead of opening the city picker.
			if(ToolUtil.checkNetwork(FindCompanyActivity.this)==0){
				new MyToast(this,"网络不佳");
			}else{
				ScreenSwitch.switchActivity(this, SelectCityActivity.class, null,
						CityRequestCode);
			
			}	
			break;
		case R.id.btn_sx:
			menu.a();
			break;
		// The city title behaves like layout_conter: it opens the city picker when a network is
		// present.
		case R.id.title_tv_c:
			if(ToolUtil.checkNetwork(FindCompanyActivity.this)==0){
				new MyToast(this,"网络不佳");
			}else{
				ScreenSwitch.switchActivity(this, SelectCityActivity.class, null, CityRequestCode);
			
			}	
			break;		 
		default:
			break;
		}

	}
	public CompanySerchParamter mCompanySerchParamter ;
	
	/**
	 * Requests the next page with the current filters. type is passed on to dorequest, and "1"
	 * also calls k() on the list before sending. Calls made while a request is pending, or after
	 * the last page, do nothing.
	 */
	public void loadData(final String type) {		
	    if(!isloading && !loadovered){			 		 
			if(type.equals("1") ){
				pullTorefreshListView.k();					}
			// Incremented before sending; onException decrements it again, so a retry asks for the
			// same page. isloading stays set until the reply, so no second request starts meanwhile.
			isloading = true;
			page++;
			// sent records which query this request belongs to, and both callbacks compare it with
			// query.
			final int sent = query;
			To8toParameters parameters = new To8toParameters();
			parameters.addParam("url","http://www.decor.example/mobileapp/zxhelper.php?action=getcomp&source=1&version=1");
			parameters.addParam("cityname", mCompanySerchParamter.getCity());
			parameters.addParam("town", mCompanySerchParamter.getArea());
			parameters.addParam("price", mCompanySerchParamter.getPrice());
			parameters.addParam("mainstyle", mCompanySerchParamter.getStyle());
			parameters.addParam("fq", mCompanySerchParamter.getServicearea());
			parameters.addParam("w", mCompanySerchParamter.getSort());
			parameters.addParam("p", String.valueOf(page));
			parameters.addParam("pg", String.valueOf(pageSize));
			parameters.addParam("requestype", "get");
			new To8toRequestInterfaceImp().dorequest(parameters, new To8toResponseListener() {
				
				@Override
				public void onException(Exception e, String url) {	
					// A reply for an older query is dropped without touching page or isloading,
					// since updata has already reset them.
					if (sent != query) {
						return;
					}
					page--;
					isloading = false;
					pullTorefreshListView.j();
					
				}
				
				@Override
				public void onComplete(JSONObject response, String url) {
					if (sent != query) {
						return;
					}
					pullTorefreshListView.j();
					 isloading = false;
					experts = JsonParserUtils.getInstance().getExper(response.toString());
					
					// When url equals "1", the old items are cleared before the new page is added.
					if (url.equals("1")) {						
						experList.clear();						
					}
					
					// A non-empty page is appended. An empty or unparsed page sets loadovered,
					// hides two footer views and sets the footer text, which stops loadData until
					// updata runs.
					if (experts != null&&!experts.isEmpty()) {						
						loadovered=false;						
						experList.addAll(experts);
						experAdapter.notifyDataSetChanged();
					}else{
						
						if(experts == null || experts.size()<pageSize){
							
							loadovered=true;
							pullTorefreshListView.c.c.setVisibility(View.GONE);
							pullTorefreshListView.c.b.setVisibility(View.GONE);
							pullTorefreshListView.c.d.setText("全部加载完成");
							
							
						}
					
						
					}
					// tv_ts is shown only when the reply object has exactly three keys.
					if(response.length()==3){
						tv_ts.setVisibility(View.VISIBLE);
					}else{
						tv_ts.setVisibility(View.GONE);
					}
					
				}
			}, this, type);
		
	   }
	
	}
	
	/**
	 * On a tap on a new tab, it selects only that tab, highlights it, sets its sort code (3, 0, 2
	 * or 1) and restarts the query. A tap on the current tab is ignored through old_id.
	 */
	public class IOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (old_id != v.getId()) {
				switch (v.getId()) {
				case R.id.tv_koubei:
					tv_koubei.setSelected(true);
					tv_moren.setSelected(false);
					tv_xianxing.setSelected(false);
					tv_xianzhuang.setSelected(false);
					setBackgroud(v);
					mCompanySerchParamter.setSort("3");
					updata();
					break;
				case R.id.tv_moren:
					tv_moren.setSelected(true);
					tv_koubei.setSelected(false);
					tv_xianxing.setSelected(false);
					tv_xianzhuang.setSelected(false);
					setBackgroud(v);
                     mCompanySerchParamter.setSort("0");
					updata();
					break;
				case R.id.tv_xianxing:
					tv_xianxing.setSelected(true);
					tv_moren.setSelected(false);
					tv_koubei.setSelected(false);
					tv_xianzhuang.setSelected(false);
					setBackgroud(v);
					  mCompanySerchParamter.setSort("2");
					updata();
					break;
				case R.id.tv_xianzhuang:
					tv_xianzhuang.setSelected(true);
					tv_xianxing.setSelected(false);
					tv_moren.setSelected(false);
					tv_koubei.setSelected(false);
					setBackgroud(v);
					  mCompanySerchParamter.setSort("1");
					updata();
					break;
				default:
					break;

				}
				// Stored after the switch so the next tap on the same tab is skipped.
				old_id = v.getId();
			}
		}

	}
	/**
	 * Calls menu.b(), then restarts the query from page 1 with the current mCompanySerchParamter.
	 */
	public void closeAndReload() {
		
		menu.b();
		updata();
	}	
	
	@Override
	public void onPullDownToRefresh(g<ListView> refreshView) {
		// A view already in the refreshing state gets j() first; the list then restarts from page
		// 1.
		if (refreshView.getState()==g.j.REFRESHING) {
			refreshView.j();
		}
		updata();

	}

	@Override
	public void onPullUpToRefresh(g<ListView> refreshView) {
		if (refreshView.getState()==g.j.REFRESHING) {
			refreshView.j();
		}
		// Pull-up asks for the next page; loadData ignores it while a request is pending or after
		// the end is reached.
		loadData("2");

	}
	// a second back press within two seconds exits the app
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// With exitTime at 0, the first press always shows the hint. A second press 1500 ms
			// later falls into the else branch and ends the app.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				new MyToast(FindCompanyActivity.this, "再按一次退出");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// finish alone would close only this activity; killProcess and System.exit end the
				// whole process.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			 
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

}
