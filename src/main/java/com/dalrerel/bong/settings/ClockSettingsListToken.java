/*
 * Gson type token that keeps the full ArrayList<ClockSettings> type, which erasure would otherwise
 * lose when a clock list is parsed from JSON.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.model.ClockSettings;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ClockSettingsListToken extends TypeToken<ArrayList<ClockSettings>> {
  final AlarmClockActivity activity;

  ClockSettingsListToken(AlarmClockActivity activity) {
    this.activity = activity;
  }
}
