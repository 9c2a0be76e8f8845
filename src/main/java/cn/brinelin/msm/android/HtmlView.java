/*
 * Activity that shows the HTML string from the "xml" extra in a WebView and resolves relative
 * links against the "url" extra.
 */
package cn.brinelin.msm.android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * HTML 页面，以 url 为基址显示
 */
public class HtmlView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.loadDataWithBaseURL(getIntent().getStringExtra("url"), getIntent().getStringExtra("xml"), "text/html", "utf-8", null);
		setContentView(webView);
	}
}
