/*
 * Runs a firmware update of the bound band through dialogs and Bluetooth LE callbacks.
 * startUpdateCheck shows a scanning dialog and starts a scan-and-sync, handing the context and
 * prompt listener to FirmwareVersionCallback. showUpdateDialog asks the user to confirm. The
 * callback classes call the static helpers to show progress, scan again, pick the update
 * characteristics and tear everything down. The instance fields are the state those callbacks
 * share: the GATT connection, the characteristics, the firmware bytes, the scan flags, the
 * progress dialog and the listener. The constructor creates a Handler with no arguments, so the
 * updater must be built on a thread that has a Looper.
 */
package com.dalrerel.bong;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import com.dalrerel.sdk.BongBleController;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.BleUuids;

import java.util.List;
import java.util.UUID;

public class BongUpdater {

    static final String LOG_TAG = BongUpdater.class.getSimpleName();

    BluetoothAdapter.LeScanCallback scanCallback;
    BluetoothGattCallback gattCallback;
    ProgressDialog progressDialog;

    /**
     * finishUpdate disconnects, closes and nulls this connection, so the next update starts with
     * no connection.
     */
    BluetoothGatt gatt;
    /**
     * Set only by findCharacteristics, to the write characteristic of the update service;
     * notifyCharacteristic gets the read characteristic the same way.
     */
    BluetoothGattCharacteristic dataCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * ScanTimeoutTask acts only while scanDone is false and then sets it, so a timeout reports
     * failure at most once per scan. readNewService clears both flags before each scan.
     */
    boolean scanDone = false;
    boolean serviceFound = false;

    // 扫描超时时间（单位：毫秒）
    int scanTimeout = 30 * 1000;
    int connectTimeout = 30 * 1000;
    int retryCount = 0;

    int flashBase = 34620960;

    /**
     * showProgress reads the length of this array inside a try block, so if it is null no progress
     * dialog appears. finishUpdate clears it.
     */
    byte[] firmwareData;

    /**
     * Added to the firmware length to give the progress maximum. The restart and rescan stages put
     * progress at 30% and 60% of this value.
     */
    int totalBytes = 0;
    int progressCount;

    UpdateState state;

    boolean cancelled = false;

    /**
     * Field initializers run before the constructor, so BongSdk and its appHelper must already be
     * set up when a BongUpdater is created. bleScanner is the same object that readNewService and
     * ScanTimeoutTask reach through sdk.appHelper.gatt.
     */
    BongSdk sdk = BongSdk.getInstance();
    BongBleController bleScanner = sdk.appHelper.gatt;
    Handler handler;
    ConfirmListener listener;
    Runnable disconnectTask = new UpdateTimeoutTask(this);
    String updateVersion;

    String stepOneCode = "01";
    String stepTwoCode = "03";
    String stepThreeCode = "04";
    String stepFourCode = "05";
    private String stepFiveCode = "06";

    public BongUpdater() {
        handler = new Handler();
    }

    enum UpdateState {
        Stage0,
        Stage1,
        Stage2,
        Stage3,
        Stage4
    }

    /**
     * Registered by showUpdateDialog and called by finishUpdate.
     */
    public interface ConfirmListener {

        void onConfirm();

        void onCancel();
    }

    public interface PromptListener {

        void onStart();

        void onVersionFound(String current, String update, boolean silent);
    }

    /**
     * 1. check firmware update by version
     * 2. handler dialog
     * 3. start
     */
    public final void startUpdateCheck(Context context, PromptListener listener) {
        // Without a bound band, only the error listener is told and no scan starts.
        if (!sdk.user.isBindBong()) {
            sdk.errorListener.onError(R.string.error_bong_unbind);
        } else {
            ProgressDialog dialog;
            // The Band II dialog gets an extra title. Both dialogs are created non-cancelable and
            // then made cancelable, so the back key runs CancelUpdateListener while touches
            // outside the dialog are ignored.
            if (sdk.user.isBongII()) {
                dialog = ProgressDialog.show(context, context.getString(R.string.touch_yeskey),
                        context.getString(R.string.tips_bong_up_scan), false, false);
            } else {
                dialog = ProgressDialog.show(context, null,
                            context.getString(R.string.tips_bong_up_scan), false, false);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new CancelUpdateListener(this));
            sdk.appHelper.scanAndSync(BongSdk.createBleDevice(),
                    new FirmwareVersionCallback(this, dialog, context, listener));
        }
    }

    /**
     * 更新提示
     */
    public final void showUpdateDialog(Context context, String current,
            String update, boolean auto, ConfirmListener listener) {
        // The version line is built in both branches. With auto set, it only goes to a_2.c: no
        // dialog opens and the listener is not changed.
        String info = "\n当前版本" + current + "  最新版本" + update;
        if (auto) {
            com.litesuits.android.b.a_2.c(LOG_TAG, info);
        } else {
            com.litesuits.android.b.a_2.c(LOG_TAG, info);
            // The listener and cancelled are stored only on the interactive path; finishUpdate
            // later reports to this listener.
            this.listener = listener;
            this.cancelled = false;
            String message = info + "\n\n"
                    + context.getString(R.string.bong_update_des) + "\n";
            // The Band II dialog gets no buttons. Instead a scan-and-sync starts right away with
            // UpgradeCallback, which holds the built dialog, and cancelling the dialog runs
            // AbandonUpgradeListener. Other bands get a confirm button wired to
            // ConfirmClickListener and a plain cancel button.
            AlertDialog.Builder dialog;
            if (sdk.user.isBongII()) {
                dialog = DialogUtils.createDialogBuilder(context,
                        context.getString(R.string.bong_update_sure_bong2), message);
            } else {
                dialog = DialogUtils.createDialogBuilder(context,
                        context.getString(R.string.bong_update_tips), message);
                dialog.setPositiveButton(R.string.bong_update_sure_bong1,
                        new ConfirmClickListener(this, context));
                dialog.setNegativeButton(R.string.app_update_cancel, null);
            }
            dialog.setCancelable(true);
            if (sdk.user.isBongII()) {
                dialog.setOnCancelListener(new AbandonUpgradeListener(this));
            }
            // The dialog must be created before the scan starts, because UpgradeCallback receives
            // this instance.
            Dialog alertDialog = dialog.create();
            if (sdk.user.isBongII()) {
                sdk.appHelper.scanAndSync(BongSdk.createBleDevice(),
                        new UpgradeCallback(this, alertDialog, context));
            }
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * 更新进度
     */
    public final void showProgress(Context context, String title) {
        // Any exception, including a null firmwareData, is swallowed and leaves no progress dialog
        // on screen.
        try {
            // An earlier progress dialog is dismissed first, so only one is on screen at a time.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(firmwareData.length + totalBytes);
            progressDialog.setProgress(0);
            progressDialog.setIndeterminate(false);
            // An empty number format hides the count text under the bar.
            progressDialog.setProgressNumberFormat("");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setOnCancelListener(new CancelCallbacksListener(this));
            progressDialog.setTitle(title);
            // Progress opens at 30% of totalBytes. For example, totalBytes 1000 with 4000 firmware
            // bytes gives a maximum of 5000 and a starting progress of 300.
            progressDialog.setProgress((int) (totalBytes * 0.3));
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns on local notification delivery for the characteristic, then writes
     * ENABLE_NOTIFICATION_VALUE to its config descriptor. It returns what writeDescriptor returns,
     * or false when that descriptor is missing. On Android, true means only that the write was
     * started; the result comes later in onDescriptorWrite.
     */
    public static boolean enableNotification(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic) {
        boolean success = false;
        gatt.setCharacteristicNotification(characteristic, true);
        if (com.litesuits.android.b.a_2.a) {
            com.litesuits.android.b.a_2.c(LOG_TAG, "setCharacteristicNotification: true");
            for (BluetoothGattDescriptor ds : characteristic.getDescriptors()) {
                com.litesuits.android.b.a_2.c(LOG_TAG, " BluetoothGattDescriptor "
                        + characteristic.getUuid()
                        + " ds: " + ds.getUuid());
            }
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                UUID.fromString(BleUuids.paramConfigDescriptorUuid));
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            success = gatt.writeDescriptor(descriptor);
        } else {
            if (com.litesuits.android.b.a_2.a) {
                com.litesuits.android.b.a_2.e(LOG_TAG, "GATT setCharacteristicNotification: descriptor is null");
            }
        }
        return success;
    }

    /**
     * Shows the progress dialog with the restart title at the 30% mark, then scans and syncs again
     * with TransferCallback. firmwareData must be set first, or no dialog appears.
     */
    static void restartForUpdate(BongUpdater updater, Context context) {
        updater.showProgress(context, context.getString(R.string.tips_update_upsoft_restart));
        updater.sdk.appHelper.scanAndSync(BongSdk.createBleDevice(), new TransferCallback(updater, context));
    }

    /**
     * Second scan stage: clears both flags, builds new scan and GATT callbacks, moves progress to
     * 60% of totalBytes and starts scanning. progressDialog must already exist, as it does after
     * restartForUpdate, because these calls are not inside a try block.
     */
    static void readNewService(BongUpdater updater, Context context) {
        com.litesuits.android.b.a_2.c(LOG_TAG, "readNewService thread id : " + Thread.currentThread().getId());
        updater.scanDone = false;
        updater.serviceFound = false;
        updater.scanCallback = new BongScanCallback(updater, context);
        updater.gattCallback = new FirmwareGattCallback(updater, context);
        updater.progressDialog.setProgress((int) (updater.totalBytes * 0.6));
        updater.progressDialog.setTitle(context.getString(R.string.tips_update_upsoft_scan));
        updater.sdk.appHelper.gatt.startScan(updater.scanCallback);
        // ScanTimeoutTask fires after scanTimeout (30 s) unless scanDone was set first. Because it
        // is posted on handler, UpdateFailTask's removeCallbacksAndMessages(null) also drops it.
        updater.handler.postDelayed(new ScanTimeoutTask(updater), updater.scanTimeout);
    }

    /**
     * Reports to the listener, then clears the listener along with the callbacks and firmware, so
     * a second call reports to no one.
     */
    static void finishUpdate(BongUpdater updater) {
        if (updater.listener != null) {
            if (updater.cancelled) {
                updater.listener.onConfirm();
            } else {
                updater.listener.onCancel();
            }
        }
        try {
            // close follows disconnect to release the client. The null check and reset make
            // repeated calls pass over the connection. Exceptions are printed and the rest of the
            // cleanup still runs.
            if (updater.gatt != null) {
                updater.gatt.disconnect();
                updater.gatt.close();
                updater.gatt = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updater.scanCallback = null;
        updater.gattCallback = null;
        updater.firmwareData = null;
        updater.listener = null;
        updater.cancelled = false;
    }

    /**
     * Abandons the update: tells the listener (cancelled is false unless the update succeeded),
     * closes the update connection, then ends the sync manager's session with the band.
     */
    static void abortUpdate(BongUpdater updater) {
        finishUpdate(updater);
        updater.sdk.appHelper.stopSync();
    }

    /**
     * Starts the body transfer of freshly loaded firmware from its first byte.
     */
    static void prepareFirmware(BongUpdater updater) {
        // Resets progressCount to zero and changes nothing else.
        updater.progressCount = 0;
    }

    // stops at the update service and keeps its data and notify characteristics
    static void findCharacteristics(BongUpdater updater, List<BluetoothGattService> services) {
        // A null list leaves both characteristic fields as they were. Services are checked in
        // order, and the first UUID that matches ends the search. If none matches, both fields
        // keep their earlier values.
        if (services != null) {
            for (BluetoothGattService service : services) {
                String uuid = service.getUuid().toString();
                com.litesuits.android.b.a_2.c(LOG_TAG,
                        " UP Service UUID: " + uuid + " service: " + service.getCharacteristics());
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                if (characteristics != null) {
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        String characteristicUuid = characteristic.getUuid().toString();
                        com.litesuits.android.b.a_2.c(LOG_TAG,
                                " --------UP  Characteristic uuid: " + characteristicUuid + " charact: " + characteristic);
                    }
                }
                // UUID.toString() is lowercase, so paramServiceUuid must be lowercase to match.
                if (uuid.equals(BleUuids.paramServiceUuid)) {
                    // getCharacteristic returns null when the service lacks that UUID, so either
                    // field can be null even after a match.
                    updater.dataCharacteristic = service.getCharacteristic(
                            UUID.fromString(BleUuids.paramWriteUuid));
                    updater.notifyCharacteristic = service.getCharacteristic(
                            UUID.fromString(BleUuids.paramReadUuid));
                    com.litesuits.android.b.a_2.c(LOG_TAG, " find characteristic over ");
                    return;
                }
            }
        }
    }

}
