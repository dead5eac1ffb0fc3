/*
 * Relays every download-group callback from the Aria scheduler to one MainApplication instance.
 * The scheduler hands over that instance through setListener, which must run before any callback.
 * Until then target is null, and each forwarding call would throw NullPointerException. The class
 * holds no state apart from that target.
 */
package com.zaltelio;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

/**
 * Each override forwards the group task unchanged to the same-named MainApplication overload that
 * takes a DownloadGroupTask.
 */
public final class MainApplication$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
  private MainApplication target;

  @Override
  public void onTaskComplete(DownloadGroupTask task) {
    target.onTaskComplete(task);
  }

  @Override
  public void onPre(DownloadGroupTask task) {
    target.onPre(task);
  }

  @Override
  public void onWait(DownloadGroupTask task) {
    target.onWait(task);
  }

  @Override
  public void onTaskCancel(DownloadGroupTask task) {
    target.onTaskCancel(task);
  }

  @Override
  public void onTaskResume(DownloadGroupTask task) {
    target.onTaskResume(task);
  }

  @Override
  public void onTaskRunning(DownloadGroupTask task) {
    target.onTaskRunning(task);
  }

  @Override
  public void onTaskFail(DownloadGroupTask task, Exception e) {
    // The exception is dropped because MainApplication's group fail handler takes only the task.
    target.onTaskFail(task);
  }

  @Override
  public void onTaskStart(DownloadGroupTask task) {
    target.onTaskStart(task);
  }

  @Override
  public void onTaskStop(DownloadGroupTask task) {
    target.onTaskStop(task);
  }

  @Override
  public void setListener(Object obj) {
    // Throws ClassCastException if the scheduler passes anything other than a MainApplication.
    target = (MainApplication) obj;
  }
}
