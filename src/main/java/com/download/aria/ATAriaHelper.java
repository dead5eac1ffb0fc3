/*
 * Wraps the Aria download library in a process-wide singleton that starts, pauses, resumes and
 * cancels downloads into one folder under the app's external cache, and reports task state to
 * React Native JavaScript. init must run first, because it sets the target folder and initializes
 * Aria. register then stores the React context that sentEventToJS needs, so any event raised
 * before it is dropped. Each start path checks file names with isInsideDir, tags the task with the
 * item's indexKey as Aria's extend field, and returns Aria's task id or -1. The on* handlers read
 * that indexKey back from the task and emit it with a type string as an "aria_event".
 */
package com.download.aria;

import android.app.Application;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.core.task.DownloadTask;
import com.download.DownloadConstant;
import com.download.DownloadItemModel;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ATAriaHelper {

    private String TAG = "ATAriaHelper";
    /**
     * Created eagerly when the class loads, so shared() always returns this same object, and all
     * callers share its context, application and folder.
     */
    private static final ATAriaHelper instance = new ATAriaHelper();
    /**
     * Null until register runs; sentEventToJS checks it before emitting.
     */
    private ReactApplicationContext mContext;
    /**
     * Set by init and again by register; startOne, startGroup and pauseOne pass it to
     * Aria.download.
     */
    private Application mApplication;
    /**
     * Empty until init runs. Once set it ends with a separator, so file names are appended
     * directly, and it is the base that isInsideDir checks against.
     */
    private String filePath = "";

    public static ATAriaHelper shared() {
        return instance;
    }

    /**
     * Must run before any download starts, since both filePath and Aria's own initialization come
     * from here.
     */
    public void init(Application application) {
        this.mApplication = application;
        // The cache path has no trailing separator and the constant starts with one, so a cache
        // dir of /sd/cache gives /sd/cache/longmao/download/.
        filePath = application.getExternalCacheDir().getPath() + DownloadConstant.DownloadFilePath;
        // Aria fails a task whose folder does not exist
        new File(filePath).mkdirs();
        Aria.init(application);
    }

    /**
     * Called from the React module's constructor. It keeps the context used for events and
     * registers the application object with Aria.download.
     */
    public void register(ReactApplicationContext mContext, Application mApplication) {
        this.mContext = mContext;
        this.mApplication = mApplication;

        Aria.download(mApplication).register();
    }

    /**
     * Emits the map on the device event emitter under the name aria_event; with no context yet,
     * the event is silently dropped.
     */
    protected void sentEventToJS(WritableNativeMap writableNativeMap) {
        if (mContext == null) return;
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("aria_event", writableNativeMap);
    }

    /**
     * Delegates to startOne and returns Aria's task id, or -1 when the name is rejected or Aria
     * throws.
     */
    public long start(DownloadItemModel downloadItemModel) {
      return startOne(downloadItemModel);
    }

    /**
     * 任务单个下载
     */
    public long startOne(DownloadItemModel downloadItemModel) {
        // Any exception lands in the catch, including the name rejection thrown just below; it is
        // logged and becomes -1, so callers never see an exception.
        try {
            if (!isInsideDir(filePath, downloadItemModel.getFileName())) {
                throw new IllegalArgumentException("Invalid file name: " + downloadItemModel.getFileName());
            }
            // The file is saved at filePath plus the given name. The indexKey set as extend field
            // is what the on* handlers later read with getExtendField, which lets JavaScript match
            // each event to its item.
            return Aria.download(mApplication)
                .load(downloadItemModel.getUrl())
                .setFilePath(filePath + downloadItemModel.getFileName())
                .setExtendField(downloadItemModel.getIndexKey())
                .ignoreFilePathOccupy()
                .ignoreCheckPermissions()
                .create();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return -1;
        }
    }

    /**
     * Stops the task that Aria knows by this id, which is the value a start call returned.
     */
    public void pauseOne(long id) {
        Aria.download(mApplication)
                .load(id)
                .ignoreCheckPermissions()
                .stop();
    }
    
    /**
     * Continues the task with this id by passing true to Aria's resume.
     */
    public void resumeOne(long id) {
        Aria.download(this)
            .load(id)
            .ignoreCheckPermissions()
            .resume(true);
    }
    
    /**
     * Cancels the task with this id through Aria.
     */
    public void removeOne(long id) {
        Aria.download(this)
            .load(id)
            .ignoreCheckPermissions()
            .cancel();
    }

    /**
     * Every name is validated before anything is created, and the first bad one returns -1, so no
     * part of the group starts. urls and fileNames stay index-aligned, so the i-th URL is saved
     * under the i-th name inside filePath.
     */
    public long startGroup(ArrayList<DownloadItemModel> downloadItemModels) {
      ArrayList<String> urls = new ArrayList<String>();
      ArrayList<String> fileNames = new ArrayList<String>();
      for(int i = 0; i < downloadItemModels.size(); i++) {
        DownloadItemModel downloadItemModel = downloadItemModels.get(i);
        if (!isInsideDir(filePath, downloadItemModel.getFileName())) {
          Log.e(TAG, "Invalid file name: " + downloadItemModel.getFileName());
          return -1;
        }
        urls.add(downloadItemModel.getUrl());
        fileNames.add(downloadItemModel.getFileName());
      }

      try {
        // The first item's indexKey tags the whole group. An empty list makes get(0) throw, the
        // catch returns -1, and no error is logged.
        return Aria.download(mApplication)
          .loadGroup(urls)
          .setDirPath(filePath)
          .setSubFileName(fileNames)
          .setExtendField(downloadItemModels.get(0).getIndexKey())
          .ignoreCheckPermissions()
          .unknownSize()
          .ignoreFilePathOccupy()
          .resetState()
          .create();
      } catch (Exception e) {
        // Any Aria exception also comes back as a bare -1 here, with no log line.
        return -1;
      }
    }

    /**
     * Canonicalizes both paths, which resolves ".." and symbolic links, and requires the target to
     * sit strictly below the base. Example with dir /c/dl/: "a.mp4" gives /c/dl/a.mp4, which
     * starts with /c/dl/ and passes; "../a.mp4" gives /c/a.mp4 and fails; an empty name gives
     * /c/dl itself, which lacks the trailing separator and fails.
     */
    private boolean isInsideDir(String dir, String name) {
        try {
            // Before init, filePath is empty, so the base becomes the working directory and names
            // resolve against it.
            File base = new File(dir.isEmpty() ? "." : dir).getCanonicalFile();
            File target = new File(dir + name).getCanonicalFile();
            // Appending the separator stops a sibling such as /c/dlx/a from matching the base
            // /c/dl.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Each handler from here on builds a fresh map with a type string naming the event and, for a
     * non-null task, its indexKey, then passes it to sentEventToJS. A null task still sends the
     * bare type.
     */
    public void onWait(DownloadTask task) {
        Log.d(TAG, "onWait");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onWait");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    public void onPre(DownloadTask task) {
        Log.d(TAG, "onPre");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onPre");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    public void onTaskPre(DownloadTask task) {
        Log.d(TAG, "onTaskPre");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskPre");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    public void onTaskResume(DownloadTask task) {
        Log.d(TAG, "onTaskResume");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskResume");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    public void onTaskStart(DownloadTask task) {
        Log.d(TAG, "onTaskStart");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskStart");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    public void onTaskStop(DownloadTask task) {
        Log.d(TAG, "onTaskStop");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskStop");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    public void onTaskCancel(DownloadTask task) {
        Log.d(TAG, "onTaskCancel");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskCancel");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    /**
     * Besides indexKey, this adds the URL and file name from the task's download entity. The
     * exception only decides whether an extra log line is written; its message is not sent.
     */
    public void onTaskFail(DownloadTask task, Exception e) {
        Log.d(TAG, "onTaskFail");
        if (e != null) {
            Log.d(TAG, "onTaskFail----eeeeeeee");
        }
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskFail");
      if (task != null) {
        writableNativeMap.putString("indexKey", task.getExtendField());
        writableNativeMap.putString("url", task.getDownloadEntity().getUrl());
        writableNativeMap.putString("fileName", task.getDownloadEntity().getFileName());
      }
        sentEventToJS(writableNativeMap);
    }

    public void onTaskComplete(DownloadTask task) {
        Log.d(TAG, "onTaskComplete");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskComplete");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    /**
     * Size, percent and speed are longs turned into strings with "" +, so JavaScript receives, for
     * example, percent 42 as the string "42" and must parse it.
     */
    public void onTaskRunning(DownloadTask task) {
        Log.d(TAG, "onTaskRunning");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskRunning");
        if (task != null) {
            writableNativeMap.putString("indexKey", task.getExtendField());
            long size = task.getFileSize();
            long percent = task.getPercent();
            long speed = task.getSpeed();
            writableNativeMap.putString("fileSize", "" + size);
            writableNativeMap.putString("percent", "" + percent);
            writableNativeMap.putString("speed", "" + speed);
        }
        sentEventToJS(writableNativeMap);
    }

    public void onNoSupportBreakPoint(DownloadTask task) {
        Log.d(TAG, "onNoSupportBreakPoint");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onNoSupportBreakPoint");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    /**
     * The group handlers mirror the single-task ones, with a Group suffix on the type. Their
     * indexKey is the first item's key, since startGroup tags the whole group with it.
     */
    public void onPreGroup(DownloadGroupTask task) {
      Log.d(TAG, "onPre-Group");
      WritableNativeMap writableNativeMap = new WritableNativeMap();
      writableNativeMap.putString("type", "onPreGroup");
      if (task != null) {
        writableNativeMap.putString("indexKey", task.getExtendField());
      }
      sentEventToJS(writableNativeMap);
    }

    public void onTaskStartGroup(DownloadGroupTask task) {
      Log.d(TAG, "onTaskStart-Group");
      WritableNativeMap writableNativeMap = new WritableNativeMap();
      writableNativeMap.putString("type", "onTaskStartGroup");
      if (task != null) {
        writableNativeMap.putString("indexKey", task.getExtendField());
      }
      sentEventToJS(writableNativeMap);
    }

    public void onTaskResumeGroup(DownloadGroupTask task) {
        Log.d(TAG, "onTaskResume-Group");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskResumeGroup");
        if (task != null) {
          writableNativeMap.putString("indexKey", task.getExtendField());
        }
        sentEventToJS(writableNativeMap);
    }

    /**
     * Values are read from the group task itself and sent in the same string form as
     * onTaskRunning.
     */
    public void onTaskRunningGroup(DownloadGroupTask task) {
        Log.d(TAG, "onTaskRunning-Group");
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("type", "onTaskRunningGroup");
        if (task != null) {
            writableNativeMap.putString("indexKey", task.getExtendField());
            long size = task.getFileSize();
            long percent = task.getPercent();
            long speed = task.getSpeed();
            writableNativeMap.putString("fileSize", "" + size);
            writableNativeMap.putString("percent", "" + percent);
            writableNativeMap.putString("speed", "" + speed);
        }
        sentEventToJS(writableNativeMap);
    }

    public void onWaitGroup(DownloadGroupTask task) {
      Log.d(TAG, "onWait-Group");
      WritableNativeMap writableNativeMap = new WritableNativeMap();
      writableNativeMap.putString("type", "onWaitGroup");
      if (task != null) {
        writableNativeMap.putString("indexKey", task.getExtendField());
      }
      sentEventToJS(writableNativeMap);
    }

    public void onTaskStopGroup(DownloadGroupTask task) {
      Log.d(TAG, "onTaskStop-Group");
      WritableNativeMap writableNativeMap = new WritableNativeMap();
      writableNativeMap.putString("type", "onTaskStopGroup");
      if (task != null) {
        writableNativeMap.putString("indexKey", task.getExtendField());
      }
      sentEventToJS(writableNativeMap);
    }

  public void onTaskCancelGroup(DownloadGroupTask task) {
    Log.d(TAG, "onTaskCancel-Group");
    WritableNativeMap writableNativeMap = new WritableNativeMap();
    writableNativeMap.putString("type", "onTaskCancelGroup");
    if (task != null) {
      writableNativeMap.putString("indexKey", task.getExtendField());
    }
    sentEventToJS(writableNativeMap);
  }

    /**
     * Unlike onTaskFail, this sends only the type and indexKey, with no URL or file name.
     */
    public void onTaskFailGroup(DownloadGroupTask task) {
      Log.d(TAG, "onTaskFail-Group");
      WritableNativeMap writableNativeMap = new WritableNativeMap();
      writableNativeMap.putString("type", "onTaskFailGroup");
      if (task != null) {
        writableNativeMap.putString("indexKey", task.getExtendField());
      }
      sentEventToJS(writableNativeMap);
    }

  public void onTaskCompleteGroup(DownloadGroupTask task) {
    Log.d(TAG, "onTaskComplete-Group");
    WritableNativeMap writableNativeMap = new WritableNativeMap();
    writableNativeMap.putString("type", "onTaskCompleteGroup");
    if (task != null) {
      writableNativeMap.putString("indexKey", task.getExtendField());
    }
    sentEventToJS(writableNativeMap);
  }
}
