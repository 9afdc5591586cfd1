/*
 * Turns scan-and-sync events for one firmware-version request into dialog updates and a single
 * VersionCallback result. The version arrives in the "data" byte extra of a connect intent, which
 * is parsed into a Bong. If its type matches the user's band, the version is stored on the user's
 * Bong and reported; otherwise onError fires. Connect and data intents schedule a ScanCancelTask
 * 100 ms later to stop the sync, and errors or the sync finishing dismiss the dialog.
 */
package app.bong.firmware;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.SyncListener;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;

final class FirmwareVersionCallback extends SyncListener {
   final BongConnector connector;
   final ProgressDialog dialog;
   final Context context;
   final BongConnector.VersionCallback callback;

   FirmwareVersionCallback(BongConnector connector, ProgressDialog dialog, Context context, BongConnector.VersionCallback callback) {
      this.connector = connector;
      this.dialog = dialog;
      this.context = context;
      this.callback = callback;
   }

   @Override
   public final void onSyncDone() {
      // Posted rather than run directly, so the dialog message changes to the read-version tip on
      // the handler's thread.
      connector.handler.post(new ReadVersionMessageTask(this));
   }

   @Override
   public final void onSyncStop() {
      connector.connection.handleSyncStop();
   }

   @Override
   public final void onSyncIntent(Intent intent) {
   }

   @Override
   public final void onConnected() {
      connector.connection.handleConnected();
   }

   @Override
   public final void onConnectIntent(Intent intent) {
       // A connect intent without a "data" extra is ignored entirely and leaves the dialog open.
       byte[] byteArrayExtra = intent.getByteArrayExtra("data");
       if (byteArrayExtra != null) {
           dialog.dismiss();
           Bong bong = BongCommands.parseBong(byteArrayExtra);
           // The stop is scheduled whether or not parsing yields a usable Bong.
           connector.handler.postDelayed(new ScanCancelTask(connector), 100L);
           // With an empty version onError is called.
           if (bong != null && !TextUtils.isEmpty(bong.getVersion())) {
               // A band of a different type shows bong_not_match and leaves the stored version
               // unchanged.
               if (bong.getType() == connector.sdk.user.getBongType()) {
                   // Stored only when the device type matches.
                   connector.sdk.user.getBong().setVersion(bong.getVersion());
                   a_2.c(BongConnector.TAG, "固件版本：onOtherDataArrived()" + connector.sdk.user.getFirmwareVer());
                   // The reported string is read back from the user after setVersion, not taken
                   // from the parsed Bong directly.
                   callback.onVersion(connector.sdk.user.getFirmwareVer());
               } else {
                   connector.sdk.errorListener.show(ResourceIds.StringRes.bong_not_match);
                   callback.onError();
               }
           } else {
               callback.onError();
           }
       }
   }

   @Override
   public final void onDataIntent(Intent intent) {
      // Any data intent ends the sync 100 ms later, the same way a cancel does.
      connector.handler.postDelayed(new ScanCancelTask(connector), 100L);
   }

   @Override
   public final void onSyncFinished() {
      dialog.dismiss();
   }

   @Override
   public final void onError(SyncListener.SyncError error) {
       dialog.dismiss();
       a_2.c(BongConnector.TAG, "获取固件信息失败");
       connector.sdk.errorListener.show(error.des);
       connector.sdk.user.getFirmwareVer();
       callback.onError();
   }
}
