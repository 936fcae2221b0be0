/*
 * Walks the profile screen InfoActivity through one full edit under Robolectric with native
 * graphics so that real pixels can be checked. The save button runs its checks in a fixed order
 * and stops at the first empty field; check taps save, waits for that toast and fills the field,
 * so the calls must follow the app's order. The avatar comes from the album through DialogUpload,
 * and the saved profile is verified through getUserInfo, the backend log and a second opening of
 * the screen.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.post;
import static com.dj.conslehome.TestSupport.waitFor;
import static com.dj.conslehome.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dj.conslehome.activity.InfoActivity;
import com.dj.conslehome.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 16: the profile page (InfoActivity): load, new avatar, sex, checks in order, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoActivityTest {
    /**
     * Tags of CommonEvents received while this object is registered, which happens only around the
     * final save.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The screen under test, replaced when the page is opened again.
     */
    private Activity info;
    /**
     * Starts at 0, so the first tap does not wait.
     */
    private long lastTap;

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event.getTag());
    }

    private String text(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** UtilsBox.isFastClick drops a tap within 500 ms of the last (real time: app classes see the real clock). */
    private void tap(int id) {
        // 550 ms leaves a margin over the 500 ms window, and waitFor keeps the main looper running
        // during the pause.
        waitFor(() -> System.currentTimeMillis() - lastTap > 550);
        lastTap = System.currentTimeMillis();
        info.findViewById(id).performClick();
    }

    /** Taps save, expects that check's toast, then fills the field it asks for. */
    private void check(String toast, int id, String value) {
        tap(R.id.include_confirm);
        waitForToast(toast);
        // An id of 0 means the check needs no text, such as the avatar and sex steps.
        if (id != 0) ((EditText) info.findViewById(id)).setText(value);
    }

    @Test
    public void newAvatarSexEveryCheckSaveAndReload() throws Exception {
        String phone = "13900016002";
        TestSupport.loggedIn(phone);
        // Storage permission is granted beforehand so the album entry opens without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The avatar is checked before any text field.
        check("请上传头像", 0, null);

        // Avatar from the album through DialogUpload: a green picture, compressed, uploaded, shown from the server.
        tap(R.id.iv_info_head);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_upload_picture).performClick();
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("avatar", ".png");
        Bitmap green = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A solid green picture lets the shown image be recognized by its center pixel.
        green.eraseColor(Color.rgb(0, 200, 0));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView head = info.findViewById(R.id.iv_info_head);
        // The head shows the picture only once it is a BitmapDrawable whose center is strongly
        // green and barely red, for example green 200 and red 0.
        waitFor(() -> {
            if (!(head.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.green(pixel) > 150 && Color.red(pixel) < 80;
        });

        check("请输入姓名", R.id.et_info_name, "小李");
        check("请输入身份证号", R.id.et_info_card, "330100199202021234");
        check("请选择性别", 0, null);
        tap(R.id.tv_info_sex);
        RecyclerView sexes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_dialog_list);
        // The sex list has two rows; waiting for both bound children avoids tapping before
        // binding.
        waitFor(() -> sexes.getChildCount() == 2);
        // The second row is 女, which the server stores as gender 2.
        sexes.getChildAt(1).performClick();
        assertEquals("女", text(R.id.tv_info_sex));
        check("请输入年龄", R.id.et_info_age, "28");
        check("请输入您的居住地址", R.id.et_info_ads, "杭州市");
        check("请输入您的兴趣爱好", R.id.et_info_interest, "跑步");

        EventBus.getDefault().register(this);
        try {
            check("修改成功", 0, null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // A successful save finishes the screen and posts refreshUserInfo exactly once.
        assertTrue(info.isFinishing());
        assertEquals(List.of("refreshUserInfo"), events);
        String saved = post("getUserInfo", "phone", phone);
        // The icon must point at an uploaded jpg, and group 1 captures its file name.
        Matcher icon = Pattern.compile("\"icon\":\"https://server\\.example/files/(upload\\d+-\\w+\\.jpg)\"").matcher(saved);
        // The response is the failure message; the assertion also guarantees find succeeded before
        // group is read below.
        assertTrue(saved, icon.find() && saved.contains("\"gender\":\"2\""));
        String log = new String(Files.readAllBytes(TestSupport.file("backend.log")), StandardCharsets.UTF_8);
        assertTrue(log.contains("GET /files/" + icon.group(1))); // Glide fetched the uploaded avatar

        // Opened again, the page loads the saved profile from getUserInfo.
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The reopened screen is filled from getUserInfo; the name appearing marks the load as
        // done.
        waitFor(() -> "小李".equals(text(R.id.et_info_name)));
        assertEquals("330100199202021234|女|28|杭州市|跑步", text(R.id.et_info_card) + "|" + text(R.id.tv_info_sex) + "|"
                + text(R.id.et_info_age) + "|" + text(R.id.et_info_ads) + "|" + text(R.id.et_info_interest));

        // A field changed and saved again: the loaded avatar is kept, no new upload is asked for.
        ((EditText) info.findViewById(R.id.et_info_name)).setText("小王");
        tap(R.id.include_confirm);
        waitFor(info::isFinishing);
        saved = post("getUserInfo", "phone", phone);
        // Saving again with only the name changed finishes without asking for a new avatar, and
        // the stored icon is the same file.
        assertTrue(saved, saved.contains("\"nickname\":\"小王\"") && saved.contains(icon.group(1)));
    }
}
