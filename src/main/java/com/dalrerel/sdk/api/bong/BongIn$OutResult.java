/*
 * Response type whose payload is a single BongIn$Out instance.
 */
package com.dalrerel.sdk.api.bong;

import com.dalrerel.sdk.api.ApiResult;

public class BongIn$OutResult extends ApiResult<BongIn$Out> {
}
