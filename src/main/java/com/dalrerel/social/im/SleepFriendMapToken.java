/*
 * Gson type token for a map from string keys to TogetherSleepUser; subclassing keeps the generic
 * type available at runtime despite erasure.
 */
package com.dalrerel.social.im;

import com.dalrerel.social.model.res.TogetherSleepUser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class SleepFriendMapToken extends TypeToken<Map<String, TogetherSleepUser>> {

    final ImTogetherSleepFriendActivity activity;

    SleepFriendMapToken(ImTogetherSleepFriendActivity activity) {
        this.activity = activity;
    }
}
