/*
 * Tests the scan flow that starts at MainActivity's scan icon, covering the ScanActivity start
 * through IntentIntegrator, the handling of each scanned result, and ScanActivity's torch and
 * gallery-picture buttons. setUp logs in, grants camera and storage, registers the test on
 * EventBus and builds MainActivity, and tearDown unregisters and destroys it. Scan results are fed
 * back the way CaptureManager returns them, and each ScanSuccess event's text goes into scans, so
 * both the camera and the picture path are checked through that one list. NATIVE graphics mode
 * gives real bitmaps, so QR pictures can be drawn, saved and decoded.
 */
package com.dj.conslehome;

import static com.dj.conslehome.TestSupport.waitFor;
import static com.dj.conslehome.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.TextView;

import com.dj.conslehome.activity.MainActivity;
import com.dj.conslehome.activity.ScanActivity;
import com.dj.conslehome.activity.WaterActivity;
import com.dj.conslehome.event.CommonEvent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    private final List<String> scans = new ArrayList<>();
    private ActivityController<MainActivity> main;

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Keeps only ScanSuccess events, storing the text carried in their A field.
        if ("ScanSuccess".equals(event.getTag())) scans.add(event.getA());
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.loggedIn("13900060001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().register(this);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        main.destroy();
    }

    /** Taps 扫一扫 and returns the scanner's start, as IntentIntegrator asked for it. */
    private IntentForResult startScan() {
        main.get().findViewById(R.id.iv_main_smqs).performClick();
        // getNextStartedActivityForResult removes the start it returns, so each startScan call
        // needs a new tap.
        IntentForResult scan = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        return scan;
    }

    /** Answers the scanner's start the way CaptureManager returns a scanned code. */
    private void scanned(IntentForResult scan, String content) {
        // Clearing toasts lets the following wait see only this result's toast.
        ShadowToast.reset();
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, content)
                .putExtra(Intents.Scan.RESULT_FORMAT, BarcodeFormat.QR_CODE.toString());
        // The same request intent can be answered several times, each answer being a separate
        // result to MainActivity.
        shadowOf(main.get()).receiveResult(scan.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void scanOpensWaterWithTheDispenserCode() {
        IntentForResult scan = startScan();
        // An empty eqCode, a non-URL code, an unknown device and a known one each lead to their
        // own toast, and only the last opens WaterActivity.
        scanned(scan, "https://water.example/?eqCode=");
        waitForToast("识别设备失败");
        scanned(scan, "tel:10086");
        waitForToast("请扫描设备二维码");
        scanned(scan, "https://water.example/?eqCode=W9999");
        waitForToast("设备不存在");
        scanned(scan, "https://water.example/?eqCode=W0001");
        assertEquals(4, scans.size()); // each result was posted as "ScanSuccess"
        Intent[] water = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            if (next != null && WaterActivity.class.getName().equals(next.getComponent().getClassName())) water[0] = next;
            return water[0] != null;
        });
        // The code extra carries the eqCode value taken from the scanned URL.
        assertEquals("W0001", water[0].getStringExtra("code"));
    }

    @Test
    public void scanScreenTorchAndPicture() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // without a camera CaptureManager shows its error dialog
        Intent intent = startScan().intent;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        DecoratedBarcodeView barcodeView = scan.findViewById(R.id.decoratedBarcodeView);
        // The barcode view's status text is empty.
        assertEquals("", barcodeView.getStatusView().getText().toString());

        TextView torch = scan.findViewById(R.id.tv_scan_torch);
        // With the flash feature present, taps toggle the label; once it is removed, a tap only
        // toasts.
        shadowOf(scan.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        tap(scan, R.id.llayout_scan_torch);
        assertEquals("关闭闪光灯", torch.getText().toString());
        tap(scan, R.id.llayout_scan_torch);
        assertEquals("打开闪光灯", torch.getText().toString());
        shadowOf(scan.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        tap(scan, R.id.llayout_scan_torch);
        waitForToast("设备不支持闪光灯");

        // A blank picture holds no code, so decoding fails with a toast.
        pick(scan, picture(scan, null));
        waitForToast("识别图片失败");
        String url = "https://water.example/?eqCode=W0002";
        pick(scan, picture(scan, url));
        waitFor(() -> !scans.isEmpty());
        assertEquals(List.of(url), scans);
        // A decoded picture posts ScanSuccess with the URL and finishes the scan screen, and no
        // alert dialog is shown.
        assertTrue(scan.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Static and starting at 0, so the first tap goes at once and the spacing holds across tests
     * in this class.
     */
    private static long lastTap;

    /** Taps after 600 ms of real time: UtilsBox.isFastClick reads the real clock. */
    private void tap(Activity activity, int id) {
        waitFor(() -> System.currentTimeMillis() - lastTap > 600);
        lastTap = System.currentTimeMillis();
        ShadowToast.reset();
        activity.findViewById(id).performClick();
    }

    /** Taps 相册 and answers the picker's chooser with the file. */
    private void pick(Activity scan, File file) {
        tap(scan, R.id.llayout_scan_pic);
        IntentForResult chooser = shadowOf(scan).getNextStartedActivityForResult();
        // The picked file comes back as a file URI in the result's data.
        shadowOf(scan).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A PNG holding a QR code of the text, or a blank one for null. */
    private File picture(Activity activity, String text) throws Exception {
        // A 300 by 300 white bitmap; the QR modules are drawn on it in black.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            // Encoding at the bitmap's size maps each matrix cell to one pixel, and only set cells
            // are painted.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++)
                for (int y = 0; y < 300; y++) if (matrix.get(x, y)) bitmap.setPixel(x, y, 0xFF000000);
        }
        // One file name per kind, rewritten on each call, inside the activity's cache dir.
        File file = new File(activity.getCacheDir(), "qr_" + (text == null ? "blank" : "code") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect and the pixels decode exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
