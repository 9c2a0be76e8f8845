package com.lzy.okserver.download;

import java.net.HttpURLConnection;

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
		this.fileName = fileName;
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

	/** the file name */
	public String f() {
		return fileName;
	}

	/** sets the file name */
	public void e(String fileName) {
		this.fileName = fileName;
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
