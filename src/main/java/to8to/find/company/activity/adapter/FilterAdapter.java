/*
 * Shows filter choices as single-line rows, each displaying a SerchFilter's name. The list can be
 * replaced through setList or emptied in place through clearList, and rows are recycled through a
 * Model tag that holds the text view. It also keeps an index that callers can get and set.
 */
package to8to.find.company.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import to8to.find.company.activity.R;
import to8to.find.company.bean.SerchFilter;

/**
 * 筛选条件adapter
 */
public class FilterAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<? extends SerchFilter> list;

	public List<? extends SerchFilter> getList() {
		return list;
	}

	public void setList(List<? extends SerchFilter> list) {
		// The size is logged before the list is assigned, so a null list fails here.
		Log.i("osme", "大小呢？？？" + list.size());
		this.list = list;
	}

	public FilterAdapter(Context context, List<? extends SerchFilter> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	/**
	 * Empties the shared list in place; a wildcard list type still allows clear.
	 */
	public void clearList() {
		this.list.clear();

	}

	@Override
	public int getCount() {

		return list.size();
	}

	public int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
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
		Log.i("osme", "大小呢？？？" + list.size());
		Model model = null;
		if (convertView == null) {
			model = new Model();
			convertView = inflater.inflate(R.layout.filter_item, null);
			model.tv_filter = (TextView) convertView
					.findViewById(R.id.tv_filter);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
        
		// Every bind sets the text, so recycled rows never show an earlier item's name.
		model.tv_filter.setText(list.get(position).name);

		return convertView;
	}


	public static class Model {
		public TextView tv_filter;
	}
}
