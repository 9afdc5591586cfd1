package com.dalrerel.bong.myapp;

final class JsBridge
{
  final DaFeijiActivity activity;

  JsBridge(DaFeijiActivity activity)
  {
    this.activity = activity;
  }
}
