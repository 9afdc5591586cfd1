/*
 * Abstract activity base that locks the theme to the black style, since subclasses cannot override
 * applyTheme.
 */
package com.dalrerel.sdk.views;

import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.ResourceIds;

public abstract class BaseSupportBlackActivity extends BaseSupportActivity {

	@Override
	public final void applyTheme() {
		setTheme(ResourceIds.StyleRes.BongTheme_Black);
	}
}
