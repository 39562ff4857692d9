/*
 * Fetches one page of construction sites over GET, optionally narrowed by company id, city and
 * layout, and stores the parsed sites in buildList.
 */
package to8to.find.company.api;

import android.os.Handler;

import java.util.ArrayList;

import to8to.find.company.bean.Build;
import to8to.find.company.util.JsonParserUtils;

public class GongdiApi extends InterfaceBase{
	
	public String cid;
	public String city;
	public String hometype;
	private int p;
	public ArrayList<Build> buildList;
	
	public GongdiApi(Handler notifyHandler,int p,String cid,String city,String hometype){
		notifyHandler_=notifyHandler;
		hostUrl_=DefineApi.TYPE_GONGDI_URL;
		cmdType_=InterfaceConst.gongdi;
		this.cid=cid;
		this.city=city;
		this.hometype=hometype;
		this.p=p;
	}

	@Override
	public void run() {
		Perform();
	}

	@Override
	protected void BuildParams() {
		StringBuilder reqBuilder = new StringBuilder();
		
		// A filter is skipped only when it equals the empty string; a null value does not equal it
		// and is appended as the text null. Example: cid empty, city X, hometype 2 and page 1
		// gives &cityname=X&hometype=2&p=1.
		if (!"".equals(cid)) {
			reqBuilder.append("&cid=");

			reqBuilder.append(cid);
		}

		if (!"".equals(city)) {
			reqBuilder.append("&cityname=");
			reqBuilder.append(city);

		}
		if (!"".equals(hometype)) {
			reqBuilder.append ("&hometype=");
			reqBuilder.append(hometype);
		}

		reqBuilder.append("&p=");
		reqBuilder.append(p);
		
		rawReq_=reqBuilder.toString();
	}

	@Override
	protected void ParseResult() {
		buildList = JsonParserUtils.getInstance().getBuildList(rawRsp_);
		
	}

}
