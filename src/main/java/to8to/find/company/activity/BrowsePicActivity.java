/*
 * Pages through a list of full-size pictures, one fragment per Filename. onCreate reads the
 * Filename list, the start position and the title from the intent extras, builds a MyAdapter over
 * the list and jumps to the start page. From then on the position field holds a 1-based page
 * number that the page listener and the arrow buttons keep in step with the pager and the "n of
 * size" label. Each ArrayListFragment loads its picture through BitmapManager1.getinstance(5) on
 * resume and releases it on pause, and finish calls recycle on that manager.
 */
package to8to.find.company.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import to8to.find.company.bean.Filename;
import to8to.find.company.util.BitmapManager1;
import to8to.find.company.view.BigImageView;

public class BrowsePicActivity extends FragmentActivity implements View.OnClickListener {

	private Button					btn_left;
	private ViewPager				mPager;
	private MyAdapter				mAdapter;
	private TextView				title_tv;
	private TextView				tv_select_page;
	private ImageView				iv_jt_zuo;
	private ImageView				iv_jt_you;

	private String					title;
	private List<Filename>				url_list;
	private int						position;
	private int						size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browsepic);
		Bundle bundle = this.getIntent().getExtras();
		url_list = bundle.getParcelableArrayList("filename");
		position = bundle.getInt("position");
		title = bundle.getString("title");
		size = url_list.size();
		btn_left = (Button) this.findViewById(R.id.btn_left);
		title_tv = (TextView) this.findViewById(R.id.title_tv);
		iv_jt_zuo = (ImageView) this.findViewById(R.id.iv_jt_zuo);
		iv_jt_you = (ImageView) this.findViewById(R.id.iv_jt_you);
		tv_select_page = (TextView) this.findViewById(R.id.tv_select_page);
		title_tv.setText(title);

		// The label is 1-based while the pager index is 0-based, so starting at index 2 of 5
		// pictures shows "3 of 5".
		tv_select_page.setText((position + 1) + " of " + size);
		btn_left.setOnClickListener(this);
		iv_jt_you.setOnClickListener(this);
		iv_jt_zuo.setOnClickListener(this);
		mPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new MyAdapter(getSupportFragmentManager(), url_list);
		mPager.setAdapter(mAdapter);

		mPager.setCurrentItem(position);
		// from here on position is the 1-based page number
		position = position + 1;
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The parameter named position shadows the field, so the field is reached through
				// BrowsePicActivity.this and set to the 0-based index plus one.
				BrowsePicActivity.this.position = position + 1;
				tv_select_page.setText(BrowsePicActivity.this.position + " of " + size);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void finish() {
		// Calls recycle on the BitmapManager1 from getinstance(5) before closing, then plays the
		// right-push exit transition.
		BitmapManager1 bm = BitmapManager1.getinstance(5);
		bm.recycle();
		super.finish();
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.iv_jt_zuo:
			// At page 1 the left arrow does nothing; otherwise page 3, for example, becomes 2 and
			// the pager moves to index 1.
			if (position != 1) {
				position--;
				tv_select_page.setText(position + " of " + size);
				mPager.setCurrentItem(position - 1);
			}
			break;
		case R.id.iv_jt_you:
			// The right arrow stops at the last page, where position equals size.
			if (position != size) {
				position++;
				tv_select_page.setText(position + " of " + size);
				mPager.setCurrentItem(position - 1);
			}
			break;
		}
	}

	// ArrayListFragment
	public static class ArrayListFragment extends Fragment {

		private TextView	describtion;
		private BigImageView	img;

		Filename	p;

		/**
		 * Passes the Filename through the arguments bundle as a Serializable, which onCreate reads
		 * back; p stays null if there are no arguments.
		 */
		static ArrayListFragment newInstance(Filename pic) {
			ArrayListFragment f = new ArrayListFragment();
			Bundle args = new Bundle();
			args.putSerializable("data", pic);
			f.setArguments(args);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			p = (Filename) (getArguments() != null ? getArguments().getSerializable("data") : null);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.zuoyouitem, container, false);
			img = (BigImageView) v.findViewById(R.id.mbigimg);
			describtion = (TextView) v.findViewById(R.id.shuoming);
			describtion.setVisibility(View.GONE);
			return v;
		}

		@Override
		public void onPause() {
			// Pairs with onResume: the bitmap is released here and loaded again on resume only
			// when getmBitmap returns null.
			img.releasebitmap();
			super.onPause();
		}

		@Override
		public void onResume() {
			if (img.getmBitmap() == null) {
				BitmapManager1 bm = BitmapManager1.getinstance(5);
				bm.loadBitmap(p.getFilename(), img);
			}
			super.onResume();
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
		}
	}

	public static class MyAdapter extends FragmentPagerAdapter {

		List<Filename>	pics;

		public MyAdapter(FragmentManager fm, List<Filename> pics) {
			super(fm);
			this.pics = pics;
		}

		@Override
		public int getCount() {
			return pics.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Builds a new fragment for the picture at that index; getCount ties the number of
			// pages to the list size.
			return ArrayListFragment.newInstance(pics.get(position));
		}
	}
}
