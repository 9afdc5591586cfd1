/*
 * Turns band gesture broadcasts into moves in DaFeijiActivity's web game. For a bong_msg intent it
 * reads byte 1 of msg_body, calls the page's jsHandler function with a direction letter and logs
 * the move.
 */
package com.dalrerel.bong.myapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FijiMsgReceiver extends BroadcastReceiver
{
  final DaFeijiActivity activity;

  FijiMsgReceiver(DaFeijiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // Because the constant is on the left, an intent with no msg_type is ignored rather than
    // failing.
    if ("bong_msg".equals(intent.getStringExtra("msg_type")))
    {
      // A missing extra gives null; a null body, or one under two bytes, is skipped below.
      byte[] body = intent.getByteArrayExtra("msg_body");
      // the second byte carries the gesture direction
      if (body != null && body.length > 1)
        switch (body[1])
        {
        // Codes come in pairs: 2 or 6 send 't', 3 or 7 'b', 4 or 8 'l', 5 or 9 'r', and 1 sends
        // 'c'; any other value does nothing. Example: body {0, 7} calls fijiMove('b').
        default:
          break;
        case 2:
        case 6:
          this.activity.webView.loadUrl("javascript:" + this.activity.jsHandler + "('t')");
          com.litesuits.android.b.a_2.c("SampleActivity", "打飞机收到广播：上");
          break;
        case 3:
        case 7:
          this.activity.webView.loadUrl("javascript:" + this.activity.jsHandler + "('b')");
          com.litesuits.android.b.a_2.c("SampleActivity", "打飞机收到广播：下");
          break;
        case 4:
        case 8:
          this.activity.webView.loadUrl("javascript:" + this.activity.jsHandler + "('l')");
          com.litesuits.android.b.a_2.c("SampleActivity", "打飞机收到广播：左");
          break;
        case 5:
        case 9:
          this.activity.webView.loadUrl("javascript:" + this.activity.jsHandler + "('r')");
          com.litesuits.android.b.a_2.c("SampleActivity", "打飞机收到广播：右");
          break;
        case 1:
          this.activity.webView.loadUrl("javascript:" + this.activity.jsHandler + "('c')");
          com.litesuits.android.b.a_2.c("SampleActivity", "打飞机收到广播：中");
        }
    }
  }
}
