/*
 * A HashMap filled at construction with six BongHiInfo entries under keys 1 to 6. Each entry is
 * built from its own key and the value 1.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.model.BongHiInfo;

import java.util.HashMap;

final class HiInfoMap extends HashMap<Integer, BongHiInfo> {
	final HiForBongXXActivity activity;

	HiInfoMap(HiForBongXXActivity activity) {
		this.activity = activity;
		this.put(1, new BongHiInfo(1, 1));
		this.put(2, new BongHiInfo(2, 1));
		this.put(3, new BongHiInfo(3, 1));
		this.put(4, new BongHiInfo(4, 1));
		this.put(5, new BongHiInfo(5, 1));
		this.put(6, new BongHiInfo(6, 1));
	}
}
