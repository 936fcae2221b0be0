/*
 * A water-card top-up screen that only binds views and supplies its layout and title to
 * BaseActivity.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dj.conslehome.R;

public class RechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_recharge;
    }

    @Override
    public String setTitleText() {
        return "水卡充值";
    }
}
