/*
 * Drives water taking and payment against the backend. It covers WaterActivity with its packages,
 * points and cards, and PayActivity paying by card or by points. It checks both the screen text
 * and the balances the server stores. user builds the account each test starts from. tap spaces
 * taps by the real clock and clears old toasts so waitForToast only matches new ones. until
 * advances looper time while polling so lists get laid out. The test instance is registered on the
 * default EventBus around each test and records every CommonEvent tag, so each test can assert
 * which events its screens posted.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.activity.PayActivity;
import com.dj.conslehome.activity.WaterActivity;
import com.dj.conslehome.event.CommonEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WaterTest {
    /**
     * Holds the tags in arrival order; JUnit makes a new instance for each test method, so every
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event.getTag());
    }

    @Before
    public void setUp() {
        // Registration is per instance; unregistering after each test keeps a finished test's
        // instance from collecting later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** A logged-in user with card "C" + phone and 75 task points, of which toCard go onto the card (2 fen each). */
    private static void user(String phone, int toCard) throws Exception {
        TestSupport.loggedIn(phone);
        post("addWaterCard", "phone", phone, "cardNo", "C" + phone);
        // Task 3 once, task 1 three times and task 2 five times give 20 + 30 + 25 = 75 points.
        for (String task : "3,1,1,1,2,2,2,2,2".split(",")) post("AddPointList", "phone", phone, "id", task, "cardId", "0");
        // Converting toCard points leaves 75 - toCard: 25 leaves 50 points and puts 0.50 on the
        // card, and 30 leaves 45 and puts 0.60 on it.
        post("pointsConversion", "phone", phone, "points", "" + toCard, "cardId", card(phone).get("id").getAsString());
    }

    private static JsonObject data(String endpoint, String phone) throws Exception {
        return JsonParser.parseString(post(endpoint, "phone", phone)).getAsJsonObject().getAsJsonObject("data");
    }

    private static JsonObject card(String phone) throws Exception {
        // This always reads the first card; user adds exactly one.
        return data("waterCardList", phone).getAsJsonArray("waterCardList").get(0).getAsJsonObject();
    }

    private static String points(String phone) throws Exception {
        return data("getUserInfo", phone).get("integration").getAsString();
    }

    /** waitFor, letting time pass so lists get laid out. */
    private static void until(BooleanSupplier condition) {
        // Each poll also moves the main looper clock on by 20 ms, so delayed posts and layout
        // passes run, which a plain idle does not do.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null until the row is laid out, so the wait comes before the second
        // lookup.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Static, so the spacing holds across screens and tests in one run.
     */
    private static long lastTap;

    /** UtilsBox.isFastClick reads the real clock (app classes are not instrumented): taps 600 ms apart. */
    private static void tap(View view) {
        waitFor(() -> System.currentTimeMillis() - lastTap > 600);
        lastTap = System.currentTimeMillis();
        // Toasts are reset before the click so a toast equal to an earlier one still counts as
        // new.
        ShadowToast.reset();
        view.performClick();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come as key, value pairs, all put in as strings.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void takeWaterByPointsThenByCard() throws Exception {
        String phone = "13900060101";
        user(phone, 25);
        ActivityController<WaterActivity> controller = open(WaterActivity.class, "code", "W0001");
        Activity water = controller.get();
        RecyclerView packages = water.findViewById(R.id.rv_water);
        RecyclerView cards = water.findViewById(R.id.rv_water_card);
        View pay = water.findViewById(R.id.tv_water_pay);
        // Three packages and 剩余50积分 mean both the package list and the user's 50 points have
        // loaded.
        until(() -> packages.getAdapter().getItemCount() == 3 && "剩余50积分".equals(text(water, R.id.tv_water_integral)));
        // Paying before a package is chosen is refused with a toast.
        tap(pay);
        waitForToast("请选择取水套餐");
        tap(row(packages, 0));
        tap(pay);
        until(() -> "停止取水".equals(text(water, R.id.tv_water_pay)));
        // Starting by points takes 25 on the server right away: 50 - 25.
        assertEquals("25", points(phone));
        // Switching to the points row while water runs is refused.
        tap(water.findViewById(R.id.llayout_water_integral));
        waitForToast("正在取水中,请先停止取水");
        tap(pay);
        until(() -> "剩余25积分".equals(text(water, R.id.tv_water_integral)) && "取水".equals(text(water, R.id.tv_water_pay)));

        // The card holds the 25 converted points at 2 fen each: 0.50.
        assertEquals("余额:0.50元", text(row(cards, 0), R.id.item_tv_waterCard_money));
        tap(row(cards, 0));
        tap(pay);
        until(() -> "停止取水".equals(text(water, R.id.tv_water_pay)));
        // Paying by card empties the card to 0.00 at start and leaves the points at 25.
        assertEquals("0.00", card(phone).get("cardMoney").getAsString());
        assertEquals("25", points(phone));
        tap(pay);
        until(() -> "余额:0.00元".equals(text(row(cards, 0), R.id.item_tv_waterCard_money)));
        controller.destroy();
        // The list is read after destroy so events posted on the way out are counted; exactly one
        // refreshUserInfo is expected for the whole session.
        assertEquals(List.of("refreshUserInfo"), events);
    }

    @Test
    public void waterChecksAndRecharge() throws Exception {
        String phone = "13900060102";
        user(phone, 30); // 45 points and 0.60 on the card: too little for W0002's 1.00
        Activity water = open(WaterActivity.class, "code", "W0002").get();
        RecyclerView packages = water.findViewById(R.id.rv_water);
        RecyclerView cards = water.findViewById(R.id.rv_water_card);
        View pay = water.findViewById(R.id.tv_water_pay);
        View recharge = water.findViewById(R.id.tv_water_recharge);
        until(() -> packages.getAdapter().getItemCount() == 1 && cards.getAdapter().getItemCount() == 1);
        tap(pay); // the only package is chosen by itself
        // 45 points are too few, so the points path is refused first.
        waitForToast("积分不足");
        tap(recharge);
        // Recharge needs a chosen card and then a payment method, and each missing step gets its
        // own toast.
        waitForToast("请选择水卡充值");
        tap(row(cards, 0));
        tap(recharge);
        waitForToast("请选择充值方式");
        tap(pay);
        // With the card selected, pay uses the card, and 0.60 is short of 1.00.
        waitForToast("水卡余额不足");
        tap(water.findViewById(R.id.llayout_water_wechat));
        tap(recharge);
        // Each recharge reaches the server, which logs the order, yet the screen reports the
        // payment as not completed.
        waitForToast("支付未完成");
        tap(water.findViewById(R.id.llayout_water_alipay));
        tap(recharge);
        waitForToast("支付未完成");
        // The two method rows exclude each other: choosing alipay clears wechat.
        assertTrue(water.findViewById(R.id.iv_water_alipay).isSelected() && !water.findViewById(R.id.iv_water_wechat).isSelected());
        String log = new String(Files.readAllBytes(TestSupport.file("backend.log")), "UTF-8");
        // Both methods logged an order of 100 fen for this phone.
        assertTrue(log.contains("PAY wechat " + phone + " 100 fen") && log.contains("PAY alipay " + phone + " 100 fen"));
    }

    @Test
    public void payByCardThenByPoints() throws Exception {
        String phone = "13900060103";
        user(phone, 25);
        // Passing cardNo selects card mode; capacity and price set the order to 1 litre for 0.50.
        ActivityController<PayActivity> byCard = open(PayActivity.class, "code", "W0001", "cardNo", "C" + phone, "capacity", "1", "price", "0.50");
        Activity pay = byCard.get();
        View confirm = pay.findViewById(R.id.tv_pay_confirm);
        until(() -> "0.50元".equals(text(pay, R.id.tv_pay_cardBalance)));
        assertEquals("实体卡: C" + phone, text(pay, R.id.tv_pay_cardNum));
        assertEquals("0.50元/1升", text(pay, R.id.tv_pay_info));
        tap(confirm);
        until(() -> "停止取水".equals(text(pay, R.id.tv_pay_confirm)));
        assertEquals("0.00", card(phone).get("cardMoney").getAsString());
        tap(confirm);
        // Stopping refreshes the balance label to 0.00, so a third start is refused for lack of
        // money.
        until(() -> "开始取水".equals(text(pay, R.id.tv_pay_confirm)) && "0.00元".equals(text(pay, R.id.tv_pay_cardBalance)));
        tap(confirm);
        waitForToast("水卡余额不足,请选择其他水卡");
        byCard.destroy();
        // The card path posted no CommonEvent, even on destroy.
        assertEquals(List.of(), events);

        // Without cardNo the screen pays by points and shows only the volume.
        ActivityController<PayActivity> byPoints = open(PayActivity.class, "code", "W0001", "capacity", "1", "price", "0.50");
        Activity pay2 = byPoints.get();
        View confirm2 = pay2.findViewById(R.id.tv_pay_confirm);
        // 50 is what is left after 25 of the 75 points went onto the card.
        until(() -> "50".equals(text(pay2, R.id.tv_pay_integral)));
        assertEquals("1升", text(pay2, R.id.tv_pay_info));
        tap(confirm2);
        until(() -> "停止取水".equals(text(pay2, R.id.tv_pay_confirm)));
        // Starting takes 25 points on the server: 50 - 25.
        assertEquals("25", points(phone));
        tap(confirm2);
        until(() -> "开始取水".equals(text(pay2, R.id.tv_pay_confirm)) && "25".equals(text(pay2, R.id.tv_pay_integral)));
        byPoints.destroy();
        // Only the points path posted, with one refreshUserInfo.
        assertEquals(List.of("refreshUserInfo"), events);
    }
}
