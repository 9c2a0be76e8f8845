package com.lzy.okserver.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import callback.DownloadCallback;

/**
 * Stand-in for the download library's task (the library is served by no registry here), written
 * from the app's calls, under the short names the app calls.
 */
public class DownloadInfo {
	final String url;
	final String request;
	final String folder;
	String fileName;
	volatile int state;
	volatile long totalLength = -1;
	volatile long downloadLength;
	volatile long speed;
	volatile DownloadCallback listener;
	volatile Thread worker;
	volatile HttpURLConnection connection;

	DownloadInfo(String url, String request, String folder, String fileName) {
		this.url = url;
		this.request = request;
		this.folder = folder;
		this.fileName = URLEncoder.encode(fileName, StandardCharsets.UTF_8);
	}

	/** the state: 0 none, 1 waiting, 2 downloading, 3 paused, 4 finished, 5 error */
	public int k() {
		return state;
	}

	/** the url */
	public String c() {
		return url;
	}

	/** the key the manager knows the task by */
	public String b() {
		return url;
	}

	/** the folder the file is saved in, ending in a separator */
	public String e() {
		return folder;
	}

	/** the file name: at first the URL's last path segment, encoded as URLEncoder encodes it; the app decodes it to show it */
	public String f() {
		return fileName;
	}

	/** renames the task and its file, written or being written, to fileName */
	public synchronized void e(String fileName) {
		if (!fileName.equals(this.fileName)) {
			new File(folder + this.fileName).renameTo(new File(folder + fileName));
			this.fileName = fileName;
		}
	}

	/** opens the file under the task's name, so that a renaming moves it */
	synchronized FileOutputStream open() throws IOException {
		return new FileOutputStream(folder + fileName);
	}

	/** the total length in bytes, -1 when unknown */
	public long h() {
		return totalLength;
	}

	/** the bytes downloaded so far */
	public long i() {
		return downloadLength;
	}

	/** the speed in bytes per second */
	public long j() {
		return speed;
	}

	/** the request that DownloadManager.a(url, request, listener) takes to start the task again */
	public String l() {
		return request;
	}

	/** sets the listener */
	public void a(DownloadCallback listener) {
		this.listener = listener;
	}
}
