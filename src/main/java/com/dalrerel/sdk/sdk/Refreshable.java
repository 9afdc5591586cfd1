package com.dalrerel.sdk.sdk;

/**
 * refresh() takes no arguments and returns nothing, so implementors fetch any data themselves.
 */
public interface Refreshable{
     void refresh();
}
