/*
 * Scans QR codes with the device camera through a CaptureManager attached to a
 * DecoratedBarcodeView. It also offers a torch toggle and decoding of a single picked image. The
 * torch button only asks the view to switch the light, and the TorchListener callbacks update the
 * button text and the isOpen flag. A picked image is compressed and then decoded with
 * QRCodeReader; on success it posts a CommonEvent tagged "ScanSuccess" carrying the text, and the
 * screen closes. The lifecycle callbacks forward to the CaptureManager so the camera opens and is
 * released with the screen.
 */
package com.dj.conslehome.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ImmersionBarUtils;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.RGBLuminanceSource;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.dj.conslehome.utils.WeChatPresenter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanActivity extends BaseActivity {

    private CaptureManager captureManager;
    /**
     * Set only by the torch callbacks, so it follows the real light state even when the light
     * changes without a tap; flashLight reads it to pick on or off.
     */
    private boolean isOpen;
    @BindView(R.id.decoratedBarcodeView)
    DecoratedBarcodeView decoratedBarcodeView;
    @BindView(R.id.tv_scan_torch)
    TextView tvScanTorch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        goneBar();
        setTitleBackground(R.color.black);
        ImmersionBarUtils.defaultBar(this,false);
        // Clears the prompt text the barcode view shows over the preview.
        decoratedBarcodeView.setStatusText("");
        decoratedBarcodeView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                isOpen = true;
                tvScanTorch.setText("关闭闪光灯");
                UtilsBox.Log("闪光灯开启");
            }

            @Override
            public void onTorchOff() {
                isOpen = false;
                tvScanTorch.setText("打开闪光灯");
                UtilsBox.Log("闪光灯关闭");
            }
        });
        captureManager = new CaptureManager(this,decoratedBarcodeView);
        // Reads scan options from the launching intent and restores state from savedInstanceState
        // before decode() starts reading camera frames.
        captureManager.initializeFromIntent(getIntent(),savedInstanceState);
        captureManager.decode();
    }

    @OnClick({R.id.llayout_scan_torch,R.id.llayout_scan_pic})
    public void OnClick(View view){
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.llayout_scan_torch:
                flashLight();
                break;
            case R.id.llayout_scan_pic:
                chosePic();
                break;
        }
    }

    private void chosePic() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, which here means one callback for
        // storage.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Throwable {
                // Only a granted permission opens the picker; a denial only shows a toast.
                if (permission.granted) {
                    // Set up for one still image: GIFs are filtered out, the camera entry is
                    // hidden, and a single pick completes at once without a preview.
                    ImagePicker.withMulti(new WeChatPresenter())//指定presenter
                            .setMaxCount(1)
                            .setColumnCount(4)
                            .setOriginal(false)
                            .setDefaultOriginal(false)
                            .mimeTypes(MimeType.ofImage())//只选图片
                            .filterMimeTypes(MimeType.GIF)//过滤GIF
                            .setSelectMode(0)
                            .setPreviewVideo(false)
                            .showCamera(false)
                            .showCameraOnlyInAllMediaSet(false)
                            .setPreview(false)
                            .setVideoSinglePick(true)
                            .setSinglePickWithAutoComplete(true)//单选自动完成
                            .setSinglePickImageOrVideoType(true)
                            .setMaxVideoDuration(120000)
                            .setMinVideoDuration(5000)
                            .setSingleCropCutNeedTop(true)
                            .setLastImageList(null)
                            .setShieldList(null)
                            .pick(ScanActivity.this, new OnImagePickCompleteListener2() {
                                @Override
                                public void onPickFailed(PickerError pickerError) {
                                    UtilsBox.Log(pickerError.getMessage()+"");
                                }

                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < items.size(); i++) {
                                        list.add(items.get(i).getPath());
                                    }
                                    // The paths go to UtilsBox.LuBan, and only the first path its
                                    // callback returns is decoded.
                                    UtilsBox.LuBan(mContext, list, new ListenerUtils.OnListStringListener() {
                                        @Override
                                        public void onCallback(List<String> stringList) {
                                            scanPath(stringList.get(0));
                                        }
                                    });

                                }
                            });
                } else {
                    ToastUtils.showToast(mContext,"获取储存空间权限失败");
                }
            }
        });
    }

    private void scanPath(String path) {
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        // Tells the QR reader to read the decoded bytes as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        Bitmap bmp = UtilsBox.getBitmapForPath(path);
        RGBLuminanceSource source = new RGBLuminanceSource(bmp);   //转换为二进制源
        // HybridBinarizer turns the luminance values into the black-and-white bitmap that
        // QRCodeReader needs.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source)); //转换为二进制
        QRCodeReader reader = new QRCodeReader();
        // Stays empty after any of the three decode exceptions, so the single empty check covers
        // both the case with no QR code and a failed decode.
        String content = "";
        try {
            Result result = reader.decode(binaryBitmap, hints);
            content = result.getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(mContext,"识别图片失败");
        } else {
            // Posts the event before finish so the result is sent while the screen closes.
            EventBus.getDefault().post(new CommonEvent("ScanSuccess", content));
            finish();
        }
    }

    @Override
    public void moretextListener() {
        super.moretextListener();

    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view handles keys first (it binds the volume keys to the torch, which in
        // turn updates isOpen through the listener); other keys get the default handling.
        return decoratedBarcodeView.onKeyDown(keyCode,event) || super.onKeyDown(keyCode,event);
    }

    private void flashLight() {
        // Devices without a camera flash only get a toast.
        if (hasFlashlight()) {
            if (isOpen) {
                decoratedBarcodeView.setTorchOff();
            } else {
                decoratedBarcodeView.setTorchOn();
            }
        } else {
            ToastUtils.showToast(mContext, "设备不支持闪光灯");
        }
    }

    private boolean hasFlashlight() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_scan;
    }

    @Override
    public String setTitleText() {
        return "扫一扫";
    }
}
