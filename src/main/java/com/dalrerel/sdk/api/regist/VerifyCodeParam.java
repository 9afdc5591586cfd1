/*
 * Request parameters pairing a phone number with an auth code, both supplied through the
 * constructor.
 */
package com.dalrerel.sdk.api.regist;

import com.dalrerel.sdk.api.ApiParams;

public class VerifyCodeParam extends ApiParams {

	public String phoneNum;
	public String authCode;

    public VerifyCodeParam(String phoneNum, String authCode) {
        this.phoneNum = phoneNum;
        this.authCode = authCode;
    }
}
