/*
 * Main-thread Handler through which other code sends DELETE_SELECTED or CLEAR_SELECTION to the
 * download list adapter; any other message code is ignored.
 */
package app.download.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 列表外的代码通过它删除选中的任务或取消选择
 */
public class DownloadListHandler extends Handler {
    public static final int DELETE_SELECTED = 1;
    public static final int CLEAR_SELECTION = 2;
    final DownloadListAdapter adapter;

    DownloadListHandler(DownloadListAdapter adapter) {
        // Bound to the main looper, so adapter changes run on the UI thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DELETE_SELECTED) {
            adapter.deleteSelected();
        } else if (msg.what == CLEAR_SELECTION) {
            adapter.clearSelection();
        }
    }
}
