/*
 * Checks the reward-ad tasks on MainActivity's Mine tab against the backend. A finished ad credits
 * points, a completed task refuses a second play, and a follow-up ad plays by itself. With
 * automatic conversion on, the reward goes to a chosen water card instead of to points. mineTab
 * boots through StartActivity so the launch-time setup runs, then switches to tab 2. info reads
 * one field of the user's data from getUserInfo.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.post;
import static com.dj.conslehome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.activity.MainActivity;
import com.dj.conslehome.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Job 14: reward-ad tasks on the Mine tab (TwoFragment). Tasks (data.json): 1 10 pts x3, 2 5 pts x5, 3 20 pts x1. */
@RunWith(RobolectricTestRunner.class)
public class TaskAdTest {

    /** Launches as the app does for a logged-in user (StartActivity inits the ad SDK), opens tab 2, waits for the 3 tasks. */
    private RecyclerView mineTab() {
        // StartActivity is set up for its side effects and its next intent, and MainActivity is
        // then built from that intent.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.ly2).performClick();
        RecyclerView rv = main.findViewById(R.id.rv_task);
        // The rows come from a network answer, so the wait is for exactly three laid-out children,
        // one per task.
        waitFor(() -> rv.getChildCount() == 3);
        return rv;
    }

    private static void tapTask(RecyclerView rv, int row) {
        rv.getChildAt(row).findViewById(R.id.item_tv_task_confirm).performClick();
    }

    private static String info(String phone, String field) throws Exception {
        return com.google.gson.JsonParser.parseString(post("getUserInfo", "phone", phone))
                .getAsJsonObject().getAsJsonObject("data").get(field).getAsString();
    }

    @Test
    public void rewardAdCompletesTaskThenNextAdFollows() throws Exception {
        String phone = "13900014001";
        TestSupport.loggedIn(phone);
        RecyclerView rv = mineTab();
        TextView points = rv.getRootView().findViewById(R.id.tv_mine_vip);
        // Row 2 is the 20-point task with a single play, so one reward completes it.
        tapTask(rv, 2);
        waitFor(() -> String.valueOf(TestSupport.toast()).startsWith("任务已完成,奖励20积分"));
        waitFor(() -> "会员积分 20".equals(points.getText().toString()));
        // The server's integration must agree with the label: 0 plus 20 gives "20".
        assertEquals("20", info(phone, "integration"));
        waitFor(() -> "已完成".equals(((TextView) rv.getChildAt(2).findViewById(R.id.item_tv_task_confirm)).getText().toString()));

        tapTask(rv, 2);
        // A second tap on the completed task only shows a toast, and the points stay at 20.
        TestSupport.waitForToast("该任务已完成");
        assertEquals("20", info(phone, "integration"));

        // 3 s after the reward, the first unfinished task's (task 1) ad plays by itself.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // The follow-up ad is for task 1, worth 10 points: 20 + 10 = 30, and its counter moves to
        // (1/3).
        waitFor(() -> "会员积分 30".equals(points.getText().toString()));
        waitFor(() -> "(1/3)".equals(((TextView) rv.getChildAt(0).findViewById(R.id.item_tv_task_num)).getText().toString()));
    }

    @Test
    public void withAutoConversionTheChosenCardIsCredited() throws Exception {
        String phone = "13900014002";
        TestSupport.loggedIn(phone);
        // With two cards and automatic conversion on, the app asks which card gets the reward, and
        // that dialog is the latest popup.
        post("addWaterCard", "phone", phone, "cardNo", "T1400201");
        post("addWaterCard", "phone", phone, "cardNo", "T1400202");
        post("automaticConversion", "phone", phone, "status", "1");
        RecyclerView rv = mineTab();
        tapTask(rv, 2);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cards = dialog.getContentView().findViewById(R.id.rv_dialog_list);
        waitFor(() -> cards.getChildCount() == 2);
        // Row 1 is the second card added, T1400202.
        assertEquals("实体卡 : T1400202", ((TextView) cards.getChildAt(1).findViewById(R.id.item_tv_dialog_list)).getText().toString());
        cards.getChildAt(1).performClick();
        waitFor(() -> String.valueOf(TestSupport.toast()).startsWith("任务已完成,奖励20积分"));
        assertFalse(dialog.isShowing());
        String list = post("waterCardList", "phone", phone);
        assertTrue(list, list.contains("\"waterCardNo\":\"T1400201\",\"cardMoney\":\"0.00\""));
        // The 20 points are credited as 0.40 on the chosen card only, 2 fen per point, while the
        // other card stays at 0.00 and integration stays 0.
        assertTrue(list, list.contains("\"waterCardNo\":\"T1400202\",\"cardMoney\":\"0.40\""));
        assertEquals("0", info(phone, "integration"));
    }
}
