package com.dj.conslehome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.conslehome.utils.SharedPreferenceUtil;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** Shared steps of the tests: the backend stand-in, waiting for answers, the toast text, a logged-in user. */
public final class TestSupport {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    private TestSupport() {
    }

    public static void startBackend() {
        BackendServer.ensureStarted();
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the newest toast (ToastUtils shows its text in a custom view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.textView_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The newest code the SMS stand-in sent to the phone, read from the server's log. */
    public static String smsCode(String phone) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/backend.log"), StandardCharsets.UTF_8);
        String prefix = "SMS to " + phone + ": ";
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) return lines.get(i).substring(prefix.length()).trim();
        }
        throw new AssertionError("no code sent to " + phone);
    }

    /** Posts a form straight to the backend stand-in (for a test's own set-up) and returns the body. */
    public static String post(String endpoint, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        Request request = new Request.Builder().url("https://api.example/app/home/" + endpoint).post(form.build()).build();
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Signs the phone in on the server by code and stores what FastActivity stores. */
    public static void loggedIn(String phone) throws Exception {
        startBackend();
        post("getCode", "phone", phone);
        String body = post("loginByCode", "phone", phone, "authCode", smsCode(phone));
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        SharedPreferenceUtil.SaveData("phone", phone);
        SharedPreferenceUtil.SaveData("token", data.get("token").getAsString());
        SharedPreferenceUtil.SaveData("userId", data.getAsJsonObject("userInfo").get("id").getAsString());
        SharedPreferenceUtil.SaveData("dealerId", data.getAsJsonObject("userInfo").get("dealerId").getAsString());
    }

    /** Until closed, the app's calls to the endpoint get this body with status 200 (null: the connection fails). */
    public static AutoCloseable answer(String endpoint, String body) throws Exception {
        Field field = OkHttpUtils.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        OkHttpClient server = OkHttpUtils.getInstance().getOkHttpClient();
        field.set(OkHttpUtils.getInstance(), server.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (!request.url().encodedPath().endsWith("/" + endpoint)) return chain.proceed(request);
            if (body == null) throw new IOException("connection refused");
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build());
        return () -> field.set(OkHttpUtils.getInstance(), server);
    }

    public static Path file(String name) {
        return Paths.get("target", name);
    }
}
