/*
 * Loads the page named by a push notification for CustomActivity. In the background it first posts
 * the stored push username and password to loginUrl when one is given, then reads the XML from an
 * http(s) URL, app storage or bundled assets. On the UI thread it picks TabView, HtmlView or
 * PageView by the content type, passes "url" and "xml" to it, and closes CustomActivity.
 */
package cn.brinelin.msm.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import core.HttpHelper;
import app.core.Logger;
import app.core.StorageUtils;
import io.StreamUtils;
import util.StringUtils;
import cn.brinelin.msm.android.HtmlView;
import cn.brinelin.msm.android.PageView;
import cn.brinelin.msm.android.TabView;
import cn.brinelin.msm.ui.AppSettings;
import cn.brinelin.msm.ui.ContentTypes;
import net.NetworkException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

class XmlLoadTask extends AsyncTask {

	final CustomActivity activity;
	final String loginUrl;
	final String uri;

	XmlLoadTask(CustomActivity activity, String loginUrl, String uri) {
		this.activity = activity;
		this.loginUrl = loginUrl;
		this.uri = uri;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The raw AsyncTask type hands over Object arrays, so params is cast back to Void[] for
		// loadXml.
		return loadXml((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected String loadXml(Void... params) {
		// A failed login is only logged, and the page load below goes ahead anyway.
		if (StringUtils.isNotEmpty(loginUrl)) {
			SharedPreferences preferences = activity.getSharedPreferences(activity.storagePrefix + AppSettings.prefsSuffix, Context.MODE_PRIVATE);
			List nameValuePairs = new ArrayList();
			nameValuePairs.add(new BasicNameValuePair("username", preferences.getString("PUSH_USERNAME", "")));
			nameValuePairs.add(new BasicNameValuePair("password", preferences.getString("PUSH_PASSWORD", "")));
			try {
				HttpHelper.post(activity, loginUrl, new UrlEncodedFormEntity(
						nameValuePairs, "utf-8"));
			} catch (NetworkException e) {
				Logger.logError(this, e);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		String targetXml = null;
		try {
			if (StringUtils.isNotEmpty(uri)) {
				// The "http" prefix also matches https. Only the check trims; the untrimmed uri is
				// passed to HttpHelper.get.
				if (uri.trim().startsWith("http")) {
					targetXml = HttpHelper.get(activity, uri);
				} else {
					// 先读本地存储中的文件，失败时再读assets中的xml
					try {
						String path = StorageUtils.getStorageRoot(activity)+uri.replace("file://","");
						InputStream is = new FileInputStream(path);
						targetXml = StreamUtils.readStream(is);
					} catch (Exception e) {
						e.printStackTrace();
						try {
							InputStream is = activity.getAssets().open("xml/"+uri.replace("file://",""));
							targetXml = StreamUtils.readStream(is);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}

				}
			}
		} catch (NetworkException e) {
			Logger.logError(this, e);
		}
		// This is null when uri is empty, when the network call fails, or when both file reads
		// fail.
		return targetXml;
	}

	protected void showResult(String xml) {
		// With no XML, CustomActivity simply closes and no viewer opens.
		if (StringUtils.isEmpty(xml)) {
			activity.finish();
		} else {
			Log.i("pushxml", xml);
			Intent intent = new Intent();
			// The tab check runs before the HTML check, and anything else goes to PageView.
			if (ContentTypes.isTabContent(xml)) {
				intent.setClass(activity, TabView.class);
			} else if (ContentTypes.isHtmlContent(xml)) {
				intent.setClass(activity, HtmlView.class);
			} else {
				intent.setClass(activity, PageView.class);
			}
			intent.putExtra("url", uri);
			intent.putExtra("xml", xml);
			activity.startActivity(intent);
			// Finishing CustomActivity keeps it out of the back stack behind the viewer.
			activity.finish();
		}
	}
}
