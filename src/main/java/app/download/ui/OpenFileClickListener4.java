package app.download.ui;

import android.view.View;

import java.io.File;

class OpenFileClickListener4 implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final int position;

    OpenFileClickListener4(DownloadListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file = new File(adapter.tasks.get(position).e() + adapter.tasks.get(position).f());
        adapter.openFile(file);
    }
}
