/*
 * Drives DownloadActivity under Robolectric against a local HTTP server, checking its list rows,
 * pause and resume, long-press delete, opening finished files and error display. Each start
 * launches the activity with a url extra that becomes a task of the process-wide download manager,
 * whose list is cleared before each test so task and row indices follow start order. Downloads run
 * on background threads and report through the main looper, so waitUntil alternates idling that
 * looper with real sleeps until a condition holds. The server sends 20000 bytes, but for paths
 * containing 报告 it holds back the second half until gate opens, so a download can be caught
 * midway.
 */
package cn.brinelin.msm.util.imagdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.fingersoft.zyxzf0001.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
	Application app;
	HttpServer server;
	/**
	 * Opened once to let held responses finish; tearDown opens it as well, so no server thread
	 * waits out its ten seconds.
	 */
	final CountDownLatch gate = new CountDownLatch(1);

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The manager outlives each test, so without this task(0) would name a task left by an
		// earlier test.
		DownloadService.a().c().clear();
		// Port 0 lets the system pick a free port; url reads it back from the server address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool, so that one response held at the gate does not block other requests.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			try {
				// Paths containing broken get status 500 and no body, which the manager turns into
				// error state 5.
				if (path.contains("broken")) {
					exchange.sendResponseHeaders(500, -1);
				} else {
					// Declares 20000 bytes and writes two 5000-byte chunks, pausing 300 ms after
					// each for 报告 paths so progress arrives in steps. It then waits at the gate
					// for such paths and finally writes the remaining 10000.
					exchange.sendResponseHeaders(200, 20000);
					for (int sent = 0; sent < 10000; sent += 5000) {
						exchange.getResponseBody().write(new byte[5000]);
						exchange.getResponseBody().flush();
						Thread.sleep(path.contains("报告") ? 300 : 0);
					}
					if (path.contains("报告")) {
						gate.await(10, TimeUnit.SECONDS);
					}
					exchange.getResponseBody().write(new byte[10000]);
				}
			} catch (Exception e) {
				// the client went away (paused)
			}
			// The catch above absorbs write failures when a paused client disconnects, and the
			// exchange is closed either way.
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		gate.countDown();
		server.stop(0);
	}

	String url(String file) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file;
	}

	/**
	 * At most 400 rounds of 25 ms looper idling plus 25 ms of real sleep, so background threads
	 * and posted callbacks can both advance; the final assert fails the test if the condition
	 * never held.
	 */
	static void waitUntil(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	static DownloadInfo task(int index) {
		return DownloadService.a().c().get(index);
	}

	static ViewGroup row(DownloadActivity activity, int index) {
		ViewGroup layout = (ViewGroup) shadowOf(activity).getContentView();
		// Child 1 of the content view is the ListView; getChildAt returns null for a row that is
		// not yet on screen, which the wait conditions check for.
		return (ViewGroup) ((ListView) layout.getChildAt(1)).getChildAt(index);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int icon(View row, int id) {
		// Gives the resource id the Robolectric shadow records for the drawable, so icons can be
		// compared with R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	DownloadActivity start(String file) {
		return Robolectric.buildActivity(DownloadActivity.class, new Intent().putExtra("url", url(file))).setup().get();
	}

	@Test
	public void downloadPausesResumesAndFinishes() throws Exception {
		// Starting a.txt first makes the report task number 1, shown in row 1.
		start("a.txt");
		DownloadActivity activity = start("%E6%8A%A5%E5%91%8A.pdf");
		waitUntil(() -> row(activity, 1) != null && "下载中".equals(text(row(activity, 1), R.id.textview_download_status)));
		View row = row(activity, 1);
		assertEquals("报告.pdf", text(row, R.id.textview_filename));
		assertEquals(R.drawable.file_document, icon(row, R.id.imageview_fileicon));
		assertEquals(R.drawable.dl_operation_pause, icon(row, R.id.imageview_download_status));
		assertTrue(text(row, R.id.textview_progress).endsWith("/" + Formatter.formatFileSize(app, 20000)));

		waitUntil(() -> text(row, R.id.textview_progress).startsWith(Formatter.formatFileSize(app, 10000) + "/"));
		// Runs the progress updates posted so far before the pause click.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		row.findViewById(R.id.imageview_download_status).performClick();
		waitUntil(() -> "暂停".equals(text(row, R.id.textview_download_status)));
		// State 3 is paused; the pause icon has turned into the download icon.
		assertEquals(3, task(1).k());
		assertEquals(R.drawable.dl_operation_download, icon(row, R.id.imageview_download_status));

		// The gate is opened before resuming. Resuming starts the task again from zero bytes, so
		// the file ends at exactly 20000 bytes.
		gate.countDown();
		row.findViewById(R.id.imageview_download_status).performClick();
		waitUntil(() -> task(1).k() == 4);
		ShadowLooper.idleMainLooper();
		// A finished row's status shows the formatted total size.
		assertEquals(Formatter.formatFileSize(app, 20000), text(row, R.id.textview_download_status));
		assertEquals(20000, new java.io.File(task(1).e() + task(1).f()).length());
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("下载完成", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("报告.pdf", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void longPressSelectsThenDeletesOrCancels() throws Exception {
		start("a.txt");
		DownloadActivity activity = start("b.txt");
		// Both tasks must be finished (state 4) before selection starts.
		waitUntil(() -> task(0).k() == 4 && task(1).k() == 4 && row(activity, 1) != null);
		View item = row(activity, 0).findViewById(R.id.item_download);
		long now = SystemClock.uptimeMillis();
		// A down event with no up; idling the looper past the long-press timeout puts every row
		// into selection mode.
		item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		CheckBox checkBox = (CheckBox) row(activity, 0).findViewById(R.id.checkbox_delete);
		assertEquals(View.VISIBLE, checkBox.getVisibility());
		assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.checkbox_delete).getVisibility());
		checkBox.setChecked(true);
		activity.deleteButton.performClick();
		// Deleting task 0 leaves one task and one row, now b.txt.
		waitUntil(() -> DownloadService.a().c().size() == 1 && ((ListView) row(activity, 0).getParent()).getChildCount() == 1);
		assertEquals("b.txt", text(row(activity, 0), R.id.textview_filename));
		activity.cancelButton.performClick();
		waitUntil(() -> row(activity, 0).findViewById(R.id.checkbox_delete).getVisibility() == View.GONE);
		assertEquals(View.GONE, activity.selectionBar.getVisibility());
	}

	@Test
	public void tapOnFinishedFileOpensViewerOrToasts() throws Exception {
		// The encoded name contains escaped plus and percent signs, which the row must show
		// decoded.
		DownloadActivity activity = start("C%2B%2B%E5%85%A5%E9%97%A8100%25.txt");
		waitUntil(() -> task(0).k() == 4 && row(activity, 0) != null);
		ShadowLooper.idleMainLooper();
		assertEquals("C++入门100%.txt", text(row(activity, 0), R.id.textview_filename));
		row(activity, 0).findViewById(R.id.item_download).performClick();
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertEquals(20000, new java.io.File(view.getData().getPath()).length());

		// A literal plus in the path must stay a plus in the shown name, and the bin type gets a
		// toast instead of a viewer.
		DownloadActivity other = start("data+1.bin");
		waitUntil(() -> task(1).k() == 4 && row(other, 1) != null);
		ShadowLooper.idleMainLooper();
		assertEquals("data+1.bin", text(row(other, 1), R.id.textview_filename));
		row(other, 1).findViewById(R.id.item_download).performClick();
		assertEquals("无法打开此类型文件", ShadowToast.getTextOfLatestToast());

		// a finished row's view reused for a task still downloading opens nothing
		DownloadActivity third = start("%E6%8A%A5%E5%91%8A.pdf");
		waitUntil(() -> row(third, 0) != null);
		ListView list = (ListView) row(third, 0).getParent();
		// Asks the adapter for position 2, the held report task that is still downloading, while
		// reusing row 0's view from a finished task; clicking it must start nothing.
		list.getAdapter().getView(2, row(third, 0), list).findViewById(R.id.item_download).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void serverErrorShowsDownloadError() throws Exception {
		DownloadActivity activity = start("broken.zip");
		// State 5 is error, set after the server's 500.
		waitUntil(() -> task(0).k() == 5 && row(activity, 0) != null);
		ShadowLooper.idleMainLooper();
		assertEquals("下载出错", text(row(activity, 0), R.id.textview_download_status));
	}
}
