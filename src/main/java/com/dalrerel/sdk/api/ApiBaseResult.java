/*
 * Base response model with a success flag and a message. Its login-aware checks also pass the
 * result to the shared SDK instance for handling.
 */
package com.dalrerel.sdk.api;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.sdk.BongSdk;

public class ApiBaseResult extends BaseModel {
	private static final String TAG = ApiBaseResult.class.getSimpleName();
	public String resultMsg;
	/**
	 * 请求结果是否成功
	 */
	public boolean requestResult;

	/**
	 * The login check runs first, so the SDK handler sees the result even when requestResult is
	 * false.
	 */
	public boolean isOkAndCheckLogin() {
		return isLoginOk() && requestResult;
	}

	public boolean isOk() {
	    return requestResult;
    }


	public boolean isLoginOk() {
		return BongSdk.getInstance().handleApiResult(this);
	}
}
