/*
 * Requests the city list for one city name over GET and keeps both the parsed list and the raw
 * response.
 */
package to8to.find.company.api;

import android.os.Handler;

import java.util.ArrayList;

import to8to.find.company.bean.FilterCity;
import to8to.find.company.util.JsonParserUtils;

public class CityApi extends InterfaceBase{

	public String city;
	
	public String data;
	public ArrayList<FilterCity> cityList;
	
	
	public CityApi(Handler notifyHandler,String city){
		notifyHandler_=notifyHandler;
		hostUrl_=DefineApi.CITY_URL;
		cmdType_= InterfaceConst.city;
		this.city=city;
	}
	@Override
	public void run() {
		Perform();
	}
	@Override
	protected void BuildParams() {
		rawReq_ = "&cityname="+city;
	}
	@Override
	protected void ParseResult() {
		cityList = JsonParserUtils.getInstance().getCityList(rawRsp_);
		// data holds the raw response only when the parser found at least one city; a null or
		// empty list leaves it as the empty string.
		if(cityList!=null&&!cityList.isEmpty()){
			data = rawRsp_;
		}else{
			data = "";
		}
	}

}
