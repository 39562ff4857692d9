/*
 * Adds nothing to HorizontalScrollView; its two-argument constructor is the one layout inflation
 * calls for a view declared in XML.
 */
package to8to.find.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 左右滑动露出筛选面板的容器，由 ExpertActivity 用 smoothScrollTo 移动
 */
public class SlidingHorizontalScrollView extends HorizontalScrollView {
	public SlidingHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
