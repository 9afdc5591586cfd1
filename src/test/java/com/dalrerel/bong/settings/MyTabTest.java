package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(BongTestRunner.class)
public class MyTabTest {

    static TabSettingActivity myTab(TabActivity tab) {
        tab.findViewById(R.id.settings).performClick();
        return (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void explore() throws Exception {
        TabActivity tab = next(register("13900005101", "secret", "小周"), TabActivity.class);
        TabSettingActivity my = myTab(tab);
        assertEquals("小周", ((TextView) my.findViewById(R.id.mTvName)).getText().toString());
        my.clickCommonSetting(null);
        CommonSettingActivity common = next(my, CommonSettingActivity.class);
        common.clickActPoint(null);
        next(common, ActPointActivity.class);
        common.clickAvatar(null);
        next(common, UserAvatarActivity.class);
        common.clickUserAim(null);
        next(common, UserAimActivity.class);
        my.onClickUserInfo(null);
        next(my, UserInfoActivity.class);
        my.onClickSportAim(null);
        next(my, UserAimForXXActivity.class);
        my.onClickWeightAim(null);
        next(my, UserWeightAimActivity.class);
        my.clickBong(null);
        next(my, MyProductActivity.class);
        org.robolectric.Robolectric.buildActivity(SettingUserAimActivity.class).setup();
        org.robolectric.Robolectric.buildActivity(MessageNotifyActivity.class).setup();
        waitFor(() -> true);
    }
}
