/*
 * Shows a city picker: cities grouped under letter headers, a side letter bar that jumps to a
 * header, and a search box that filters the rows. onCreate wires the views, hands tagList and
 * cityList to CityAdapter, and posts a message whose handler fills those lists, plus tagLetter,
 * from the application's city list. The letter bar finds rows through tagLetter, which must stay
 * index-aligned with cityList. The search swaps a filtered copy into the adapter and restores
 * cityList when the box is emptied. Tapping a city returns its name and id with result code 1000
 * and finishes.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import to8to.find.company.adapter.CityAdapter;
import to8to.find.company.bean.SerchFilter;
import to8to.find.company.util.PinyinConv;
import to8to.find.company.view.MyLetterListView;
import to8to.find.company.view.MyLetterListView.OnTouchingLetterChangedListener;

/**
 * 选择城市的界面
 * **/
public class SelectCityActivity extends Activity implements OnClickListener
{
	private ListView lv_city;
	private CityAdapter cityAdapter;
	private ArrayList<String> tagList;// 标签集合
	/**
	 * Parallel to cityList, one entry per row: the first-spell letter of each header or city. The
	 * letter bar turns a touched letter into a row index through it.
	 */
	private ArrayList<String> tagLetter = new ArrayList<String>();// 标签集合(字母)
	private ArrayList<Object> cityList;
	private MyLetterListView letter;// 索引
	private Button btn_back;
	/**
	 * A Runnable, not a thread: it hides txtOverlay and is posted one second after each letter
	 * touch.
	 */
	private OverlayThread overlayThread;// 初识化对话框和设置文本
	/**
	 * Floating letter hint added straight to the window in onCreate and removed in onDestroy.
	 */
	private TextView txtOverlay;
	private WindowManager windowManager;
	private Handler handler;
	private Button btn_ok;
	/**
	 * City from the last row tap. The right button returns it only when it is non-null.
	 */
	private SerchFilter city;
	private EditText et_search;
	private ProgressBar progressBar;
	private RelativeLayout relative;
	private Handler sortHandler;
	private TextView title_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectcityactivity);
		tagList = new ArrayList<String>();
		cityList = new ArrayList<Object>();
		overlayThread = new OverlayThread();
		// Created on the UI thread, so handleMessage runs there. It fills the lists, then reveals
		// the list and hides the spinner.
		sortHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				sortCityList();
				relative.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				cityAdapter.notifyDataSetChanged();
			}
		};
		// sortCityList appends into the same tagList and cityList instances that are handed to
		// CityAdapter below. Nothing is copied, so it runs in sortHandler on the UI thread, where
		// the list and the search read them, and its notifyDataSetChanged makes the rows appear.
		// The message is handled after onCreate, once the adapter exists.
		sortHandler.sendEmptyMessage(1);
		lv_city = (ListView) findViewById(R.id.lv_city);
		relative = (RelativeLayout) findViewById(R.id.relative);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		letter = (MyLetterListView) findViewById(R.id.letter);
		// Alpha 100 of 255 keeps the letter bar half see-through over the list.
		letter.getBackground().setAlpha(100);
		btn_back = (Button) findViewById(R.id.btn_left);
		btn_ok = (Button) findViewById(R.id.btn_right);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("城市");
		btn_back.setText("返回");
		btn_ok.setText("确定");
		btn_ok.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.addTextChangedListener(searchEditTextOnChange);
		letter.setOnTouchingLetterChangedListener(new LetterListViewListener());
		cityAdapter = new CityAdapter(this, cityList, tagList);
		lv_city.setAdapter(cityAdapter);
		lv_city.setOnItemClickListener(new IOnItemClickListener());
		// Main-thread handler used only to delay hiding the overlay.
		handler = new Handler();
		txtOverlay = (TextView) LayoutInflater.from(SelectCityActivity.this).inflate(R.layout.char_hint, null);
		txtOverlay.setVisibility(View.INVISIBLE);
		txtOverlay.setBackgroundResource(R.drawable.bg_list_sel_alpha);
		txtOverlay.getBackground().setAlpha(125);
		// The overlay wraps its text and is neither focusable nor touchable, so touches fall
		// through to the list and letter bar underneath.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// The overlay now belongs to the window manager, not the layout, which is why onDestroy
		// must remove it by hand.
		windowManager.addView(txtOverlay, lp);
	}
	public void sortCityList()
	{
		// Starts empty so the first city always opens a header. Every pinyin needs at least one
		// character, or substring throws.
		String lastLetter = "";
		List<SerchFilter> list = FindApplication.getInstance().getCityList();
		// With no city list, all three lists stay empty and no located-city row is added.
		if (list != null)
		{
			for (SerchFilter city : list)
			{
				// A header starts whenever the first letter changes, so the input must already be
				// ordered by pinyin to get one header per letter. Example: Beijing, Baoding,
				// Chengdu gives cityList [B, Beijing, Baoding, C, Chengdu] and tagList [B, C].
				if (!lastLetter.equalsIgnoreCase(city.pinyin.substring(0, 1)))
				{
					tagList.add(city.pinyin.substring(0, 1));
					lastLetter = city.pinyin.substring(0, 1);
					// The header's entry is its own letter, so the letter bar finds the header.
					// tagLetter gets exactly one entry per item added to cityList in this loop.
					tagLetter.add(PinyinConv.getFirstSpell(lastLetter)[0]);
					cityList.add(city.pinyin.substring(0, 1));
				}
				cityList.add(city);
				tagLetter.add(PinyinConv.getFirstSpell(city.name)[0]);
			}
			// The located-city row goes in at index 0 after the loop. CityAdapter draws position 0
			// as the current-city label; tagLetter gets an empty entry there, so indices stay equal.
			cityList.add(0, new SerchFilter(0, FindApplication.getInstance().getCityName(), ""));
			tagLetter.add(0, "");
		}
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		windowManager.removeView(txtOverlay);
	}
	// 根据关键字进行匹配，得到匹配的list
	private ArrayList<Object> getSearchResult(String keyword, ArrayList<Object> cityItems)
	{
		ArrayList<Object> cList = new ArrayList<Object>();
		for (Object c : cityItems)
		{
			if (c instanceof SerchFilter)
			{
				String name = ((SerchFilter) c).name;
				String pin = ((SerchFilter) c).pinyin.toLowerCase();
				if (name != null && name.contains(keyword))
				{
					cList.add(c);
				}
				if (pin != null && pin.contains(keyword.toLowerCase()) && !cList.contains(c))
				{
					cList.add(c);
				}
			}
		}
		return cList;
		
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_left:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.btn_right:
			if (city != null)
			{
				Intent intent = new Intent();
				intent.putExtra("name", city.name);
				intent.putExtra("id", city.id);
				// Same result as a row tap.
				setResult(1000, intent);
				finish();
			}
			break;
		default:
			break;
		}
		
	}
	// 监听
	class LetterListViewListener implements OnTouchingLetterChangedListener
	{
		@Override
		public void onTouchingLetterChanged(final String s)
		{
			txtOverlay.setVisibility(View.VISIBLE);
			txtOverlay.setText(s);
			// indexOf gives the first matching row, which is the header, because a header's entry
			// comes before its cities.
			int position = tagLetter.indexOf(s.toLowerCase());
			lv_city.setSelection(position);
			// Removing the pending hide first means the overlay stays up while the finger drags
			// and vanishes one second after the last letter change.
			handler.removeCallbacks(overlayThread);
			handler.postDelayed(overlayThread, 1000);
		}
	}
	private class OverlayThread implements Runnable
	{
		@Override
		public void run()
		{
			txtOverlay.setVisibility(View.GONE);
		}
	}
	/**
	 * 搜索框的监听(实时更改和跳转)
	 */
	private TextWatcher searchEditTextOnChange = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
		@Override
		public void afterTextChanged(Editable s)
		{
			String searchStr = et_search.getText().toString();
			if (cityAdapter != null && searchStr.equals(""))
			{
				// An empty box puts back the full cityList instance that sortCityList filled.
				cityAdapter.setListdata(cityList);
				cityAdapter.setEditStr(searchStr);
				cityAdapter.notifyDataSetChanged();
			}
			else if (cityAdapter != null && cityAdapter.getListdata() != null && searchStr.length() > 0)
			{
				// Each keystroke builds a fresh filtered list from the full cityList, so deleting
				// characters widens the results again.
				cityAdapter.setListdata(getSearchResult(searchStr, cityList));
				cityAdapter.setEditStr(searchStr);
				cityAdapter.notifyDataSetChanged();
			}
		}
	};
	// 条目的点击事件
	public class IOnItemClickListener implements OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Header rows are disabled by CityAdapter.isEnabled, so taps reach only SerchFilter
			// rows, including the located-city row at position 0.
			city = (SerchFilter) parent.getItemAtPosition(position);
			if (city != null)
			{
				Intent intent = new Intent();
				intent.putExtra("name", city.name);
				intent.putExtra("id", city.id);
				setResult(1000, intent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
			cityAdapter.notifyDataSetChanged();
		}
	}
}
