/*
 * Drives single screens under Robolectric and checks what each shows right after setup. It covers
 * the agreement text chosen by an extra, the guide's page dots and its final tap, the card detail
 * tabs, the two VIP layouts, and the test and transparent screens. It also checks that every
 * activity in the manifest starts. start builds an activity with one string extra and runs it
 * through setup, text reads a TextView by id, and resId asks the drawable shadow which resource a
 * drawable was inflated from. Only everyDeclaredActivityStarts logs a user in first.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dj.conslehome.activity.*;
import com.dj.conslehome.dialog.DialogVipHint;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setup() runs create, start, resume and visible before get() returns the instance, so views
     * and adapters set up in onCreate can be queried at once; the intent is built against the
     * application so its component names the requested class.
     */
    private static <T extends Activity> T start(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This works only for drawables created from a resource id, which lets the guide test compare
     * dots and page backgrounds by R ids instead of by pixels.
     */
    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void agreementShowsTheDocumentOfItsType() {
        // The type extra goes in as a string: "1" expects the user agreement's title and text, and
        // "2" expects the privacy ones.
        AgreeActivity user = start(AgreeActivity.class, "type", "1");
        assertEquals("用户协议", text(user, R.id.tv_base_title));
        assertEquals(user.getString(R.string.agreement_user), text(user, R.id.tv_agree_content));
        AgreeActivity privacy = start(AgreeActivity.class, "type", "2");
        assertEquals("隐私政策", text(privacy, R.id.tv_base_title));
        assertEquals(privacy.getString(R.string.agreement_privacy), text(privacy, R.id.tv_agree_content));
    }

    @Test
    public void guideDotsFollowThePageAndTheLastPageOpensStart() {
        GuideActivity guide = start(GuideActivity.class, null, null);
        ViewPager pager = guide.findViewById(R.id.viewPager_guide);
        ViewGroup dots = guide.findViewById(R.id.layout_guide);
        int[] images = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
        // There is one dot per guide image; for each page, the loop checks that only the dot at
        // that page's index uses the theme drawable and the other two use the gray one.
        assertEquals(3, dots.getChildCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            // The page-change work is posted to the main looper, so it is idled before the dots
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) {
                assertEquals(i == page ? R.drawable.banner_theme : R.drawable.banner_gray, resId(((ImageView) dots.getChildAt(i)).getDrawable()));
            }
            // Pager children are not looked up by position; the page is found by matching its
            // background to images[page] and clicked. Only the click on index 2 should start
            // StartActivity, and the first two pages start nothing.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (resId(pager.getChildAt(i).getBackground()) == images[page]) pager.getChildAt(i).performClick();
            }
            Intent next = shadowOf(guide).getNextStartedActivity();
            assertEquals(page == 2 ? StartActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
        }
        // After the last page's click, the guide also finishes itself.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void cardDetailTabsShowTheirRowsAndRechargeOpens() {
        CardDetailActivity detail = start(CardDetailActivity.class, null, null);
        RecyclerView thrash = detail.findViewById(R.id.rv_cardDetail_ds);
        RecyclerView recharge = detail.findViewById(R.id.rv_cardDetail_cz);
        // A second of posted work runs first so the list is laid out before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The adapters fill nothing in: each of the 10 rows shows its layout's own text.
        assertEquals(10, thrash.getAdapter().getItemCount());
        // getChildAt returns rows only once they are attached, which the idle above provides.
        assertEquals("0升", ((TextView) thrash.getChildAt(0).findViewById(R.id.item_tv_thrash_num)).getText().toString());
        // Tapping the record tab swaps which list is visible; the idle lets the switch and the
        // second list's layout run before visibility and child count are checked.
        detail.findViewById(R.id.tv_cardDetail_czjl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, thrash.getVisibility());
        assertEquals(View.VISIBLE, recharge.getVisibility());
        assertEquals(10, recharge.getAdapter().getItemCount());
        assertTrue(recharge.getChildCount() > 0);

        // RechargeActivity is started on its own here just to check its title.
        assertEquals("水卡充值", text(start(RechargeActivity.class, null, null), R.id.tv_base_title));
    }

    @Test
    public void vipShowsSuccessForEvenStateElseTheListWhosePlansOpenTheHint() {
        // No caller sets "state": without it getInt gives 0, an even value.
        VipActivity vip = start(VipActivity.class, null, null);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.sv_vip_success).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.sv_vip_list).getVisibility());
        // With state "3" the plan list shows and the success view is hidden.
        vip = start(VipActivity.class, "state", "3");
        assertEquals(View.GONE, vip.findViewById(R.id.sv_vip_success).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.sv_vip_list).getVisibility());
        RecyclerView plans = vip.findViewById(R.id.rv_vip);
        assertEquals(10, plans.getAdapter().getItemCount());
        // Clicking the first plan row shows a DialogVipHint; the application shadow keeps the
        // latest PopupWindow, which is how the test reaches the popup without a reference from the
        // activity.
        plans.getChildAt(0).findViewById(R.id.item_llayout_vip).performClick();
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(hint instanceof DialogVipHint && hint.isShowing());
    }

    @Test
    public void testScreenShowsRemoteImageAndTransparentClosesWhenReturnedTo() {
        // The picture host's stand-in serves a placeholder picture.
        TestActivity test = start(TestActivity.class, null, null);
        assertEquals("测试", text(test, R.id.tv_base_title));
        // The image arrives off the main thread, so waitFor idles the looper until the ImageView
        // holds a drawable, and gives up after 10 s.
        waitFor(() -> ((ImageView) test.findViewById(R.id.iv)).getDrawable() != null);

        ActivityController<TransparentActivity> controller = Robolectric.buildActivity(TransparentActivity.class).setup();
        TransparentActivity transparent = controller.get();
        // The shadow records the ids passed for the pending transition, so the fade animations are
        // checked without running them.
        assertEquals(R.anim.alpha_in, shadowOf(transparent).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.alpha_out, shadowOf(transparent).getPendingTransitionExitAnimationResourceId());
        assertTrue(!transparent.isFinishing());
        // Pause, stop and restart act as leaving and coming back; the screen must still be open
        // after the first setup and be finishing only after the restart.
        controller.pause().stop().restart();
        assertTrue(transparent.isFinishing());
    }

    @Test
    public void everyDeclaredActivityStarts() throws Exception {
        // Some screens call the backend while starting, so a stored token and user ids are put in
        // place first.
        TestSupport.loggedIn("13900070001");
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = manager.getPackageInfo("com.dj.conslehome", PackageManager.GET_ACTIVITIES).activities;
        // The count pins the manifest at 26 activities, so adding or removing one changes this
        // number.
        assertEquals(26, activities.length);
        for (ActivityInfo info : activities) {
            // Each activity starts from a bare intent with no extras, so every screen must get
            // through setup without its usual extras.
            Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
        }
        // Answers arriving after the start run here too.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // A last idle runs the callbacks that finished calls posted to the main looper after the
        // wait ended.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
