/*
 * Response type whose payload carries a single file string.
 */
package com.dalrerel.sdk.api.firm;

import com.dalrerel.sdk.api.ApiResult;
import com.dalrerel.sdk.model.BaseModel;

public class FirmWareResult extends ApiResult<FirmWareResult.FirmWare> {
	@Override
	public String toString() {
		return "ApkVerResult{" +
				"resultMap=" + resultMap +
				'}';
	}

	/**
	 * Holds the same single field as SecFirmWare, here inside the resultMap layout.
	 */
	public static class FirmWare extends BaseModel {
		public String file;
		@Override
		public String toString() {
			return "SoftWare{" +
					"file='" + file + '\'' +
					'}';
		}
	}
}
