/*
 * Response model extending ApiBaseResult whose data list holds YesApp entries; toString prints the
 * list, which calls each YesApp's toString, including its NetApp fields.
 */
package com.dalrerel.sdk.api.yes;

import com.dalrerel.sdk.api.ApiBaseResult;

import java.util.ArrayList;

/**
 * 第三方Yes应用
 **/
public class YesAppResult extends ApiBaseResult {

	// ===========================================================
	// Fields
	// ===========================================================
	public ArrayList<YesApp> data;

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public String toString() {
		return "YesAppResult{" +
				"data=" + data +
				"}";
	}

}
