/*
 * Looks up the newest firmware version and, when it is newer than the device's, downloads the
 * image and saves it. c() reads the version record, stores netVersion and the new version on the
 * updater and user, sets both flags and fetches firmware only when a newer version exists.
 * a(Object, Exception) dismisses the dialog and either reports a message or decodes and saves the
 * image before calling onResult.
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;

import com.dalrerel.sdk.api.firm.SecFirmWare;
import com.dalrerel.sdk.api.version.ApkVerResult;
import com.litesuits.android.a.p;

final class FirmwareVersionTask extends p {
    ApkVerResult result;
    final FirmwareUpdater firmwareUpdater;
    final ProgressDialog dialog;
    final FirmwareUpdater.FirmwareCallback callback;
    boolean hasNewVersion = false;
    boolean isLatest = false;

    FirmwareVersionTask(FirmwareUpdater firmwareUpdater, ProgressDialog dialog, FirmwareUpdater.FirmwareCallback callback) {
        this.firmwareUpdater = firmwareUpdater;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    protected final void a(Object obj, Exception e) {
        SecFirmWare firmWare = (SecFirmWare) obj;
        com.litesuits.android.b.a_2.c(FirmwareUpdater.TAG, "版本信息: " + firmWare);
        dialog.dismiss();
        // Three outcomes lead here. An exception gives the network-failure message. With no
        // exception, isLatest gives the up-to-date message, and a missing record or missing
        // version also gives the network-failure message.
        if (e != null || !hasNewVersion) {
            if (e == null && isLatest) {
                callback.onError(firmwareUpdater.getStringRes(R.string.tips_newest_version));
                return;
            } else {
                callback.onError(firmwareUpdater.getStringRes(R.string.tips_fail_fm_net_ver));
                return;
            }
        }
        if (firmWare != null && firmWare.file != null) {
            firmwareUpdater.firmwareData = com.litesuits.common.d.f.a(firmWare.file.toCharArray());
            // chunkCount is 3 percent of the image length, truncated; for example, a 1000-byte
            // image gives 30.
            firmwareUpdater.chunkCount = (int) (0.03 * firmwareUpdater.firmwareData.length);
            // For example, netVersion 258 formats as "0102" and becomes "0201" after the swap;
            // values above 0xFFFF give more digits, and only the first four of them are used.
            String newVersion = String.format("%04x", firmwareUpdater.netVersion);
            // swap the two bytes of the version into little-endian order
            newVersion = newVersion.substring(2, 4) + newVersion.substring(0, 2);
            firmwareUpdater.header = ("FFFFFFFFFFFFFFFF02004F005A00" + newVersion);
            com.litesuits.android.b.a_2.c(FirmwareUpdater.TAG, "header: " + firmwareUpdater.header);
            if (FirmwareUpdater.saveFirmwareFiles(dialog.getContext(), firmwareUpdater.firmwareData, firmwareUpdater.header)) {
                callback.onResult(hasNewVersion);
                return;
            } else {
                callback.onError(firmwareUpdater.getStringRes(R.string.dfu_firmware_file_can_not_create));
                return;
            }

        } else {
            callback.onError(firmwareUpdater.getStringRes(R.string.tips_fail_fm_net_ver));
        }
    }

    @Override
    protected final Object c() {
        result = firmwareUpdater.sdk.fetchApkVersion();
        com.litesuits.android.b.a_2.c(FirmwareUpdater.TAG, "网络版本信息: " + result);
        if (result != null && result.hasResultAndCheckLogin()) {
            ApkVerResult.ApkInfo apk = result.resultMap;
            String newVersion = apk.version;
            if (newVersion == null) {
                return null;
            }
            // netVersion is parsed as a decimal integer from the record's url field and later
            // becomes the version suffix of the header.
            firmwareUpdater.netVersion = Integer.parseInt(apk.url);
            firmwareUpdater.sdk.user.getBong().setNetNewVersion(newVersion);
            firmwareUpdater.sdk.setUser(firmwareUpdater.sdk.user);
            // Both flags come from the same comparison, so when a record with a version is present
            // exactly one of them is true; otherwise both stay false.
            hasNewVersion = ApkVerResult.ApkInfo.compareVersion(newVersion, firmwareUpdater.sdk.user.getFirmwareVer()) > 0;
            isLatest = ApkVerResult.ApkInfo.compareVersion(newVersion, firmwareUpdater.sdk.user.getFirmwareVer()) <= 0;
            com.litesuits.android.b.a_2.b(FirmwareUpdater.TAG, "current bong version:" + firmwareUpdater.sdk.user.getBong().getVersion() + " new bong version:" + newVersion);
        }
        return hasNewVersion ? firmwareUpdater.sdk.fetchFirmware() : null;
    }

}
