/*
 * Response type whose payload is left untyped as Object.
 */
package com.dalrerel.sdk.api.daily;

import com.dalrerel.sdk.api.ApiResult;

public class BongDailyResult extends ApiResult<Object> {
}
