/*
 * Submits a free-application form as a POST whose body is built from a caller-supplied map, then
 * records in isPost whether the server accepted it.
 */
package to8to.find.company.api;

import android.os.Handler;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import to8to.find.company.util.JsonParserUtils;

public class FreeApi extends InterfaceBase{
	
	public boolean isPost;
	public Map<String,String> maps;
	
	public FreeApi(Handler notifyHandler,Map<String,String> maps){
		notifyHandler_=notifyHandler;
		hostUrl_=DefineApi.TYPE_FREE_URL;
		cmdType_=InterfaceConst.free;
		isPostMethod_=true;
		this.maps = maps;
	}

	@Override
	public void run() {
		Perform();
	}

	@Override
	protected void BuildParams() {
		// Each entry becomes &key=value, with both sides URL-encoded in UTF-8, in the map's
		// iteration order. For example, {name: a b} gives &name=a+b, and an empty map posts an
		// empty body.
		Set<Map.Entry<String, String>> sets=maps.entrySet();
		StringBuilder sb=new StringBuilder();
		for (Map.Entry<String, String> entrty : sets) {
			sb.append("&"+encode(entrty.getKey())+"=").append(encode(entrty.getValue()));;
		}
		Log.i("Dream", sb.toString());
		postData_=sb.toString();
		System.out.println("postData_="+postData_);
	}

	@Override
	protected void ParseResult() {
		isPost = JsonParserUtils.getInstance().getIsPost(rawRsp_);
	}

	/**
	 * String.valueOf turns a null into the text null rather than throwing.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
