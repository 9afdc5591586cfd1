package com.dalrerel.sdk.sdk.callback;

/**
 * 操作结果回调
 */
public abstract class ResultCallback
{
  /**
   * @param rc 结果码
   */
  public abstract void onResult(int rc);
}
