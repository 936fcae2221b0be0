/*
 * Checks the app's dialogs and the HTTP progress dialog, hosted by an AgreeActivity built before
 * each test. Dialog must call the listener on confirm but not on cancel, and DialogHint must
 * accept a null listener. DialogBack and DialogAgreement, held in static dialog fields, must
 * ignore the back key and clear the field once closed. CustomProgress is shown and hidden through
 * UtilsBox. The last test blocks a local HttpServer's handler on a latch so that backing out of
 * HttpProgress can be seen cancelling the OkHttp call tagged with its url.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dj.conslehome.activity.AgreeActivity;
import com.dj.conslehome.dialog.*;
import com.dj.conslehome.utils.*;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private final List<View> callbacks = new ArrayList<>();
    /**
     * Each listener call records its view, so the list size counts confirms across all dialogs in
     * one test.
     */
    private final ListenerUtils.OnViewListener listener = callbacks::add;

    @Before
    public void setUp() {
        // A live activity is needed as the window the dialogs attach to.
        activity = Robolectric.buildActivity(AgreeActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void popupsConfirmAndCancel() {
        Dialog dialog = new Dialog(activity, "确定", "您确定删除该水卡吗?", listener);
        assertEquals("您确定删除该水卡吗?", text(dialog.getContentView(), R.id.tv_dialog_msg));
        dialog.getContentView().findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog = new Dialog(activity, "确定", "您确定删除该水卡吗?", listener);
        dialog.getContentView().findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Only the confirm added a view; the earlier cancel added none.
        assertEquals(1, callbacks.size());

        DialogHint hint = new DialogHint(activity, "知道了", "提示内容", listener);
        assertEquals("提示内容", text(hint.getContentView(), R.id.tv_dialogHint_msg));
        hint.getContentView().findViewById(R.id.tv_dialogHint_confirm).performClick();
        assertFalse(hint.isShowing());
        assertEquals(2, callbacks.size());
        // With a null listener, confirm must still close the hint without throwing.
        hint = new DialogHint(activity, "知道了", "提示内容", null);
        hint.getContentView().findViewById(R.id.tv_dialogHint_confirm).performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void sharedDialogsCloseOnlyByTheirButtons() {
        // Show's boolean sets whether cancel is visible: true shows it, false sets it GONE.
        DialogBack back = DialogBack.Show(activity, true, "确定", "确认退出?", listener);
        assertEquals("确认退出?", text(back.getWindow().getDecorView(), R.id.tv_dialog_msg));
        back.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(back.isShowing());
        assertNull(DialogBack.dialog);
        back = DialogBack.Show(activity, false, "确定", "确认退出?", listener);
        assertEquals(View.GONE, back.findViewById(R.id.tv_dialog_cancel).getVisibility());
        // With no cancel button, the back key must not close the dialog; only confirm does.
        back.onBackPressed();
        assertTrue(back.isShowing());
        back.findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(back.isShowing());
        assertEquals(1, callbacks.size());

        DialogAgreement agreement = DialogAgreement.Show(activity, listener);
        TextView content = agreement.findViewById(R.id.tv_dialogAgreement_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The content holds exactly two links, user agreement first. Clicking each logs its bare
        // name under the conslehome tag, read back as the last ShadowLog entry for that tag.
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            String name = i == 0 ? "用户协议" : "隐私政策";
            assertEquals("《" + name + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("conslehome");
            assertEquals(name, logs.get(logs.size() - 1).msg);
        }
        agreement.onBackPressed();
        assertTrue(agreement.isShowing());
        // Only confirm closes the agreement. It then clears DialogAgreement.dialog, and the second
        // listener call brings the count to 2.
        agreement.findViewById(R.id.tv_dialogAgreement_confirm).performClick();
        assertFalse(agreement.isShowing());
        assertNull(DialogAgreement.dialog);
        assertEquals(2, callbacks.size());

        // showDialog and dismissDialog go through CustomProgress, whose static dialog is set while
        // showing and null after.
        UtilsBox.showDialog(activity, "加载中");
        CustomProgress progress = CustomProgress.dialog;
        assertTrue(progress.isShowing());
        assertEquals("加载中", text(progress.getWindow().getDecorView(), R.id.message));
        UtilsBox.dismissDialog();
        assertFalse(progress.isShowing());
        assertNull(CustomProgress.dialog);
    }

    @Test
    public void cancellingHttpProgressCancelsTheRequestsWithItsTag() throws Exception {
        // The backend stand-in answers at once: this endpoint holds its answer until the test ends.
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free loopback port, which is read back to build the url.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/slow";
        // A one-element array lets the anonymous listener count errors.
        int[] errors = {0};
        ListenerUtils.OnOkhttpListener counting = new ListenerUtils.OnOkhttpListener() {
            public void onResponse(String response) {
            }

            public void onError() {
                errors[0]++;
            }
        };
        try {
            // HttpProgress shows nothing within 500 ms (wall clock) of its last use, maybe by an earlier test.
            Thread.sleep(600);
            OkHttp.post(activity, "测试", url, new HashMap<>(), "加载中", true, counting);
            android.app.Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof HttpProgress && progress.isShowing());
            Call call = null;
            // The running call is picked out by its request tag, which must equal the url.
            for (Call running : OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCalls()) {
                if (url.equals(running.request().tag())) call = running;
            }
            // Back on the progress dialog cancels that call. onError runs exactly once, the dialog
            // closes, and no toast appears.
            progress.onBackPressed();
            waitFor(() -> errors[0] == 1);
            assertTrue(call.isCanceled());
            assertFalse(progress.isShowing());
            assertNull(TestSupport.toast());
        } finally {
            // Releasing the latch in finally lets the blocked handler return before the server
            // stops, whether or not the assertions passed.
            release.countDown();
            server.stop(0);
        }
    }
}
