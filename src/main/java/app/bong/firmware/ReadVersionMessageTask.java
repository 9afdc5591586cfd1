/*
 * Replaces the progress dialog's message with the read-version tip; posted from onSyncDone so the
 * change runs on the connector's handler thread.
 */
package app.bong.firmware;

import com.dalrerel.sdk.ResourceIds;

final class ReadVersionMessageTask implements Runnable {
   final FirmwareVersionCallback owner;

   ReadVersionMessageTask(FirmwareVersionCallback callback) {
      owner = callback;
   }

   @Override
   public final void run() {
      owner.dialog.setMessage(owner.context.getString(ResourceIds.StringRes.tips_bong_read_ver));
   }
}
