/*
 * Checks where the launch screen routes: with no stored userId it opens FastActivity, and with
 * userId "7" it opens MainActivity. launch reads the first intent StartActivity started during
 * setup, so if StartActivity starts nothing, next is null and getComponent throws.
 */
package com.dj.conslehome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dj.conslehome.activity.FastActivity;
import com.dj.conslehome.activity.MainActivity;
import com.dj.conslehome.activity.StartActivity;
import com.dj.conslehome.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private String launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutUserOpensCodeLogin() {
        assertEquals(FastActivity.class.getName(), launch());
    }

    @Test
    public void withStoredUserOpensMain() {
        SharedPreferenceUtil.SaveData("userId", "7");
        assertEquals(MainActivity.class.getName(), launch());
    }
}
