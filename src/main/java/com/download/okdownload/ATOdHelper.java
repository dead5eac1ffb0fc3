package com.download.okdownload;

import com.download.DownloadConstant;
import com.download.DownloadItemModel;
import com.facebook.react.bridge.ReactApplicationContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

import java.io.File;
import java.util.ArrayList;

public class ATOdHelper {

  private static final ATOdHelper instance = new ATOdHelper();

  public static ATOdHelper shared() {
    return instance;
  }

  private String filePath = "";

  private ReactApplicationContext mContext;
  private ATOdListener downloadListener;

  private ArrayList<DownloadTask> taskList = new ArrayList<>();

  public void init(ReactApplicationContext context) {
    mContext = context;
    filePath = mContext.getExternalCacheDir().getPath() + DownloadConstant.DownloadFilePath;
    downloadListener = new ATOdListener(mContext);

    // set the maximum number of tasks for simultaneous downloads
    DownloadDispatcher.setMaxParallelRunningCount(10);
  }

  private DownloadTask getTaskByTaskId(int taskId) {
    DownloadTask downloadTask = null;
    for (DownloadTask item : taskList) {
      if (item.getId() == taskId) {
        downloadTask = item;
        break;
      }
    }
    return downloadTask;
  }

  public long start(DownloadItemModel item) {
    DownloadTask task = new DownloadTask.Builder(item.getUrl(), new File(filePath))
        .setFilename(item.getFileName())
        .setFilenameFromResponse(false)
        .setPassIfAlreadyCompleted(false)
        // do re-download even if the task has already been completed in the past.
        .setConnectionCount(1)
        // the task has only one block
        .setPreAllocateLength(false)
        // don't pre-allocate length
        .setMinIntervalMillisCallbackProcess(2000)
        // the minimal interval millisecond for callback progress
        .setWifiRequired(false)
        // don't require a wifi network
        .setAutoCallbackToUIThread(true)
        // this task will auto-callback progress and others on the main thread
        .setPriority(0)
        // the task priority.
        .setReadBufferSize(4 * 10 * 1024)
        // set buffer size of read data from the stream of response.
        .setFlushBufferSize(16 * 10 * 1024)
        // set buffer size of write data to the disk.
        .setSyncBufferSize(16 * 10 * 1024 * 4)
        // set buffer size of sync data to the disk.
        .setSyncBufferIntervalMillis(2000)
        // set interval millisecond of sync data to the disk
        .build();
    task.setTag(item.getIndexKey());

    task.enqueue(downloadListener);
    // OkDownload hands a completed task's id to the next new task: the newest task holds the id
    taskList.remove(getTaskByTaskId(task.getId()));
    taskList.add(task);

    return task.getId();
  }

  public void pause(int taskId) {
    DownloadTask task = getTaskByTaskId(taskId);
    if (task == null) return;
    task.cancel();
  }

  public void resume(int taskId) {
    DownloadTask task = getTaskByTaskId(taskId);
    if (task == null) return;
    task.enqueue(downloadListener);
  }

  public void remove(int taskId) {
    DownloadTask task = getTaskByTaskId(taskId);
    if (task == null) return;
    OkDownload.with().downloadDispatcher().cancel(task);
    OkDownload.with().breakpointStore().remove(taskId);
    taskList.remove(task);
  }
}
