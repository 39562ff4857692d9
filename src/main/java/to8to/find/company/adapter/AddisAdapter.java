/*
 * Adapter for certificate images. Each row holds one ImageView kept in a Model holder and reused
 * through convertView. The picture is fetched by BitmapGcManager from a fixed image path joined to
 * the certificate's filename.
 */
package to8to.find.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import to8to.find.company.activity.R;
import to8to.find.company.bean.Certificate;
import to8to.find.company.util.BitmapGcManager;

/**
 * 作品展示用户头像布局
 **/
public class AddisAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private ArrayList<Certificate> list;
	public AddisAdapter(Context context,ArrayList<Certificate> list)
	{
		inflater = LayoutInflater.from(context);
		this.list = list;
	}
	@Override
	public int getCount()
	{
		return list.size();
	}
	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(int position,View convertView,ViewGroup parent)
	{
		Model model = null;
		if (convertView == null)
		{
			model = new Model();
			convertView = inflater.inflate(R.layout.addisadapter_item, null);
			model.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			// Set only when the row is first inflated, so recycled rows keep it.
			model.iv_head.setBackgroundResource(R.drawable.list_select_normal);
			convertView.setTag(model);
		}
		else
		{
			model = (Model) convertView.getTag();
		}
		if (position < list.size())
		{
			// The URL is a fixed base path followed by the certificate's filename. BitmapGcManager
			// fills iv_head with the loaded image.
			BitmapGcManager.getinstance().loadBitmap("http://images.example/c_zhengshu/"+list.get(position).getFilename(), model.iv_head);
		}
		else
		{
			model.iv_head.setClickable(false);
		}
		return convertView;
	}
	public static class Model
	{
		public ImageView iv_head;
	}
}
