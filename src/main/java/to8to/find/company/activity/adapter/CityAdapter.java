/*
 * Drives the city picker list, which mixes section header strings and SerchFilter city entries.
 * Creating the adapter also starts the Baidu location client; the first fix with a city name
 * stores it without the "市" suffix in FindApplication, sets MainTabActivity.haslocationed, redraws
 * the list and stops the client. With no search text, row 0 shows the located city or "定位中..."
 * until a fix arrives. With search text, city rows show the name plus lowercase pinyin, with the
 * matching part in green.
 */
package to8to.find.company.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;

import to8to.find.company.activity.FindApplication;
import to8to.find.company.activity.MainTabActivity;
import to8to.find.company.activity.R;
import to8to.find.company.activity.bean.SerchFilter;

/**
 * 城市选择选择适配器
 */
public class CityAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	/**
	 * Holds both header Strings and SerchFilter items; getView tells them apart by checking
	 * listTag first.
	 */
	private ArrayList<Object> listdata;
	/**
	 * Header labels, matched against list items by equality through contains.
	 */
	private ArrayList<String> listTag;
	private String tag;
	// 定位服务
	public MyLocationListenner myListener = new MyLocationListenner();
	public LocationClient mLocationClient = null;
	/**
	 * Search text; null or empty turns off highlighting and brings back the location row at
	 * position 0.
	 */
	private String editStr;

	public void setEditStr(String editStr) {
		this.editStr = editStr;
	}

	public CityAdapter(Context context, ArrayList<Object> listdata,
			ArrayList<String> listTag) {
		this.mLayoutInflater = LayoutInflater.from(context);
		this.listdata = listdata;
		this.listTag = listTag;
		// The listener and options are set before start() so the first result is delivered with
		// city information.
		mLocationClient = new LocationClient(context); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		setLocationOption();
		mLocationClient.start();
	}

	public ArrayList<Object> getListdata() {
		return listdata;
	}

	public void setListdata(ArrayList<Object> listdata) {
		this.listdata = listdata;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 作用：当前的position的数据类型 是否是 索引类型(即不可被点击)
	 */
	@Override
	public boolean isEnabled(int position) {
		// Header rows can't be clicked or selected.
		if (listTag.contains(getItem(position))) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: each call inflates a fresh header or city layout, since the
		// two row types use different layouts.
		Object obj = getItem(position);
		if (listTag.contains(obj)) {
			tag = (String) obj;
			convertView = mLayoutInflater.inflate(R.layout.item_tag, null);
			TextView tv = (TextView) convertView.findViewById(R.id.tag);
			tv.setText(tag);
			
		} else if (obj instanceof SerchFilter) {
			SerchFilter item = (SerchFilter) obj;

			ViewHolder mViewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_city, null);
			mViewHolder.tv_item_city = (TextView) convertView
					.findViewById(R.id.tv_item_city);
			if (item != null) {

				// While searching, every city row, row 0 included, goes through changeTextColor; a
				// name that doesn't contain the text gets no text set and keeps the layout's own
				// text.
				if (editStr != null && !"".equals(editStr)) {
					changeTextColor(mViewHolder.tv_item_city, item);

				} else {

					// Row 0 is the location row, so its item's own name is never shown.
					if (position == 0) {

						if (MainTabActivity.haslocationed) {
							mViewHolder.tv_item_city.setText("当前城市:"
									+ FindApplication.getInstance().getCityName());
						} else {
							mViewHolder.tv_item_city.setText("定位中...");
						}

					} else {
						mViewHolder.tv_item_city.setText(item.name);
					}

				}

			}

		}
		return convertView;
	}

	private SpannableStringBuilder getSpannableString(int color, String name,
			int start, int end) {
		// 设置内容
		SpannableStringBuilder style = new SpannableStringBuilder(name);
		// 设置变色内容
		style.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return style;
	}

	/** * 变色 */
	private void changeTextColor(TextView tv, SerchFilter serchFilter) {

		String name = serchFilter.name;
		// For example, name "北京" with pinyin "BeiJing" becomes "北京(beijing)"; search text "bei" is
		// found at index 3, so characters 3 to 6 turn green. The match is case-sensitive against
		// the lowercased pinyin.
		if (serchFilter.pinyin != null
				&& !"".equals(serchFilter.pinyin.toLowerCase())) {
			name = serchFilter.name + "(" + serchFilter.pinyin.toLowerCase()
					+ ")";
		}
		if (name != null && name.contains(editStr)) {

			tv.setText(getSpannableString(Color.GREEN, name,
					name.indexOf(editStr),
					name.indexOf(editStr) + editStr.length()));
		}

	}

	class ViewHolder {
		TextView tv_item_city;
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			String city = location.getCity();
			if (city != null && !"".equals(city)) {
				// "深圳市" becomes "深圳"; replace drops every "市" in the string, not just a trailing
				// one.
				String mCity = city.replace("市", "");
				FindApplication.getInstance().setCityName(mCity);
				MainTabActivity.haslocationed = true;
				notifyDataSetChanged();
				// Stopped after the first usable city, so the 5000 ms scan span below only repeats
				// requests until then.
				mLocationClient.stop();

			}

		}

		@Override
		public void onReceivePoi(BDLocation poi) {

		}
	}

	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");// 设置location.getCity()等地址信息可用, 默认只会提供经纬度
		option.setScanSpan(5000);// 设置定位间隔
		mLocationClient.setLocOption(option);
	}

}
