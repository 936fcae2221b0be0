/*
 * Exercises the main screen's third, fourth and fifth tabs under Robolectric with native graphics,
 * so the pictures written by png are real PNG files. fiveTab logs a user in, builds MainActivity
 * into main and switches to FiveFragment; tab, upload and answer all act on that activity, so
 * fiveTab has to run first. Camera, album and permission requests are read from the activity
 * shadow's started-for-result intents and answered with receiveResult. The app's reactions are
 * observed through ShadowLog messages under the tags --- and conslehome, its toasts and files in
 * the cache dir.
 */
package com.dj.conslehome;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.dj.conslehome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dj.conslehome.activity.MainActivity;
import com.dj.conslehome.fragment.FiveFragment;
import com.dj.conslehome.fragment.FourFragment;
import com.dj.conslehome.fragment.ThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 15: tabs 3 and 4, and tab 5 (FiveFragment): pictures by camera or album, permissions, results 101/102. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiveFragmentTest {
    /**
     * Set by fiveTab and used by every helper below.
     */
    private MainActivity main;

    /**
     * The tab layout is clicked, the looper runs once, and the first added fragment of the asked
     * type is returned; no such fragment fails the test.
     */
    private Fragment tab(int ly, Class<? extends Fragment> type) {
        main.findViewById(ly).performClick();
        waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type + " not added");
    }

    private FiveFragment fiveTab() throws Exception {
        TestSupport.loggedIn("13900015001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (FiveFragment) tab(R.id.ly5, FiveFragment.class);
    }

    /** Taps a FiveFragment button, then DialogUpload's camera or album entry. */
    private void upload(int button, int entry) {
        main.findViewById(button).performClick();
        // DialogUpload shows as a popup window, so its entry is found in the newest popup's
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    private static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Messages for one tag, oldest first, which lets the tests compare whole sequences.
     */
    private static List<String> logs(String tag) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) list.add(item.msg);
        return list;
    }

    @Test
    public void tabsThreeAndFourShow() throws Exception {
        fiveTab();
        Fragment three = tab(R.id.ly3, ThreeFragment.class);
        Fragment four = tab(R.id.ly4, FourFragment.class);
        // Switching tabs hides the previous fragment instead of removing it, so both stay added.
        assertTrue(three.isAdded() && three.isHidden() && four.isAdded() && !four.isHidden());
        assertEquals(ContextCompat.getColor(main, R.color.themeColor), ((TextView) main.findViewById(R.id.tv4)).getCurrentTextColor());
    }

    @Test
    public void picturesByCameraAndAlbumAndGrantedPermissionsAreLogged() throws Exception {
        FiveFragment five = fiveTab();
        assertTrue(five.isVisible());
        // With both permissions granted before tv_alipay is tapped, each is logged with the prefix
        // ---1: and no request is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.tv_alipay).performClick();
        assertEquals(Arrays.asList("---1:" + CAMERA, "---1:" + WRITE_EXTERNAL_STORAGE), logs("---"));
        waitFor(() -> true);

        upload(R.id.tv_pic1, R.id.tv_upload_camera);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written where the camera would put it, under the file name from
        // EXTRA_OUTPUT in the external files dir, before the result arrives.
        File photo = png(new File(main.getExternalFilesDir(null), output.getLastPathSegment()));
        // A camera that writes to EXTRA_OUTPUT returns no data, so the result carries null.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> logs("conslehome").contains(photo.getPath()));

        upload(R.id.tv_pic2, R.id.tv_upload_picture);
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent chosen = new Intent();
        // One raw item plus three added below makes four chosen pictures.
        chosen.setClipData(ClipData.newRawUri("", Uri.fromFile(png(File.createTempFile("pic", ".png")))));
        for (int i = 0; i < 3; i++) chosen.getClipData().addItem(new ClipData.Item(Uri.fromFile(png(File.createTempFile("pic", ".png")))));
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, chosen);
        // Four chosen, at most three (the app's count) come back as copies, each path logged.
        waitFor(() -> logs("conslehome").stream().filter(m -> m.contains("/pick_")).count() == 3);

        Intent result = new Intent().putExtra("resultList", new ArrayList<>(Arrays.asList(photo.getPath())));
        // Request 101 logs the first resultList path at once, so no wait is needed.
        five.onActivityResult(101, Activity.RESULT_OK, result);
        assertTrue(logs("conslehome").contains("图片地址:" + photo.getPath()));
        five.onActivityResult(102, Activity.RESULT_OK, result);
        // Request 102 is done once exactly one non-empty luban_ file exists in the cache dir.
        waitFor(() -> main.getCacheDir().listFiles(f -> f.getName().startsWith("luban_") && f.length() > 0).length == 1);
    }

    /** Answers the pending permission request as Android does, one result per asked permission. */
    private void answer(int... results) {
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        // Android routes a permission request through an activity started for result that carries
        // this names extra.
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Camera comes first, so the first value passed to answer is the camera's result.
        assertEquals(Arrays.asList(CAMERA, WRITE_EXTERNAL_STORAGE), Arrays.asList(names));
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void deniedAnswersAreLoggedAndCameraNeedsBoth() throws Exception {
        fiveTab();
        main.findViewById(R.id.tv_alipay).performClick();
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // Granted camera and denied storage give ---1: for the first and ---3: for the second.
        waitFor(() -> logs("---").equals(Arrays.asList("---1:" + CAMERA, "---3:" + WRITE_EXTERNAL_STORAGE)));

        upload(R.id.tv_pic1, R.id.tv_upload_camera);
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        TestSupport.waitForToast("获取储存空间权限失败");
        // With storage denied, the camera entry only toasts and starts no camera.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
