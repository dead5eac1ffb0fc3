/*
 * Relays every single-download callback from the Aria scheduler to a MainApplication instance,
 * including the no-breakpoint notice and task failures. setListener stores that instance and has
 * to be called first. Before that, target is null and each callback would throw
 * NullPointerException. No other state is kept, and each call passes its arguments through
 * unchanged.
 */
package com.zaltelio;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class MainApplication$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MainApplication target;

  @Override
  public void onNoSupportBreakPoint(DownloadTask task) {
    target.onNoSupportBreakPoint(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    target.onTaskRunning(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    target.onTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // Unlike the group proxy, this passes the exception on. It may be null, and MainApplication
    // checks for that before logging.
    target.onTaskFail(task, e);
  }

  @Override
  public void onWait(DownloadTask task) {
    target.onWait(task);
  }

  @Override
  public void onTaskPre(DownloadTask task) {
    target.onTaskPre(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    target.onTaskCancel(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    target.onTaskStart(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    target.onPre(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    target.onTaskResume(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    target.onTaskStop(task);
  }

  @Override
  public void setListener(Object obj) {
    // Throws ClassCastException if obj is not a MainApplication.
    target = (MainApplication) obj;
  }
}
