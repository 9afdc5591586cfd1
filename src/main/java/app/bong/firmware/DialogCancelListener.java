/*
 * Stops the SDK sync 100 ms after the firmware progress dialog is cancelled, by posting a
 * ScanCancelTask on the connector's handler.
 */
package app.bong.firmware;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
   final BongConnector owner;

   DialogCancelListener(BongConnector connector) {
      owner = connector;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      owner.handler.postDelayed(new ScanCancelTask(owner), 100L);
   }
}
