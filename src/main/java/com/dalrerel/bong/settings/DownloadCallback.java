/*
 * Relays download events to YeskeyActivity. A progress event copies the total and done sizes onto
 * the app stored in selectedApps under the request's key and posts a list refresh; completion
 * posts DownloadCompleteRunnable 400 ms later on the host's handler.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.api.yes.YesApp;
import com.litesuits.http.d.d_2;
import com.litesuits.http.g.a_2;

final class DownloadCallback extends d_2 {
  final YeskeyActivity.YesAppAdapter adapter;

  DownloadCallback(YeskeyActivity.YesAppAdapter this$1) {
    this.adapter = this$1;
  }

  @Override
  public final void a() throws com.litesuits.http.b.b_2 {
    
  }

  @Override
  public final void a(com.litesuits.http.h.b_2 response) {
    adapter.host.handler.postDelayed(new DownloadCompleteRunnable(this, response), 400L);
  }

  @Override
  public final void a(a_2 req, long total, int done) {
    // Events whose key is null or matches no app in selectedApps are dropped without a refresh.
    String from = (String) req.a;
    if (from != null) {
      YesApp app = (YesApp) adapter.host.selectedApps.get(from);
      if (null != app) {
        app.setTotalLenght(total);
        app.setLoadLenght(done);
        adapter.host.handler.post(new NotifyRunnable(this));
      }
    }
  }
}
