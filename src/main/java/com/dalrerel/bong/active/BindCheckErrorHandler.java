/*
 * Maps a failed bind-status check to the message resource that the scan result dialog shows, by
 * setting the owning task's activity field to a client, network or server error string.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;

final class BindCheckErrorHandler extends com.litesuits.http.h.a.a_2 {
    final BindCheckTask parent;

    BindCheckErrorHandler(BindCheckTask parent) {
        this.parent = parent;
    }

    @Override
    protected final void a() {
        parent.activity.notFoundMsgRes = R.string.exp_client;
    }

    @Override
    protected final void b() {
        parent.activity.notFoundMsgRes = R.string.exp_network;
    }

    @Override
    protected final void c() {
        parent.activity.notFoundMsgRes = R.string.exp_server;
    }
}
