/*
 * Two callbacks marking the end of an update: completion or error.
 */
package com.dalrerel.bong;

public interface UpdateListener {

    void onComplete();

    void onError();

}
