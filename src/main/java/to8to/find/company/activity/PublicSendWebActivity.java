/*
 * Shows one web page full screen, with a header title and a back button that closes the screen.
 * The "title" and "url" extras of the launching Intent fill the header and choose the first page.
 * Links open inside the same WebView, and a progress dialog covers each page load from its start
 * to its finish. JavaScript is on: script alerts appear as native dialogs, and the page can close
 * the screen by calling guanggao.close(). The back action steps through the WebView's history
 * before it finishes the screen.
 */
package to8to.find.company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class PublicSendWebActivity extends Activity {

	private WebView webView;
	/**
	 * Shared by the page-start and page-finish callbacks and by onDestroy; it is created only
	 * after the clients are set.
	 */
	ProgressDialog pdlog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicweb);
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText(getIntent().getExtras().getString("title"));
		String url = getIntent().getExtras().getString("url");
		Button btn_left = (Button) findViewById(R.id.btn_left);
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.GONE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		webView = ((WebView) findViewById(R.id.content));
		WebSettings websettings = webView.getSettings();
		websettings.setJavaScriptEnabled(true);

		// Lets the loaded page close this screen via guanggao.close()
		webView.addJavascriptInterface(new Guanggao(), "guanggao");

		// Returning true tells the WebView the alert was handled here, so the page's script stays
		// blocked until result.confirm() runs; the dialog cannot be cancelled, so the OK button is
		// the only way to release it.
		webView.setWebChromeClient(new WebChromeClient() {
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						view.getContext());
				builder.setTitle("温馨提示").setMessage(message)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										result.confirm();
									}
								});

				AlertDialog ad = builder.create();
				ad.setCancelable(false);
				ad.show();
				return true;
			}

		});
		webView.setWebViewClient(new WebViewClient() {
			// Loading the URL here and returning true keeps every followed link in this WebView
			// instead of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pdlog.show();
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				pdlog.dismiss();
				super.onPageFinished(view, url);
			}

		});
		// This must be built before loadUrl below, because the first onPageStarted call
		// dereferences pdlog.
		pdlog = new ProgressDialog(PublicSendWebActivity.this);
		pdlog.setMessage("正在加载...");
		webView.loadUrl(url);

	}

	@Override
	public void onBackPressed() {

		// Back goes to the previous page while there is WebView history and closes the screen only
		// once that history is empty.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}

	}

	/**
	 * With history the back key is consumed here; without history the screen is finished and the
	 * key is still passed to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				finish();
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so the analytics session matches this
		// screen's time in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// A page still loading when the screen closes leaves the dialog showing; both go with it.
	@Override
	protected void onDestroy() {
		pdlog.dismiss();
		webView.destroy();
		super.onDestroy();
	}


	public class Guanggao {
		@JavascriptInterface
		public void close() {
			PublicSendWebActivity.this.finish();
		}
	}

}
