/*
 * Feeds a list of case images to a list or grid, reusing the certificate row layout. Each row's
 * ImageView is kept in a Model tag, and every bind asks BitmapGcManager to load the image from a
 * fixed case path plus the item's file name.
 */
package to8to.find.company.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import to8to.find.company.activity.R;
import to8to.find.company.bean.Filename;
import to8to.find.company.util.BitmapGcManager;

public class CompanyWorkAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Filename> list;

	public CompanyWorkAdapter(Context context,
			ArrayList<Filename> workList) {
		inflater = LayoutInflater.from(context);
		this.list = workList;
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
		// A row is inflated only when there is nothing to recycle; otherwise the saved Model gives
		// the ImageView.
		if (convertView == null) {
			model = new Model();
			convertView = inflater.inflate(R.layout.addisadapter_item, null);
			model.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			model.iv_head.setBackgroundResource(R.drawable.list_select_normal);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}

		// The load is requested on every bind, recycled rows included, so each row asks for its
		// current item's image.
		BitmapGcManager.getinstance().loadBitmap(
				"http://pic.decorhome.example/case/"
						+ list.get(position).getFilename(), model.iv_head);
		return convertView;
	}

	public static class Model {
		public ImageView iv_head;
	}
}
