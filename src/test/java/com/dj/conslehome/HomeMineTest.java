/*
 * Checks the home tab, the banner's web page and the mine tab of MainActivity under Robolectric
 * against the test server. Each test logs a phone in, seeds the server with TestSupport.post,
 * builds the screen and waits with TestSupport.waitFor until loaded text appears. Points come from
 * AddPointList, and the screens only pick up server changes after a refreshUserInfo event. Screens
 * the app opens are read from the activity shadow's next started intent, which each read consumes.
 */
package com.dj.conslehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dj.conslehome.activity.CardActivity;
import com.dj.conslehome.activity.FramilyActivity;
import com.dj.conslehome.activity.InfoActivity;
import com.dj.conslehome.activity.MainActivity;
import com.dj.conslehome.activity.PointActivity;
import com.dj.conslehome.activity.SettingActivity;
import com.dj.conslehome.activity.TaskActivity;
import com.dj.conslehome.activity.WebActivity;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.fragment.TwoFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11 (home tab), 12 (web page) and 13 (mine tab). */
@RunWith(RobolectricTestRunner.class)
public class HomeMineTest {

    private static String text(Activity a, int id) {
        // Works only for ids whose view is a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap over 500 ms after the last one (UtilsBox.isFastClick reads the real clock), then the main looper runs. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        // performClick returns true only when a click listener is set, so a tap on an unwired view
        // fails here.
        assertTrue(view.performClick());
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void homeShowsBannersAndMemberCardAndReloads() throws Exception {
        String phone = "13900110001";
        TestSupport.loggedIn(phone);
        // A group with only the leader makes the home card read 家庭群组: 1人.
        TestSupport.post("addFamilyGroup", "phone", phone, "familyName", "我家");
        // Point id 1 is worth 10 of the 100 shown, id 3 later adds 20 and id 2 adds 5, giving 10,
        // then 30, then 35.
        TestSupport.post("AddPointList", "phone", phone, "id", "1", "cardId", "0");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConvenientBanner<?> banner = a.findViewById(R.id.banner);
        // The banner's first child is the ViewPager whose adapter holds the pages.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Both the banner adapter and the family count load asynchronously, so the wait covers
        // both.
        TestSupport.waitFor(() -> pager.getAdapter() != null && text(a, R.id.tv_home_family).equals("家庭群组: 1人"));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("会员权益：1. 完成任务可获得积分，1积分可兑换0.02元水费；2. 积分可直接用于扫码取水，也可兑换到水卡；3. 家庭组成员积分合并展示。",
                text(a, R.id.tv_home_vip_hyqy));
        assertEquals("普通会员", text(a, R.id.tv_home_vip_dj));
        assertEquals("10/100", text(a, R.id.tv_home_vip_num));
        // The progress bar's layout weight follows the points: 10 points give a weight of 10.
        assertEquals(10f, ((LinearLayout.LayoutParams) a.findViewById(R.id.view_home_vip).getLayoutParams()).weight, 0);
        assertEquals("会员期限: -", text(a, R.id.tv_home_vipDay));
        assertEquals("到期时间: -", text(a, R.id.tv_home_vipDate));

        // The second banner page opens its page.
        TestSupport.waitFor(() -> pager.getChildCount() == 2);
        // Tapping the second page opens WebActivity with that banner's address in the url extra.
        tap(pager.getChildAt(1));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://server.example/files/banner2.html", web.getStringExtra("url"));

        // Points earned elsewhere show after "refreshUserInfo".
        TestSupport.post("AddPointList", "phone", phone, "id", "3", "cardId", "0");
        // Points added on the server reach the screen only through this event: 10 plus 20 reads
        // 30/100.
        EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
        TestSupport.waitFor(() -> text(a, R.id.tv_home_vip_num).equals("30/100"));

        // The tab's view made anew (detach, attach): it still loads and reloads.
        Fragment home = a.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        // Detaching and attaching rebuilds the fragment's view, so the next event has to reach the
        // new view: 30 plus 5 reads 35/100.
        a.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        TestSupport.post("AddPointList", "phone", phone, "id", "2", "cardId", "0");
        EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
        TestSupport.waitFor(() -> text(a, R.id.tv_home_vip_num).equals("35/100"));

        // The task entry posts "goToMine": the main screen shows the mine tab.
        tap(a.findViewById(R.id.tv_home_task));
        // The mine tab counts as shown once a TwoFragment is added and not hidden.
        TestSupport.waitFor(() -> a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TwoFragment && !f.isHidden()));
    }

    @Test
    public void webPageLoadsTheUrl() {
        String url = "https://server.example/files/banner1.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The shadow WebView records the last loaded URL, which must equal the url extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("详情", text(web, R.id.tv_base_title));
    }

    @Test
    public void mineShowsProfileAndOpensEntries() throws Exception {
        String phone = "13900110003";
        TestSupport.loggedIn(phone);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ly2 is the mine tab's button in the bottom bar.
        tap(a.findViewById(R.id.ly2));
        TestSupport.waitFor(() -> text(a, R.id.tv_mine_phone).equals("手机号 " + phone));
        // A new user shows the placeholder name, 0 points and the touxiang resource as the head.
        assertEquals("暂无昵称", text(a, R.id.tv_mine_name));
        assertEquals("会员积分 0", text(a, R.id.tv_mine_vip));
        assertEquals(R.mipmap.touxiang, shadowOf(((ImageView) a.findViewById(R.id.iv_mine_head)).getDrawable()).getCreatedFromResId());

        TestSupport.post("updateUserInfo", "phone", phone, "nickname", "小明", "icon", "https://server.example/files/banner1.png");
        TestSupport.post("AddPointList", "phone", phone, "id", "2", "cardId", "0");
        // The name, the 5 points from id 2 and the icon reach the mine tab only after
        // refreshUserInfo.
        EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
        TestSupport.waitFor(() -> text(a, R.id.tv_mine_name).equals("小明"));
        assertEquals("会员积分 5", text(a, R.id.tv_mine_vip));
        ImageView head = a.findViewById(R.id.iv_mine_head);
        // The head image is loaded from the icon address, so the check only needs it to differ
        // from the default resource.
        TestSupport.waitFor(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.touxiang);

        // entries and screens are paired by index; both the points label and the points entry open
        // PointActivity.
        int[] entries = {R.id.tv_mine_vip, R.id.llayout_mine_jfzx, R.id.llayout_mine_info, R.id.llayout_mine_skgl,
                R.id.llayout_mine_jtz, R.id.llayout_mine_sz, R.id.llayout_mine_rwzx};
        Class<?>[] screens = {PointActivity.class, PointActivity.class, InfoActivity.class, CardActivity.class,
                FramilyActivity.class, SettingActivity.class, TaskActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(a.findViewById(entries[i]));
            Intent next = shadowOf(a).getNextStartedActivity();
            // A missing intent turns into a text naming the index, so the failure shows which
            // entry opened nothing.
            assertEquals(screens[i].getName(), next == null ? "none at " + i : next.getComponent().getClassName());
            // The settings screen receives memberstatus 0 for this ordinary member.
            if (screens[i] == SettingActivity.class) assertEquals("0", next.getStringExtra("memberstatus"));
        }
        tap(a.findViewById(R.id.llayout_mine_hyzx));
        // The member-center entry opens no screen and only toasts 开发中....
        assertEquals("开发中...", TestSupport.toast());
    }
}
