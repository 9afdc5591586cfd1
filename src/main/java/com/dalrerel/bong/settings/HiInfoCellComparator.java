/*
 * Sorts BongHiInfo entries by cell in ascending order using subtraction. For example, cells 2 and
 * 5 give -3, so cell 2 comes first.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.model.BongHiInfo;

import java.util.Comparator;

final class HiInfoCellComparator implements Comparator {
	final HiForBongXXActivity activity;

	HiInfoCellComparator(HiForBongXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		BongHiInfo p1 = (BongHiInfo) o1;
		BongHiInfo p2 = (BongHiInfo) o2;
		return p1.cell - p2.cell;
	}
}
