/*
 * Builds URL-encoded forms for push registration and posts each one on a new background thread
 * through HttpHelper. registerDevice reads appid, channel_id and user_id from the default shared
 * preferences, while registerUser sends ecode, username and the channel id held by PushClient.
 * Both go through post, which returns at once with no result; failures are only logged.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import cn.brinelin.msm.application.PushClient;
import core.HttpHelper;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 向服务器登记推送绑定（在后台线程中提交表单）
 */
public class ManaRegistrar {

	/**
	 * 登记本设备的推送绑定：appid、channel_id、user_id
	 */
	public static void registerDevice(Context context, String manaUrl) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (String key : new String[] { "appid", "channel_id", "user_id" }) {
			// A key missing from preferences is sent with an empty value rather than left out of
			// the form.
			form.add(new BasicNameValuePair(key, prefs.getString(key, "")));
		}
		post(context, manaUrl, form);
	}

	/**
	 * 登记用户：ecode、username 和 channel_id
	 */
	public static void registerUser(Context context, String loginUrl, String ecode, String username) {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("ecode", ecode));
		form.add(new BasicNameValuePair("username", username));
		// Takes whatever PushClient holds at this moment, which is null until setChannelId has
		// been called.
		form.add(new BasicNameValuePair("channel_id", PushClient.getInstance().getChannelId()));
		post(context, loginUrl, form);
	}

	private static void post(final Context context, final String url, final List<NameValuePair> form) {
		// The request runs off the calling thread, so callers on the main thread are not blocked.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The form is encoded as UTF-8 before it is posted.
					HttpHelper.post(context, url, new UrlEncodedFormEntity(form, "utf-8"));
				} catch (Exception e) {
					Logger.logError(ManaRegistrar.class, e);
				}
			}
		}).start();
	}
}
