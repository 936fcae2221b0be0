/*
 * Drives MainActivity through its five bottom tabs, the goToMine event, the back key and the
 * version-update flow, from the update popup through install permission and download to the
 * installer intent. Each test logs a phone in through TestSupport and builds the activity with
 * setup(), and an update popup or dialog then shows with no further call. The popup appears unless
 * the backend.forcedUpdate system property is set, in which case the static
 * DialogVersionBack.dialog appears instead. The helpers wait on the main looper: popup polls the
 * application's latest PopupWindow, and started drains started intents until one has the wanted
 * action. assertTab checks the visible fragment together with every tab icon and text colour. The
 * @Before step clears FileProvider's static root cache, so each test resolves its own external
 * files dir.
 */
package com.dj.conslehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dj.conslehome.activity.MainActivity;
import com.dj.conslehome.dialog.DialogVersionBack;
import com.dj.conslehome.dialog.DialogVersionProgress;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.fragment.FiveFragment;
import com.dj.conslehome.fragment.FourFragment;
import com.dj.conslehome.fragment.OneFragment;
import com.dj.conslehome.fragment.ThreeFragment;
import com.dj.conslehome.fragment.TwoFragment;
import com.dj.conslehome.utils.DownloadUtil;
import com.dj.conslehome.utils.UtilsBox;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.OkHttpClient;

/** Jobs 7 (tabs, goToMine, back) and 8 (update check, download, install) of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The Robolectric application, whose shadow tracks popups, granted permissions and the package
     * manager's install setting for every helper here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps its roots in a static cache, but each test has its own external files dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map in FileProvider, reached by reflection; clearing its
        // entries drops roots that a previous test's directory left behind.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Permissions, install settings and system properties must be set before this call, because
     * setup() runs the activity to resumed and the update check follows at once.
     */
    private MainActivity start(String phone) throws Exception {
        TestSupport.loggedIn(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A click, then the main looper runs (ButterKnife enables clicks again from there). */
    private static void click(View view) {
        // performClick returns true only when a click listener is attached, so the assertion also
        // fails for a view with no handler.
        assertTrue(view.performClick());
        // An always-true condition makes waitFor serve only to let queued main-looper work run.
        TestSupport.waitFor(() -> true);
    }

    /** Waits for the update popup (DialogVersion) other than the given one. */
    private PopupWindow popup(PopupWindow not) {
        // Passing the previous popup skips it while it is still the latest but already dismissed;
        // null accepts the first popup that is showing.
        TestSupport.waitFor(() -> shadowOf(app).getLatestPopupWindow() != not && shadowOf(app).getLatestPopupWindow().isShowing());
        return shadowOf(app).getLatestPopupWindow();
    }

    /** Waits for a started activity with the action, skipping others. */
    private static Intent started(Activity activity, String action) {
        // A one-slot array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent i;
            // getNextStartedActivity removes each intent it returns, so intents with other actions
            // are consumed here; the loop stops at the first match and leaves later intents
            // queued.
            while (found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the first fragment in main_layout that is not hidden, or null when none is, which
     * makes assertTab fail at getClass.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_layout && !f.isHidden()) return f;
        }
        return null;
    }

    /** The shown fragment, the one tab icon that differs and the one tab text in the theme colour. */
    private void assertTab(MainActivity a, Class<?> fragment, int tab, int icon) {
        // The arrays are indexed by tab position 0 to 4; plain holds each tab's icon when it is
        // not selected.
        int[] imgs = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
        int[] tvs = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5};
        int[] plain = {R.mipmap.syan_hs, R.mipmap.wode_h, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
        assertEquals(fragment, shown(a).getClass());
        for (int i = 0; i < 5; i++) {
            ImageView img = a.findViewById(imgs[i]);
            // getCreatedFromResId gives the resource the drawable was made from. For example, tab
            // 1 with wode_js expects syan_hs, wode_js and then ic_launcher three times.
            assertEquals(i == tab ? icon : plain[i], shadowOf(img.getDrawable()).getCreatedFromResId());
            // The selected tab's text must use themeColor and every other tab's text_navigation,
            // compared as resolved colour ints.
            int colour = ContextCompat.getColor(a, i == tab ? R.color.themeColor : R.color.text_navigation);
            assertEquals(colour, ((TextView) a.findViewById(tvs[i])).getCurrentTextColor());
        }
    }

    @Test
    public void tabsSwitchFragmentsGoToMineAndBack() throws Exception {
        MainActivity a = start("13900070001");
        // The stand-in offers version 2: the optional update popup closes with its close icon.
        PopupWindow update = popup(null);
        click(update.getContentView().findViewById(R.id.iv_dialogVersion_close));
        assertFalse(update.isShowing());
        assertTab(a, OneFragment.class, 0, R.mipmap.shouye_xz);
        // transparentBar(this, false): dark status bar text over the light pages.
        assertTrue((a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        click(a.findViewById(R.id.ly2));
        assertTab(a, TwoFragment.class, 1, R.mipmap.wode_js);
        click(a.findViewById(R.id.ly3));
        assertTab(a, ThreeFragment.class, 2, R.mipmap.ic_launcher);
        click(a.findViewById(R.id.ly4));
        assertTab(a, FourFragment.class, 3, R.mipmap.ic_launcher);
        click(a.findViewById(R.id.ly5));
        assertTab(a, FiveFragment.class, 4, R.mipmap.ic_launcher);
        click(a.findViewById(R.id.ly1));
        assertTab(a, OneFragment.class, 0, R.mipmap.shouye_xz);

        // The goToMine event selects the second tab like the ly2 click above, but that tab's icon
        // is then icon_tab_mine rather than wode_js.
        EventBus.getDefault().post(new CommonEvent("goToMine"));
        TestSupport.waitFor(() -> true);
        assertTab(a, TwoFragment.class, 1, R.mipmap.icon_tab_mine);

        // One Back only warns (a second one within 2 s calls System.exit).
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void optionalUpdateAsksInstallPermissionThenDownloadsAndInstalls() throws Exception {
        // Storage is granted so the download can write, and unknown-source installs are refused so
        // that confirming goes to the settings screen first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity a = start("13900070002");
        PopupWindow first = popup(null);
        View content = first.getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.iv_dialogVersion_close).getVisibility());
        assertEquals("1. 新增家庭组\n2. 修复已知问题", ((TextView) content.findViewById(R.id.tv_dialogVersion_msg)).getText().toString());
        click(content.findViewById(R.id.tv_dialogVersion_confirm));
        assertFalse(first.isShowing());

        // Installs not allowed: the settings screen, left with and without allowing (it answers canceled).
        Intent settings = shadowOf(a).peekNextStartedActivityForResult().intent;
        // peek leaves the request queued, so both reads see the same one; receiveResult below
        // answers that same intent.
        assertEquals(110, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.dj.conslehome", settings.getDataString());
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TestSupport.waitForToast("获取安装权限失败");
        // Both answers are RESULT_CANCELED, yet only the second one leads on, so the outcome
        // follows the package manager's install setting at return time rather than the result
        // code.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // The check runs again; now the download starts with its progress dialog, then the installer.
        PopupWindow second = popup(first);
        click(second.getContentView().findViewById(R.id.tv_dialogVersion_confirm));
        // The progress dialog and its text are taken before waiting, so that once the installer
        // starts they can show 100% and a dismissed dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView percent = progress.findViewById(R.id.tv_version_progress);
        Intent install = started(a, Intent.ACTION_VIEW);
        assertEquals("下载进度 :100%", percent.getText().toString());
        assertFalse(progress.isShowing());
        // The authority and the apk path segment come from the app's FileProvider setup, and the
        // file name matches the file checked below.
        assertEquals("content://com.dj.conslehome.fileProvider/apk/conslehome.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(UtilsBox.getPath(a, "apk"), "conslehome.apk");
        // More than 8192 bytes shows that a body was written, not just an empty file created.
        assertTrue(apk.length() > 8192);
    }

    @Test
    public void forcedUpdateCannotBeClosedAndFailedDownloadToasts() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity a;
        // The property is set only around start, so only this activity's check sees a forced
        // update, and finally clears it even if the wait fails.
        System.setProperty("backend.forcedUpdate", "true");
        try {
            a = start("13900070003");
            // A forced update shows DialogVersionBack, reached through its static field, instead
            // of a popup.
            TestSupport.waitFor(() -> DialogVersionBack.dialog != null);
        } finally {
            System.clearProperty("backend.forcedUpdate");
        }
        DialogVersionBack forced = DialogVersionBack.dialog;
        assertTrue(forced.isShowing());
        // With cancel disabled and the close icon invisible, confirm is the only way out of the
        // forced dialog.
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.iv_dialogVersion_close).getVisibility());
        click(forced.findViewById(R.id.tv_dialogVersion_confirm));
        // Confirm clears the static reference and dismisses the dialog; the installer intent still
        // follows, since installs are allowed here.
        assertNull(DialogVersionBack.dialog);
        assertFalse(forced.isShowing());
        assertEquals("content://com.dj.conslehome.fileProvider/apk/conslehome.apk", started(a, Intent.ACTION_VIEW).getDataString());

        // A download that cannot reach its server (nothing listens on that port), made as MainActivity makes it.
        new DialogVersionProgress(a, true, "https://downloads.example:8443/files/conslehome-2.apk");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestSupport.waitForToast("下载失败,请通过其他方式升级版本");
        assertFalse(progress.isShowing());

        // A download cancelled under way (as its answer comes in) closes its dialog.
        Field client = DownloadUtil.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        OkHttpClient plain = (OkHttpClient) client.get(DownloadUtil.get());
        client.set(DownloadUtil.get(), plain.newBuilder().addInterceptor(chain -> {
            DownloadUtil.get().cancelDownload();
            return chain.proceed(chain.request());
        }).build());
        try {
            new DialogVersionProgress(a, true, "https://downloads.example/files/conslehome-2.apk");
            Dialog cancelled = ShadowDialog.getLatestDialog();
            TestSupport.waitForToast("取消下载");
            assertFalse(cancelled.isShowing());
        } finally {
            client.set(DownloadUtil.get(), plain);
        }

        // A file the server does not have (404) fails too, and nothing is installed.
        new DialogVersionProgress(a, true, "https://downloads.example/files/conslehome-0.apk");
        Dialog missing = ShadowDialog.getLatestDialog();
        TestSupport.waitForToast("下载失败,请通过其他方式升级版本");
        assertFalse(missing.isShowing());
        // No started activity means the failed download queued no installer intent.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
