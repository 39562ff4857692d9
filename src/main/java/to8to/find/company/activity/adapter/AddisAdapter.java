/*
 * Feeds a list of certificates to a list or grid, one image per item. Each row is the
 * addisadapter_item layout, and its ImageView is kept in a Model tag so recycled rows skip the
 * lookup. The image comes from the fetcher returned by ToolUtil, using a fixed base path plus the
 * certificate's file name.
 */
package to8to.find.company.activity.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import to8to.a.k;
import to8to.find.company.activity.R;
import to8to.find.company.activity.bean.Certificate;
import to8to.find.company.activity.util.ToolUtil;

public class AddisAdapter extends BaseAdapter {
	private k imageFetcher;
	private LayoutInflater inflater;
	private ArrayList<Certificate> list;

	public AddisAdapter(FragmentActivity activity,
			ArrayList<Certificate> certificateList) {
		inflater = LayoutInflater.from(activity);
		this.list = certificateList;

		// One fetcher for the adapter's lifetime, built from the activity passed in.
		imageFetcher = ToolUtil.getImageFetcher(activity);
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
		Model model = null;
		// A new row is inflated only when there is nothing to recycle; otherwise the saved Model
		// gives the ImageView directly.
		if (convertView == null) {
			model = new Model();
			convertView = inflater.inflate(R.layout.addisadapter_item, null);
			model.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			model.iv_head.setBackgroundResource(R.drawable.list_select_normal);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		// A position inside the list requests that certificate's image, while a position past the
		// end gets no image and is made non-clickable.
		if (position < list.size()) {
			imageFetcher.a(
					"http://pic.decorhome.example/c_zhengshu/"
							+ list.get(position).getFilename(), model.iv_head);
		}else{
			model.iv_head.setClickable(false);
		}
		return convertView;
	}

	public static class Model {
		public ImageView iv_head;
	}
}
