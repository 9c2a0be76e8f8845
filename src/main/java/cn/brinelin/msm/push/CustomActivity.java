/*
 * Shows a push notification that the user has tapped. When the intent carries a "uri" extra, it
 * asks the user to confirm before anything is loaded; otherwise it only shows the message text.
 * openPage puts up a cancelable spinner and starts an XmlLoadTask, which logs in if needed,
 * fetches the page XML and opens a viewer. loadTask keeps a reference to that running task.
 */
package cn.brinelin.msm.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import util.StringUtils;
import cn.fingersoft.zyxzf0001.R;

public class CustomActivity extends Activity {

	AsyncTask<Void, Void, String> loadTask;
	/**
	 * XmlLoadTask joins this prefix with AppSettings.prefsSuffix to name the preferences file
	 * holding PUSH_USERNAME and PUSH_PASSWORD.
	 */
	String storagePrefix="localstorage";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any setContentView call, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		String title = intent.getStringExtra("EXTRA_NOTIFICATION_TITLE");
		String message = intent.getStringExtra("EXTRA_NOTIFICATION_CONTENT");
		String loginUrl = intent.getStringExtra("loginUri");
		String targetUrl = intent.getStringExtra("uri");

		if (StringUtils.isNotEmpty(targetUrl)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要打开" + title + "吗?");
			builder.setPositiveButton("确定", new ConfirmListener(this, targetUrl,
					loginUrl));
			builder.setNegativeButton("取消", new CancelListener(this));
			builder.show();
		} else {
			// The theme is set before setContentView so that the TextView is built with it.
			setTheme(R.style.IOSched);
			TextView helloTxt = new TextView(this);
			helloTxt.setText(message);
			setContentView(helloTxt);
		}
	}

	final void openPage(String targetUrl, String loginUrl) {
		ProgressDialog dialog = new LoadingDialog(this, this);
		dialog.setTitle("访问网络");
		dialog.setMessage("正在访问网络，请稍候...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnDismissListener(new DismissListener(this));
		// The task takes a single null Void, and its result arrives on the UI thread in
		// XmlLoadTask.onPostExecute.
		loadTask = new XmlLoadTask(this, loginUrl, targetUrl).execute(new Void[] { null });
	}
}
