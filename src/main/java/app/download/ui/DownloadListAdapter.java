/*
 * Binds a list of download tasks to rows and drives a select-and-delete mode. tasks and selections
 * are parallel lists matched by index. A long press marks every entry selected so getView shows
 * checkboxes, each checkbox writes its entry's checked flag, and deleteSelected acts on the
 * checked ones. Every getView call picks one of two binders by task.h(), creates a fresh
 * notification callback for the row and attaches it to the task. It also installs new click, touch
 * and checkbox listeners that refer back to this adapter, and the callback later rebinds the row
 * through the same binders.
 */
package app.download.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.model.SelectableItem;

import callback.DownloadCallback;

import cn.fingersoft.zyxzf0001.R;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import util.FileTypeUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter {
    /**
     * Set by setTasks and kept as given; getCount treats null as an empty list.
     */
    List<DownloadInfo> tasks;
    /**
     * One entry per task index. getView and the long-press handler read it by position, so it must
     * be at least as long as tasks.
     */
    List<SelectableItem> selections;
    SelectionListener selectionListener;
    Activity activity;
    /**
     * Shared manager from DownloadService.a(); ActionClickListener and deleteSelected call through
     * it.
     */
    DownloadManager downloadManager;
    private boolean selectionMode = false;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadListAdapter(Activity activity) {

        this.activity = activity;
        downloadManager = DownloadService.a();
        notificationManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this.activity);
    }

    /**
     * For each checked entry it calls downloadManager.b with that task's b() and removes the
     * entry. It then steps i back, so the entry that slides into index i is examined next. The
     * tasks list itself is not changed here, and the view is refreshed after each removal.
     */
    final void deleteSelected() {
        for (int i = 0; i < selections.size(); i++) {
            SelectableItem item = selections.get(i);
            if (item.isChecked()) {
                downloadManager.b(tasks.get(i).b());
                selections.remove(i);
                i--;
                notifyDataSetChanged();
            }
        }
    }

    public Handler handler = new DownloadListHandler(this);

    /**
     * Only the selected flags are cleared, which hides every checkbox on the next redraw; checked
     * flags keep their values.
     */
    final void clearSelection() {
        for (int i = 0; i < selections.size(); i++) {
            selections.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Grows selections to match the new list, keeping existing entries and their flags; with 3
     * entries and 5 tasks, two fresh unselected entries are appended. It never shrinks selections,
     * and an empty list leaves it untouched, possibly still null.
     */
    public void setTasks(List<DownloadInfo> tasks) {
        this.tasks = tasks;
        if (tasks.size() != 0) {
            if (selections == null) {
                selections = new ArrayList<>();
                for (int i = 0; i < tasks.size(); i++) {
                    selections.add(new SelectableItem());
                }
            } else if (selections.size() < tasks.size()) {
                for (int j = selections.size(); j < tasks.size(); j++) {
                    selections.add(new SelectableItem());
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 获取下载item数量
     */
    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * 返回位置本身
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // View recycling: a new row gets a ViewHolder stored as its tag, and a recycled row reuses
        // it. Every view state set below must therefore be set explicitly, or it carries over from
        // the row's previous task.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_download_file, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final DownloadInfo task = tasks.get(position);
        String fileName = task.f();
        // With a null name, the name text and icon are left as the recycled row last showed them.
        // UnsupportedEncodingException cannot occur for UTF-8, which every Java platform must
        // support.
        if (fileName != null) {
            try {
                fileName = URLDecoder.decode(fileName, "UTF-8");
                task.e(URLEncoder.encode(fileName, "UTF-8")); //存回编码的名字，下次解码仍得到同一个名字
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            viewHolder.fileNameText.setText(fileName);
            setFileIcon(fileName, viewHolder);
        }
        // The selected flag decides whether the checkbox is shown at all; the checked flag,
        // applied next, restores its tick.
        if (selections.get(position).isSelected()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);

        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        viewHolder.checkBox.setChecked(selections.get(position).isChecked());

        // Both binders first clear the row's open-file listener, then set texts and icons
        // according to the task.k() value.
        if (task.h() == -1) { //总大小未知
            bindCompactState(task, viewHolder, position);
        } else {
            bindProgressState(task, viewHolder, position);
        }

        //获取当前mNotificationManager
        NotificationManager mNotificationManager = (NotificationManager) this.activity.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A new builder and callback are made on each bind. The callback posts notifications with
        // this position as the id and redraws this holder, and the same callback goes to the
        // status icon's click handler.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        DownloadCallback notificationListener = new DownloadNotificationListener(this, viewHolder, builder, mNotificationManager, position);
        task.a(notificationListener);
        viewHolder.statusIcon.setOnClickListener(new ActionClickListener(this, task, notificationListener));

        // A new detector on each bind feeds long presses on the row into LongPressGestureListener,
        // which starts selection mode.
        final GestureDetector gestureDetector = new GestureDetector(new LongPressGestureListener(this));
        viewHolder.itemLayout.setOnTouchListener(new GestureTouchListener(this, gestureDetector));

        viewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));

        return convertView;
    }

    /**
     * Used when task.h() is -1: shows the formatted task.i() as the status text and hides the
     * percent text, speed text and progress bar. For task.k() values 0, 2, 4 and 5, a row click
     * opens the file; 1 and 3 leave no click action, and any other value keeps only the size text.
     */
    final void bindCompactState(final DownloadInfo task, ViewHolder viewHolder, final int position) {
        viewHolder.itemLayout.setOnClickListener(null); //清掉此行别的状态留下的打开文件监听
        String length = Formatter.formatFileSize(activity, task.i());
        viewHolder.percentText.setVisibility(View.GONE);
        viewHolder.speedText.setVisibility(View.GONE);
        viewHolder.statusText.setText(length);
        viewHolder.progressBar.setVisibility(View.GONE);

        switch (task.k()) {
            case 0:
                viewHolder.statusText.setText(length);
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_ok);
                hideProgress(viewHolder);
                /*以下是打开以下载文件的部分*/
                viewHolder.itemLayout.setOnClickListener(new OpenFileClickListener(this, position));
                break;
            case 1:
                viewHolder.statusText.setText("等待中");
                break;
            case 2:
                // Value 2 blanks the status text set above.
                viewHolder.statusText.setText("");
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_ok);
                viewHolder.itemLayout.setOnClickListener(new OpenFileClickListener(this, position));
                break;

            case 3:
                viewHolder.statusText.setText("暂停");
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_download);
                break;
            case 4:
                viewHolder.statusText.setText(length);
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_ok);
                hideProgress(viewHolder);
                viewHolder.itemLayout.setOnClickListener(new OpenFileClickListener(this, position));
                break;
            case 5:
                viewHolder.statusText.setText(length);
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_ok);
                viewHolder.speedText.setVisibility(View.GONE);
                viewHolder.percentText.setVisibility(View.GONE);

                viewHolder.itemLayout.setOnClickListener(new OpenFileClickListener(this, position));
                break;

        }
    }

    /**
     * Used when task.h() is known: fills the percent text as downloaded/total, shows the speed as
     * a size per second and sizes the bar from h() and i(). For example, h() of 1,000,000 and i()
     * of 250,000 set max 1,000,000 and progress 250,000, a quarter full. The int casts only hold
     * values up to Integer.MAX_VALUE. Only value 4 hides the progress views and only value 2 shows
     * them again, so other values keep whatever visibility the row last had.
     */
    final void bindProgressState(final DownloadInfo task, final ViewHolder viewHolder, final int position) {
        viewHolder.itemLayout.setOnClickListener(null); //清掉此行别的状态留下的打开文件监听
        String downloadLength = Formatter.formatFileSize(activity, task.i());
        String totalLength = Formatter.formatFileSize(activity, task.h());
        viewHolder.percentText.setText(downloadLength + "/" + totalLength);
        String speed = Formatter.formatFileSize(activity, task.j());
        viewHolder.speedText.setText(speed + "/s");
        viewHolder.progressBar.setMax((int) task.h());
        viewHolder.progressBar.setProgress((int) task.i());

        switch (task.k()) {

            case 0:

                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_ok);
                break;
            case 1:
                viewHolder.statusText.setText("等待中");
                break;
            case 2:
                if (viewHolder.progressBar.getVisibility() == View.GONE) {
                    showProgress(viewHolder);
                }
                viewHolder.statusText.setText("下载中");
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_pause);
                break;

            case 3:

                viewHolder.statusText.setText("暂停");
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_download);
                break;
            // Value 4 shows the total size, hides the progress views and makes a row click open
            // the file.
            case 4:
                viewHolder.statusText.setText(totalLength);
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_ok);
                hideProgress(viewHolder);
                viewHolder.itemLayout.setOnClickListener(new OpenFileClickListener(this, position));
                break;
            // Value 5 shows the error text yet still attaches the open-file click.
            case 5:
                viewHolder.statusText.setText("下载出错");
                viewHolder.statusIcon.setImageResource(R.drawable.dl_operation_download);
                viewHolder.itemLayout.setOnClickListener(new OpenFileClickListener(this, position));
                break;

        }
    }

    /**
     * Opens the file in another app through an ACTION_VIEW intent typed by
     * FileTypeUtils.getMimeType. A type of "*" and a missing handler both end in the same short
     * toast.
     */
    void openFile(final File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = FileTypeUtils.getMimeType(file);

        if (!"*".equals(type)) {
            intent.setDataAndType(Uri.fromFile(file), type);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.activity, "无法打开此类型文件", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "无法打开此类型文件", Toast.LENGTH_SHORT).show();
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Called on a long press, before every row is marked selected.
     */
    public interface SelectionListener {
        void onSelectionStarted();
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated.
     */
    public class ViewHolder {
        TextView percentText;
        ProgressBar progressBar;
        ImageView fileIcon;
        ImageView statusIcon;
        TextView speedText;
        LinearLayout itemLayout;
        TextView fileNameText;
        TextView statusText;
        CheckBox checkBox;

        public ViewHolder(View view) {
            this.percentText = (TextView) view.findViewById(R.id.textview_progress);
            this.progressBar = (ProgressBar)view.findViewById(R.id.progressbar_download);
            this.fileIcon = (ImageView)view.findViewById(R.id.imageview_fileicon);
            this.statusIcon = (ImageView)view.findViewById(R.id.imageview_download_status);
            this.speedText = (TextView)view.findViewById(R.id.textview_speed);
            this.itemLayout = (LinearLayout)view.findViewById(R.id.item_download);
            this.fileNameText = (TextView)view.findViewById(R.id.textview_filename);
            this.statusText = (TextView)view.findViewById(R.id.textview_download_status);
            this.checkBox = (CheckBox)view.findViewById(R.id.checkbox_delete);
        }
    }

    /**
     * hideProgress and showProgress toggle the percent text, progress bar and speed text together.
     */
    private void hideProgress(ViewHolder holder) {
        holder.percentText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);
    }

    private void showProgress(ViewHolder holder) {
        holder.percentText.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.speedText.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the name's extension to an icon resource through FileTypeUtils; the notification
     * callback also uses it for the row icon.
     */
    final void setFileIcon(String fileName, ViewHolder viewHolder) {
        String extension = FileTypeUtils.getExtension(fileName);
        int id = FileTypeUtils.getIconResource(extension);
        viewHolder.fileIcon.setImageResource(id);
    }
}
