/*
 * Test screen that binds an image view and a text view, sets the status-bar style and loads a
 * remote image into the image view with GlideUtil.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ImmersionBarUtils;
import com.dj.conslehome.utils.glide.GlideUtil;

public class TestActivity extends BaseActivity {

    @Override
    public int setBaseView() {
        return R.layout.activity_test;
    }

    @Override
    public String setTitleText() {
        return "测试";
    }

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_test)
    TextView tvTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the image load, because iv stays null until ButterKnife assigns
        // it.
        ButterKnife.bind(this);
        ImmersionBarUtils.statusBar(this, false);
        GlideUtil.ShowImage("https://c-ssl.duitang.com/uploads/item/201511/13/20151113193122_AKMrH.jpeg",iv);
    }
}
