/*
 * Transparent page that fades in and out. It applies the fade transition on open and again in
 * finish, and it forces portrait only on phones that are not on API 23. It closes itself whenever
 * it is restarted, so coming back to it from the background finishes it instead of showing it
 * again.
 */
package com.dj.conslehome.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ImmersionBarUtils;
import com.dj.conslehome.utils.UtilsBox;

/**
 * Describe:透明页面
 */

public class TransparentActivity extends FragmentActivity {
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        ImmersionBarUtils.transparentBar(this, true);
        // Pads and API 23 (M) devices take the empty branch and keep their current orientation.
        if (UtilsBox.isPad(this) || Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
        } else {  //手机强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_transparent);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish applies the fade on every close path, including the one from
        // onRestart.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
