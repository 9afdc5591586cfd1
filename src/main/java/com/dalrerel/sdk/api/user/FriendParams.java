/*
 * Request parameters that add a friend's fuid to the session fields inherited from ValidParams.
 */
package com.dalrerel.sdk.api.user;

public class FriendParams extends ValidParams {
    public long fuid;

    public FriendParams(long fuid) {
        this.fuid = fuid;
    }
}
