/*
 * Shows construction sites as rows with address, home type, area and start time, and, when isybgd
 * is set, the company. Every row's button records an analytics event and opens
 * PublicSendWebActivity on a fixed reservation page, through the context given to the constructor.
 * That context must be a GongdiActivity.
 */
package to8to.find.company.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import com.umeng.analytics.MobclickAgent;

import to8to.find.company.activity.GongdiActivity;
import to8to.find.company.activity.PublicSendWebActivity;
import to8to.find.company.activity.R;
import to8to.find.company.bean.Build;

public class GongdiAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Build> list;
	Context context;
	/**
	 * Unboxed on every bind, so it must not be null.
	 */
	private Boolean isybgd;

	public GongdiAdapter(Context context, ArrayList<Build> list, Boolean isybgd) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		this.isybgd = isybgd;

	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Build build = list.get(position);
		Model model = null;
		if (convertView == null) {
			model = new Model();
			convertView = inflater.inflate(R.layout.gongdiadapter_item, null);
			model.btn_gd_yuyue = (Button) convertView
					.findViewById(R.id.btn_gd_yuyue);
			model.tv_gd_name = (TextView) convertView.findViewById(R.id.tv_gd_name);
			model.tv_gd_fx = (TextView) convertView.findViewById(R.id.tv_gd_fx);
			model.tv_gd_mj = (TextView) convertView.findViewById(R.id.tv_gd_mj);
			model.tv_gd_sj = (TextView) convertView.findViewById(R.id.tv_gd_sj);
			model.tv_gd_dw = (TextView) convertView.findViewById(R.id.tv_gd_dw);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		model.tv_gd_name.setText(list.get(position).getAddress());
		model.tv_gd_fx.setText("房        型:" + build.getHometype());
		model.tv_gd_mj.setText("建筑面积:" + build.getOarea());
		model.tv_gd_sj.setText("开工时间:" + build.getStarttime());
		// isybgd is fixed for the adapter, so a recycled row never needs its visibility restored:
		// every row here is either always shown or always hidden.
		if (isybgd) {
			model.tv_gd_dw.setText("施工单位:" + build.getCompany());
		} else {
			model.tv_gd_dw.setVisibility(View.GONE);
		}
		// A new listener is set on each bind; it doesn't depend on the position, so every row
		// opens the same page.
		model.btn_gd_yuyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event id is the same as the ptag value carried in the reservation URL below.
				MobclickAgent.onEvent(context, "3009210_1_4_1");
				Intent intent = new Intent();
				intent.putExtra("title", "工地预约");
				intent.putExtra(
						"url",
						"http://m.decorhome.example/app/zb/reservation?to8to_from=other&fromapp=app&pro_s_sourceid=10&device_src=3&ptag=3009210_1_4_1#from=app&type=inner");
				// The context is cast to GongdiActivity to start the page, so a click throws if
				// the adapter was built with any other context.
				intent.setClass(context, PublicSendWebActivity.class);
				((GongdiActivity) context).startActivity(intent);
			}
		});
		return convertView;
	}

	public static class Model {
		public TextView tv_gd_name;
		public TextView tv_gd_fx;
		public TextView tv_gd_mj;
		public TextView tv_gd_sj;
		public TextView tv_gd_dw;
		public Button btn_gd_yuyue;
	}

}
