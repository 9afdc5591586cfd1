/*
 * Groups one session's blocks: a summary list whose first block carries the session, expand and
 * GPS flags, and a detailed block list. getSessionBlocks returns the detailed list when the
 * session is expanded and otherwise the summary list. generatePoint plots the first returned
 * block's values.
 */
package com.dalrerel.sdk.algorithm;

import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.views.CurveView.DoublePoint;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class BongDailySession extends BaseModel {
	public ArrayList<BongDailyBlock> sessionDayBlockList;

	public ArrayList<BongDailyBlock> bongDayBlockList;

	public boolean isSession() {
		// Needs a non-empty sessionDayBlockList, and reads only the first summary block's flag.
		return sessionDayBlockList.get(0).isSession() && bongDayBlockList != null && bongDayBlockList.size() > 0;
	}

	public boolean isExpand() {
		return sessionDayBlockList.get(0).isExpand();
	}

	public boolean isGps() {
		return sessionDayBlockList.get(0).isGps();
	}

	public ArrayList<BongDailyBlock> getSessionBlocks(boolean isSession, boolean isExpand) {
		if (isSession && isExpand) {
			return bongDayBlockList;
		}
		// Marks the first summary block as a session whenever the summary list is returned. After
		// one such call, isSession() depends only on bongDayBlockList being non-empty.
		sessionDayBlockList.get(0).setSession(1);
		return sessionDayBlockList;
	}

	public List<DoublePoint> generatePoint() {
		List<DoublePoint> points = new ArrayList<DoublePoint>();
		ArrayList<BongDailyBlock> blocks = getSessionBlocks(isSession(), isExpand());
		int pointSize = blocks.get(0).values.size();
		// Unlike BongDailyBlock.generatePoint, the values are not padded, offset or clamped, and a
		// single value gives one point at y = 1.
		double pointYSpace = pointSize > 1 ? (double) 1/(pointSize -1): 0;
		for (int i = 0; i < pointSize - 1; i++) {
			points.add(new DoublePoint(((double) (blocks.get(0).values.get(i))/ 200d), (double) i * pointYSpace));
		}
		if(pointSize > 0){
			points.add(new DoublePoint(((double) (blocks.get(0).values.get(pointSize - 1)))/ 200d, 1));
		}
		return points;
	}
}
