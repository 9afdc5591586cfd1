/*
 * Checks the server firmware version and, when the bong is behind, prepares the image and the
 * header that the GATT upload sends first. c() fetches and records the server version, sets
 * upToDate and fetches firmware only when an update is needed. a() dismisses the progress dialog
 * and reports the newest version, a failure or the found version to the PromptListener. The update
 * path fills firmwareData, totalBytes and updateVersion on the shared BongUpdater and sets its
 * state to Stage0.
 */
package com.dalrerel.bong;

import com.dalrerel.bong.BongUpdater.UpdateState;
import com.dalrerel.sdk.api.firm.SecFirmWare;
import com.dalrerel.sdk.api.version.ApkVerResult;
import com.litesuits.android.b.a_2;
import com.litesuits.common.d.f;

final class FetchVersionTask extends com.litesuits.android.a.p {
    boolean upToDate = true;
    final FirmwareVersionCallback task;
    ApkVerResult versionResult;

    FetchVersionTask(FirmwareVersionCallback task) {
        this.task = task;
    }


    @Override
    protected final Object c() throws Exception {
        // check version
        versionResult = task.owner.sdk.fetchApkVersion();
        a_2.c(BongUpdater.LOG_TAG, "网络版本信息: " + versionResult);
        if (versionResult.hasResultAndCheckLogin() && versionResult.hasResultAndCheckLogin()) {
            ApkVerResult.ApkInfo version = versionResult.resultMap;
            String newVersion = version.version;
            // For Bong II, the url field is parsed as an integer into retryCount, which is later
            // used in the checksum.
            if (task.owner.sdk.user.isBongII()) task.owner.retryCount = Integer.parseInt(version.url);
            task.owner.sdk.user.getBong().setNetNewVersion(newVersion);
            task.owner.sdk.saveUser(task.owner.sdk.user);
            // upToDate is true when compareVersion of the device firmware against the server
            // version returns zero or more.
            upToDate = ApkVerResult.ApkInfo.compareVersion(task.owner.sdk.user.getFirmwareVer(), newVersion) >= 0;
        }
        return !upToDate ? task.owner.sdk.fetchFirmware() : null;
    }

    @Override
    protected final void a(Object result, Exception error) throws Exception {
        SecFirmWare fw = (SecFirmWare) result;
        a_2.c(BongUpdater.LOG_TAG, "版本信息: " + fw);
        task.progressDialog.dismiss();

        // Needs no error, a usable version response, and either no firmware or firmware with a
        // file; otherwise the failure branch runs.
        if (error == null && versionResult != null && versionResult.hasResultAndCheckLogin() && (fw == null || fw.file != null)) {
            if (fw == null && !upToDate) {
                task.owner.sdk.user.getFirmwareVer();
                task.callback.onStart();
                task.owner.sdk.errorListener.showRes(R.string.tips_fail_fm_net_load);
            } else if (upToDate) {
                task.owner.sdk.errorListener.showRes(R.string.tips_newest_version);
                task.callback.onVersionFound(task.owner.sdk.user.getFirmwareVer(), versionResult.resultMap.version,
                        upToDate);
            } else {
                // start update
                task.owner.firmwareData = f.a(fw.file.toCharArray());
                String checkSum;
                // Progress head start of 5% of the image, truncated; a 10,000 byte image gives
                // 500, and the body upload later adds progressCount to it.
                task.owner.totalBytes = (int) (task.owner.firmwareData.length * 0.05);
                if (task.owner.sdk.user.isBongII()) {
                    // Bong II checksum is retryCount minus flashBase as 8 lower-case hex digits,
                    // e.g. 300 - 44 = 256 gives 00000100; -1 prints as ffffffff.
                    checkSum = String.format("%08x", (task.owner.retryCount - task.owner.flashBase));
                    a_2.c(BongUpdater.LOG_TAG, " 和 format: " + checkSum);
                    a_2.c(BongUpdater.LOG_TAG, "bongI 字节和:   headerInt: " + task.owner.retryCount + "  headerInt2: " + task.owner.flashBase + "  format: " + checkSum);
                } else {
                    // Other bongs sum every byte as unsigned 0..255, e.g. bytes 0xFF and 0x02 give
                    // 257, formatted as 00000101.
                    int checkSumInt = 0;
                    for (byte b : task.owner.firmwareData) {
                        int bi = b & 0xFF;
                        checkSumInt += bi;
                    }
                    checkSum = String.format("%08x", checkSumInt);
                    a_2.c(BongUpdater.LOG_TAG, "bongI 字节和: " + checkSumInt + "  format: " + checkSum);
                }
                // Length as 8 hex digits, e.g. 10,000 bytes gives 00002710.
                String fileLength = String.format("%08x", task.owner.firmwareData.length);
                a_2.c(BongUpdater.LOG_TAG, "文件长度: " + task.owner.firmwareData.length + "  format: " + fileLength);
                // The header is a fixed hex prefix, then the checksum, the length and FFFFFFFF;
                // FirmwareGattCallback writes it to notifyCharacteristic in Stage0.
                task.owner.updateVersion = "3068" + "932694FF" + "0058" + checkSum + fileLength + "FFFFFFFF";
                BongUpdater.prepareFirmware(task.owner);
                task.owner.state = UpdateState.Stage0;
                a_2.c(BongUpdater.LOG_TAG, "header: " + task.owner.updateVersion);
                task.callback.onVersionFound(task.owner.sdk.user.getFirmwareVer(), versionResult.resultMap.version,
                        upToDate);
            }
        } else {
            a_2.c(BongUpdater.LOG_TAG, "加载固件（信息）失败");
            task.owner.sdk.user.getFirmwareVer();
            task.callback.onStart();
            task.owner.sdk.errorListener.showRes(R.string.tips_fail_fm_net_ver);
        }
    }
}
