/*
 * Cancelling the touch-key progress dialog, including by touching outside it, stops the sync
 * through the fragment's appHelper.
 */
package com.dalrerel.curve.curve;

import android.content.DialogInterface;

final class SyncCancelListener implements DialogInterface.OnCancelListener {

  final SyncCallback parent;

  SyncCancelListener(SyncCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    parent.fragment.sdk2.appHelper.stopSync();
  }
}
