/*
 * Lets the user pick four company-search filters (budget, service area, office area and style) and
 * hands them to FindCompanyActivity. A main list shows one row per condition, labelled from a
 * string array. Tapping rows 1 to 4 fills the shared filter list with that row's options and
 * slides in a second list; row 0 sets all four values back to "0". Picks go into the working copy
 * companySerchParamter, which initvalues builds from the activity's parameter object, so
 * initvalues must run after onCreateView and before any row is tapped. The done button copies the
 * four values back and calls closeAndReload on the activity.
 */
package to8to.find.company.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import to8to.find.company.activity.adapter.FilterAdapter;
import to8to.find.company.activity.api.To8toParameters;
import to8to.find.company.activity.api.To8toRequestInterfaceImp;
import to8to.find.company.activity.api.To8toResponseListener;
import to8to.find.company.activity.bean.CompanySerchParamter;
import to8to.find.company.activity.bean.FilterCity;
import to8to.find.company.activity.bean.SerchFilter;
import to8to.find.company.activity.util.JsonParserUtils;

/**
 * 过滤条件界面
 */
@SuppressLint("ValidFragment")
public class CompanySerchFragment extends Fragment {

	/**
	 * Labels of the main list, where index 1 to 4 hold the budget, service area, office area and
	 * style rows. Arrays.asList gives a fixed-size list, so set works but add or remove would
	 * throw.
	 */
	private List<String> contentList;

	ListView conditionslist;
	RelativeLayout mRelativeLayout;
	
	/**
	 * Set only by the one-argument constructor; the done button, resetFilters and initvalues all
	 * dereference it.
	 */
	FindCompanyActivity activity;
	public CompanySerchFragment() {
		super();
	}

	public CompanySerchFragment(FindCompanyActivity activity) {
		super();
		this.activity = activity;
	}

	public SelectListAdapter selectListAdapter;
	private ListView conditionslist1;
	FilterAdapter filterAdapter;
	/**
	 * Option sources per row. Index 0 is a select-all entry with id 0, matching the "0" that means
	 * no filter. ys_list and zc_list come from FindApplication, while fw_list and bg_list are
	 * filled by loadData.
	 */
	private ArrayList<SerchFilter> ys_list = new ArrayList<SerchFilter>();
	ArrayList<FilterCity> fw_list = new ArrayList<FilterCity>();
	ArrayList<FilterCity> bg_list = new ArrayList<FilterCity>();
	private ArrayList<SerchFilter> zc_list = new ArrayList<SerchFilter>();

	/**
	 * Remembers which row opened the option list, so FilterItemClickListener knows which field the
	 * picked item belongs to.
	 */
	public TYPE type = TYPE.QB;
	/**
	 * Backing list handed to filterAdapter; it is refilled in place with clear and addAll so the
	 * adapter keeps the same reference.
	 */
	List<SerchFilter> filter = new ArrayList<SerchFilter>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.companyserchfragment, null);

		conditionslist = (ListView) view.findViewById(R.id.conditionslist);

		contentList = Arrays.asList(getResources().getStringArray(
				R.array.filter_array));

		selectListAdapter = new SelectListAdapter(getActivity(), contentList);
		conditionslist.setAdapter(selectListAdapter);
		conditionslist.setOnItemClickListener(new ConditionItemClickListener());

		conditionslist1 = (ListView) view.findViewById(R.id.conditionslist1);

		filterAdapter = new FilterAdapter(getActivity(), filter);
		conditionslist1.setAdapter(filterAdapter);
		conditionslist1.setOnItemClickListener(new FilterItemClickListener());

		/**
		 * 数据源
		 */
		ys_list.addAll(FindApplication.getInstance().getPricesList());
		ys_list.add(0, new SerchFilter(0, "选择全部", ""));
		zc_list.addAll(FindApplication.getInstance().getMainstyleList());
		zc_list.add(0, new SerchFilter(0, "选择全部", ""));

		view.findViewById(R.id.btn_wc).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View clickedView) {
						// Only area, price, service area and style go back; the city of the
						// activity's object is left as it was.
						CompanySerchParamter param = activity.mCompanySerchParamter;
						
						param.setArea(companySerchParamter.getArea());
						param.setPrice(companySerchParamter.getPrice());
						param.setServicearea(companySerchParamter
								.getServicearea());
						param.setStyle(companySerchParamter.getStyle());
						
						activity.closeAndReload();
					}
				});

		mRelativeLayout = (RelativeLayout) view.findViewById(R.id.listlayout);

		return view;
	}

	/**
	 * Working copy of the search parameters, created in initvalues; row clicks and picks change
	 * only this object until done is pressed.
	 */
	CompanySerchParamter companySerchParamter;

	private class ConditionItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Log.i("osme", "点击了");
			switch (position) {
			case 0:
				type = TYPE.QB;

				contentList = Arrays.asList(getResources().getStringArray(
						R.array.filter_array));
				selectListAdapter.setContentList(contentList);
				selectListAdapter.notifyDataSetChanged();

				// "0" is the no-filter value for every field, the same value initvalues checks
				// for.
				companySerchParamter.setArea("0");
				companySerchParamter.setPrice("0");
				companySerchParamter.setServicearea("0");
				companySerchParamter.setStyle("0");
				break;
			case 1:
				type = TYPE.YS;
				filter.clear();
				filter.addAll(ys_list);
				filterAdapter.notifyDataSetChanged();
				break;
			case 2:
				type = TYPE.FW;
				// Appends the city suffix character when it is missing, so the request always
				// sends a full city name.
				String cityname = companySerchParamter.getCity();
				if (!cityname.contains("市")) {
					cityname = cityname + "市";
				}
				// The request is asynchronous, so on the first open fw_list may still be empty
				// here; onComplete refills filter once the towns arrive.
				loadData("1", cityname);
				filter.clear();
				filter.addAll(fw_list);
				filterAdapter.notifyDataSetChanged();

				break;
			case 3:
				type = TYPE.BG;
				filter.clear();
				filter.addAll(bg_list);
				filterAdapter.notifyDataSetChanged();

				cityname = companySerchParamter.getCity();
				if (!cityname.contains("市")) {
					cityname = cityname + "市";
				}
				// onComplete refills filter from fw_list, not bg_list; both lists receive the same
				// towns, so the items shown match.
				loadData("1", cityname);
				break;
			case 4:
				type = TYPE.ZC;
				filter.clear();
				filter.addAll(zc_list);
				filterAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
			// Only rows 1 to 4 open an option list: the main list is hidden and the option panel
			// slides in from the left.
			if (position != 0) {

				conditionslist.setVisibility(View.GONE);
				mRelativeLayout.setVisibility(View.VISIBLE);
				filterAdapter.notifyDataSetChanged();

				Animation animation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.push_left_in);
				mRelativeLayout.startAnimation(animation);

				Animation animationleft = AnimationUtils.loadAnimation(
						getActivity(), R.anim.push_left_out);
				conditionslist.startAnimation(animationleft);
			}
		}
	}

	/**
	 * Fetches the towns of a city once. After a load succeeds, bg_list holds the select-all entry
	 * plus the towns. With 3 towns its size is 4, the guard fails and no further request is sent
	 * until resetFilters empties the lists. If the request fails, the main list slides back and a
	 * toast is shown.
	 */
	public void loadData(String requestTag, String city) {
		//如果加载过一次 就别在加载了
		if (bg_list.size() <= 1) {

			To8toParameters parameters = new To8toParameters();
			parameters.addParam("url",
					"http://api.example/mobileapp/zxhelper.php?action=gettown");
			parameters.addParam("cityname", city);
			parameters.addParam("requestype", "get");

			To8toRequestInterfaceImp to8toRequestInterfaceImp = new To8toRequestInterfaceImp();
			to8toRequestInterfaceImp.dorequest(parameters,
					new To8toResponseListener() {

						@Override
						public void onException(Exception exception, String msg) {

							conditionslist.setVisibility(View.VISIBLE);
							mRelativeLayout.setVisibility(View.GONE);
							Animation animation = AnimationUtils.loadAnimation(
									getActivity(), R.anim.push_right_out);
							mRelativeLayout.startAnimation(animation);

							Animation animation1 = AnimationUtils
									.loadAnimation(getActivity(),
											R.anim.push_right_in);
							conditionslist.startAnimation(animation1);

							Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();

						}

						@Override
						public void onComplete(JSONObject jsonObject,
								String requestTag) {
							
							/**
							 * 如果加过这两个东西，就别在加了
							 */
							if (bg_list.size() > 1) {
								return;
							}
							
							// Checked again because tapping both area rows before a reply arrives
							// sends two requests; without this, the second reply would append the
							// towns a second time.
							ArrayList<FilterCity> list = JsonParserUtils
									.getInstance().getCityList(
											jsonObject.toString());
							// On a null or empty parse no select-all entry is added, so the size
							// guard still passes and the next tap retries the request.
							if (list != null && !list.isEmpty()) {
								fw_list.addAll(list);
								bg_list.addAll(list);
								fw_list.add(0, new FilterCity("选择全部", "0"));
								bg_list.add(0, new FilterCity("选择全部", "0"));
							}
							filter.clear();
							filter.addAll(fw_list);

							filterAdapter.notifyDataSetChanged();
						}
					}, getActivity(), requestTag);

		}

	}

	/**
	 * Slides the main list back. It then writes the picked option's label into the matching
	 * contentList row and its id into the working copy.
	 */
	private class FilterItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			conditionslist.setVisibility(View.VISIBLE);
			mRelativeLayout.setVisibility(View.GONE);

			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.push_right_out);
			mRelativeLayout.startAnimation(animation);

			Animation animation1 = AnimationUtils.loadAnimation(getActivity(),
					R.anim.push_right_in);
			conditionslist.startAnimation(animation1);

			switch (type) {
			case YS:
				SerchFilter sf_item_ys = (SerchFilter) parent
						.getItemAtPosition(position);
				contentList.set(1, sf_item_ys.getName());
				companySerchParamter.setPrice(String.valueOf(sf_item_ys.id));
				break;
			case FW:
				FilterCity sf_item_fw = (FilterCity) parent
						.getItemAtPosition(position);
				contentList.set(2, sf_item_fw.getTownname());
				companySerchParamter.setServicearea(String
						.valueOf(sf_item_fw.id));
				break;
			case BG:
				FilterCity sf_item_bg = (FilterCity) parent
						.getItemAtPosition(position);
				contentList.set(3, sf_item_bg.getTownname());
				companySerchParamter.setArea(String.valueOf(sf_item_bg.id));
				break;
			case ZC:
				SerchFilter sf_item_zc = (SerchFilter) parent
						.getItemAtPosition(position);
				contentList.set(4, sf_item_zc.name);
				companySerchParamter.setStyle(String.valueOf(sf_item_zc.id));
				break;

			default:
				break;
			}
			selectListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * QB stands for row 0 (reset all); YS, FW, BG and ZC match rows 1 to 4 in that order.
	 */
	public enum TYPE {
		QB, YS, FW, BG, ZC
	}

	/**
	 * Empties the town caches so the next area tap fetches again, for example for a new city, and
	 * restores the default labels. Area and service area are cleared directly on the activity's
	 * object, while price and style are kept.
	 */
	public void resetFilters() {
		fw_list.clear();
		bg_list.clear();
		filterAdapter.notifyDataSetChanged();
		
		contentList = Arrays.asList(getResources().getStringArray(
				R.array.filter_array));
		selectListAdapter.setContentList(contentList);
		selectListAdapter.notifyDataSetChanged();
		
		conditionslist.setVisibility(View.VISIBLE);
		
		activity.mCompanySerchParamter.setArea("0");
		activity.mCompanySerchParamter.setServicearea("0");
	}

	/**
	 * Rebuilds the working copy from the activity's parameters, then sets each row label from
	 * param. Every field must be an integer string or parseInt throws NumberFormatException.
	 * Example: price "3" shows the name of the ys_list item with id 3, "0" shows the default
	 * label, and an id with no match leaves the label unchanged.
	 */
	public void initvalues(CompanySerchParamter param) {

		mRelativeLayout.setVisibility(View.GONE);
		conditionslist.setVisibility(View.VISIBLE);
		companySerchParamter = new CompanySerchParamter();
		companySerchParamter.setCity(activity.mCompanySerchParamter.getCity());
		companySerchParamter.setArea(activity.mCompanySerchParamter
				.getArea());
		companySerchParamter.setPrice(activity.mCompanySerchParamter
				.getPrice());
		companySerchParamter
				.setServicearea(activity.mCompanySerchParamter
						.getServicearea());
		companySerchParamter.setStyle(activity.mCompanySerchParamter
				.getStyle());
		
		Log.i("osme","ss"+param.getServicearea());

		/**
		 * 预算
		 */
		if ((Integer.parseInt(param.getPrice())) != 0) {
		for (SerchFilter item : ys_list) {
			
				if (Integer.parseInt(item.getId().toString().trim())  == (Integer.parseInt(param.getPrice()))) {
					contentList.set(1, item.getName());
					break;
				}
			
		}
		}else{
			contentList.set(1, "预算价格");
		}
		
		/**
		 * 服务区域
		 */
		if ((Integer.parseInt(param.getServicearea())) != 0) {
		// Before the first town load fw_list is empty, so a non-zero service area leaves the row's
		// current label in place.
		for (FilterCity item : fw_list) {
			
			Log.i("osme",Integer.parseInt(item.getId().toString().trim())+"-- "+Integer.parseInt(param.getServicearea()));
			
			if (Integer.parseInt(item.getId().toString().trim())  == (Integer.parseInt(param.getServicearea()))) {
				contentList.set(2, item.getName());
				break;
			}

		}
		}else{
			contentList.set(2, "服务区域");
		}

		/**
		 * 办公区域
		 */
		if ((Integer.parseInt(param.getArea())) != 0) {		
		for (FilterCity item : bg_list) {
				if (Integer.parseInt(item.getId().toString().trim())  == (Integer.parseInt(param.getArea()))) {
					contentList.set(3, item.getName());
					break;
				}
			}
		}else{
			contentList.set(3, "办公地址");
		}

		/**
		 * 专长
		 */
		if ((Integer.parseInt(param.getStyle())) != 0) {
		for (SerchFilter item : zc_list) {
				if (Integer.parseInt(item.getId().toString().trim())  == (Integer.parseInt(param.getStyle()))) {
					contentList.set(4, item.getName());
					break;
				}
			
		}
		}else{
			contentList.set(4, "专长风格");
		}
		// Refreshes the main list so the rewritten labels appear.
		selectListAdapter.notifyDataSetChanged();
	}

}
