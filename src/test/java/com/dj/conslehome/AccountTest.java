/*
 * Drives the account screens under Robolectric, with TestSupport.startBackend called before each
 * test. Each test builds its activity, types into fields and taps views through tap, which clears
 * UtilsBox's click throttle and runs the main looper. It then reads back toasts, started intents
 * and values saved in SharedPreferenceUtil. Server state is set and checked by posting straight to
 * endpoints through TestSupport.post. Each test uses its own phone number, so their accounts do
 * not mix.
 */
package com.dj.conslehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dj.conslehome.activity.AgreeActivity;
import com.dj.conslehome.activity.ChangePasswordActivity;
import com.dj.conslehome.activity.FastActivity;
import com.dj.conslehome.activity.LoginActivity;
import com.dj.conslehome.activity.MainActivity;
import com.dj.conslehome.activity.PasswordActivity;
import com.dj.conslehome.activity.SettingActivity;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Jobs 2 (code login), 3 (password login), 4 (set or reset a password), 25's log out and 26 (change password). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Taps a view as after a pause: UtilsBox.isFastClick drops a tap within 500 ms of the last one by the real
     * System.currentTimeMillis (Robolectric's clock does not move it), so its last tap time is cleared first.
     * ButterKnife's click listeners stay disabled until a runnable they post has run: the looper is idled after.
     */
    private static void tap(Activity a, int id) throws Exception {
        Field last = UtilsBox.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero makes isFastClick take the next call as a first tap, since it throttles only when
        // lastClickTime > 0.
        last.setLong(null, 0);
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view whose check answers at once, and returns the toast that tap showed (null for none). */
    private static String check(Activity a, int id) throws Exception {
        // Clearing first keeps a toast from an earlier tap from being read as this tap's toast.
        ShadowToast.reset();
        tap(a, id);
        return TestSupport.toast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> expected) {
        // If nothing was started, intent is null and the next line throws a NullPointerException
        // rather than failing the assertion.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static JsonObject answer(String endpoint, String... keysAndValues) throws Exception {
        // keysAndValues alternate key, value; the reply is parsed as one JSON object.
        return JsonParser.parseString(TestSupport.post(endpoint, keysAndValues)).getAsJsonObject();
    }

    private static void setPasswordOnServer(String phone, String password) throws Exception {
        // A code must be requested first so that smsCode has one for this phone to pass to
        // setPassword, with both password fields equal.
        TestSupport.post("getCode", "phone", phone);
        TestSupport.post("setPassword", "phone", phone, "authCode", TestSupport.smsCode(phone), "onePassword", password, "twoPassword", password);
    }

    private static int passwordLogin(String phone, String password) throws Exception {
        // Returns the reply's code field; the tests take 200 as a successful login.
        return answer("appApiLogin", "phone", phone, "password", password).get("code").getAsInt();
    }

    /** Clicks the ClickableSpan over the given words of the agreement line. */
    private static void clickSpan(Activity a, String words) {
        TextView view = a.findViewById(R.id.tv_login_agreement);
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Every span whose covered text equals words is clicked, so a phrase that appeared
            // twice would be clicked twice.
            if (words.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) span.onClick(view);
        }
    }

    @Test
    public void codeLoginChecksCountdownWrongCodeThenLogsIn() throws Exception {
        String phone = "13900030001";
        FastActivity a = Robolectric.buildActivity(FastActivity.class).setup().get();
        // Before a phone is typed, both the confirm button and the get-code button stop at the
        // phone check. The checks then run in order: phone, code requested, code typed, agreement
        // ticked.
        assertEquals("请输入手机号", check(a, R.id.include_confirm));
        assertEquals("请输入手机号", check(a, R.id.tv_login_getCode));
        type(a, R.id.et_login_phone, phone);
        assertEquals("请获取验证码", check(a, R.id.include_confirm));
        // Requesting a code starts a countdown label such as 60s. The first reading may already be
        // 59, so either value is accepted.
        tap(a, R.id.tv_login_getCode);
        TestSupport.waitFor(() -> text(a, R.id.tv_login_getCode).matches("\\d+s"));
        int left = Integer.parseInt(text(a, R.id.tv_login_getCode).replace("s", ""));
        assertTrue(left == 59 || left == 60);
        // While counting, the button is not clickable, so a second code cannot be requested.
        assertFalse(a.findViewById(R.id.tv_login_getCode).isClickable());
        assertEquals("请输入验证码", check(a, R.id.include_confirm));
        // Moving Robolectric's clock on by one second lets the timer tick, which shows as a number
        // below the first reading.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> Integer.parseInt(text(a, R.id.tv_login_getCode).replace("s", "")) < left);
        type(a, R.id.et_login_code, "000000");
        assertEquals("请阅读并勾选《用户协议和隐私政策》", check(a, R.id.include_confirm));
        tap(a, R.id.iv_login_check);
        assertTrue(a.findViewById(R.id.iv_login_check).isSelected());
        // A wrong code must give a toast, start nothing and leave the screen open.
        tap(a, R.id.include_confirm);
        TestSupport.waitForToast("验证码错误");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // With the right code the screen finishes and opens MainActivity. It stores phone, a
        // non-empty token, and the user id and dealer id that match the server's getUserInfo.
        type(a, R.id.et_login_code, TestSupport.smsCode(phone));
        tap(a, R.id.include_confirm);
        TestSupport.waitFor(a::isFinishing);
        next(a, MainActivity.class);
        JsonObject user = answer("getUserInfo", "phone", phone).getAsJsonObject("data");
        assertEquals(phone, SharedPreferenceUtil.getStringData("phone"));
        assertFalse(SharedPreferenceUtil.getStringData("token").isEmpty());
        assertEquals(user.get("id").getAsString(), SharedPreferenceUtil.getStringData("userId"));
        assertEquals(user.get("dealerId").getAsString(), SharedPreferenceUtil.getStringData("dealerId"));
    }

    @Test
    public void agreementLinksThenPasswordLoginClosesCodeLogin() throws Exception {
        String phone = "13900030002";
        // A password is set on the server first so that the later password login can succeed.
        setPasswordOnServer(phone, "abc123");
        FastActivity fast = Robolectric.buildActivity(FastActivity.class).setup().get();
        clickSpan(fast, "《用户协议》");
        // Each agreement link starts AgreeActivity: type 1 for the user agreement, 2 for the
        // privacy policy.
        assertEquals("1", next(fast, AgreeActivity.class).getStringExtra("type"));
        clickSpan(fast, "《隐私政策》");
        assertEquals("2", next(fast, AgreeActivity.class).getStringExtra("type"));
        tap(fast, R.id.tv_login_password);
        // The intent is kept and used to build two LoginActivity instances. The first checks that
        // its code-login link just finishes it; the second carries out the real login.
        Intent toLogin = next(fast, LoginActivity.class);

        LoginActivity back = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        tap(back, R.id.tv_login_fast);
        assertTrue(back.isFinishing());

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        tap(a, R.id.tv_login_forget);
        // The forget link opens PasswordActivity with type forget.
        assertEquals("forget", next(a, PasswordActivity.class).getStringExtra("type"));
        assertEquals("请输入手机号", check(a, R.id.include_confirm));
        type(a, R.id.et_login_phone, phone);
        assertEquals("请输入密码", check(a, R.id.include_confirm));
        type(a, R.id.et_login_password, "abc123");
        assertEquals("请阅读并勾选《用户协议和隐私政策》", check(a, R.id.include_confirm));
        tap(a, R.id.iv_login_check);
        tap(a, R.id.include_confirm);
        TestSupport.waitFor(a::isFinishing);
        // A successful password login also finishes the FastActivity that started LoginActivity.
        assertTrue(fast.isFinishing());
        next(a, MainActivity.class);
        assertEquals(phone, SharedPreferenceUtil.getStringData("phone"));
    }

    @Test
    public void forgottenPasswordChecksThenResetByCode() throws Exception {
        String phone = "13900030003";
        setPasswordOnServer(phone, "old111");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).putExtra("type", "forget");
        // The type extra forget gives the screen the 忘记密码 title.
        PasswordActivity a = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        assertEquals("忘记密码", text(a, R.id.tv_base_title));
        assertEquals("请输入手机号", check(a, R.id.include_confirm));
        type(a, R.id.et_password_phone, phone);
        assertEquals("请获取验证码", check(a, R.id.include_confirm));
        tap(a, R.id.tv_password_getCode);
        TestSupport.waitFor(() -> text(a, R.id.tv_password_getCode).matches("\\d+s"));
        assertEquals("请输入验证码", check(a, R.id.include_confirm));
        type(a, R.id.et_password_code, TestSupport.smsCode(phone));
        assertEquals("请输入密码", check(a, R.id.include_confirm));
        type(a, R.id.et_password_psd, "new111");
        assertEquals("请再次输入密码", check(a, R.id.include_confirm));
        type(a, R.id.et_password_again, "new112");
        // The second entry must match the first before the reset is sent.
        assertEquals("两次密码不一致", check(a, R.id.include_confirm));
        type(a, R.id.et_password_again, "new111");
        tap(a, R.id.include_confirm);
        TestSupport.waitForToast("密码设置成功");
        // After success the screen closes, and appApiLogin answers 200 for the new password.
        assertTrue(a.isFinishing());
        assertEquals(200, passwordLogin(phone, "new111"));
    }

    @Test
    public void logOutAfterConfirmOpensCodeLoginInNewTask() throws Exception {
        TestSupport.loggedIn("13900030004");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(a, R.id.include_confirm);
        // The settings confirm button only opens a confirmation popup; the stored userId is
        // cleared only after its confirm is tapped.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        assertEquals("确认退出该账号?", ((TextView) dialog.getContentView().findViewById(R.id.tv_dialog_msg)).getText().toString());
        dialog.getContentView().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("", SharedPreferenceUtil.getStringData("userId"));
        int flags = next(a, FastActivity.class).getFlags();
        // FastActivity is restarted with NEW_TASK and CLEAR_TASK both set; any other flags are
        // masked out of the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void changePasswordChecksRefusesWrongOldThenChanges() throws Exception {
        String phone = "13900030005";
        TestSupport.loggedIn(phone);
        setPasswordOnServer(phone, "old111");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals("请输入旧密码", check(a, R.id.include_confirm));
        // et_password_phone is the old-password field on this screen, as the first check's message
        // shows.
        type(a, R.id.et_password_phone, "bad111");
        assertEquals("请输入新密码", check(a, R.id.include_confirm));
        type(a, R.id.et_password_psd, "new111");
        assertEquals("请再次输入新密码", check(a, R.id.include_confirm));
        type(a, R.id.et_password_again, "new112");
        assertEquals("两次密码不一致", check(a, R.id.include_confirm));
        type(a, R.id.et_password_again, "new111");
        tap(a, R.id.include_confirm);
        // The server refuses a wrong old password with a toast, and the screen stays open for
        // another try.
        TestSupport.waitForToast("旧密码错误");
        assertFalse(a.isFinishing());

        type(a, R.id.et_password_phone, "old111");
        tap(a, R.id.include_confirm);
        TestSupport.waitForToast("密码修改成功");
        assertTrue(a.isFinishing());
        // Only the right old password changes it; the new one then logs in with code 200.
        assertEquals(200, passwordLogin(phone, "new111"));
    }
}
