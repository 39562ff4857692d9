/*
 * Drives the city picker list, whose items are letter-header strings listed in listTag or
 * SerchFilter cities. Headers are disabled and drawn with item_tag. Cities show as "name(pinyin)",
 * or with the search text coloured green once editStr is set. In the unfiltered list, position 0
 * shows the located city. The constructor starts a Baidu LocationClient; the listener stores the
 * found city name in FindApplication, sets ExpertActivity.haslocationed, redraws the rows and
 * stops the client. The activity's search swaps listdata through setListdata.
 */
package to8to.find.company.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import to8to.find.company.activity.ExpertActivity;
import to8to.find.company.activity.FindApplication;
import to8to.find.company.activity.R;
import to8to.find.company.bean.SerchFilter;

/**
 * 城市adapter
 * @param R.layout.item_city
 * **/
public class CityAdapter extends BaseAdapter
{	
    /**
     * Text of the last header drawn.
     */
    private String tag;
	/**
	 * Current search text. When it is non-empty, city rows switch to highlight mode.
	 */
	private String editStr;
	private ArrayList<Object> listdata;// 数据集合
	private ArrayList<String> listTag;// tag集合
	private LayoutInflater mLayoutInflater;
	// 定位当前城市
	public MyLocationListenner myListener = new MyLocationListenner();
	public LocationClient mLocationClient = null;
	public void setEditStr(String editStr)
	{
		this.editStr = editStr;
	}
	public ArrayList<Object> getListdata()
	{
		return listdata;
	}
	public void setListdata(ArrayList<Object> listdata)
	{
		this.listdata = listdata;
	}
	public CityAdapter(Context context, ArrayList<Object> listdata, ArrayList<String> listTag)
	{
		this.mLayoutInflater = LayoutInflater.from(context);
		this.listdata = listdata;
		this.listTag = listTag;
		// 定位当前城市
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(myListener);
		setLocationOption();
		mLocationClient.start();
	}
	@Override
	public int getCount()
	{
		return listdata.size();
	}
	@Override
	public Object getItem(int position)
	{
		return listdata.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Header strings cannot be tapped, which keeps the activity's cast to SerchFilter from
		// ever seeing them.
		if (listTag.contains(getItem(position)))
		{
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Object obj = getItem(position);
		if (listTag.contains(obj))
		{
			tag = (String) obj;
			// Rows are inflated fresh on every call instead of reusing convertView, since headers
			// and cities use different layouts.
			convertView = mLayoutInflater.inflate(R.layout.item_tag, null);
			((TextView) convertView.findViewById(R.id.tag)).setText(tag);
		}
		else if (obj instanceof SerchFilter)
		{
			SerchFilter city = (SerchFilter) obj;
			ViewHolder viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_city, null);
			viewHolder.tv_item_city = (TextView) convertView.findViewById(R.id.tv_item_city);
			if (editStr != null && !"".equals(editStr))
			{
				changeTextColor(viewHolder.tv_item_city, city);
			}
			else
			{
				// Position 0 is the located-city row only in the full list. In search mode,
				// position 0 is the first match and takes the highlight branch instead.
				if(position==0 )
				{
					if(ExpertActivity.haslocationed)
                    viewHolder.tv_item_city.setText("当前城市:" + FindApplication.getInstance().getCityName());
                    else
                    viewHolder.tv_item_city.setText("定位中...");
				}
				else
				{
					// Example: name 北京, pinyin BeiJing gives "北京(beijing)".
					viewHolder.tv_item_city.setText(city.name + "(" + city.pinyin.toLowerCase() + ")");
				}
			}
		}
		return convertView;
	}
	class ViewHolder
	{
		TextView tv_item_city;
	}
	private SpannableStringBuilder getSpannableString(int color, String str, int sNum, int eNum)
	{
		SpannableStringBuilder styled = new SpannableStringBuilder(str);
		styled.setSpan(new ForegroundColorSpan(color), sNum, eNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return styled;
	}
	private void changeTextColor(TextView nameTextView, SerchFilter c)
	{
		String cName;
		// If pinyin is empty, the label is just the name; otherwise it is "name(lowercase
		// pinyin)".
		if ("".equals(c.pinyin.toLowerCase()) || c.pinyin.toLowerCase() == null)
		{
			cName = c.name;
		}
		else
		{
			cName = c.name + "(" + c.pinyin.toLowerCase() + ")";
		}
		// Only the first occurrence is coloured. Example: "北京(beijing)" with editStr "bei" colours
		// indices 3 to 6. If editStr is not found, for example because it differs in case, setText
		// is skipped and the row keeps the layout's text.
		if (cName != null && cName.contains(editStr))
		{
			nameTextView
					.setText(getSpannableString(Color.GREEN, cName, cName.indexOf(editStr), cName.indexOf(editStr)
							+ editStr.length()));
		}
	}
	// 设置相关参数
	private void setLocationOption()
	{
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		// Asks for coordinates in Baidu's bd09 latitude/longitude system.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests full address data, which is where getCity gets the city name.
		option.setAddrType("all");
		// Repeats the location request every 5000 ms until the listener stops the client.
		option.setScanSpan(5000);
		mLocationClient.setLocOption(option);
	}
	// 定义监听
	public class MyLocationListenner implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// A null fix is ignored and the client keeps scanning.
			if (location == null)
			{
				return;
			}
			else
			{
				String city = location.getCity();
				if (city != null && !"".equals(city))
				{
					// Strips 市 so the stored name is the bare city, e.g. 深圳市 becomes 深圳.
					city = city.replace("市", "");
					FindApplication.getInstance().setCityName(city);
					ExpertActivity.haslocationed=true;
					// Redraws row 0 so it switches from "定位中..." to the current-city label. The
					// client then stops, so the city is looked up once.
					notifyDataSetChanged();
					mLocationClient.stop();
				}
			}
		}
		@Override
		public void onReceivePoi(BDLocation poiLocation)
		{
		}
	}
}
