/*
 * Checks the settings screen. Its conversion switch starts from the memberstatus extra, and
 * tapping it changes the flag stored on the backend. Its two password rows each open their own
 * screen with the expected extras. Every tap goes through tap, so consecutive taps are far enough
 * apart by the real clock and queued main-looper work has run before the next assertion.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.post;
import static com.dj.conslehome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dj.conslehome.activity.ChangePasswordActivity;
import com.dj.conslehome.activity.PasswordActivity;
import com.dj.conslehome.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private static SettingActivity open(String memberstatus) {
        Intent intent = new Intent().putExtra("memberstatus", memberstatus);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** UtilsBox.isFastClick reads the real clock here (ShadowSystemClock.advanceBy does not move it);
     *  ButterKnife takes taps again only after its post on the main looper has run. */
    private static void tap(View view) throws InterruptedException {
        // The sleep puts each tap more than half a second after the previous one by the real
        // clock.
        Thread.sleep(510);
        view.performClick();
        // An always-true condition makes waitFor idle the main looper once and return.
        waitFor(() -> true);
    }

    @Test
    public void automaticConversionTurnsOnAndOff() throws Exception {
        TestSupport.loggedIn("13900250001");
        // The extra alone sets the first state: "1" shows the switch selected and "0" shows it
        // unselected.
        assertTrue(open("1").findViewById(R.id.iv_setting_jifen).isSelected());
        View jifen = open("0").findViewById(R.id.iv_setting_jifen);
        assertFalse(jifen.isSelected());
        tap(jifen);
        // The switch flips only after the server answers, so the test waits for it and then reads
        // getUserInfo to confirm the stored memberstatus is now "1".
        waitFor(jifen::isSelected);
        assertTrue(post("getUserInfo", "phone", "13900250001").contains("\"memberstatus\":\"1\""));
        tap(jifen);
        waitFor(() -> !jifen.isSelected());
        assertTrue(post("getUserInfo", "phone", "13900250001").contains("\"memberstatus\":\"0\""));
    }

    @Test
    public void passwordEntriesOpenTheirScreens() throws Exception {
        TestSupport.loggedIn("13900250002");
        SettingActivity activity = open("0");
        tap(activity.findViewById(R.id.llayout_setting_password));
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), set.getComponent().getClassName());
        // The set entry passes type "set"; the change entry passes no extras at all, which
        // assertNull on getExtras confirms.
        assertEquals("set", set.getStringExtra("type"));
        tap(activity.findViewById(R.id.llayout_setting_change));
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        assertNull(change.getExtras());
    }
}
