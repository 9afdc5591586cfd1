/*
 * Runs a web game in a full-screen WebView, steered by on-screen buttons and by band gesture
 * broadcasts. onCreate checks the user's device, loads homeUrl, registers FijiMsgReceiver and
 * sends a BLE command. The receiver and the click methods both call the page function named by
 * jsHandler.
 */
package com.dalrerel.bong.myapp;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.support.BongCommands;

public class DaFeijiActivity extends BaseSupportActivity
{
  /**
   * Static, so shared by all instances; true only once onCreate passes the device check, false
   * again in onDestroy.
   */
  public static boolean running = false;
  String jsHandler = "fijiMove";
  WebView webView;
  private String homeUrl = "http://game-host.example/dafeiji/";
  private EditText urlEditText;

  private int unsetValue = 9999;
  private BroadcastReceiver msgReceiver = new FijiMsgReceiver(this);

  /**
   * FijiErrorHandler, given here, shows the error for any code it receives and finishes this
   * activity.
   */
  private BaseCommand bleManager = new BaseCommand(BongCommands.create(1), new FijiBleCallback(this), new FijiErrorHandler(this));

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Feature 1 drops the title bar and must come before setContentView; flags 1024, 512 and 128
    // are full screen, no layout limits and keep screen on.
    requestWindowFeature(1);
    getWindow().addFlags(1024);
    getWindow().addFlags(512);
    getWindow().addFlags(128);
    setContentView(R.layout.act_dafeiji);
    if (Build.VERSION.SDK_INT >= 19)
    {
      // enable remote WebView debugging for debuggable builds
      boolean flag = 0 != (0x2 & getApplicationInfo().flags);
      if (flag)
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(true);
    }
    // On this path nothing is registered or sent and running stays false.
    if (!sdk.user.isBongXOrXX())
    {
      dataStore.show("不能支持呢...");
      finish();
    }
    else
    {
      this.webView = ((WebView)findViewById(R.id.liteWebview));
      this.urlEditText = ((EditText)findViewById(R.id.edittext));
      WebSettings settings = this.webView.getSettings();
      settings.setCacheMode(2);
      settings.setAllowFileAccess(true);
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setGeolocationEnabled(true);
      this.webView.addJavascriptInterface(new com.dalrerel.bong.myapp.JsBridge(this), "liteWebview");
      this.webView.setWebViewClient(new FijiWebViewClient(this));
      this.webView.loadUrl(this.homeUrl);
      IntentFilter filter = new IntentFilter();
      filter.addAction("cn.bong.android.action.msg");
      registerReceiver(this.msgReceiver, filter);
      sdk.sendCommand(this.bleManager);
      running = true;
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    running = false;
    // onDestroy also follows the early finish, when no receiver was registered, so a failed
    // unregister is caught and printed.
    try
    {
      unregisterReceiver(this.msgReceiver);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void clickGo(View view)
  {
    String url = this.urlEditText.getText().toString().trim();
    // A blank field falls back to homeUrl; a URL equal to the current one, ignoring case, reloads
    // the page instead.
    if (url.length() == 0)
      url = this.homeUrl;
    if (url.equalsIgnoreCase(this.webView.getUrl()))
      this.webView.reload();
    else
      this.webView.loadUrl(url);
  }

  public void clickLeft(View view)
  {
    // Buttons pass '1' to '4', while FijiMsgReceiver passes letters.
    this.webView.loadUrl("javascript:" + this.jsHandler + "('1')");
  }

  public void clickTop(View view)
  {
    this.webView.loadUrl("javascript:window.liteWebview.showSource(document.getElementsByTagName('html')[0].innerHTML)");
    this.webView.loadUrl("javascript:" + this.jsHandler + "('2')");
  }

  public void clickRight(View view)
  {
    this.webView.loadUrl("javascript:" + this.jsHandler + "('3')");
  }

  public void clickBottom(View view)
  {
    this.webView.loadUrl("javascript:" + this.jsHandler + "('4')");
  }

}
