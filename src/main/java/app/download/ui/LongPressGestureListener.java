/*
 * On a long press, notifies the adapter's selection listener if one is set, then marks the entry
 * for every task selected so getView shows all checkboxes, and redraws the list. The loop runs to
 * tasks.size() while indexing selections.
 */
package app.download.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {

    final DownloadListAdapter adapter;

    LongPressGestureListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionStarted();
        }
        for (int i = 0; i < adapter.tasks.size(); i++) {
            adapter.selections.get(i).setSelected(true);
        }
        adapter.notifyDataSetChanged();
    }
}
