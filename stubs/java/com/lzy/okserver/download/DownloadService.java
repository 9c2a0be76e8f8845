package com.lzy.okserver.download;

import android.app.AppGlobals;

import java.io.File;

/**
 * Stand-in for the download library's service (the library is served by no registry here): it
 * holds the one manager, which saves into a folder of the app's storage.
 */
public class DownloadService {
	private static DownloadManager manager;

	/** the one download manager */
	public static synchronized DownloadManager a() {
		if (manager == null) {
			manager = new DownloadManager(AppGlobals.getInitialApplication().getFilesDir() + File.separator + "download" + File.separator);
		}
		return manager;
	}
}
