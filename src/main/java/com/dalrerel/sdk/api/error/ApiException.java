/*
 * Exception type that only passes its message to the a_2 superclass constructor.
 */
package com.dalrerel.sdk.api.error;

import com.litesuits.http.g.a_2;

public final class ApiException extends a_2 {
	public ApiException(String msg) {
		super(msg);
	}
}
