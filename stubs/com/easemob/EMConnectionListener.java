// Stand-in for the Easemob IM SDK 2.x (not served as a jar): told when the link to the IM service
// stand-in comes up (after login) or goes down (-1014 when the account logged in elsewhere).
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
