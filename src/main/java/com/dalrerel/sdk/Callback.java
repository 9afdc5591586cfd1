/*
 * A single action with no arguments and no result, shaped like Runnable.
 */
package com.dalrerel.sdk;

public interface Callback {
    public void run() ;
}
