/*
 * Reads the band's firmware version. readFirmwareVersion shows a progress dialog, then starts the
 * SDK's scan-and-sync with a FirmwareVersionCallback, which reports either the version or an error
 * to the caller's VersionCallback. The shared handler runs the delayed tasks that stop the sync,
 * both when the dialog is cancelled and after results arrive.
 */
package app.bong.firmware;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.dalrerel.sdk.BongBleController;
import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.sdk.BongSdk;

public class BongConnector {
   static final String TAG = BongConnector.class.getSimpleName();
   BongSdk sdk = BongSdk.getInstance();
   BongBleController connection = sdk.appHelper.gatt;
   /**
    * Bound to the looper of the thread that builds the connector, so posted dialog updates and
    * stop-sync tasks run on that thread.
    */
   Handler handler = new android.os.Handler();

   public final void readFirmwareVersion(Context context, VersionCallback callback) {
      ProgressDialog dialog;
      // Only the Bong II variant gets a dialog title; both variants show the same scan tip as the
      // message.
      if (sdk.user.isBongII()) {
         dialog = ProgressDialog.show(context, context.getString(ResourceIds.StringRes.touch_yeskey_version),
                 context.getString(ResourceIds.StringRes.tips_bong_up_scan), false, false);
      } else {
         dialog = ProgressDialog.show(context, null, context.getString(ResourceIds.StringRes.tips_bong_up_scan), false, false);
      }
      // Back cancels the dialog but an outside touch does not; cancelling stops the sync 100 ms
      // later through DialogCancelListener.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnCancelListener(new DialogCancelListener(this));
      sdk.appHelper.scanAndSync(BongSdk.createBleDevice(), new FirmwareVersionCallback(this, dialog, context, callback));
   }

    public interface VersionCallback {
        void onError();
        void onVersion(String string);
    }

}
