/*
 * Forwards a finished download task to HomeNewPageFragment.taskComplete. setListener must run
 * first to store the fragment, because onTaskComplete calls through that stored reference.
 */
package com.pelteza.bba.view.main.fragment;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 监听代理，自动生成的类，请不要修改
 */
public final class HomeNewPageFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private HomeNewPageFragment obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void setListener(Object o) {
    obj = (HomeNewPageFragment) o;
  }
}
