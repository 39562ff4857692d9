/*
 * Runs one HTTP request per instance on whatever thread calls run, retries failures, and reports
 * back to a Handler. Perform sets the order: subclasses first fill rawReq_ and, for POST,
 * postData_ in BuildParams. ExecuteTask then sends the request and records the body and status,
 * and ParseResult runs only on status 200. UpNotify always posts a message whose obj is the
 * request object itself, so the receiver reads the subclass's public result fields.
 */
package to8to.find.company.api;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public abstract class InterfaceBase implements Runnable {
	protected static final int HTTP_TIME_OUT = 1500 * 10; // 15 s
	protected static final int HTTP_SO_TIME_OUT = 3000 * 10; // 30 s
	protected Handler notifyHandler_;

	protected String hostUrl_; // 基础URL
	protected boolean isPostMethod_ = false; // 是否是post方式
	protected String rawReq_; // 附加在URL后的请求字符串
	protected String postData_; // post方式下的请求参数，对于post方式必须要有这个字符串
	protected String rawRsp_; // 服务器响应数据（raw data）
	protected int httpResultCode_; // 服务器回复的http code
	protected int retryTimes_ = 5; // 重试次数
	protected int cmdType_;
	
	/**
	 * 执行任务
	 */
	protected boolean ExecuteTask() {
		HttpParams httpParameters;
		HttpClient httpclient;
		boolean ret = false;
		try {
			httpParameters = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParameters,
					HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					HTTP_TIME_OUT);
			HttpConnectionParams
					.setSoTimeout(httpParameters, HTTP_SO_TIME_OUT);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse;
			if (isPostMethod_) {
				HttpPost request;
				// rawReq_ stays null for subclasses that never set it, so only the base address is
				// used.
				if (rawReq_ == null) {
					request = new HttpPost(hostUrl_);
				} else {
					request = new HttpPost(hostUrl_ + rawReq_);
				}
				StringEntity se = new StringEntity(postData_, HTTP.UTF_8);
				se.setContentType("application/x-www-form-urlencoded");
				request.setEntity(se);
				httpResponse = httpclient.execute(request);
			} else {
				HttpGet request;
				if (rawReq_ == null) {
					request = new HttpGet(hostUrl_);
				} else {
					request = new HttpGet(hostUrl_ + rawReq_);
				}
				httpResponse = httpclient.execute(request);

			}
			// Any IO or protocol failure is caught below, which leaves rawRsp_ and httpResultCode_
			// as they were after the previous attempt, or null and 0 before the first; ret then
			// stays false.
			rawRsp_ = EntityUtils.toString(httpResponse.getEntity(),
					HTTP.UTF_8);
			httpResultCode_ = httpResponse.getStatusLine().getStatusCode();
			ret = isHttpSuccess();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean isHttpSuccess() {
		return httpResultCode_ == 200;
	}

	protected void UpNotify() {
		// arg1 carries the last status code, which is 0 if no response ever arrived.
		Message msg = notifyHandler_.obtainMessage();
		msg.what = cmdType_;
		msg.arg1 = httpResultCode_;
		msg.obj = this;

		notifyHandler_.sendMessage(msg);
	}

	protected void Perform() {
		BuildParams();
		int times = 0;
		// ExecuteTask is evaluated before the counter check, so a failing request is tried up to
		// six times in all, with two-second pauses between tries; a 404 stops retrying after the
		// first pause.
		while (!ExecuteTask() && times < retryTimes_) {
			times++;
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// HTTP 404
			if (httpResultCode_ == 404) {
				break;
			}
		}
		if (isHttpSuccess()) {
			ParseResult();
		}
		UpNotify();
	}

	protected abstract void BuildParams();

	protected abstract void ParseResult();
}
