/*
 * Serves as the app's Application class. It publishes itself through a static field and sets up
 * storage, native-library loading and the Aria download helper at startup. It also exposes a React
 * Native host that loads the "index" JS module with two extra native packages. Download callbacks
 * arrive through the two listener proxies, one for single tasks and one for task groups. Each
 * handler logs a tag and forwards the task to the ATAriaHelper singleton, so the real download
 * handling lives there.
 */
package com.zaltelio;

import android.app.Application;
import android.util.Log;

import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.core.task.DownloadTask;
import com.download.aria.ATAriaHelper;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.utils.StorageHelper;
import com.utils.mediametadata.RNMediaMetadataPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    public static  Application mApplication;
    /**
     * Developer support is off, so the host uses the packaged JS bundle rather than a development
     * server.
     */
    public ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Arrays.asList gives a fixed-size list, so adding a package to it later throws
            // UnsupportedOperationException; list new packages inside this call instead.
            List<ReactPackage> packages = Arrays.asList(new RNMediaMetadataPackage(), new AppReactPackage(MainApplication.this));

            return packages;
        }

        @Override
        protected String getJSMainModuleName() {
            // Name of the JS entry module the bundle is loaded from.
            return "index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * Log tag shared by every callback below; the group handlers add "-Group" to their messages.
     */
    String TAG = "MainApplication";
    @Override
    public void onCreate() {
        super.onCreate();

        // mApplication is assigned before the helpers below are initialized.
        mApplication  = this;

        StorageHelper.shared().init(this);

        // SoLoader has to be initialized before React Native loads its native libraries; false
        // leaves native exopackage mode off.
        SoLoader.init(this, false);

        // aria
        ATAriaHelper.shared().init(this);
    }

    /**
     * The single-task handlers are public and are reached through
     * MainApplication$$DownloadListenerProxy; each one forwards to the ATAriaHelper method with
     * the same name.
     */
    public void onWait(DownloadTask task) {
        Log.d(TAG, "onWait");

        ATAriaHelper.shared().onWait(task);
    }

    public void onPre(DownloadTask task) {
        Log.d(TAG, "onPre");

        ATAriaHelper.shared().onPre(task);
    }

    public void onTaskPre(DownloadTask task) {
        Log.d(TAG, "onTaskPre");

        ATAriaHelper.shared().onTaskPre(task);
    }

    public void onTaskResume(DownloadTask task) {
        Log.d(TAG, "onTaskResume");

        ATAriaHelper.shared().onTaskResume(task);
    }

    public void onTaskStart(DownloadTask task) {
        Log.d(TAG, "onTaskStart");

        ATAriaHelper.shared().onTaskStart(task);
    }

    public void onTaskStop(DownloadTask task) {
        Log.d(TAG, "onTaskStop");

        ATAriaHelper.shared().onTaskStop(task);
    }

    public void onTaskCancel(DownloadTask task) {
        Log.d(TAG, "onTaskCancel");

        ATAriaHelper.shared().onTaskCancel(task);
    }

    /**
     * e may be null. The extra log line marks only a non-null exception, and e is passed on either
     * way.
     */
    public void onTaskFail(DownloadTask task, Exception e) {
        Log.d(TAG, "onTaskFail");
        if (e != null) {
            Log.d(TAG, "onTaskFail----eeeeeeee");
        }

        ATAriaHelper.shared().onTaskFail(task, e);
    }

    public void onTaskComplete(DownloadTask task) {
        Log.d(TAG, "onTaskComplete");

        ATAriaHelper.shared().onTaskComplete(task);
    }

    public void onTaskRunning(DownloadTask task) {
        Log.d(TAG, "onTaskRunning");

        ATAriaHelper.shared().onTaskRunning(task);
    }

    /**
     * Called by the proxy when Aria reports that a task cannot resume from a breakpoint.
     */
    public void onNoSupportBreakPoint(DownloadTask task) {
        Log.d(TAG, "onNoSupportBreakPoint");

        ATAriaHelper.shared().onNoSupportBreakPoint(task);
    }

    // group
    void onPre(DownloadGroupTask task) {
        // The group handlers are package-private, so only the group proxy in this package calls
        // them. Each forwards to the ATAriaHelper method named with a "Group" suffix.
        Log.d(TAG, "onPre-Group");

        ATAriaHelper.shared().onPreGroup(task);
    }

    void onTaskStart(DownloadGroupTask task) {
        Log.d(TAG, "onTaskStart-Group");
        ATAriaHelper.shared().onTaskStartGroup(task);
    }

    void onTaskResume(DownloadGroupTask task) {
        Log.d(TAG, "onTaskResume-Group");
        ATAriaHelper.shared().onTaskResumeGroup(task);
    }

    void onTaskRunning(DownloadGroupTask task) {
        Log.d(TAG, "onTaskRunning-Group");

        ATAriaHelper.shared().onTaskRunningGroup(task);
    }

    void onWait(DownloadGroupTask task) {
        Log.d(TAG, "onWait-Group");

        ATAriaHelper.shared().onWaitGroup(task);
    }

    void onTaskStop(DownloadGroupTask task) {
        Log.d(TAG, "onTaskStop-Group");

        ATAriaHelper.shared().onTaskStopGroup(task);
    }

    void onTaskCancel(DownloadGroupTask task) {
        Log.d(TAG, "onTaskCancel-Group");

        ATAriaHelper.shared().onTaskCancelGroup(task);
    }

    /**
     * Takes no exception, because the group proxy drops it before calling here.
     */
    void onTaskFail(DownloadGroupTask task) {
        Log.d(TAG, "onTaskFail-Group");

        ATAriaHelper.shared().onTaskFailGroup(task);
    }

    void onTaskComplete(DownloadGroupTask task) {
        Log.d(TAG, "onTaskComplete-Group");

        ATAriaHelper.shared().onTaskCompleteGroup(task);
    }
}
