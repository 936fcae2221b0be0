/*
 * Screen where the user names a new family group and submits it. Tapping the confirm button checks
 * that a name was typed, then posts it to the server together with the phone number kept in shared
 * preferences. The screen closes once the server responds. The view fields are filled by
 * ButterKnife in onCreate, and initView needs them to be set.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建家庭组
 */
public class 
CreateFamilyActivity extends BaseActivity {

    @BindView(R.id.et_createFamily)
    EditText etCreateFamily;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because includeConfirm is null until ButterKnife fills it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        includeConfirm.setText("创建");
    }

    @OnClick({R.id.include_confirm})
    public void OnClick(View view) {
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.include_confirm:
                // TextUtils.isEmpty is true only for null or zero length, so a name made only of
                // spaces still goes on to the request.
                if (TextUtils.isEmpty(etCreateFamily.getText())) {
                    ToastUtils.showToast(mContext, "请输入家庭组名称");
                } else {
                    addFamilyGroup();
                }
                break;
        }
    }

    /**
     * 创建家庭组
     */
    private void addFamilyGroup(){
        Map<String, String> map = new HashMap<>();
        // This is the number FastActivity saves under "phone" after a successful code login.
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        map.put("familyName",etCreateFamily.getText().toString());
        OkHttp.post(mContext, "创建家庭组", "https://api.example/app/home/addFamilyGroup", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                // The result is not parsed, so any successful response closes the screen.
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_create_family;
    }

    @Override
    public String setTitleText() {
        return "创建家庭组";
    }
}
