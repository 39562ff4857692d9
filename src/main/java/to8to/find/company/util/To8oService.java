/*
 * A service that loads the search filter config when it is created and then refreshes it. onCreate
 * first parses a saved to8toconfig.txt through JsonParserUtils.getCongig, which fills the
 * FindApplication lists, or the bundled asset of that name when no file was saved. A ConfigApi
 * thread then fetches new data and reports back through handler. onBind returns null, so the
 * service cannot be bound.
 */
package to8to.find.company.util;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import to8to.find.company.activity.FindApplication;
import to8to.find.company.api.ConfigApi;
import to8to.find.company.api.InterfaceConst;

public class To8oService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		initconfig();
		new Thread(new ConfigApi(handler)).start();
		super.onCreate();
	}

	public void initconfig() {
		InputStream input = null;
		try {
			input = FindApplication.getInstance().openFileInput("to8toconfig.txt");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		if (input == null) {
			try {
				input = this.getResources().getAssets().open("to8toconfig.txt");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			String json = new ToolUtil().getStringByInpuStream(input);
			new JsonParserUtils().getCongig(json);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created with the service on the main thread, so handleMessage runs there. Only type_congig
	 * messages with non-empty data reach ToolUtil.updateConfigfile.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case InterfaceConst.type_congig:
				String data = ((ConfigApi) msg.obj).data;
				if (data != null && !"".equals(data)) {
					new ToolUtil().updateConfigfile(data);
				}
				break;
			}
		}
	};
}
