/*
 * Copies a row checkbox's checked state into the adapter's SelectableItem at the position fixed at
 * bind time; deleteSelected later reads that flag.
 */
package app.download.ui;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final int position;
    final DownloadListAdapter adapter;

    CheckedChangeListener(DownloadListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.selections.get(position).setChecked(isChecked);
    }
}
