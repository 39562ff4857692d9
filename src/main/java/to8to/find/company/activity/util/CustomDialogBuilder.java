/*
 * Builds AlertDialogs whose title text and title divider use the app's main color. show() lets the
 * base builder create and display the dialog first, then finds the platform's title views by
 * resource name and recolors those it finds.
 */
package to8to.find.company.activity.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import to8to.find.company.activity.R;

public class CustomDialogBuilder extends AlertDialog.Builder {

	private Context context;

	public CustomDialogBuilder(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public AlertDialog show() {
		// The title views exist only once the dialog has been created, so super.show() must run
		// before any findViewById lookup.
		AlertDialog dialog = super.show();
		final Resources resources = context.getResources();

		// 获取对话框中分隔线Divider的id
		int dividerId = resources.getIdentifier("titleDivider", "id", "android");
		// getIdentifier returns 0 when the platform has no id with that name, so the lookup is
		// skipped.
		if (dividerId != 0) {
			// 通过id获取Divider
			View divider = dialog.findViewById(dividerId);
			if (divider != null) {
				// 更改Divider颜色
				divider.setBackgroundColor(resources.getColor(R.color.main_color));
			}
		}

		int textViewId = resources.getIdentifier("alertTitle", "id", "android");
		if (textViewId != 0) {
			TextView tv = (TextView) dialog.findViewById(textViewId);
			if (tv != null) {
				tv.setTextColor(resources.getColor(R.color.main_color));
			}
		}
		return dialog;
	}
}
