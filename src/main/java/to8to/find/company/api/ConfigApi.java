/*
 * Fetches configuration by a plain GET with no query parameters and stores the parsed config
 * string in data, which stays null unless the response is HTTP 200.
 */
package to8to.find.company.api;

import android.os.Handler;

import to8to.find.company.util.JsonParserUtils;

public class ConfigApi  extends InterfaceBase{
	public String data;
	
	public ConfigApi(Handler notifyHandler) {
		notifyHandler_=notifyHandler;
		hostUrl_=DefineApi.TYPE_CONFIG_URL;
		cmdType_=InterfaceConst.type_congig;
	}
	
	@Override
	public void run() {
		Perform();
	}

	@Override
	protected void BuildParams() {
		
	}

	@Override
	protected void ParseResult() {
		data=JsonParserUtils.getInstance().getCongig(rawRsp_);
	}

}
