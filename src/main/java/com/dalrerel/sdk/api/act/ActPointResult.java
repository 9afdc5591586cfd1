/*
 * Response type whose payload is one BongActivePoint with point totals and weekly entries.
 */
package com.dalrerel.sdk.api.act;

import com.dalrerel.sdk.api.ApiResult;

public class ActPointResult extends ApiResult<BongActivePoint> {

}
