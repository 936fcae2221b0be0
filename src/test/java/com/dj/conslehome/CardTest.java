/*
 * Exercises the water card list and add-card screens under Robolectric. Cards are put on the
 * server with addWaterCard, read from the RecyclerView rows, and checked again against
 * waterCardList. Deletes go through the confirm popup. Instead of clearing UtilsBox's throttle
 * field, this file waits out the 500 ms window with real sleeps. settle runs the main looper
 * before rows are read.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.post;
import static com.dj.conslehome.TestSupport.waitFor;
import static com.dj.conslehome.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.activity.AddCardActivity;
import com.dj.conslehome.activity.CardActivity;
import com.dj.conslehome.event.CommonEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private static JsonArray cards(String phone) throws Exception {
        // Reads the server's card list for phone straight from the endpoint, apart from the
        // screen.
        return JsonParser.parseString(post("waterCardList", "phone", phone)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("waterCardList");
    }

    private static void settle() {
        // 600 ms of Robolectric time lets the main looper run posted work before row views are
        // looked up by position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** UtilsBox.isFastClick drops a tap within 500 ms of the last, by the real clock (app code is not on Robolectric's). */
    private static void tapInterval() throws InterruptedException {
        // 510 ms clears the 500 ms window with a 10 ms margin.
        Thread.sleep(510);
    }

    /** Taps the confirm of the app's Dialog now showing. */
    private static void confirmDialog() {
        // Takes the most recent PopupWindow, so it must be called right after the tap that opened
        // the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_dialog_confirm).performClick();
    }

    @Test
    public void listRechargeDeleteByButtonAndSwipeMenuAndReload() throws Exception {
        String phone = "13917190001";
        TestSupport.loggedIn(phone);
        post("addWaterCard", "phone", phone, "cardNo", "C" + phone);
        post("addWaterCard", "phone", phone, "cardNo", "D" + phone);
        CardActivity a = Robolectric.buildActivity(CardActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.srv_card);
        // Both cards added above must reach the adapter, and row 0 must be the C card added first.
        // Its balance is shown with two decimals.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        settle();
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("实体卡", text(row, R.id.item_tv_card_type));
        assertEquals("C" + phone, text(row, R.id.item_tv_card_no));
        assertEquals("余额:0.00元", text(row, R.id.item_tv_card_money));
        row.findViewById(R.id.item_tv_card_confirm).performClick();
        waitForToast("开发中...");

        // The row's detail button deletes after the popup confirm. Both the adapter and the server
        // then hold only the D card.
        row.findViewById(R.id.item_tv_card_detail).performClick();
        confirmDialog();
        waitForToast("删除成功");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, cards(phone).size());
        assertEquals("D" + phone, cards(phone).get(0).getAsJsonObject().get("waterCardNo").getAsString());

        settle();
        row = rv.findViewHolderForAdapterPosition(0).itemView;
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        confirmDialog();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, cards(phone).size());

        post("addWaterCard", "phone", phone, "cardNo", "E" + phone);
        // The refreshCardList event makes the open list reload from the server, which shows as the
        // card added straight to the server appearing.
        EventBus.getDefault().post(new CommonEvent("refreshCardList"));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void addCardFromButtonAndMore() throws Exception {
        String phone = "13917200001";
        TestSupport.loggedIn(phone);
        CardActivity a = Robolectric.buildActivity(CardActivity.class).setup().get();
        settle();
        // Both the title bar's more button and the confirm button start AddCardActivity.
        // tapInterval separates the taps because one throttle covers all of them.
        a.findViewById(R.id.tv_base_more).performClick();
        assertEquals(AddCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tapInterval();
        a.findViewById(R.id.include_confirm).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), add.getComponent().getClassName());

        AddCardActivity b = Robolectric.buildActivity(AddCardActivity.class, add).setup().get();
        tapInterval();
        // An empty card number gives a toast. A filled one stores the card on the server and
        // finishes the screen.
        b.findViewById(R.id.tv_add_card_confirm).performClick();
        waitForToast("请输入水卡号");
        ((EditText) b.findViewById(R.id.et_add_card_no)).setText("A" + phone);
        tapInterval();
        b.findViewById(R.id.tv_add_card_confirm).performClick();
        waitFor(b::isFinishing);
        assertEquals("A" + phone, cards(phone).get(0).getAsJsonObject().get("waterCardNo").getAsString());
        // The list screen built earlier shows the new card without the test posting a refresh
        // event.
        RecyclerView rv = a.findViewById(R.id.srv_card);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("A" + phone, text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.item_tv_card_no));
    }
}
