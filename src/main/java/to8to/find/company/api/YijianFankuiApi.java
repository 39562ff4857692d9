/*
 * Posts user feedback text and contact details to the feedback address and records in isPost
 * whether the server accepted it; isPost stays false unless the response is HTTP 200.
 */
package to8to.find.company.api;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import to8to.find.company.util.JsonParserUtils;

/**
 * 意见反馈api
 */
public class YijianFankuiApi extends InterfaceBase {
	private String lianxiString;
	private String contentString;
	public boolean isPost;
	
	/**
	 * 意见反馈的构造方法
	 * @param notifyHandler
	 * @param content
	 * @param lianxi
	 */
	public YijianFankuiApi(Handler notifyHandler,String content,String lianxi)
	{
		notifyHandler_=notifyHandler;
		hostUrl_=DefineApi.YIJIANFANKUI;
		cmdType_=InterfaceConst.yijianfankui;
		lianxiString = lianxi;
		contentString = content;
		
		// 请求模式
		isPostMethod_=true;
	}

	/**
	 * 执行线程
	 */
	@Override
	public void run() {
		Perform();
	}

	/**
	 * 构造意见反馈的参数
	 */
	@Override
	protected void BuildParams() {
		// Both values are URL-encoded in UTF-8 and sent in the POST body; rawReq_ is never set, so
		// the request goes to the base address alone.
		postData_ = "&feedback=" + encode(contentString) + "&tel=" + encode(lianxiString);
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 解析意见反馈结果
	 */
	@Override
	protected void ParseResult() {
		isPost = JsonParserUtils.getInstance().getIsPost(rawRsp_);
	}

}
