/*
 * Opens the detail screen for a tapped list row: when the adapter item at the tapped position is
 * an Exper, it goes into a Bundle under the key "exper" and on to ExperInfoActivity with a
 * left-push transition.
 */
package to8to.find.company.Listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import to8to.find.company.activity.ExperInfoActivity;
import to8to.find.company.activity.R;
import to8to.find.company.bean.Exper;

public class ZgsItemClickListener implements AdapterView.OnItemClickListener {
	private Activity	context;

	public ZgsItemClickListener(Activity con) {
		this.context = con;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object obj = parent.getItemAtPosition(position);
		// Rows holding anything other than an Exper, including null, are ignored.
		if (obj instanceof Exper) {
			Exper exper = (Exper) obj;
			Bundle bundle = new Bundle();
			bundle.putParcelable("exper", exper);
			Intent it = new Intent(context, ExperInfoActivity.class);
			it.putExtras(bundle);
			context.startActivity(it);
			context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

}
