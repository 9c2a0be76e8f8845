/*
 * Per-row download callback that mirrors progress into both the list row and a system
 * notification. The notification id is the row position, so each later post replaces the previous
 * one for that row. onProgress refreshes the row's name and icon, posts a notification with or
 * without a progress bar depending on task.h(), then rebinds the row through the adapter's
 * matching binder. onFinish and onError reuse the same builder, so the title and icons from the
 * last progress post carry over while the bar is removed and a status text is added.
 */
package app.download.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import callback.DownloadCallback;

import cn.brinelin.msm.util.imagdownloader.DownloadActivity;

import com.lzy.okserver.download.DownloadInfo;

import util.FileTypeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

class DownloadNotificationListener extends DownloadCallback {
    final DownloadListAdapter.ViewHolder viewHolder;
    final NotificationCompat.Builder notificationBuilder;
    final NotificationManager notificationManager;
    final DownloadListAdapter adapter;
    final int position;

    DownloadNotificationListener(DownloadListAdapter adapter, DownloadListAdapter.ViewHolder viewHolder, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
        this.position = position;
    }


    @Override
    public void onProgress(final DownloadInfo task) {
        //通知栏内容更新函数
        // 获取文件名
        String fileName = task.f();
        // A null name skips everything, including the notification and the row rebind.
        if (fileName != null) {
            try {
                fileName = URLDecoder.decode(fileName, "UTF-8");
                task.e(URLEncoder.encode(fileName, "UTF-8")); //存回编码的名字，下次解码仍得到同一个名字
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            viewHolder.fileNameText.setText(fileName);

            adapter.setFileIcon(fileName, viewHolder);  //获取相应图标数据
            // Request code 0 with FLAG_UPDATE_CURRENT gives every row the same PendingIntent,
            // which opens DownloadActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(adapter.activity, 0, new Intent(adapter.activity, DownloadActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            String fileExtension = FileTypeUtils.getExtension(fileName);
            int fileDrawable = FileTypeUtils.getIconResource(fileExtension);
            if (task.h() != -1) { //总大小已知
                notificationBuilder.setOngoing(false).setAutoCancel(false)
                        .setLargeIcon(BitmapFactory.decodeResource(adapter.activity.getResources(), fileDrawable))
                        .setSmallIcon(fileDrawable)
                        .setContentTitle(fileName).setProgress((int) task.h(), (int) task.i(), false) //是否让progress的长度变成无限
                        .setContentIntent(pendingIntent)
                        ;

                Notification notification = notificationBuilder.build();
                // Assigning the field replaces all flags that build() set. FLAG_NO_CLEAR keeps the
                // progress notification from being removed when the user clears all notifications.
                notification.flags = Notification.FLAG_NO_CLEAR;
                notificationManager.notify(position, notification);

                adapter.bindProgressState(task, viewHolder, position);
            } else {
                // Without a known total, no bar is added to the notification and the row's bar is
                // hidden.
                viewHolder.progressBar.setVisibility(View.GONE);
                notificationBuilder.setOngoing(false).
                        setAutoCancel(false)
                        .setLargeIcon(BitmapFactory.decodeResource(adapter.activity.getResources(), fileDrawable))
                        .setSmallIcon(fileDrawable).setContentTitle(fileName).setContentIntent(pendingIntent)
                        ;
                Notification notification = notificationBuilder.build();
                notification.flags = Notification.FLAG_NO_CLEAR;
                notificationManager.notify(position, notification);
                adapter.bindCompactState(task, viewHolder, position);
            }
        }
    }

    @Override
    public void onFinish(DownloadInfo task) {
        // Only a task.k() value of 4 posts the completion text; otherwise the last progress
        // notification stays.
        if (task.k() == 4) {
            // setProgress(0, 0, false) removes the bar, and FLAG_ONLY_ALERT_ONCE replaces
            // FLAG_NO_CLEAR, so this final notification can be cleared.
            notificationBuilder.setProgress(0, 0, false).setContentText("下载完成");
            Notification notification = notificationBuilder.build();
            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
            notificationManager.notify(position, notification);
        }
    }

    @Override
    public void onError(DownloadInfo task, String errorMsg, Exception e) {
        // 如果下载发生在了异常，则发送通知更新提醒

        notificationBuilder.setProgress(0, 0, false).setContentText("下载出错");
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify(position, notification);

    }


}
