/*
 * An ImageView that remembers the bitmap it shows, so it can recycle that bitmap when a different
 * one replaces it.
 */
package to8to.find.company.activity.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BigImageView extends ImageView {

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageView(Context context) {
        super(context);
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    private Bitmap mBitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Passing the bitmap already held does nothing; otherwise the old bitmap is recycled before
     * the new one is shown, so callers must not draw the old one afterwards.
     */
    public void setbitmap(Bitmap bitmap) {
        if (bitmap != mBitmap) {
            if (mBitmap != null && !mBitmap.isRecycled())
                mBitmap.recycle();
            mBitmap = bitmap;
            setImageBitmap(mBitmap);
        }
    }

    /**
     * Clears the display and drops the reference without recycling, unlike setbitmap.
     */
    public void releasebitmap() {
        setImageBitmap(null);
        mBitmap = null;
    }
}
