/*
 * Posts a site-appointment request carrying a company id, name, phone, area and free-text note,
 * and records in isPost whether the server accepted it.
 */
package to8to.find.company.api;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import to8to.find.company.util.JsonParserUtils;

public class YuyueApi extends InterfaceBase{
	
	public boolean isPost;
	String name,phone,oarea,xq,cid;
	
	public YuyueApi(Handler notifyHandler,String cid,String name,String phone,String oarea,String xq){
		notifyHandler_=notifyHandler;
		hostUrl_=DefineApi.TYPE_YUYUE_URL;
		cmdType_=InterfaceConst.yuyue;
		isPostMethod_=true;
		this.name=name;
		this.phone=phone;
		this.oarea=oarea;
		this.xq=xq;
		this.cid=cid;
	}

	@Override
	public void run() {
		Perform();
	}

	@Override
	protected void BuildParams() {
		// Every value is URL-encoded in UTF-8, and a null becomes the text null. The note in xq is
		// sent under the demo key, and source=1 is always appended. Example: a name of a b puts
		// &username=a+b first.
		postData_=new StringBuilder("&").append("username=").append(encode(name))
				.append("&phone=").append(encode(phone)).append("&oarea=").append(encode(oarea))
				.append("&demo=").append(encode(xq))
				.append("&cid=").append(encode(cid))
				.append("&source=1").toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void ParseResult() {
		isPost = JsonParserUtils.getInstance().getIsPost(rawRsp_);
	}

}
