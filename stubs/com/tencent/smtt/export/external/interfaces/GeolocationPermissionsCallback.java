// Stand-in for the Tencent X5 web view SDK (not served as a jar): the answer to a page's location
// request; com.tencent.smtt.sdk.WebView passes one that hands on to
// android.webkit.GeolocationPermissions.Callback.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {

    /** allow grants or denies origin; retain keeps the answer for later requests. */
    void invoke(String origin, boolean allow, boolean retain);
}
