/*
 * Drives the family-group screens under Robolectric against the test server. TestSupport.post sets
 * up groups and invitations on the server, the screens are tapped, and each outcome is checked
 * both on screen and by querying familyGroupList again. Every FramilyActivity is started through
 * start or open and kept in opened, so destroy tears it down after each test. Taps go through tap,
 * which waits out the app's fast-click guard, and dialogs are answered through confirm, which
 * reads the newest popup window.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.post;
import static com.dj.conslehome.TestSupport.waitFor;
import static com.dj.conslehome.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.activity.CreateFamilyActivity;
import com.dj.conslehome.activity.FramilyActivity;
import com.dj.conslehome.activity.InvitationFamilyActivity;
import com.dj.conslehome.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    /**
     * Tags of CommonEvents received while this object is registered on EventBus; only the invite
     * test registers, so the list stays empty elsewhere.
     */
    private final List<String> events = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event.getTag());
    }

    /** UtilsBox.isFastClick reads the real clock here (ShadowSystemClock.advanceBy does not move it);
     *  ButterKnife takes taps again only after its post on the main looper has run. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // Sleeping past the fast-click window keeps back-to-back taps in one test from being
        // dropped as repeats.
        Thread.sleep(510);
        activity.findViewById(id).performClick();
        // An always-true condition only makes waitFor run the main looper once, so the queued
        // ButterKnife post and the click's own work finish before the next step.
        waitFor(() -> true);
    }

    /** Taps the confirm button of the newest Dialog after checking its message. */
    private static void confirm(String msg) {
        // The app's dialogs show as popup windows, so the newest one is the dialog the preceding
        // click opened.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(msg, ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    /** The leader's group "我家" with the members invited on the server. */
    private static void group(String leader, String... members) throws Exception {
        TestSupport.loggedIn(leader);
        post("addFamilyGroup", "phone", leader, "familyName", "我家");
        for (String m : members) invite(leader, m);
    }

    private static void invite(String leader, String member) throws Exception {
        post("getCode", "phone", member);
        // Each invitation needs a fresh SMS code: getCode is posted for the member, then the code
        // TestSupport holds for that phone is submitted together with the leader's phone.
        post("inviteTeamMembersSubmit", "phone", leader, "telephone", member, "code", TestSupport.smsCode(member));
    }

    /** Family screens stay registered on EventBus until destroyed. */
    @After
    public void destroy() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    private FramilyActivity start() {
        ActivityController<FramilyActivity> c = Robolectric.buildActivity(FramilyActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    private FramilyActivity open() {
        FramilyActivity activity = start();
        // Visibility of llayout_family marks a loaded group; the no-group test calls start instead
        // because that screen finishes rather than showing this layout.
        waitFor(() -> activity.findViewById(R.id.llayout_family).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static TextView state(FramilyActivity activity, int row) {
        RecyclerView rv = activity.findViewById(R.id.rv_family);
        // Robolectric lays nothing out on its own, so without this measure and layout at 1080 by
        // 1920 no view holders are bound and findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_tv_family_state);
    }

    private static int rows(FramilyActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_family)).getAdapter().getItemCount();
    }

    @Test
    public void leaderSeesGroupRemovesMemberReloadsInvitesAndDissolves() throws Exception {
        // The leader plus one invited member gives a count of 2, with the leader in row 0 and the
        // member in row 1.
        group("13900220001", "13900220002");
        FramilyActivity activity = open();
        assertEquals("我家", ((TextView) activity.findViewById(R.id.tv_family_name)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_family_num)).getText().toString());
        assertEquals("组长", state(activity, 0).getText().toString());
        TextView remove = state(activity, 1);
        assertEquals("移除", remove.getText().toString());
        // The leader sees 移除 on a member's row; the confirm dialog and the toast both have to
        // appear before the rows drop from 2 to 1.
        remove.performClick();
        confirm("确定移除该成员?");
        waitForToast("移除成功");
        assertEquals(1, rows(activity));
        // The removed member's own query reports no family, so the removal reached the server.
        assertTrue(post("familyGroupList", "phone", "13900220002").contains("暂无家庭"));

        invite("13900220001", "13900220003");
        // A member added on the server only shows after refreshFamily makes the screen reload,
        // bringing the rows back to 2.
        EventBus.getDefault().post(new CommonEvent("refreshFamily"));
        waitFor(() -> rows(activity) == 2);

        tap(activity, R.id.include_confirm);
        assertEquals(InvitationFamilyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The title bar's extra button dissolves the group; the screen then finishes and neither
        // the leader nor the remaining member has a family.
        activity.findViewById(R.id.tv_base_more).performClick();
        confirm("确认解散家庭组?");
        waitForToast("家庭组已解散");
        assertTrue(activity.isFinishing());
        assertTrue(post("familyGroupList", "phone", "13900220001").contains("暂无家庭"));
        assertTrue(post("familyGroupList", "phone", "13900220003").contains("暂无家庭"));
    }

    @Test
    public void memberLeaves() throws Exception {
        group("13900220011", "13900220012");
        // Logging the member in after group has run shows the same group from the member's side,
        // where the member's own row offers 退出.
        TestSupport.loggedIn("13900220012");
        FramilyActivity activity = open();
        assertEquals("组长", state(activity, 0).getText().toString());
        TextView quit = state(activity, 1);
        assertEquals("退出", quit.getText().toString());
        quit.performClick();
        confirm("确定退出该家庭组?");
        waitForToast("已退出家庭组");
        assertTrue(activity.isFinishing());
        assertTrue(post("familyGroupList", "phone", "13900220012").contains("暂无家庭"));
        assertTrue(post("familyGroupList", "phone", "13900220011").contains("\"memberNum\":\"1\""));
    }

    @Test
    public void noGroupOpensCreateWhichChecksTheNameAndCreates() throws Exception {
        TestSupport.loggedIn("13900220021");
        FramilyActivity family = start();
        // A user without a group never sees the family layout: the screen finishes and starts
        // CreateFamilyActivity, whose intent is reused below.
        waitFor(family::isFinishing);
        Intent next = shadowOf(family).getNextStartedActivity();
        assertEquals(CreateFamilyActivity.class.getName(), next.getComponent().getClassName());

        CreateFamilyActivity activity = Robolectric.buildActivity(CreateFamilyActivity.class, next).setup().get();
        tap(activity, R.id.include_confirm);
        waitForToast("请输入家庭组名称");
        ((EditText) activity.findViewById(R.id.et_createFamily)).setText("新家");
        tap(activity, R.id.include_confirm);
        waitFor(activity::isFinishing);
        assertTrue(post("familyGroupList", "phone", "13900220021").contains("\"familyName\":\"新家\""));
    }

    @Test
    public void inviteChecksInOrderThenAddsTheMember() throws Exception {
        group("13900220031");
        ActivityController<InvitationFamilyActivity> screen = Robolectric.buildActivity(InvitationFamilyActivity.class).setup();
        InvitationFamilyActivity activity = screen.get();
        EditText phone = activity.findViewById(R.id.et_invitationFamily_phone);
        TextView getCode = activity.findViewById(R.id.tv_invitationFamily_getCode);
        // The checks fire in a fixed order: phone missing, then code not requested, then code
        // empty; each step fills only the field the previous toast asked for.
        tap(activity, R.id.include_confirm);
        waitForToast("请输入邀请成员的手机号");
        phone.setText("13900220032");
        tap(activity, R.id.include_confirm);
        waitForToast("请获取验证码");
        tap(activity, R.id.tv_invitationFamily_getCode);
        // The getCode label turns into a countdown ending in s once a code has been requested.
        waitFor(() -> getCode.getText().toString().endsWith("s"));
        tap(activity, R.id.include_confirm);
        waitForToast("请输入验证码");
        ((EditText) activity.findViewById(R.id.et_invitationFamily_code)).setText(TestSupport.smsCode("13900220032"));
        // Registering only around the final submit means events holds exactly what that submit
        // posted; the finally block unregisters even if the wait fails.
        EventBus.getDefault().register(this);
        try {
            tap(activity, R.id.include_confirm);
            waitFor(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("[refreshFamily]", events.toString());
        assertTrue(post("familyGroupList", "phone", "13900220032").contains("\"memberNum\":\"2\""));

        // The finished screen's countdown ends with it.
        screen.pause().stop().destroy();
        // The label at the moment of destruction; three seconds of main-looper time must leave it
        // unchanged.
        String left = getCode.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, getCode.getText().toString());
    }
}
