/*
 * Robolectric tests for the activity opened from a push notification and for the page activities
 * it starts. Each test launches CustomActivity with the notification title, content, uri and
 * optional loginUri extras, answers its confirmation dialog and inspects the activity it starts. A
 * LocalServer for each test serves pages over loopback and records the requests. The last test
 * starts PageView, TabView and HtmlView directly to check how parsed XML becomes views.
 */
package cn.brinelin.msm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.StorageUtils;
import cn.brinelin.msm.android.HtmlView;
import cn.brinelin.msm.android.PageView;
import cn.brinelin.msm.android.TabView;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {
	/**
	 * Two tabs: the first holds one radio, the second a radio and a row, so switching tabs changes
	 * the content's child count from 1 to 2.
	 */
	static final String TABS = "<tabs><tab title=\"一\"><radio>A</radio></tab><tab title=\"二\"><radio>B</radio><row/></tab></tabs>";
	Application app;
	LocalServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new LocalServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	CustomActivity open(String uri, String loginUri) {
		Intent intent = new Intent(app, CustomActivity.class).putExtra("EXTRA_NOTIFICATION_TITLE", "公告")
				.putExtra("EXTRA_NOTIFICATION_CONTENT", "内容").putExtra("uri", uri).putExtra("loginUri", loginUri);
		// setup drives the activity through its start-up lifecycle, so the confirmation dialog
		// exists by the time open returns.
		return Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
	}

	/** Answers the question with 确定 and waits until the load has finished the activity. */
	Intent confirm(CustomActivity activity) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要打开公告吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The load finishes asynchronously. The loop idles the looper and sleeps up to 200 times,
		// about ten seconds in all, until the activity is finishing.
		for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertTrue(activity.isFinishing());
		// Null when the activity finished without starting a page.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void withoutUriShowsMessage() {
		CustomActivity activity = open(null, null);
		// Without a uri the activity shows the notification content as a plain TextView.
		assertEquals("内容", ((TextView) shadowOf(activity).getContentView()).getText().toString());
	}

	@Test
	public void cancelCloses() {
		CustomActivity activity = open("page.xml", null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Pressing the negative button finishes the activity without loading anything.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void confirmLogsInThenLoadsTabsFromServer() throws Exception {
		server.pages.put("/login", "ok");
		server.pages.put("/tabs.xml", TABS);
		// The activity posts these stored credentials to the login url before it fetches the page.
		app.getSharedPreferences("localstorage", 0).edit().putString("PUSH_USERNAME", "u1").putString("PUSH_PASSWORD", "p1").commit();
		Intent page = confirm(open(server.url("/tabs.xml"), server.url("/login")));
		// The login request must come first and carry the stored credentials as a form body. The
		// GET line ends in a space because its body is empty.
		assertEquals("POST /login username=u1&password=p1", server.requests.poll(1, TimeUnit.SECONDS));
		assertEquals("GET /tabs.xml ", server.requests.poll(1, TimeUnit.SECONDS));
		assertEquals(TabView.class.getName(), page.getComponent().getClassName());
		assertEquals(TABS, page.getStringExtra("xml"));
		assertEquals(server.url("/tabs.xml"), page.getStringExtra("url"));
	}

	@Test
	public void confirmLoadsFromStorageRootThenAssets() throws Exception {
		try (FileOutputStream out = new FileOutputStream(StorageUtils.getStorageRoot(app) + "news.html")) {
			out.write("<html><body>新闻</body></html>".getBytes("UTF-8"));
		}
		// An html page opens in HtmlView.
		Intent page = confirm(open("file://news.html", null));
		assertEquals(HtmlView.class.getName(), page.getComponent().getClassName());
		// welcome.xml is neither written nor served in this test, so it is read from a bundled
		// source; its signclock element shows that the content came through.
		page = confirm(open("welcome.xml", null));
		assertEquals(PageView.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("xml").contains("<signclock"));
	}

	@Test
	public void nothingLoadedCloses() throws Exception {
		// The server answers 404, so the activity finishes without starting any page.
		assertNull(confirm(open(server.url("/missing.xml"), null)));
	}

	@Test
	public void dismissingLoadingDialogStopsLoad() throws Exception {
		CustomActivity activity = open("welcome.xml", null);
		// The first load is never confirmed; openPage starts a second load directly.
		activity.openPage(server.url("/slow.xml"), null);
		ShadowAlertDialog.getLatestDialog().dismiss();
		ShadowLooper.idleMainLooper();
		// Dismissing the loading dialog must cancel the running task and close the activity.
		assertTrue(activity.loadTask.isCancelled());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageScreensShowTheirContent() {
		Intent intent = new Intent().putExtra("url", "http://host/p").putExtra("xml", "<page><radio>A</radio><unknown/><row/></page>");
		PageView pageView = Robolectric.buildActivity(PageView.class, intent).setup().get();
		// The unknown element produces no view, so only the radio and the row appear in the page
		// layout.
		assertEquals(2, ((ViewGroup) ((ViewGroup) shadowOf(pageView).getContentView()).getChildAt(0)).getChildCount());

		TabView tabView = Robolectric.buildActivity(TabView.class, intent.putExtra("xml", TABS)).setup().get();
		ViewGroup layout = (ViewGroup) shadowOf(tabView).getContentView();
		ViewGroup buttons = (ViewGroup) layout.getChildAt(0);
		// Child 0 of the root holds the tab buttons, and the first child of child 1 holds the
		// current tab's content.
		ViewGroup content = (ViewGroup) ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
		assertEquals("二", ((Button) buttons.getChildAt(1)).getText().toString());
		assertEquals(1, content.getChildCount());
		buttons.getChildAt(1).performClick();
		// Clicking the second tab button swaps in that tab's two widgets.
		assertEquals(2, content.getChildCount());

		// The same intent is reused with new xml, so the url extra is kept.
		HtmlView htmlView = Robolectric.buildActivity(HtmlView.class, intent.putExtra("xml", "<html>hi</html>")).setup().get();
		WebView webView = (WebView) shadowOf(htmlView).getContentView();
		// HtmlView loads the xml as data, with the page url as the base URL.
		assertEquals("http://host/p", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
		assertEquals("<html>hi</html>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
	}
}
