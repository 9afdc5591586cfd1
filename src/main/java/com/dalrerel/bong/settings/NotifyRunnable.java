/*
 * Refreshes YeskeyActivity's app list when posted to its handler, as DownloadCallback does on each
 * progress event.
 */
package com.dalrerel.bong.settings;

final class NotifyRunnable implements Runnable {
  final DownloadCallback parent;

  NotifyRunnable(DownloadCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    parent.adapter.host.adapter.notifyDataSetChanged();
  }
}
