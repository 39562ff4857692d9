/*
 * Turns server JSON responses into beans. Every parser first reads the top-level "content" field.
 * The list parsers walk its array and build one bean per element from named string fields. The
 * detail and config parsers pass content to a Gson instance that maps only @Expose fields.
 * getCongig does not return its three filter lists but stores them on the FindApplication
 * singleton, and it returns a string that tells whether it succeeded.
 */
package to8to.find.company.activity.util;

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
import to8to.find.company.activity.bean.ExperInfo;
import to8to.find.company.activity.bean.FilterCity;
import to8to.find.company.bean.SerchFilter;

public class JsonParserUtils {

	/**
	 * Stays null until the first getInstance call creates it.
	 */
	public static JsonParserUtils utils = null;
	/**
	 * JSON key names that the parsers read through; each must match the server's field name
	 * exactly.
	 */
	public static final String TOWNID = "townid";
	public static final String TOWNNAME = "townname";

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

	public static final String MAINSTYLE = "mainstyle";
	public static final String PRICES = "prices";
	public static final String CITY = "city";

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

	public static final String FIRSTCASE = "firstcase";

	public static final String CONTENT = "content";

	public static JsonParserUtils getInstance() {
		if (utils == null) {
			utils = new JsonParserUtils();
		}
		return utils;
	}

	/**
	 * 获取城市列表
	 * 
	 * @param json
	 *            json
	 * @return 城市列表，解析失败时可能为null或只含已解析的部分
	 */
	public ArrayList<FilterCity> getCityList(String json) {
		ArrayList<FilterCity> city_list = null;
		try {
			JSONObject jo = new JSONObject(json);
			// getString returns the content array as text, and that text is then parsed again as a
			// JSONArray.
			JSONArray ja_content = new JSONArray(jo.getString("content"));
			city_list = new ArrayList<FilterCity>();
			for (int i = 0; i < ja_content.length(); i++) {
				// Each element is cast to JSONObject, so content must be an array of objects.
				JSONObject jo_ct = (JSONObject) ja_content.get(i);
				FilterCity ct = new FilterCity(jo_ct.getString(TOWNNAME),
						jo_ct.getString(TOWNID));
				city_list.add(ct);
			}
		} catch (JSONException e) {
		}
		return city_list;

	}
	
	public ArrayList<Exper> getExper(String json){
		ArrayList<Exper> list = null;
		try {
			JSONObject jo = new JSONObject(json);
			// Unlike getCityList, the list exists before content is read, so a missing content
			// gives an empty list; only unparseable json gives null.
			list = new ArrayList<Exper>();
			JSONArray ja = new JSONArray(jo.getString(CONTENT));
			for(int i=0;i<ja.length();i++){
				JSONObject jo_ct = (JSONObject)ja.get(i);
				// All eleven keys must be present. A missing key throws JSONException and ends the
				// loop, leaving the items built so far.
				Exper e = new Exper(jo_ct.getString(ID), jo_ct.getString(CNAME), jo_ct.getString(CPHOTO), jo_ct.getString(ADDS), 
						jo_ct.getString(KOUBEI), jo_ct.getString(PAYFIEST), jo_ct.getString(CASEUNM), jo_ct.getString(GNUM), jo_ct.getString(VIEWNUMS), jo_ct.getString(HEADPHOTO), jo_ct.getString(WORKFIRST));
				list.add(e);
			}
		} catch (JSONException e) {
		}
		return list;
		
	}

	public boolean getIsPost(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// Only a status equal to 1 means success. A missing or non-numeric status falls into
			// the catch and also gives false.
			if(jo.getInt("status")==1){
				return true;
			}
			return false;
		} catch (JSONException e) {
			return false;
		}
	}

	public ExperInfo getExperInfo(String json) {
		ExperInfo info;
		try {
			JSONObject jo = new JSONObject(json);
			// For this call content must be a JSON object, not an array.
			JSONObject jo_ct = jo.getJSONObject(CONTENT);
			GsonBuilder builder = new GsonBuilder();
            // Fields of ExperInfo without @Expose are not filled and keep their defaults.
            builder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            					
			Type type = new TypeToken<ExperInfo>(){}.getType();
			// A Gson mapping error is not a JSONException, so the catch below does not handle it.
			info = gson.fromJson(jo_ct.toString(), type);
			
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		

	}
	
	public ArrayList<Build> getBuildList(String json){
		ArrayList<Build> list = null;
		try{
			JSONObject jo=new JSONObject(json);
			JSONArray ja_content = new JSONArray(jo.getString(CONTENT));
			// As in getCityList, the result is null if json or content fails to parse, and a
			// partial list if an element fails.
			list = new ArrayList<Build>();
			for(int i=0; i<ja_content.length(); i++){
				JSONObject jo_ct = (JSONObject)ja_content.get(i);
				String uid = jo_ct.getString(UID);
				String gid = jo_ct.getString(GID);
				String address = jo_ct.getString(ADDRESS);
				String hometype = jo_ct.getString(HOMETYPE);
				String oarea = jo_ct.getString(OAREA);
				String progress = jo_ct.getString(PROGRESS);
				String company = jo_ct.getString(COMPANY);
				String starttime = jo_ct.getString(STARTTIME);
				String status = jo_ct.getString(STATUS);
				String endtime = jo_ct.getString(ENDTIME);
				Build b = new Build(uid, gid, address, hometype, oarea, progress, company, 
						starttime, status, endtime);
				list.add(b);
			}
			
			// If an exception is thrown, the catch only logs it, and the final return hands back
			// whatever list was built.
			return list;
		}catch(JSONException e){
			System.out.println(e.getMessage());
		}
		return list;
		
	}
	

	
	/**
	 * Returns the input json on success and "" on any JSONException, so an empty result means
	 * nothing new was stored.
	 */
	public String getCongig(String json) {
		String config="";
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jo_ct = jo.getJSONObject(CONTENT);
			// All three arrays are read before anything is stored, so a missing one returns "" and
			// leaves every list unchanged.
			JSONArray mainstyleArr = jo_ct.getJSONArray(MAINSTYLE);
			JSONArray pricesArr = jo_ct.getJSONArray(PRICES);
			JSONArray cityArr = jo_ct.getJSONArray(CITY);
			
			GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            					
			// A single List<SerchFilter> type serves all three arrays.
			Type type = new TypeToken<List<SerchFilter>>(){}.getType();
			List<SerchFilter> mainstyle = gson.fromJson(mainstyleArr.toString(), type);
			List<SerchFilter> prices = gson.fromJson(pricesArr.toString(), type);
			List<SerchFilter> city = gson.fromJson(cityArr.toString(), type);
			// Mainstyle and prices are stored in server order before the city sort, so an
			// exception thrown while sorting leaves them updated but not the city list.
			FindApplication.getInstance().setMainstyleList(mainstyle);
			FindApplication.getInstance().setPricesList(prices);
			// Cities are sorted by pinyin before storing.
			Collections.sort(city, new IComparator());
			FindApplication.getInstance().setCityList(city);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			return config;
		}
		
	}
}
