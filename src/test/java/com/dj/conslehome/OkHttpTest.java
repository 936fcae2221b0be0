/*
 * Runs OkHttp's post, get and upload helpers against the test server and checks what reaches an
 * OnOkhttpListener and which toast each failure shows. Every call uses the activity built in
 * setUp. The answers list and the errors counter gather the listener's calls across a test, so the
 * assertions count cumulatively. The post helper blocks until one more callback of either kind
 * arrives. The spinner tests read CustomProgress.dialog and Robolectric's latest dialog to tell
 * which progress window is up.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.toast;
import static com.dj.conslehome.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.dj.conslehome.activity.AgreeActivity;
import com.dj.conslehome.utils.*;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class OkHttpTest {
    /**
     * The phone logged in before every test, and the one whose user info the server returns.
     */
    private static final String PHONE = "13900070002";
    private Activity activity;
    /**
     * Within a test, answers keeps each body given to onResponse in order, and errors counts
     * onError calls.
     */
    private final List<String> answers = new ArrayList<>();
    private int errors;

    @Before
    public void setUp() throws Exception {
        TestSupport.loggedIn(PHONE);
        activity = Robolectric.buildActivity(AgreeActivity.class).setup().get();
    }

    /** Records what reaches the listener; onResponse then throws the given exception, if any. */
    private ListenerUtils.OnOkhttpListener listener(RuntimeException thrown) {
        return new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String response) {
                answers.add(response);
                // Throwing after the body is recorded shows how OkHttp treats an exception raised
                // by the listener's own parsing.
                if (thrown != null) throw thrown;
            }

            @Override
            public void onError() {
                errors++;
            }
        };
    }

    private void post(String url, RuntimeException thrown, String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments come as key, value pairs; an odd count makes the last keysAndValues[i + 1] go
        // out of range.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        // before counts both kinds of callback, so the wait ends on success or on error.
        int before = answers.size() + errors;
        OkHttp.post(activity, "测试", url, map, null, false, listener(thrown));
        waitFor(() -> answers.size() + errors > before);
    }

    @Test
    public void postHandsCode200OnAndToastsTheRest() throws Exception {
        // Code 200 passes the raw body on, a non-200 code toasts the server's msg, and an unknown
        // endpoint toasts the network error, each failure adding one to errors.
        post(MyUrl.getUserInfo, null, "phone", PHONE);
        assertEquals(PHONE, JsonParser.parseString(answers.get(0)).getAsJsonObject().getAsJsonObject("data").get("username").getAsString());
        assertEquals(0, errors);
        post(MyUrl.getUserInfo, null, "phone", "13900070099");
        assertEquals("用户不存在", toast());
        assertEquals(1, errors);
        post(MyUrl.baseUrl + "app/home/noSuchEndpoint", null);
        assertEquals("网络错误,请稍后重试", toast());
        assertEquals(2, errors);

        // No stand-in answer has an empty msg: a one-answer endpoint of this test's own gives it.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The msg is empty, so the toast is taken from data instead, as the assertion below
            // shows.
            byte[] body = "{\"code\":500,\"msg\":\"\",\"data\":\"水卡已停用\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            post("http://localhost:" + server.getAddress().getPort() + "/", null);
        } finally {
            server.stop(0);
        }
        assertEquals("水卡已停用", toast());
        assertEquals(3, errors);
        // answers still holds only the first body, since every failure went to onError.
        assertEquals(1, answers.size());
    }

    @Test
    public void errorsInTheListenersParsingToastByType() {
        // Each exception type thrown from onResponse maps to its own toast while onError also
        // runs, so answers and errors both reach 3.
        post(MyUrl.getUserInfo, new NumberFormatException("For input string: \"x\""), "phone", PHONE);
        assertEquals("类型转换错误", toast());
        post(MyUrl.getUserInfo, new ArrayIndexOutOfBoundsException(1), "phone", PHONE);
        assertEquals("数组越界", toast());
        post(MyUrl.getUserInfo, new IllegalStateException("Expected BEGIN_OBJECT"), "phone", PHONE);
        assertEquals("数据解析失败", toast());
        assertEquals(3, answers.size());
        assertEquals(3, errors);
    }

    @Test
    public void uploadHandsBackTheUrlThatGetReads() throws Exception {
        File file = File.createTempFile("photo", ".txt");
        Files.write(file.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        OkHttp.upload(activity, file.getPath(), listener(null));
        waitFor(() -> answers.size() == 1);
        // The upload's data field is the stored file's URL, which the get below reads back
        // unchanged.
        String url = JsonParser.parseString(answers.get(0)).getAsJsonObject().get("data").getAsString();
        assertTrue(url, url.startsWith("https://server.example/files/upload") && url.endsWith(".txt"));

        OkHttp.get(activity, url, new HashMap<>(), "加载中", listener(null));
        // Given a message, get shows CustomProgress at once, and the static reference is null
        // again once the answer is in.
        assertTrue(CustomProgress.dialog.isShowing());
        waitFor(() -> answers.size() == 2);
        assertEquals("picture bytes", answers.get(1));
        assertNull(CustomProgress.dialog);
        assertEquals(0, errors);

        // A spinner closed with the back key does not stand in for the next one.
        OkHttp.get(activity, url, new HashMap<>(), "加载中", listener(null));
        CustomProgress.dialog.onBackPressed();
        waitFor(() -> answers.size() == 3);
        OkHttp.get(activity, url, new HashMap<>(), "加载中", listener(null));
        assertTrue(CustomProgress.dialog.isShowing());
        waitFor(() -> answers.size() == 4);

        // An upload answered 200 with no body: a toast, no crash.
        try (AutoCloseable empty = TestSupport.answer("uploadImg", "")) {
            OkHttp.upload(activity, file.getPath(), listener(null));
            waitFor(() -> "未返回内容".equals(toast()));
        }
        // The empty upload never reached onResponse, so answers stays at 4.
        assertEquals(4, answers.size());
    }

    @Test
    public void spinnerOfADestroyedScreenGivesWayToTheNextScreens() throws Exception {
        ActivityController<AgreeActivity> first = Robolectric.buildActivity(AgreeActivity.class).setup();
        // With true the post shows a spinner dialog, which is then read back from Robolectric.
        OkHttp.post(first.get(), "测试", MyUrl.getUserInfo, new HashMap<>(Map.of("phone", PHONE)), "", true, listener(null));
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // The system takes a destroyed screen's windows away, its spinner's among them.
        first.get().getWindowManager().removeViewImmediate(spinner.getWindow().getDecorView());
        first.pause().stop().destroy();
        waitFor(() -> answers.size() == 1);
        Thread.sleep(510); // HttpProgress shows nothing within 500 ms of the last Hide, by the real clock
        OkHttp.post(activity, "测试", MyUrl.getUserInfo, new HashMap<>(Map.of("phone", PHONE)), "", true, listener(null));
        // The new spinner must be a different dialog that is showing, not the one that went away
        // with the destroyed screen.
        assertTrue(ShadowDialog.getLatestDialog() != spinner && ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> answers.size() == 2);
    }
}
