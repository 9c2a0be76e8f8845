package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import callback.DownloadCallback;

/**
 * Stand-in for the download library's manager (the library is served by no registry here), under
 * the short names the app calls. Each task downloads with HttpURLConnection on its own thread; the
 * listener hears of it on the main thread.
 */
public class DownloadManager {
	private final List<DownloadInfo> tasks = new ArrayList<DownloadInfo>();
	private final String folder;

	DownloadManager(String folder) {
		this.folder = folder;
	}

	/** the task list */
	public List<DownloadInfo> c() {
		return tasks;
	}

	/** pauses the task of url */
	public void a(String url) {
		DownloadInfo task = find(url);
		if (task != null && task.worker != null) {
			task.worker = null;
			task.state = 3;
			final HttpURLConnection connection = task.connection;
			if (connection != null) {
				// closing may wait for the server, so not on the caller's thread
				new Thread(new Runnable() {
					@Override
					public void run() {
						connection.disconnect();
					}
				}).start();
			}
			notify(task, null, null);
		}
	}

	/** starts the task of url, or starts it again from the beginning */
	public void a(String url, String request, DownloadCallback listener) {
		DownloadInfo task = find(url);
		if (task == null) {
			String path = URI.create(request).getPath();
			task = new DownloadInfo(url, request, folder, path == null ? "" : path.substring(path.lastIndexOf('/') + 1));
			tasks.add(task);
		}
		if (listener != null) {
			task.a(listener);
		}
		final DownloadInfo started = task;
		task.state = 1;
		task.downloadLength = 0;
		task.speed = 0;
		task.worker = new Thread(new Runnable() {
			@Override
			public void run() {
				download(started);
			}
		});
		task.worker.start();
	}

	/** removes the task of key and its file */
	public void b(String key) {
		DownloadInfo task = find(key);
		if (task != null) {
			a(key);
			tasks.remove(task);
			new File(task.folder + task.fileName).delete();
		}
	}

	private DownloadInfo find(String url) {
		for (DownloadInfo task : tasks) {
			if (task.url.equals(url)) {
				return task;
			}
		}
		return null;
	}

	private void download(DownloadInfo task) {
		Thread self = Thread.currentThread();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(task.request).openConnection();
			task.connection = connection;
			task.totalLength = connection.getContentLengthLong();
			if (connection.getResponseCode() >= 400) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			task.state = 2;
			new File(task.folder).mkdirs();
			long start = System.currentTimeMillis();
			long reported = 0;
			try (InputStream in = connection.getInputStream(); OutputStream out = task.open()) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1 && task.worker == self) {
					out.write(buffer, 0, read);
					task.downloadLength += read;
					long now = System.currentTimeMillis();
					task.speed = task.downloadLength * 1000 / Math.max(1, now - start);
					if (now - reported >= 100) {
						reported = now;
						notify(task, null, null);
					}
				}
			}
			if (task.worker == self) {
				task.worker = null;
				task.state = 4;
				notify(task, null, null);
			}
		} catch (Exception e) {
			if (task.worker == self) {
				task.worker = null;
				task.state = 5;
				notify(task, String.valueOf(e.getMessage()), e);
			}
		}
	}

	/** tells the listener on the main thread: progress, then finish or error by the state */
	private void notify(final DownloadInfo task, final String errorMsg, final Exception e) {
		final int state = task.state;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DownloadCallback listener = task.listener;
				if (listener == null) {
					return;
				}
				listener.onProgress(task);
				if (state == 4) {
					listener.onFinish(task);
				} else if (state == 5) {
					listener.onError(task, errorMsg, e);
				}
			}
		});
	}
}
