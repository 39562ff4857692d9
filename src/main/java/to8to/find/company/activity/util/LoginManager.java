/*
 * Keeps login and binding data in a private SharedPreferences file. The bind methods store a raw
 * "&"-joined string. The getters split it back and return the token, openid and expiry only while
 * the expiry has not passed; otherwise they return null. initlogin copies the saved uid and head
 * url into static FindApplication fields, so it has an effect only after saveLogin has stored a
 * value.
 */
package to8to.find.company.activity.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import to8to.find.company.activity.FindApplication;

public class LoginManager {

	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private Context context;

	public LoginManager(Context context) {
		this.context = context;
		mPreferences = context.getSharedPreferences("to8to_zxgj_sns",
				Context.MODE_PRIVATE);
		// One editor is reused by every write, and each write commits at once.
		mEditor = mPreferences.edit();
	}

	/**
	 * result is read back as token&openid&expiry, with the expiry in epoch milliseconds.
	 */
	public void snsBindQQ(String result) {
		mEditor.putString("snsbindqq", result);
		mEditor.commit();
	}

	public void snsDeBindQQ() {
		mEditor.remove("snsbindqq");
		mEditor.commit();
	}

	public Map<String, String> getSnsQQinfo() {
		Map<String, String> qqinfo = new HashMap<String, String>();
		String qqinfotxt = mPreferences.getString("snsbindqq", "");
		if (!"".equals(qqinfotxt)) {
			String[] infos = qqinfotxt.split("&");
			long nows = System.currentTimeMillis();
			// The stored string needs at least three "&" parts with a numeric third part.
			// Otherwise the split or the parse throws here, and nothing catches it.
			long ext = Long.parseLong(infos[2]);
			// Example: with expiry 1000, a current time of 999 returns the map, while 1001 returns
			// null as if nothing were bound; the expired entry stays stored.
			if (ext >= nows) {
				qqinfo.put("AccressToken", infos[0]);
				qqinfo.put("OPenid", infos[1]);
				qqinfo.put("expires_in", String.valueOf(ext));
				return qqinfo;
			} else {
				return null;
			}
		}
		return null;
	}
	
	public void snsBindSina(String result) {
		mEditor.putString("snsbindsina", result);
		mEditor.commit();
	}

	public void snsDeBindSina() {
		mEditor.remove("snsbindsina");
		mEditor.commit();
	}

	/**
	 * Uses the same format, expiry rule and map keys as the QQ getter, under its own preference
	 * key.
	 */
	public Map<String, String> getSnsSinainfo() {
		Map<String, String> sinainfo = new HashMap<String, String>();
		String sinainfotxt = mPreferences.getString("snsbindsina", "");
		if (!"".equals(sinainfotxt)) {
			String[] infos = sinainfotxt.split("&");
			long nows = System.currentTimeMillis();
			long ext = Long.parseLong(infos[2]);
			if (ext >= nows) {
				sinainfo.put("AccressToken", infos[0]);
				sinainfo.put("OPenid", infos[1]);
				sinainfo.put("expires_in", String.valueOf(ext));
				return sinainfo;
			} else {
				return null;
			}
		}
		return null;
	}
	/**
	 * content is read back as nickname&headurl&uid, in that order.
	 */
	public void saveLogin(String content){
		mEditor.putString("login", content);
		Log.i("osme", "saveLogin:"+content);
		mEditor.commit();
	}
	public void removeLogin(){
		mEditor.remove("login");
		mEditor.commit();
	}
	public void initlogin(){
		String login = mPreferences.getString("login", "");
		if(!"".equals(login)){
			String[] logins = login.split("&");
			String nickname = logins[0];
			String headurl = logins[1];
			String uid = logins[2];
			// removeLogin deletes only the stored entry; these static fields keep their values.
			FindApplication.uid = uid;
			FindApplication.headurl = headurl;
			Log.i("osme", "initlogin:"+uid);
		}
	}
	

}
