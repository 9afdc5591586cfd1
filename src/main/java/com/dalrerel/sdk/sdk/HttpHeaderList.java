/*
 * Header list that starts with a single User-Agent entry, formatted with 1.0 as the app version.
 */
package com.dalrerel.sdk.sdk;

import java.util.ArrayList;

final class HttpHeaderList extends ArrayList<com.litesuits.http.data.c_2>{
    HttpHeaderList(BongSdk sdk){
        this.sdk = sdk;
        add(new com.litesuits.http.data.c_2("User-Agent", String.format("Lite %s ( http://litesuits.com ) bong Android App", "1.0")));
    }

    final BongSdk sdk;
}
