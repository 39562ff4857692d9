/*
 * Fetches one company's details by its id over GET on the company address and stores the parsed
 * result in experInfo, which stays null unless the response is HTTP 200.
 */
package to8to.find.company.api;

import android.os.Handler;

import to8to.find.company.bean.ExperInfo;
import to8to.find.company.util.JsonParserUtils;

public class ExperInfoApi extends InterfaceBase{

	String cid;
	public ExperInfo experInfo;
	
	public ExperInfoApi(Handler notifyHandler,String cid){
		notifyHandler_ = notifyHandler;
		hostUrl_=DefineApi.COMPANY_URL;
		cmdType_=InterfaceConst.experinfo;
		this.cid=cid;
	}
	@Override
	public void run() {
		Perform();
	}

	@Override
	protected void BuildParams() {
		rawReq_="&cid="+cid + "&source=1";
	}

	@Override
	protected void ParseResult() {
		experInfo = JsonParserUtils.getInstance().getExperInfo(rawRsp_);
	}

}
