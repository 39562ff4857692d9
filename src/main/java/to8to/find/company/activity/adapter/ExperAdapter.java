/*
 * Binds a list of Exper records to rows that show five text fields, a head photo and two badge
 * icons. Rows are recycled through a Model tag that holds every child view, so each view is looked
 * up only once per inflated row. The image fetcher comes from the caller, and the list is kept by
 * reference, so clearing it through the adapter also empties the caller's list.
 */
package to8to.find.company.activity.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import to8to.a.k;
import to8to.find.company.activity.R;
import to8to.find.company.activity.bean.Exper;

public class ExperAdapter extends BaseAdapter {

	private List<Exper> experList;
	private LayoutInflater inflater;
	private k mImageFetcher;
    private int type;
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ExperAdapter(Context context, List<Exper> experList,
			k imageFetcher) {
		this.inflater = LayoutInflater.from(context);
		// Stored by reference, so the caller's later changes to the list show up on the next
		// redraw.
		this.experList = experList;
		this.mImageFetcher = imageFetcher;
	}


	/**
	 * Empties the shared list in place; the list shows the change only after notifyDataSetChanged.
	 */
	public void clearExperList(){
		this.experList.clear();
	}
	@Override
	public int getCount() {
		return experList.size();
	}

	@Override
	public Object getItem(int position) {
		return experList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Exper exper = experList.get(position);
		Model model = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exper_adapter, null);
			model = new Model();
			model.tv_exper_name = (TextView) convertView
					.findViewById(R.id.tv_exper_name);
			model.tv_exper_dw = (TextView) convertView
					.findViewById(R.id.tv_exper_dw);
			model.tv_exper_kb = (TextView) convertView
					.findViewById(R.id.tv_exper_kb);
			model.tv_exper_al = (TextView) convertView
					.findViewById(R.id.tv_exper_al);
			model.tv_exper_gd = (TextView) convertView
					.findViewById(R.id.tv_exper_gd);
			model.iv_exper_head = (ImageView) convertView
					.findViewById(R.id.iv_exper_head);
			model.iv_hou = (ImageView) convertView.findViewById(R.id.iv_hou);
			model.iv_pei = (ImageView) convertView.findViewById(R.id.iv_pei);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}

		// Any value but "0", null included, shows the icon; the same rule applies to the second
		// badge below.
		if ("0".equals(exper.getPayfirst())) {
			model.iv_pei.setVisibility(View.INVISIBLE);
		} else {
			model.iv_pei.setVisibility(View.VISIBLE);
		}
		if ("0".equals(exper.getWorkfirst())) {
			model.iv_hou.setVisibility(View.INVISIBLE);
		} else {
			model.iv_hou.setVisibility(View.VISIBLE);
		}
		model.tv_exper_name.setText(exper.getCname());
		model.tv_exper_dw.setText(exper.getAdds());
		model.tv_exper_kb.setText(exper.getKoubei());
		model.tv_exper_al.setText(exper.getCasenum());
		model.tv_exper_gd.setText(exper.getGnum());
		
		// Clearing first stops a recycled row from showing the previous record's photo while the
		// new one loads.
		model.iv_exper_head.setImageBitmap(null);
		mImageFetcher.a(exper.getHeadphoto(), model.iv_exper_head);

		return convertView;
	}

	/**
	 * 返回一个SpannableStringBuilder 字符串
	 */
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
	private void changeTextColor(TextView tv, String add, int startIndex) {
		tv.setText(getSpannableString(inflater.getContext().getResources().getColor(R.color.text_Spanna), add, startIndex,
				add.length() - 2));
	}

	public static class Model {
		public TextView tv_exper_name;
		public TextView tv_exper_dw;
		public TextView tv_exper_kb;
		public TextView tv_exper_al;
		public TextView tv_exper_gd;
		public ImageView iv_exper_head;
		public ImageView iv_hou;
		public ImageView iv_pei;
	}
}
