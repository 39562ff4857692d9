/*
 * Turns server response strings into beans, reading each payload from the "content" key. The list
 * parsers walk a JSON array and build one bean per element from string fields. getExperInfo and
 * getCongig instead hand the payload to a Gson that maps only fields marked @Expose. Each method
 * catches JSONException itself, so callers get null, a shorter list, false or an empty string
 * instead of an exception. getCongig also stores its three lists in FindApplication.
 */
package to8to.find.company.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import to8to.find.company.activity.FindApplication;
import to8to.find.company.bean.Build;
import to8to.find.company.bean.Exper;
import to8to.find.company.bean.ExperInfo;
import to8to.find.company.bean.FilterCity;
import to8to.find.company.bean.SerchFilter;

public class JsonParserUtils {
	public static JsonParserUtils utils;

	/**
	 * Created lazily on the first call; To8oService builds its own instance with new instead.
	 */
	public static JsonParserUtils getInstance() {
		if (utils == null) {
			utils = new JsonParserUtils();
		}
		return utils;
	}

	public static final String ID = "id";
	public static final String CNAME = "cname";
	public static final String CPHOTO = "cphoto";
	public static final String ADDS = "adds";
	public static final String KOUBEI = "koubei";
	public static final String PAYFIEST = "payfirst";
	public static final String CASEUNM = "casenum";
	public static final String GNUM = "gnum";
	public static final String VIEWNUMS = "viewnums";
	public static final String HEADPHOTO = "headphoto";
	public static final String WORKFIRST = "workfirst";

	public static final String UID = "uid";
	public static final String GID = "gid";
	public static final String ADDRESS = "address";
	public static final String HOMETYPE = "hometype";
	public static final String OAREA = "oarea";
	public static final String PROGRESS = "progress";
	public static final String COMPANY = "company";
	public static final String STARTTIME = "starttime";
	public static final String STATUS = "status";
	public static final String ENDTIME = "endtime";

	public static final String TOWNNAME = "townname";
	public static final String TOWNID = "townid";

	public static final String CONTENT = "content";
	public static final String MAINSTYLE = "mainstyle";
	public static final String PRICES = "prices";
	public static final String CITY = "city";
	public static final String FIRSTCASE = "firstcase";
	

	// [{"townid":1,"townname":"宣武门"}]}
	public ArrayList<FilterCity> getCityList(String data) {
		ArrayList<FilterCity> cityList = null;
		try {
			JSONObject object = new JSONObject(data);
			JSONArray array = new JSONArray(object.getString(CONTENT));
			// The list is made only after content parses, so a missing or malformed content yields
			// null. A bad element later returns the cities read before it.
			cityList = new ArrayList<FilterCity>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object1 = (JSONObject) array.get(i);
				String townname = object1.getString(TOWNNAME);
				String townid = object1.getString(TOWNID);
				FilterCity city = new FilterCity(townname, townid);
				cityList.add(city);
			}
		} catch (JSONException e) {
		}
		return cityList;
	}

	// "cname": ..., "cphoto": ..., "adds": ..., "koubei": 96, "payfirst":
	// 1750, "casenum": 4, "gnum": 1, "viewnums": 13756, "headphoto":
	// ..., "workfirst": 1800},

	public ArrayList<Exper> getExper(String data) {
		ArrayList<Exper> experList = null;
		try {
			JSONObject object1 = new JSONObject(data);
			// Unlike getCityList, the list exists before content is parsed, so a response without
			// a valid content array returns an empty list rather than null.
			experList = new ArrayList<Exper>();
			JSONArray array = new JSONArray(object1.getString(CONTENT));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = (JSONObject) array.get(i);
				String id = object.getString(ID);
				String cname = object.getString(CNAME);
				String cphoto = object.getString(CPHOTO);
				String adds = object.getString(ADDS);
				String koubei = object.getString(KOUBEI);
				String payfirst = object.getString(PAYFIEST);
				String casenum = object.getString(CASEUNM);
				String gnum = object.getString(GNUM);
				String viewnums = object.getString(VIEWNUMS);
				String headphoto = object.getString(HEADPHOTO);
				String workfirst = object.getString(WORKFIRST);
				Exper exper = new Exper(id, cname, cphoto, adds, koubei, payfirst, casenum, gnum, viewnums, headphoto,
						workfirst);
				experList.add(exper);
			}
		} catch (JSONException e) {
		}
		return experList;
	}

	public boolean getIsPost(String content) {
		boolean isPost = false;
		try {
			JSONObject object;
			object = new JSONObject(content);
			// Only status 1 counts as posted; a missing or non-integer status, or bad JSON, gives
			// false.
			if(object.getInt(STATUS) == 1){
				isPost = true;
			}
		} catch (JSONException e) {
		}
		return isPost;
	}

	public ExperInfo getExperInfo(String result) {
		ExperInfo experInfo = null;
		try {
			JSONObject object2 = new JSONObject(result);
			// Here content must be an object; if it is missing or is not an object, the
			// JSONException leaves experInfo null.
			JSONObject object = object2.getJSONObject(CONTENT);
			GsonBuilder mGsonBuilder = new GsonBuilder();
			mGsonBuilder.excludeFieldsWithoutExposeAnnotation();
			Gson mGson = mGsonBuilder.create();
			// The TypeToken subclass gives Gson the target type; ExperInfo fields without @Expose
			// stay at their defaults.
			Type type = new TypeToken<ExperInfo>() {
			}.getType();
			experInfo = mGson.fromJson(object.toString(), type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return experInfo;
	}

	// {"u2980": {"uid": "2980", "gid": "101449", "address": ...,
	// "hometype": ..., "oarea": 74, "progress": 10, "company": ...,
	// "starttime": "2012-07-10", "status": 1, "endtime": null}}}
	public ArrayList<Build> getBuildList(String result) {
		ArrayList<Build> buildList = null;
		try {
			JSONObject object2 = new JSONObject(result);
			JSONArray array = new JSONArray(object2.getString(CONTENT));
			// Same order as getCityList: null when content fails, and a partial list when an
			// element lacks one of the ten keys.
			buildList = new ArrayList<Build>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object1 = (JSONObject) array.get(i);
				String uid = object1.getString(UID);
				String gid = object1.getString(GID);
				String address = object1.getString(ADDRESS);
				String hometype = object1.getString(HOMETYPE);
				String oarea = object1.getString(OAREA);
				String progress = object1.getString(PROGRESS);
				String company = object1.getString(COMPANY);
				String starttime = object1.getString(STARTTIME);
				String status = object1.getString(STATUS);
				String endtime = object1.getString(ENDTIME);
				Build build = new Build(uid, gid, address, hometype, oarea, progress, company, starttime, status,
						endtime);
				buildList.add(build);
			}
		} catch (JSONException e) {
			System.out.println(e.getMessage());
		}

		return buildList;
	}

	public String getCongig(String data) {
		String str = "";
		try {
			JSONObject jObject = new JSONObject(data);
			jObject = jObject.getJSONObject(CONTENT);
			// All three arrays are fetched before anything is stored, so a missing key leaves the
			// FindApplication lists as they were.
			JSONArray mainstyle = jObject.getJSONArray(MAINSTYLE);
			JSONArray prices = jObject.getJSONArray(PRICES);
			JSONArray city = jObject.getJSONArray(CITY);
			GsonBuilder mGsonBuilder = new GsonBuilder();
			mGsonBuilder.excludeFieldsWithoutExposeAnnotation();
			Gson mGson = mGsonBuilder.create();
			Type type = new TypeToken<List<SerchFilter>>() {
			}.getType();
			List<SerchFilter> mainstylelist = mGson.fromJson(mainstyle.toString(), type);
			List<SerchFilter> priceslist = mGson.fromJson(prices.toString(), type);
			List<SerchFilter> citylist = mGson.fromJson(city.toString(), type);
			FindApplication.getInstance().setMainstyleList(mainstylelist);
			FindApplication.getInstance().setPricesList(priceslist);
			// Cities are sorted by pinyin before being stored; main styles and prices keep the
			// server's order.
			Collections.sort(citylist, new IComparator());
			FindApplication.getInstance().setCityList(citylist);
			// The input is returned only after every list is stored; after a JSONException, str
			// keeps its initial value.
			str = data;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return str;
	}
}
