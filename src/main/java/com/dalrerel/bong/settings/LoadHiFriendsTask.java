/*
 * c fetches the Hi info list from the SDK. a casts its result to a list of BongHiInfo and passes
 * it to onHiListLoaded, without reading the exception argument.
 */
package com.dalrerel.bong.settings;

import java.util.List;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongHiInfo;

final class LoadHiFriendsTask extends com.litesuits.android.a.p {
	final HiForBongXXActivity activity;

	LoadHiFriendsTask(HiForBongXXActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void a(Object o, Exception params) throws Exception {
		@SuppressWarnings("unchecked")
        List<BongHiInfo> result = (List<BongHiInfo>) o;
		// The fetched list is handed to onHiListLoaded as returned, with no check here.
		HiForBongXXActivity.onHiListLoaded(activity, result);
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.fetchHiInfos();
	}
}
