/*
 * Runs the firmware update check and keeps its shared state. checkFirmwareUpdate shows a
 * cancelable dialog, connects to the device and sends the firmware version command. The listeners
 * attached to that dialog and command route user cancels, connection errors and command errors
 * into reportFailure. FirmwareVersionTask later fills firmwareData, chunkCount, netVersion and
 * header on this instance and writes them to disk through saveFirmwareFiles.
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.support.BongCommands;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.codec.DecoderException;

public class FirmwareUpdater {
    static final String TAG = FirmwareUpdater.class.getSimpleName();

    byte[] firmwareData;
    String header;
    int netVersion = 0;
    int chunkCount = 0;
    BongSdk sdk = BongSdk.getInstance();
    private int retryCount = 0;

    boolean hasNewVersion = false;
    boolean isCancelled = false;

    private Handler handler = new Handler();

    public interface FirmwareCallback {
        public void onResult(boolean result);

        public void onError(String info);
    }

    public final void checkFirmwareUpdate(final Context context, final FirmwareCallback callback) {
        // Without a bound device nothing is sent and no callback runs; only the error message is
        // shown.
        if (!sdk.user.isBindBong()) {
            sdk.errorListener.show(R.string.error_bong_unbind);
            return;
        }
        hasNewVersion = false;
        isCancelled = false;
        final ProgressDialog dialog = ProgressDialog.show(context, null, context.getString(R.string.tips_bong_getnew), false, false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The cancel listener is attached before connecting, so a cancel at any later point still
        // resets the device and reports failure.
        dialog.setOnCancelListener(new FirmwareCancelListener(this, dialog, callback));
        sdk.connectToBongX(new FirmwareConnectCallback(this, dialog, callback));
        sdk.sendCommand(new ResponseCommand(BongCommands.firmwareCommand(), new FirmwareStartCallback(this),
            new FirmwareErrorCallback(this, dialog, callback), new FirmwareUpdaterVersionCallback(this, dialog, callback)));
    }

    final String getStringRes(int strRes) {
        return sdk.context.getString(strRes);
    }

    final void reportFailure(ProgressDialog dialog, FirmwareCallback callback, String errorMsg) {
        // A reset command is sent on every failure path, before the dialog is closed and the
        // callback runs.
        sdk.sendCommand(new BaseCommand(BongCommands.resetCommand(), null, null));
        if (dialog != null && dialog.isShowing()) {
            // The dialog is dismissed only while it is showing and still has a window manager, so
            // dismiss is not called on a window that is already gone.
            if (dialog.getWindow() != null && dialog.getWindow().getWindowManager() != null)
                dialog.dismiss();
        }
        com.litesuits.android.b.a_2.c(TAG, "获取固件信息失败!!");
        // callback must not be null here, while errorMsg may be null, as FirmwareCancelListener
        // passes it.
        callback.onError(errorMsg);
    }

    static boolean saveFirmwareFiles(Context context, byte[] hex, String initData) {
        // Every file already in the private firmware directory is deleted first, so only the
        // newest .bin and init files remain.
        File dir = context.getDir("bongx_firmware_dir", 0);
        File[] arrayOfFile = dir.listFiles();
        for (File file : arrayOfFile) {
            file.delete();
        }
        try {
            File packetFile = new File(dir.getPath(), "bongx_firmware.bin");
            OutputStream os = new FileOutputStream(packetFile);
            os.write(hex);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        boolean success = false;
        try {
            File initFile = new File(dir.getPath(), "bongx_firmware_init.dat");
            OutputStream os = new FileOutputStream(initFile);
            // initData must be a hex string of even length; invalid input raises DecoderException,
            // and the method then returns false even though the .bin file has already been
            // written.
            os.write(org.apache.commons.codec.binary.Hex.decodeHex(initData.toCharArray()));
            os.close();
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DecoderException e) {
            e.printStackTrace();
        }
        return success;
    }
}
