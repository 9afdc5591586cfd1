/*
 * Adds a typed payload to the base response; its result checks also require that payload to be
 * non-null.
 */
package com.dalrerel.sdk.api;

public abstract class ApiResult<T> extends ApiBaseResult {
	public T resultMap;

	public boolean hasResultAndCheckLogin() {
		return super.isOkAndCheckLogin() && resultMap != null;
	}

	public boolean hasResult() {
		return super.isOk() && resultMap != null;
	}
}
