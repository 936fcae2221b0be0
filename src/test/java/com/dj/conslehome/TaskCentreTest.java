/*
 * Checks the standalone task screen. After login and ad SDK init it lists three tasks, and row 1
 * shows (0/5) with its reward text. Tapping row 1's button plays an ad whose four callbacks are
 * logged in order. logged keeps only those four messages from the conslehome tag, so other log
 * lines do not affect the comparison.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.activity.TaskActivity;
import com.dout.sdk.duotsdk.DUOTSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    @Test
    public void tasksListedAndTapPlaysAd() throws Exception {
        String phone = "13917270001";
        TestSupport.loggedIn(phone);
        // As StartActivity does at start for a logged-in user.
        DUOTSDK.init(MyApplication.getApp(), "YOUR_APP_ID", "YOUR_AD_ID", "示例应用");
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_task);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Another 600 ms of looper time lets the list lay out and the empty-state view be hidden
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, a.findViewById(R.id.rlayout_noData).getVisibility());
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, which the waits
        // above rule out.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        TextView num = row.findViewById(R.id.item_tv_task_num);
        assertEquals("(0/5)", num.getText().toString());
        assertEquals("完整看完视频可获得5积分", ((TextView) row.findViewById(R.id.item_tv_task_progress)).getText().toString());

        row.findViewById(R.id.item_tv_task_confirm).performClick();
        // The screen's ad callbacks only log: load, show, completion and reward in that order.
        waitFor(() -> logged().contains("发放奖励"));
        // Comparing the whole filtered list also shows that no callback fired twice.
        assertEquals(Arrays.asList("广告加载完成", "开始播放", "播放完毕", "发放奖励"), logged());
    }

    private static List<String> logged() {
        return ShadowLog.getLogsForTag("conslehome").stream().map(l -> l.msg)
                .filter(m -> Arrays.asList("广告加载完成", "开始播放", "播放完毕", "发放奖励").contains(m))
                .collect(Collectors.toList());
    }
}
