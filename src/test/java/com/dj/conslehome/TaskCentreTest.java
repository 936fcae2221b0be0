package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.post;
import static com.dj.conslehome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.activity.TaskActivity;
import com.dout.sdk.duotsdk.DUOTSDK;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    @Test
    public void tasksListedAndAdRewardCountsOnServer() throws Exception {
        String phone = "13917270001";
        TestSupport.loggedIn(phone);
        // As StartActivity does at start for a logged-in user.
        DUOTSDK.init(MyApplication.getApp(), "YOUR_APP_ID", "YOUR_AD_ID", "示例应用");
        TaskActivity a = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_task);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, a.findViewById(R.id.rlayout_noData).getVisibility());
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        TextView num = row.findViewById(R.id.item_tv_task_num);
        assertEquals("(0/5)", num.getText().toString());
        assertEquals("完整看完视频可获得5积分", ((TextView) row.findViewById(R.id.item_tv_task_progress)).getText().toString());

        row.findViewById(R.id.item_tv_task_confirm).performClick();
        waitFor(() -> "(1/5)".equals(((TextView) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_tv_task_num)).getText().toString()));
        JsonObject task = JsonParser.parseString(post("taskList", "phone", phone, "pageNum", "1", "pageSize", "10"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("records").get(1).getAsJsonObject();
        assertEquals("1", task.get("completionnum").getAsString());
        String info = post("getUserInfo", "phone", phone);
        assertEquals("5", JsonParser.parseString(info).getAsJsonObject().getAsJsonObject("data").get("integration").getAsString());
    }
}
