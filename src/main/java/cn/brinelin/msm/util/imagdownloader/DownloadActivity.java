/*
 * Shows the download task list and a selection bar for deleting selected rows or clearing the
 * selection. onCreate may first pass a url from the intent to the download manager. It then builds
 * the layout in code: a hidden bar with two buttons above a list backed by DownloadListAdapter.
 * The adapter reports a started selection through SelectionListener, which shows the bar. The
 * buttons then post commands to the adapter's handler instead of changing the list directly.
 */
package cn.brinelin.msm.util.imagdownloader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.download.ui.DownloadListAdapter;
import app.download.ui.DownloadListHandler;

import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

/**
 * 下载列表；带 url 启动时先加入这个下载
 */
public class DownloadActivity extends Activity implements DownloadListAdapter.SelectionListener, View.OnClickListener {
	DownloadListAdapter adapter;
	LinearLayout selectionBar;
	Button deleteButton;
	Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DownloadManager downloadManager = DownloadService.a();
		String url = getIntent().getStringExtra("url");
		// This runs only on a fresh start, so when the activity is recreated with saved state the
		// same url is not passed to the manager again.
		if (url != null && savedInstanceState == null) {
			downloadManager.a(url, url, null);
		}
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		selectionBar = new LinearLayout(this);
		// The bar stays hidden until the adapter calls onSelectionStarted.
		selectionBar.setVisibility(View.GONE);
		deleteButton = new Button(this);
		deleteButton.setText("删除");
		deleteButton.setOnClickListener(this);
		cancelButton = new Button(this);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		selectionBar.addView(deleteButton);
		selectionBar.addView(cancelButton);
		layout.addView(selectionBar);
		ListView listView = new ListView(this);
		adapter = new DownloadListAdapter(this);
		adapter.setSelectionListener(this);
		adapter.setTasks(downloadManager.c());
		listView.setAdapter(adapter);
		// 固定高度：按内容测量会为屏幕外的行调用 getView，任务的监听器就移到看不见的行上
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);
	}

	@Override
	public void onSelectionStarted() {
		selectionBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Only the two bar buttons use this listener, so any other view here is the cancel button.
		if (v == deleteButton) {
			adapter.handler.sendEmptyMessage(DownloadListHandler.DELETE_SELECTED);
		} else {
			adapter.handler.sendEmptyMessage(DownloadListHandler.CLEAR_SELECTION);
			// Only cancel hides the bar; after delete the bar stays visible.
			selectionBar.setVisibility(View.GONE);
		}
	}
}
