/*
 * Shows one of two fixed text resources with a matching title: the privacy policy when the "type"
 * extra is "2", and the user agreement otherwise.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dj.conslehome.R;

/**
 * 用户协议 / 隐私政策; extra "type": "1" 用户协议, "2" 隐私政策
 */
public class AgreeActivity extends BaseActivity {

    TextView tvAgreeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvAgreeContent = findViewById(R.id.tv_agree_content);
        // A missing extra, or any value other than "2" (such as "1"), falls to the user agreement.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            tvAgreeContent.setText(R.string.agreement_privacy);
        } else {
            tvAgreeContent.setText(R.string.agreement_user);
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_agree;
    }

    @Override
    public String setTitleText() {
        // Uses the same test as onCreate, so the title and the text always agree. BaseActivity
        // calls this inside super.onCreate, before the text is set.
        return "2".equals(getIntent().getStringExtra("type")) ? "隐私政策" : "用户协议";
    }
}
