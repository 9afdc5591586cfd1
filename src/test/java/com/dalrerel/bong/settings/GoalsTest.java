/*
 * Drives the goal screens reached from the My tab, then logs out and back in to check that each
 * goal comes back from the server and that the BongX step target is written to the band. `text`
 * reads a label, and `pick` works the number picker dialog that a goal screen opens. Each step
 * waits on `waitFor` for the saving screen to finish, because saves run asynchronously. Only after
 * that does the test relogin, since the relogin reads the goals back from the server.
 */
package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.settings.MyTabTest.back;
import static com.dalrerel.bong.settings.MyTabTest.myTab;
import static com.dalrerel.bong.settings.MyTabTest.relogin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.sdk.views.NumberPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.ByteBuffer;

/** The goal screens of the "My" tab save their goals on the API server (and the band's). */
@RunWith(BongTestRunner.class)
public class GoalsTest {

    /**
     * Reads a view by id as a TextView; the cast throws if the id names another kind of view.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the choice at index in the number picker that the screen opened, and confirms it. */
    static void pick(Activity screen, int index) {
        // Runs pending main-thread work so that the dialog fragment the screen committed is
        // attached. Without this, the tag lookup returns null.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must match the one the screen shows its picker under, or the cast target is
        // null.
        NumberPickerDialog dialog = (NumberPickerDialog) screen.getFragmentManager().findFragmentByTag("number_picker_dialog");
        ((NumberPicker) dialog.getDialog().findViewById(R.id.numberPicker)).setValue(index);
        // Clicking the dialog's confirm button is what applies the chosen index to the screen.
        dialog.getDialog().findViewById(R.id.btn_sure).performClick();
        // Lets the confirm's posted work run, so the screen's labels show the choice before the
        // caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSleepAndWeightGoalsAreSavedOnTheServer() throws Exception {
        TabActivity tab = next(register("13900005105", "secret", "小周"), TabActivity.class);
        TabSettingActivity my = myTab(tab);
        my.clickCommonSetting(null);
        CommonSettingActivity common = next(my, CommonSettingActivity.class);
        common.clickUserAim(null);
        UserAimActivity aim = next(common, UserAimActivity.class);
        ((SeekBar) aim.findViewById(R.id.aim_sleep_time_value_seekbar)).setProgress(435 - 405);
        // On this screen the back key is what saves, so the test waits for it to finish before
        // moving on.
        back(aim);
        waitFor(aim::isFinishing);

        my.onClickWeightAim(null);
        UserWeightAimActivity weight = next(my, UserWeightAimActivity.class);
        ((Gallery) weight.findViewById(R.id.gallery_Weight)).setSelection((int) ((72.5 - 25) * 10));
        ((SeekBar) weight.findViewById(R.id.aim_car_value_seekbar)).setProgress(10);
        // Gallery position 475, (72.5 − 25) × 10, is 72.5 kg when items run from 25 kg in 0.1 kg
        // steps. The screen's weight field follows the selection later, so it is polled.
        waitFor(() -> weight.weight == 72.5);
        // The title bar's right text saves the weight goal; finishing marks the save as done.
        weight.rightTextView.performClick();
        waitFor(weight::isFinishing);

        // The next login brings the goals back from the server.
        my = myTab(relogin(tab, "13900005105"));
        my.clickCommonSetting(null);
        common = next(my, CommonSettingActivity.class);
        common.clickUserAim(null);
        UserAimActivity aimAgain = next(common, UserAimActivity.class);
        // 435 minutes split as 7 hours and 15 minutes, now read from what the server returned at
        // login.
        assertEquals("7", text(aimAgain, R.id.aim_sleep_time_value_hour));
        assertEquals("15", text(aimAgain, R.id.aim_sleep_time_value_minute));
        my.onClickWeightAim(null);
        UserWeightAimActivity weightAgain = next(my, UserWeightAimActivity.class);
        // The weight screen fills its field asynchronously after login, so it is polled rather
        // than read once.
        waitFor(() -> weightAgain.weight == 72.5);
    }

    @Test
    public void theBongXGoalsReachTheServerAndTheStepTargetTheBand() throws Exception {
        // Switches on a simulated BongX whose writes the test can inspect, then binds it to a new
        // account.
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:19:00:04");
        TabActivity tab = BandBindTest.boundBongX(band, "13900005104");
        TabSettingActivity my = myTab(tab);
        my.onClickSportAim(null);
        UserAimForXXActivity aim = next(my, UserAimForXXActivity.class);
        aim.onClickAimCal(null);
        // Index 40 of the calorie picker, which the label shows as "500".
        pick(aim, 40);
        aim.onClickAimSleep(null);
        // Index 16 of the sleep picker, later shown as "8小时00分钟".
        pick(aim, 16);
        aim.onClickAimStandUp(null);
        // Index 2 of the stand-up picker, later shown as "60".
        pick(aim, 2);
        assertEquals("500", text(aim, R.id.et_aim_cal));
        aim.rightTextView.performClick();
        // Waits for the save to finish before reading the band, since the step target is sent as
        // part of that save.
        waitFor(aim::isFinishing);
        // The server's rule: 0.0005 kcal a step for each kg; the wizard left the weight at its first mark, 25 kg.
        byte[] written = waitFor(() -> band.written(0x2a, 0x13).isEmpty() ? null : band.written(0x2a, 0x13).get(0));
        // Reads the big-endian int at bytes 5 to 8 of the first write. 500 kcal ÷ (0.0005 × 25 kg)
        // = 500 ÷ 0.0125 = 40000 steps.
        assertEquals(40000, ByteBuffer.wrap(written, 5, 4).getInt());

        // A fresh login makes the screen below show the server's values, not the ones left in
        // memory.
        my = myTab(relogin(tab, "13900005104"));
        my.onClickSportAim(null);
        UserAimForXXActivity again = next(my, UserAimForXXActivity.class);
        assertEquals("500", text(again, R.id.et_aim_cal));
        assertEquals("8小时00分钟", text(again, R.id.et_aim_sleep));
        assertEquals("60", text(again, R.id.et_aim_stand_up));
    }
}
