/*
 * Feeds a list view with strings, one text row per entry. getView inflates the row layout only
 * when no recycled view is offered; otherwise it rewrites the recycled row's text. The list passed
 * in is held by reference.
 */
package to8to.find.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import to8to.find.company.activity.R;

/**
 * 筛选条件列表，每行一个条件名
 */
public class SelectListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> contentList;

	public SelectListAdapter(Context context, List<String> contentList) {
		this.inflater = LayoutInflater.from(context);
		this.contentList = contentList;
	}

	/**
	 * Replaces the backing list only; the caller must still call notifyDataSetChanged for the list
	 * view to redraw.
	 */
	public void setContentList(List<String> contentList) {
		this.contentList = contentList;
	}

	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.condition_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.condition_item_name)).setText(contentList.get(position));
		return convertView;
	}
}
