/*
 * Tests PointActivity's points screen, both its record list with pull-to-refresh and load-more and
 * the transfer of points to a water card through DialogTransfer. Each test logs in a phone of its
 * own and seeds the test server directly through TestSupport.post with cards, point awards and
 * conversions before it builds the activity. Results are then read back from those same endpoints.
 * The test object subscribes to EventBus only around a transfer, to record the CommonEvent tags
 * posted. Taps that must pass UtilsBox's fast-click guard need half a second of real time, which
 * is why the tests sleep or retry.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.post;
import static com.dj.conslehome.TestSupport.waitFor;
import static com.dj.conslehome.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.activity.PointActivity;
import com.dj.conslehome.dialog.DialogTransfer;
import com.dj.conslehome.event.CommonEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointTest {
    /**
     * Tags of CommonEvents received while the test is registered, in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event.getTag());
    }

    private static JsonObject data(String endpoint, String phone) throws Exception {
        // Returns the data object of the endpoint's JSON answer for the phone.
        return JsonParser.parseString(post(endpoint, "phone", phone)).getAsJsonObject().getAsJsonObject("data");
    }

    private static JsonObject card(String phone, int i) throws Exception {
        // The i-th card in list order; the tests find index 0 to be the first card added and index
        // 1 the second.
        return data("waterCardList", phone).getAsJsonArray("waterCardList").get(i).getAsJsonObject();
    }

    private static void convertOne(String phone) throws Exception {
        // Moves one point onto the first card, which adds one record to the points list each time.
        post("pointsConversion", "phone", phone, "points", "1", "cardId", card(phone, 0).get("id").getAsString());
    }

    private static String total(PointActivity a) {
        return ((TextView) a.findViewById(R.id.tv_point)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A finger drag on the view from y0 to y1. */
    private static void pull(View view, float y0, float y1) {
        // All three events share down time t, and the move jumps straight to y1, so y0 > y1 drags
        // up for load-more and y0 < y1 pulls down to refresh.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y1, 0));
    }

    private static void settle() {
        // Advances the main looper's clock by 600 ms so refresh animations and delayed posts
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static boolean loadMoreEnabled(View refresh) throws Exception {
        // enableLoadMore is a private field of the refresh layout's class, read by reflection.
        java.lang.reflect.Field f = refresh.getClass().getDeclaredField("enableLoadMore");
        f.setAccessible(true);
        return f.getBoolean(refresh);
    }

    @Test
    public void recordsRefreshLoadMoreToLastPage() throws Exception {
        String phone = "13917170001";
        TestSupport.loggedIn(phone);
        // Nine awards and seven conversions make 16 records, so the first page shows 15 and
        // load-more brings the 16th, with a total of 68.
        post("addWaterCard", "phone", phone, "cardNo", "P" + phone);
        for (int i = 0; i < 9; i++) post("AddPointList", "phone", phone, "id", i < 3 ? "1" : i < 8 ? "2" : "3");
        for (int i = 0; i < 7; i++) convertOne(phone);
        PointActivity a = Robolectric.buildActivity(PointActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_point);
        View refresh = a.findViewById(R.id.refresh_point);
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        settle();
        assertEquals("68", total(a));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // The newest record comes first, here a conversion of one point.
        assertEquals("积分转换", text(row, R.id.item_tv_point_type));
        assertEquals("-1", text(row, R.id.item_tv_point_num));

        rv.scrollToPosition(14);
        settle();
        // A load-more that fails ends its indicator; the next one asks for page 2 again.
        try (AutoCloseable refused = TestSupport.answer("getPointsdetailList", null)) {
            pull(refresh, 300, 100);
            waitForToast("网络错误,请稍后重试");
        }
        pull(refresh, 300, 100);
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        // Once the last page is in, load-more is switched off.
        assertFalse(loadMoreEnabled(refresh));

        // One more conversion, then a pull down: the total drops to 67, the list is back to one
        // page of 15, and load-more is on again.
        convertOne(phone);
        rv.scrollToPosition(0);
        settle();
        pull(refresh, 100, 300);
        waitFor(() -> "67".equals(total(a)));
        assertEquals(15, rv.getAdapter().getItemCount());
        assertTrue(loadMoreEnabled(refresh));

        convertOne(phone);
        // The refreshPoint event alone reloads the total after the next conversion.
        EventBus.getDefault().post(new CommonEvent("refreshPoint"));
        waitFor(() -> "66".equals(total(a)));
    }

    @Test
    public void transferFromButtonToTheOnlyCard() throws Exception {
        String phone = "13917180001";
        TestSupport.loggedIn(phone);
        // Award id 3 alone gives this user 20 points, the amount the dialog offers below.
        post("AddPointList", "phone", phone, "id", "3");
        post("addWaterCard", "phone", phone, "cardNo", "P" + phone);
        PointActivity a;
        // While the screen is built its card list is refused, so the error toast shows and the
        // first taps find no cards.
        try (AutoCloseable refused = TestSupport.answer("waterCardList", null)) {
            a = Robolectric.buildActivity(PointActivity.class).setup().get();
            waitForToast("网络错误,请稍后重试");
        }
        waitFor(() -> { // taps until the card list, refused at first, is in
            settle();
            a.findViewById(R.id.tv_point_confirm).performClick();
            return popup() instanceof DialogTransfer && popup().isShowing();
        });
        View c = popup().getContentView();
        // The amount defaults to all 20 points and the only card is preselected.
        assertEquals("20", text(c, R.id.et_transfer_num));
        assertEquals("实体卡 : P" + phone, text(c, R.id.tv_transfer_card));
        ((EditText) c.findViewById(R.id.et_transfer_num)).setText("15");
        EventBus.getDefault().register(this);
        c.findViewById(R.id.tv_transfer_confirm).performClick();
        // 15 points give 0.30, that is 0.02 per point, which matches 20 points giving 0.40 in the
        // next test.
        waitForToast("兑换成功,15积分兑换0.30元");
        EventBus.getDefault().unregister(this);
        // The transfer posts refreshPoint before refreshUserInfo.
        assertEquals(List.of("refreshPoint", "refreshUserInfo"), events);
        waitFor(() -> "5".equals(total(a)));
        assertEquals("5", data("getUserInfo", phone).get("integration").getAsString());
        assertEquals("0.30", card(phone, 0).get("cardMoney").getAsString());
    }

    @Test
    public void transferChecksThenCardChosenInList() throws Exception {
        String phone = "13917180002";
        TestSupport.loggedIn(phone);
        PointActivity a = Robolectric.buildActivity(PointActivity.class).setup().get();
        Thread.sleep(510); // isFastClick's 500 ms, by the real clock
        // With no points the button only toasts.
        a.findViewById(R.id.tv_point_confirm).performClick();
        waitForToast("暂无积分可转换");
        post("AddPointList", "phone", phone, "id", "3");
        EventBus.getDefault().post(new CommonEvent("refreshPoint"));
        waitFor(() -> "20".equals(total(a)));
        Thread.sleep(510); // isFastClick's 500 ms, by the real clock
        // With 20 points and no card the button still only toasts.
        a.findViewById(R.id.tv_point_confirm).performClick();
        waitForToast("请先添加水卡");

        post("addWaterCard", "phone", phone, "cardNo", "P" + phone);
        post("addWaterCard", "phone", phone, "cardNo", "Q" + phone);
        PointActivity b = Robolectric.buildActivity(PointActivity.class).setup().get();
        waitFor(() -> {
            // tv_base_more opens the same dialog; the loop retries until the cards are loaded.
            b.findViewById(R.id.tv_base_more).performClick();
            return popup() instanceof DialogTransfer && popup().isShowing();
        });
        PopupWindow transfer = popup();
        View c = transfer.getContentView();
        EditText num = c.findViewById(R.id.et_transfer_num);
        // Checks run in order: zero points, more than the 20 held, then a valid amount with no
        // card chosen, since two cards leave none preselected.
        String[][] checks = {{"0", "请输入积分"}, {"21", "输入积分不能大于当前拥有积分"}, {"20", "请选择水卡"}};
        for (String[] check : checks) {
            num.setText(check[0]);
            c.findViewById(R.id.tv_transfer_confirm).performClick();
            waitForToast(check[1]);
        }
        c.findViewById(R.id.tv_transfer_card).performClick();
        RecyclerView list = popup().getContentView().findViewById(R.id.rv_dialog_list);
        waitFor(() -> list.getChildCount() == 2);
        // The second row is the card added second, the Q card.
        list.getChildAt(1).performClick();
        assertEquals("实体卡 : Q" + phone, text(c, R.id.tv_transfer_card));
        c.findViewById(R.id.tv_transfer_confirm).performClick();
        waitForToast("兑换成功,20积分兑换0.40元");
        assertFalse(transfer.isShowing());
        assertEquals("0.40", card(phone, 1).get("cardMoney").getAsString());
        // The first card is untouched by a transfer to the second.
        assertEquals("0.00", card(phone, 0).get("cardMoney").getAsString());
    }
}
