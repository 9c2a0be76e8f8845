/*
 * Handles Baidu push callbacks. A successful bind stores the push ids, marks the device as bound
 * and registers either the logged-in user or the device with the server; a failed bind schedules a
 * RetryRunnable five minutes later. Each arriving notification raises a shared badge counter, and
 * a click resets it and opens CustomActivity with any "uri" and "loginUri" from the custom JSON.
 * Message, tag and unbind results are appended to a timestamped text log kept in
 * PushStatusStore.logContent.
 */
package cn.brinelin.msm.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import badge.BadgeHelper;
import cn.brinelin.msm.application.MSMApplication;
import cn.brinelin.msm.application.PushClient;
import cn.brinelin.msm.ui.AppSettings;
import app.core.ActivityStack;
import app.core.Logger;
import app.core.ManaRegistrar;
import util.StringUtils;

import com.baidu.android.pushservice.PushMessageReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	/**
	 * Static, so one count is shared by every receiver instance in the process.
	 * onNotificationArrived raises it and onNotificationClicked sets it back to 0.
	 */
	public static int badgeCount = 0;
	/** TAG */
	public final static String TAG = MyPushMessageReceiver.class.getSimpleName();

	/**
	 * 绑定请求的结果回调。
	 *
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid
				+ " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
		Log.i(TAG, responseString);
		// The bound ids go into the app's default preferences, not the "userinfo" file read below.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 绑定成功，设置已绑定flag
        if (errorCode == 0) {
            PushClient.getInstance().setChannelId(channelId);
            PushStatusStore.setBound(context, true);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("appid", appid);
            editor.putString("channel_id", channelId);
            editor.putString("user_id", userId);
            // commit writes synchronously, so the ids are stored before registration starts.
            editor.commit();
			Log.i(TAG, "aaaaaa");
			// With login enabled, the user is registered only when a non-empty "ecode" was saved
			// earlier; if it is empty, nothing is registered.
			if(AppSettings.loginEnabled){
				SharedPreferences sharedPreferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
				String ecode = sharedPreferences.getString("ecode","");
				String username = sharedPreferences.getString("username","");
				if(StringUtils.isNotEmpty(ecode)){
					ManaRegistrar.registerUser(context,AppSettings.loginUrl,ecode,username);
				}
			}else {
				Log.i(TAG, "bbbbbb");
				if (StringUtils.isNotEmpty(AppSettings.serverUrl)) {
					Log.i(TAG, "cccccc");
					String manaUrl = "";
					if (AppSettings.serverUrl.endsWith("/")) {
						manaUrl = AppSettings.serverUrl + "service/v1/" + AppSettings.servicePath;
					} else {
						manaUrl = AppSettings.serverUrl + "/service/v1/" + AppSettings.servicePath;
					}
					Log.i(TAG, "manaUrl："+ manaUrl);
					ManaRegistrar.registerDevice(context, manaUrl);
				}
			}
        } else {
			// 300000 ms is five minutes. The Handler posts to the looper of the thread running
			// onBind.
			new Handler().postDelayed(new RetryRunnable(this,context), 300000);
        }
	}

	/**
	 * 接收透传消息的函数。
	 *
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.i(TAG, messageString);
		String mykey = "";
		// 自定义内容获取方式，mykey对应透传消息推送时自定义内容中设置的键
		if (customContentString != null & !TextUtils.isEmpty(customContentString)) {
			try {
				JSONObject customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					mykey = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, messageString);
	}

	/**
	 * 接收通知点击的函数。
	 *
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description
				+ "\" customContent=" + customContentString;
		Log.i(TAG, notifyString);
		String uri = null;
		String loginUri = null;
		Intent intent = new Intent();
		// Clicking any notification clears the badge, whatever the number of pending
		// notifications.
		this.badgeCount = 0;
		BadgeHelper.setBadge(context,badgeCount);
		// 从自定义内容中读取loginUri和uri
		if (customContentString != null && !TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);

				// "loginUri" is added only when present. "uri" is always put and is null when
				// absent, so CustomActivity then shows the plain description. With empty or
				// unparsable custom content, neither extra is set.
				if (!customJson.isNull("loginUri")) {
					loginUri = customJson.getString("loginUri");
					intent.putExtra("loginUri",loginUri);
				}
				if (!customJson.isNull("uri")) {
					uri = customJson.getString("uri");
				}
				intent.putExtra("uri",uri);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 打开自定义的Activity
        boolean hasHome = ((MSMApplication) context.getApplicationContext()).hasHome();
		Logger.log("size", "" + ActivityStack.activities.size());
		Logger.log("hasHome", "" + hasHome);
		Logger.log("uri", "" + uri);
		Logger.log("totitle", "" + uri);
		// The activity is started from the application context, which is why
		// FLAG_ACTIVITY_NEW_TASK is added below.
		intent.setClass(context.getApplicationContext(), CustomActivity.class);
		intent.putExtra("EXTRA_NOTIFICATION_TITLE",title);
		intent.putExtra("EXTRA_NOTIFICATION_CONTENT",description);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);

	}

	/**
	 * 接收通知到达的函数。
	 *
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		String notifyString = "onNotificationArrived  title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);
		// The counter is raised first; a "badgeNum" in the custom content then overrides what is
		// shown, without changing badgeCount. Example: count 2 becomes 3 and shows 3, then
		// badgeNum "7" shows 7 while badgeCount stays 3.
		this.badgeCount++;
		BadgeHelper.setBadge(context,badgeCount);
		// 从自定义内容中读取角标数
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("badgeNum")) {
					int badgeNum = Integer.parseInt(customJson.getString("badgeNum"));
					BadgeHelper.setBadge(context,badgeNum);
					Log.i(TAG, "badgeNum" + badgeNum);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * setTags() 的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId;
		Log.i(TAG, responseString);

		appendLog(context, responseString);

	}

	/**
	 * delTags() 的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId;
		Log.i(TAG, responseString);
		appendLog(context, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.i(TAG, responseString);

		appendLog(context, responseString);
	}

	/**
	 * 解绑定的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Log.i(TAG, responseString);

		// The bound flag is cleared only on success; a failed unbind leaves it set and is just
		// logged.
		if (errorCode == 0) {
			// 解绑定成功，设置未绑定flag
            PushStatusStore.setBound(context, false);
		}
		appendLog(context, responseString);
	}

	/**
	 * Appends one line to PushStatusStore.logContent, with a newline only when the log already has
	 * text. Each entry is prefixed with the local time, for example "14-05-09: onUnbind
	 * errorCode=0 …".
	 */
	private void appendLog(Context context, String text) {
		Log.i(TAG, "updateContent");
		String logText = "" + PushStatusStore.logContent;

		if (!logText.equals("")) {
			logText += "\n";
		}

		DateFormat dateFormat = new SimpleDateFormat("HH-mm-ss");
		logText += dateFormat.format(new Date()) + ": ";
		logText += text;

        PushStatusStore.logContent = logText;
	}

}
