/*
 * An ImageView that holds one Bitmap in mBitmap and recycles the old one when setbitmap swaps in a
 * different one.
 */
package to8to.find.company.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 本类可描述为：显示大图的ImageView，更换图片时回收旧的Bitmap
 */
public class BigImageView extends ImageView {
	
	private Bitmap  mBitmap;

	public BigImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BigImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BigImageView(Context context) {
		super(context);
	}

	
	
	/**
	 * @return the mBitmap
	 */
	public Bitmap getmBitmap() {
		return mBitmap;
	}

	/**
	 * @param mBitmap the mBitmap to set
	 */
	public void setmBitmap(Bitmap mBitmap) {
		// Stores the bitmap without displaying it or recycling the previous one.
		this.mBitmap = mBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	
	public void setbitmap(Bitmap bitmap) {
		// Setting the same bitmap again is skipped, so the bitmap on screen is never recycled.
		if (bitmap != mBitmap) {
			if (mBitmap != null && !mBitmap.isRecycled())
				mBitmap.recycle();
			mBitmap = bitmap;
			setImageBitmap(mBitmap);
		}
	}

	public void releasebitmap() {
		// Detaches the image and drops the reference without recycling it.
		setImageBitmap(null);
		mBitmap = null;
	}
}
