/*
 * Splash screen that picks the next screen from whether a "userId" is stored in shared
 * preferences. With none it opens FastActivity; otherwise it initialises DUOTSDK and opens
 * MainActivity, and it finishes itself in both cases. onCreate does this routing at once. The tap
 * handler on llayout_start and the three-second countdown in initView make the same choice, and
 * isJump stops the countdown from navigating again after a tap. initImage shows a downloaded
 * bitmap in ivStart and stores its bytes under the "start" key.
 */
package com.dj.conslehome.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.MyApplication;
import com.dj.conslehome.R;
import com.dj.conslehome.utils.ImmersionBarUtils;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.TimeCount;
import com.dj.conslehome.utils.UtilsBox;
import com.dj.conslehome.utils.glide.GlideUtil;
import com.dout.sdk.duotsdk.DUOTSDK;

public class StartActivity extends BaseActivity {
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * Set by a tap so that the countdown's onFinish skips its own navigation; it only ever changes
     * from false to true.
     */
    boolean isJump = false;

    @Override
    public int setBaseView() {
        return R.layout.activity_start;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        goneBar();
        ImmersionBarUtils.transparentBar(this, true);
        // An empty or absent userId counts as logged out; the SDK is initialised only on the
        // logged-in branch, before MainActivity starts.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            startActivity(new Intent(mContext, FastActivity.class));
            finish();
        } else {
            DUOTSDK.init(MyApplication.getApp(), "YOUR_APP_ID", "YOUR_AD_ID", "示例应用");
            DUOTSDK.setDownCheck(true);
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    @OnClick(R.id.llayout_start)
    public void OnClick(View view) {
        // Rapid repeat taps return early here, so one tap cannot start two activities.
        if (UtilsBox.isFastClick()) return;
        switch (view.getId()) {
            case R.id.llayout_start:
                isJump = true;
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                    startActivity(new Intent(mContext, FastActivity.class));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
                break;
        }
    }

    private void initView() {
        // Counts down 3000 ms in 1000 ms steps; each tick shows the remaining whole seconds by
        // integer division, e.g. 2999 ms left shows 2.
        new TimeCount(3 * 1000L, 1000L, new TimeCount.OnCountDownTimerListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                tvStart.setText("跳过(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                if (!isJump) {
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        startActivity(new Intent(mContext, FastActivity.class));
                    } else {
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                    finish();
                }
            }
        }).start();
    }

    /**
     * 使用Glide
     */
    private void initImage() {
        String url = "https://c-ssl.duitang.com/uploads/item/201511/13/20151113193122_AKMrH.jpeg";
        GlideUtil.getBitmap(url, new ListenerUtils.OnBitmapListener() {
            @Override
            public void onCallback(Bitmap bitmap) {
                UtilsBox.Log("成功");
                ivStart.setImageBitmap(bitmap);
                // After the bitmap is shown, its bytes are stored under the "start" preference
                // key.
                SharedPreferenceUtil.setBean("start", UtilsBox.getBytes(bitmap));
            }
        });
    }
}
