/*
 * Robolectric tests for MyPushMessageReceiver's callbacks. Binding stores ids in the default
 * preferences and registers with a server, and a failed bind schedules a retry. Each callback
 * appends a stamped log line, and notifications drive the badge count and open CustomActivity.
 * setUp and tearDown reset the static badge count, the log text and the AppSettings fields, since
 * static state would otherwise carry over from one test to the next.
 */
package cn.brinelin.msm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brinelin.msm.application.PushClient;
import cn.brinelin.msm.ui.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	Application app;
	SharedPreferences prefs;
	LocalServer server;
	MyPushMessageReceiver receiver = new MyPushMessageReceiver();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		server = new LocalServer();
		MyPushMessageReceiver.badgeCount = 0;
		PushStatusStore.logContent = "";
	}

	@After
	public void tearDown() {
		server.stop();
		AppSettings.loginEnabled = false;
		AppSettings.loginUrl = AppSettings.serverUrl = AppSettings.servicePath = "";
	}

	@Test
	public void bindStoresBindingAndRegistersDevice() throws Exception {
		AppSettings.serverUrl = server.url("");
		AppSettings.servicePath = "push/register";
		receiver.onBind(app, 0, "app1", "user1", "chan1", "req");
		assertEquals("app1", prefs.getString("appid", null));
		assertEquals("chan1", prefs.getString("channel_id", null));
		assertEquals("user1", prefs.getString("user_id", null));
		assertTrue(prefs.getBoolean("bind_flag", false));
		assertEquals("chan1", PushClient.getInstance().getChannelId());
		// Registration may happen asynchronously, so the test waits up to ten seconds for the
		// request.
		String request = server.requests.poll(10, TimeUnit.SECONDS);
		// The path is /service/v1/ followed by servicePath under serverUrl, and the form fields
		// carry the three binding ids.
		assertTrue(request, request.startsWith("POST /service/v1/push/register "));
		assertTrue(request, request.contains("appid=app1") && request.contains("channel_id=chan1") && request.contains("user_id=user1"));
	}

	@Test
	public void bindWithLoginRegistersUser() throws Exception {
		AppSettings.loginEnabled = true;
		AppSettings.loginUrl = server.url("/login");
		AppSettings.serverUrl = server.url("/");
		// With login enabled, the receiver posts the stored ecode and username, together with the
		// channel id, to loginUrl.
		app.getSharedPreferences("userinfo", 0).edit().putString("ecode", "E1").putString("username", "zhang").commit();
		receiver.onBind(app, 0, "app1", "user1", "chan2", "req");
		String request = server.requests.poll(10, TimeUnit.SECONDS);
		assertTrue(request, request.startsWith("POST /login ") && request.contains("ecode=E1")
				&& request.contains("username=zhang") && request.contains("channel_id=chan2"));
	}

	@Test
	public void failedBindRetriesAfterFiveMinutes() {
		// A nonzero error code leaves the bind flag unset and schedules a retry on the main
		// looper.
		receiver.onBind(app, 30607, null, null, null, "req");
		assertFalse(prefs.getBoolean("bind_flag", false));
		long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
		// The retry is due 300000 ms, five minutes, from now, within one second of slack.
		assertEquals(SystemClock.uptimeMillis() + 300000, next, 1000);
		// Runs the scheduled retry so it does not stay queued.
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
	}

	@Test
	public void callbacksAppendLogLinesAndUnbindClearsFlag() {
		PushStatusStore.setBound(app, true);
		List<String> tags = Arrays.asList("a");
		receiver.onMessage(app, "hello", null);
		receiver.onSetTags(app, 0, tags, tags, "r");
		receiver.onDelTags(app, 0, tags, tags, "r");
		receiver.onListTags(app, 0, tags, "r");
		receiver.onUnbind(app, 0, "r");
		String[] lines = PushStatusStore.logContent.split("\n");
		// Each of the five callbacks appends exactly one line, which starts with a stamp of three
		// two-digit groups.
		assertEquals(5, lines.length);
		assertTrue(lines[0].matches("\\d\\d-\\d\\d-\\d\\d: 透传消息 message=\"hello\".*"));
		assertTrue(lines[4].matches("\\d\\d-\\d\\d-\\d\\d: onUnbind errorCode=0.*"));
		// The read defaults to true, so a false result shows that onUnbind wrote false rather than
		// leaving the flag missing.
		assertFalse(prefs.getBoolean("bind_flag", true));
	}

	int lastBadge() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("android.intent.action.BADGE_COUNT_UPDATE", last.getAction());
		// The last broadcast must be the badge update; -1 would mean the count extra was missing.
		return last.getIntExtra("badge_count", -1);
	}

	@Test
	public void arrivalCountsBadgeUpOrTakesBadgeNum() {
		receiver.onNotificationArrived(app, "t", "d", null);
		receiver.onNotificationArrived(app, "t", "d", "");
		// Null and empty custom content each count up by one, giving 2.
		assertEquals(2, lastBadge());
		receiver.onNotificationArrived(app, "t", "d", "{\"badgeNum\":\"7\"}");
		// A badgeNum in the JSON replaces the count instead of adding to it.
		assertEquals(7, lastBadge());
	}

	@Test
	public void clickResetsBadgeAndOpensCustomActivity() {
		receiver.onNotificationArrived(app, "t", "d", null);
		receiver.onNotificationClicked(app, "通知", "内容", "{\"uri\":\"page.xml\",\"loginUri\":\"http://h/login\"}");
		// A click resets the badge to 0 and starts CustomActivity with the title, the content, and
		// the uri and loginUri taken from the JSON.
		assertEquals(0, lastBadge());
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(CustomActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("通知", intent.getStringExtra("EXTRA_NOTIFICATION_TITLE"));
		assertEquals("内容", intent.getStringExtra("EXTRA_NOTIFICATION_CONTENT"));
		assertEquals("page.xml", intent.getStringExtra("uri"));
		assertEquals("http://h/login", intent.getStringExtra("loginUri"));
	}
}
