/*
 * Hosts a five-tab bottom navigation that swaps fragments in one container, starts a QR scan to
 * fetch water, and checks for app updates when created. A tab click or a "goToMine" event resets
 * every tab's look through setView, highlights one tab, then calls changeFragment, which hides the
 * previous fragment and adds or shows the chosen one. A scan result travels from onActivityResult
 * through an EventBus "ScanSuccess" post back into refreshEventBus, which pulls out the eqCode and
 * calls getWater. The update check can leave for the install-permission settings screen and, on
 * return with request code 110, runs findUpdate again.
 */
package com.dj.conslehome.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.MyApplication;
import com.dj.conslehome.R;
import com.dj.conslehome.bean.UpdateBean;
import com.dj.conslehome.dialog.DialogVersion;
import com.dj.conslehome.dialog.DialogVersionBack;
import com.dj.conslehome.dialog.DialogVersionProgress;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.fragment.FiveFragment;
import com.dj.conslehome.fragment.FourFragment;
import com.dj.conslehome.fragment.OneFragment;
import com.dj.conslehome.fragment.ThreeFragment;
import com.dj.conslehome.fragment.TwoFragment;
import com.dj.conslehome.utils.ImmersionBarUtils;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * These three fields are filled by MainActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; changeFragment addresses the fragment container by its id, not through mainLayout.
     */
    @BindView(R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.llayout_main_navigation)
    LinearLayout llayoutMainNavigation;

    /**
     * Index of the fragment currently shown, or -1 before the first switch, which tells
     * changeFragment there is nothing to hide.
     */
    private int prePosition = -1;
    /**
     * Tab index 0 to 4 maps to fragment1 to fragment5, and OnClick, refreshEventBus and
     * changeFragment all use that same index.
     */
    private Fragment[] fragment;
    OneFragment fragment1;
    TwoFragment fragment2;
    ThreeFragment fragment3;
    FourFragment fragment4;
    FiveFragment fragment5;

    /**
     * Looked up with findViewById in initView, so setView and the tab handlers must not run before
     * initView.
     */
    private ImageView img1, img2, img3, img4, img5;
    private TextView tv1, tv2, tv3, tv4, tv5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here wires the tab and scan click listeners; EventBus registration comes next so
        // refreshEventBus can receive the events posted from onActivityResult.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // Runs the update request once for each creation of this activity.
        findUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the default bus from delivering events to, and holding on to, a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    //使用订阅模式
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(CommonEvent commonEvent) {
        // A "goToMine" event selects tab index 1 just as a ly2 click does, but with icon_tab_mine
        // as the highlighted icon.
        if ("goToMine".equals(commonEvent.getTag())) {
            setView();
            img2.setImageResource(R.mipmap.icon_tab_mine);
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            changeFragment(1);
        } else if ("ScanSuccess".equals(commonEvent.getTag())) {
            // Only scans started from this activity's scan button, which records scan type "0",
            // are handled; any other scan type is ignored here.
            if (!"0".equals(MyApplication.getApp().getScanType()))
                return;
            String content = commonEvent.getA();
            UtilsBox.Log("扫描内容:" + content);
            //解析uri
            Uri uri = Uri.parse(content);
            if (uri != null) {
                // getQueryParameter throws for a URI that is not hierarchical, which sends such
                // content to the manual search in the catch block.
                try {
                    String eqcode = uri.getQueryParameter("eqCode");
                    if (TextUtils.isEmpty(eqcode))
                        ToastUtils.showToast(mContext, "识别设备失败");
                    else
                        //请求接口，跳转到取水界面
                        getWater(eqcode);
                } catch (Exception e) {
                    //解析错误，找关键字
                    if (!content.contains("eqCode"))
                        ToastUtils.showToast(mContext, "请扫描设备二维码");
                    else {
                        // Manual search traced on "x:eqCode=A12&b=3": splitting on "eqCode=" gives
                        // "A12&b=3" at index 1, and splitting that on ? or & keeps "A12".
                        String afterEqCode = content.split("eqCode=")[1];
                        if (!TextUtils.isEmpty(afterEqCode)) {
                            String eqcode = afterEqCode.split("[?&]")[0];
                            if (!TextUtils.isEmpty(eqcode)) {
                                getWater(eqcode);
                            } else
                                ToastUtils.showToast(mContext, "请扫描设备二维码");
                        } else
                            ToastUtils.showToast(mContext, "请扫描设备二维码");
                    }
                }
            }
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        goneBar();
        ImmersionBarUtils.transparentBar(this, false);
        // All five fragments are created up front and kept for the activity's lifetime, so each
        // tab reuses its own instance across switches.
        fragment = new Fragment[5];
        fragment1 = new OneFragment();
        fragment2 = new TwoFragment();
        fragment3 = new ThreeFragment();
        fragment4 = new FourFragment();
        fragment5 = new FiveFragment();
        fragment[0] = fragment1;
        fragment[1] = fragment2;
        fragment[2] = fragment3;
        fragment[3] = fragment4;
        fragment[4] = fragment5;

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);


        // Calling changeFragment with 2, then 1, then 0 adds those three fragments in turn; each
        // call hides the previous one, so afterwards fragments 2 and 1 are added but hidden and
        // only fragment 0 is visible, while indexes 3 and 4 are added on their first tap.
        changeFragment(2);
        changeFragment(1);
        // The first tab is highlighted by hand because changeFragment only swaps fragments and
        // never touches the tab icons or text.
        setView();
        img1.setImageResource(R.mipmap.shouye_xz);
        tv1.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
        changeFragment(0);
    }

    /**
     * Each tab case follows the same order: setView clears every tab to its unselected look, the
     * chosen tab's icon and text are highlighted, and changeFragment switches the content; tabs 3
     * to 5 use ic_launcher in both states.
     */
    @OnClick({R.id.ly1, R.id.ly2, R.id.ly3, R.id.ly4, R.id.ly5, R.id.iv_main_smqs})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ly1:
                setView();
                img1.setImageResource(R.mipmap.shouye_xz);
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                changeFragment(0);
                break;
            case R.id.ly2:
                setView();
                img2.setImageResource(R.mipmap.wode_js);
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                changeFragment(1);
                break;
            case R.id.ly3:
                setView();
                img3.setImageResource(R.mipmap.ic_launcher);
                tv3.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                changeFragment(2);
                break;
            case R.id.ly4:
                setView();
                img4.setImageResource(R.mipmap.ic_launcher);
                tv4.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                changeFragment(3);
                break;
            case R.id.ly5:
                setView();
                img5.setImageResource(R.mipmap.ic_launcher);
                tv5.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                changeFragment(4);
                break;
            //扫一扫取水
            case R.id.iv_main_smqs:
                //开始扫码,扫码取水
                new RxPermissions(this).request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        // With several permissions, request emits a single true only when all are
                        // granted; scan type "0" is then recorded before the scanner starts so
                        // refreshEventBus accepts the result.
                        if (aBoolean) {
                            MyApplication.getApp().setScanType("0");
                            // The scan runs in ScanActivity with rotation allowed, and its result
                            // comes back through onActivityResult.
                            IntentIntegrator intentIntegrator = new IntentIntegrator(MainActivity.this)
                                    .setOrientationLocked(false)
                                    .setCaptureActivity(ScanActivity.class);
                            intentIntegrator.initiateScan();
                        } else {
                            ToastUtils.showToast(mContext, "获取权限失败");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Resets all five tabs to the unselected text color and icons; every caller highlights exactly
     * one tab right afterwards.
     */
    private void setView() {
        tv1.setTextColor(ContextCompat.getColor(mContext, R.color.text_navigation));
        tv2.setTextColor(ContextCompat.getColor(mContext, R.color.text_navigation));
        tv3.setTextColor(ContextCompat.getColor(mContext, R.color.text_navigation));
        tv4.setTextColor(ContextCompat.getColor(mContext, R.color.text_navigation));
        tv5.setTextColor(ContextCompat.getColor(mContext, R.color.text_navigation));
        img1.setImageResource(R.mipmap.syan_hs);
        img2.setImageResource(R.mipmap.wode_h);
        img3.setImageResource(R.mipmap.ic_launcher);
        img4.setImageResource(R.mipmap.ic_launcher);
        img5.setImageResource(R.mipmap.ic_launcher);
    }


    /**
     * 底部导航栏切换fragment
     *
     * @param nPosition 选中的位置
     */
    // add和hide切换
    private void changeFragment(int nPosition) {
        // Selecting the tab already shown does nothing, so repeated taps commit no extra
        // transaction.
        if (nPosition == prePosition) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Only the previously visible fragment needs hiding, because every other added fragment
        // was hidden by an earlier switch.
        if (prePosition != -1) {
            fragmentTransaction.hide(fragment[prePosition]);
        }

        // Fragments are added only on first use and are just shown afterwards, so their views and
        // state survive switching instead of being rebuilt.
        if (fragment[nPosition].isAdded()) {
            fragmentTransaction.show(fragment[nPosition]);
        } else {
            fragmentTransaction.add(R.id.main_layout, fragment[nPosition])
                    .show(fragment[nPosition]);
        }

        // commitAllowingStateLoss lets a switch made after the state was saved go through instead
        // of throwing, though the change may be lost on restore; prePosition is updated right
        // after so the next call hides the right fragment.
        fragmentTransaction.commitAllowingStateLoss();
        prePosition = nPosition;

    }

    @Override
    public int setBaseView() {
        return R.layout.activity_main;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: presses at 10000 ms and 11500 ms end the process, while a second press at 12500
        // ms only shows the hint again and restarts the 2-second window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 两次返回间隔在2秒内才退出应用
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never finishes this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code used when findUpdate opens the install-unknown-apps settings
        // screen; on return the update check repeats only if that permission was granted.
        if (requestCode == 110) {
            if (mContext.getPackageManager().canRequestPackageInstalls()) {
                findUpdate();
            } else {
                ToastUtils.showToast(mContext, "获取安装权限失败");
            }
        } else {
            // Every other result goes to the scan library; non-null contents are posted as a
            // ScanSuccess event rather than handled here, so refreshEventBus parses them on the
            // main thread.
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            //结果不为空
            if (intentResult != null) {
                //拿到的内容
                if (intentResult.getContents() != null) {
                    EventBus.getDefault().post(new CommonEvent("ScanSuccess", intentResult.getContents()));
                }
            }
        }
    }


    //检查更新
    private void findUpdate() {
        // Sends the installed version number and type "1"; the outcome reaches the user only
        // through a dialog, and onError does nothing.
        Map<String, String> map = new HashMap<>();
        map.put("versionNo", "" + UtilsBox.getVersion(mContext));
        map.put("type", "1");
        OkHttp.post(mContext, "检查更新", "https://water.example/app/home/findUpdate", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                UpdateBean updateBean = new Gson().fromJson(result, UpdateBean.class);
                // isUpdate picks the dialog: 0 shows DialogVersion, 1 shows DialogVersionBack, and
                // any other value shows nothing.
                Integer isUpdate = updateBean.getData().getIsUpdate();
                String url = updateBean.getData().getDownUrl();
                String versionRemark = updateBean.getData().getVersionRemark();

                if (isUpdate == 0) {
                    new DialogVersion(mContext, versionRemark, new ListenerUtils.OnViewListener() {
                        @Override
                        public void onCallback(View view) {
                            // After the user confirms, storage permission is requested; on Android
                            // O and later, installing the download also needs the per-app install
                            // permission, so without it the settings screen opens with request
                            // code 110 and onActivityResult restarts this check.
                            new RxPermissions(MainActivity.this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Throwable {
                                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                                        if (permission.granted) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                if (mContext.getPackageManager().canRequestPackageInstalls()) {
                                                    //直接下载
                                                    new DialogVersionProgress(mContext, true, url);
                                                } else {
                                                    Uri packageUrl = Uri.parse("package:" + mContext.getPackageName());
                                                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUrl), 110);
                                                }
                                            } else {
                                                // Before Android O there is no per-app install
                                                // permission to check, so the download starts as
                                                // soon as storage is granted.
                                                new DialogVersionProgress(mContext, true, url);
                                            }
                                        } else {
                                            ToastUtils.showToast(mContext, "获取储存空间权限失败");
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else if (isUpdate == 1) {
                    // Same permission and download sequence as the DialogVersion branch, reached
                    // through DialogVersionBack.Show instead.
                    DialogVersionBack.Show(mContext, versionRemark, new ListenerUtils.OnViewListener() {
                        @Override
                        public void onCallback(View view) {
                            new RxPermissions(MainActivity.this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Throwable {
                                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                                        if (permission.granted) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                if (mContext.getPackageManager().canRequestPackageInstalls()) {
                                                    //直接下载
                                                    new DialogVersionProgress(mContext, true, url);
                                                } else {
                                                    Uri packageUrl = Uri.parse("package:" + mContext.getPackageName());
                                                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUrl), 110);
                                                }
                                            } else {
                                                new DialogVersionProgress(mContext, true, url);
                                            }
                                        } else {
                                            ToastUtils.showToast(mContext, "获取储存空间权限失败");
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 扫码取水
     */
    private void getWater(String eqcode) {
        // eqcode comes from the scanned QR content, and phone is read from the stored preferences.
        Map<String, String> map = new HashMap<>();
        map.put("eqcode", eqcode);
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "扫码取水", "https://water.example/app/home/scanningCodeToFetchWater", map, "", true, new ListenerUtils.OnOkhttpListener() {
            // Any response opens WaterActivity with the eqcode under the "code" extra; the
            // response body itself is not read.
            @Override
            public void onResponse(String result) {
                //跳转到取水界面
                startActivity(new Intent(mContext, WaterActivity.class).putExtra("code", eqcode));
            }

            @Override
            public void onError() {
            }
        });
    }
}
