/*
 * Adapter for a list of Exper company entries, recycling row views through the Model holder. For
 * each entry it toggles two badge icons by the payfirst and workfirst flags and fills in the name
 * and address. It shows the koubei, case and site counts with only the value part coloured, and
 * loads the head photo through BitmapManager. The list passed in is held as is, so clearExperList
 * empties the caller's list too.
 */
package to8to.find.company.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import to8to.find.company.activity.R;
import to8to.find.company.bean.Exper;
import to8to.find.company.util.BitmapManager;

/**
 * 位置适配器，相关信息 @param R.layout.exper_adapter
 **/
public class ExperAdapter extends BaseAdapter
{
	/**
	 * Stored and read back through the accessors only; getView does not read it.
	 */
	private int type;
	private LayoutInflater inflater;
	private List<Exper> experList;
	
	public int getType()
	{
		return type;
	}
	
	public void setType(int type)
	{
		this.type = type;
	}
	
	public ExperAdapter(Context mcontext, List<Exper> experList)
	{
		this.inflater = LayoutInflater.from(mcontext);
		this.experList = experList;
	}
	
	public void clearExperList()
	{
		// Clears the same list instance the caller passed in, not a copy.
		this.experList.clear();
	}
	
	@Override
	public int getCount()
	{
		return experList.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return experList.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Exper exper = experList.get(position);
		Model model;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.exper_adapter, null);
			model = new Model();
			model.tv_exper_name = (TextView) convertView.findViewById(R.id.tv_exper_name);
			model.tv_exper_dw = (TextView) convertView.findViewById(R.id.tv_exper_dw);
			model.tv_exper_kb = (TextView) convertView.findViewById(R.id.tv_exper_kb);
			model.tv_exper_al = (TextView) convertView.findViewById(R.id.tv_exper_al);
			model.tv_exper_gd = (TextView) convertView.findViewById(R.id.tv_exper_gd);
			model.iv_exper_head = (ImageView) convertView.findViewById(R.id.iv_exper_head);
			model.iv_hou = (ImageView) convertView.findViewById(R.id.iv_hou);
			model.iv_pei = (ImageView) convertView.findViewById(R.id.iv_pei);
			convertView.setTag(model);
		}
		else
		{
			model = (Model) convertView.getTag();
		}
		// Only the exact string "0" hides the badge. Any other value, including null, shows it.
		if ("0".equals(exper.getPayfirst()))
		{
			model.iv_pei.setVisibility(View.INVISIBLE);
		}
		else
		{
			// 复用的条目可能之前被隐藏
			model.iv_pei.setVisibility(View.VISIBLE);
		}
		if ("0".equals(exper.getWorkfirst()))
		{
			model.iv_hou.setVisibility(View.INVISIBLE);
		}
		else
		{
			model.iv_hou.setVisibility(View.VISIBLE);
		}
		model.tv_exper_name.setText(exper.getCname());
		model.tv_exper_dw.setText(exper.getAdds());
		// The prefix "口碑值:" is 4 characters and "案例:" and "工地:" are 3, so each span starts right
		// after its prefix. Example: "案例:12" colours indices 3 to 5, the "12".
		changeTextColor(model.tv_exper_kb, "口碑值:" + exper.getKoubei(), 4);
		changeTextColor(model.tv_exper_al, "案例:" + exper.getCasenum(), 3);
		changeTextColor(model.tv_exper_gd, "工地:" + exper.getGnum(), 3);
		// Clears the bitmap first so a recycled row does not show the previous company's photo
		// while the new one loads.
		model.iv_exper_head.setImageBitmap(null);
		BitmapManager.getinstance().loadBitmap(exper.getHeadphoto(), model.iv_exper_head);
		return convertView;
	}
	private SpannableStringBuilder getSpannableString(int color, String str, int sNum, int eNum)
	{
		SpannableStringBuilder styled = new SpannableStringBuilder(str);
		styled.setSpan(new ForegroundColorSpan(color), sNum, eNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return styled;
	}
	private void changeTextColor(TextView nameTextView, String str, int sNum)
	{
		nameTextView
				.setText(getSpannableString(inflater.getContext().getResources().getColor(R.color.text_Spanna), str, sNum,
						str.length()));
	}
	public static class Model
	{
		public TextView tv_exper_name;
		public TextView tv_exper_dw;
		public TextView tv_exper_al;
		public TextView tv_exper_kb;
		public TextView tv_exper_gd;
		public ImageView iv_exper_head;
		public ImageView iv_hou;
		public ImageView iv_pei;
	}
}
