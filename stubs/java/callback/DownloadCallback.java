package callback;

import com.lzy.okserver.download.DownloadInfo;

/**
 * Stand-in for the download library's listener type (the library is served by no registry here).
 * The manager calls it on the main thread.
 */
public abstract class DownloadCallback {

	/** the task's state, length or bytes done changed */
	public abstract void onProgress(DownloadInfo task);

	/** the task finished */
	public abstract void onFinish(DownloadInfo task);

	/** the task failed */
	public abstract void onError(DownloadInfo task, String errorMsg, Exception e);
}
