/*
 * Turns a list of Build records into list rows, one row per record, showing address, layout, area
 * and start date, and optionally the building company. Rows are recycled: the Model holder keeps
 * each row's child views from its first inflation and is found again through the view tag. Each
 * row's button opens AppointmentActivity with that row's record, so the Context given to the
 * constructor must be an Activity.
 */
package to8to.find.company.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import to8to.find.company.activity.AppointmentActivity;
import to8to.find.company.activity.R;
import to8to.find.company.bean.Build;
import to8to.find.company.util.ScreenSwitch;

public class GongdiAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<Build> list;
	private Context context;
	/**
	 * Fixed for the adapter's lifetime; when true each row shows the company line, otherwise that
	 * line is hidden. It is unboxed in getView, so a null value throws there.
	 */
	private Boolean isybgd;

	public GongdiAdapter(Context context, ArrayList<Build> list,
			Boolean isybgd) {
		inflater = LayoutInflater.from(context);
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
		final Build build = list.get(position);
		Model model;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// views are stored in a Model tag; otherwise the tag set when that row was first built is
		// reused.
		if (convertView == null) {
			model = new Model();
			convertView = inflater.inflate(R.layout.gongdiadapter_item, null);
			model.btn_gd_yuyue = (Button) convertView
					.findViewById(R.id.btn_gd_yuyue);
			model.tv_gd_name = (TextView) convertView
					.findViewById(R.id.tv_gd_name);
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
		if(isybgd){
			model.tv_gd_dw.setText("施工单位:" + build.getCompany());
		}else{
			model.tv_gd_dw.setVisibility(View.GONE);
		}
		// A new listener replaces any left on a recycled row, so a click always refers to this
		// position's build; the cast fails if the context is not an Activity.
		model.btn_gd_yuyue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("info", "工地预约");
				bundle.putParcelable("build", build);
				ScreenSwitch.switchActivity((Activity)context, AppointmentActivity.class, bundle);
			}
		});

		return convertView;
	}

	public static class Model {
		public Button btn_gd_yuyue;
		public TextView tv_gd_name;
		public TextView tv_gd_fx;
		public TextView tv_gd_mj;
		public TextView tv_gd_sj;
		public TextView tv_gd_dw;
	}
}
