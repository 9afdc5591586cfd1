// Stand-in for the Baidu location SDK (not served as a jar): receives the fixes and failures that
// LocationClient delivers, on the main thread.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
