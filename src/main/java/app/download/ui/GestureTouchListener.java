/*
 * Forwards every touch on a row to its gesture detector and returns the detector's result. When
 * that result is false, the row's own touch handling, including its click listener, still runs.
 */
package app.download.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

    final GestureDetector detector;
    final DownloadListAdapter adapter;

    GestureTouchListener(DownloadListAdapter adapter, GestureDetector gestureDetector) {
        this.adapter = adapter;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

}
