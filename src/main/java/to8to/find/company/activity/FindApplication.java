/*
 * Keeps state shared by the app's screens in one Application object: the current city name and the
 * budget, style and city filter lists, reached through getInstance. onCreate stores the instance
 * and starts To8oService, so getInstance returns null only before the application has been
 * created.
 */
package to8to.find.company.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import to8to.find.company.bean.SerchFilter;
import to8to.find.company.util.To8oService;

public class FindApplication extends Application {

	public Context context;
	/**
	 * Set in onCreate; static so activities reach it without a context.
	 */
	private static FindApplication instance;
	/**
	 * Starts empty; ExpertActivity reads an empty name as no known city and runs location.
	 */
	public String cityName="";
	public List<SerchFilter> mainstyleList=new ArrayList<SerchFilter>();
	/**
	 * Setters replace these list references; ExpertActivity copies entries out with addAll, so
	 * later replacements leave lists it already filled unchanged.
	 */
	public List<SerchFilter> pricesList=new ArrayList<SerchFilter>();
	public List<SerchFilter> cityList=new ArrayList<SerchFilter>();
	public static boolean netIsok = true;
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		instance = this;
		startService(new Intent(this, To8oService.class));
	}

	/***********
	 * 当前应用app
	 ****************/
	public static FindApplication getInstance() {
		return instance;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public List<SerchFilter> getMainstyleList() {
		return mainstyleList;
	}

	public void setMainstyleList(List<SerchFilter> mainstyleList) {
		this.mainstyleList = mainstyleList;
	}

	public List<SerchFilter> getPricesList() {
		return pricesList;
	}

	public void setPricesList(List<SerchFilter> pricesList) {
		this.pricesList = pricesList;
	}

	public List<SerchFilter> getCityList() {
		return cityList;
	}

	public void setCityList(List<SerchFilter> cityList) {
		this.cityList = cityList;
	}

}
