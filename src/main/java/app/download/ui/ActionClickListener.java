/*
 * Click handler for a row's status icon. When task.k() is 2, which bindProgressState shows as 下载中
 * with a pause icon, it calls downloadManager.a with task.c(). When it is 5, 3 or 0, it calls the
 * three-argument a with c(), l() and the row's callback. Other values do nothing.
 */
package app.download.ui;

import android.view.View;

import callback.DownloadCallback;

import com.lzy.okserver.download.DownloadInfo;

/**
 * 根据下载状态开始或暂停下载
 */
class ActionClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final DownloadInfo task;
    final DownloadCallback listener;

    ActionClickListener(DownloadListAdapter adapter, DownloadInfo task, DownloadCallback notificationListener) {
        this.adapter = adapter;
        this.task = task;
        this.listener = notificationListener;
    }

    @Override
    public void onClick(View v) {
        switch (task.k()) {
            case 2:
                adapter.downloadManager.a(task.c());
                break;
            case 5:
            case 3:
            case 0:
                adapter.downloadManager.a(task.c(), task.l(), listener);
                break;
        }
    }
}
