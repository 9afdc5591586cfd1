/*
 * Exposes parts of the BongSdk singleton as interface constants. They are read once, when the
 * interface is initialized, so later replacements on the SDK are not seen.
 */
package com.dalrerel.sdk;

import com.dalrerel.sdk.sdk.BongSdk;

/**
 * sdk持有者
 *
 */
public interface SdkHolder {
    public BongSdk sdk = BongSdk.getInstance();
    public com.litesuits.common.a.f dataStore = sdk.errorListener;
    public com.litesuits.http.a_2 httpClient = sdk.httpClient;
    public BluetoothSyncManager cache = sdk.appHelper;
    public com.litesuits.http.a.a_2 httpConfig = sdk.asyncHttpClient;
}
