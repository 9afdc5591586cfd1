/*
 * Keeps one shared cache object, created on the first getInstance call, which holds two result
 * lists that stay null until a caller assigns them, plus a static enabled flag.
 */
package com.dalrerel.sdk.cache;

import com.dalrerel.sdk.model.TLUserResult;
import com.dalrerel.sdk.model.TiggerLightResult;

import java.util.ArrayList;

public final class ResultCache {

    private static ResultCache instance = null;
    public static boolean enabled = true;

    public ArrayList<TiggerLightResult> lightResults = null;

    public ArrayList<TLUserResult> userResults = null;

    private ResultCache() {

    }

    public static ResultCache getInstance() {

        if (instance == null) {

            instance = new ResultCache();
        }

        return instance;
    }
}
