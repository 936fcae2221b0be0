/*
 * Settings screen with four actions: an automatic points-conversion switch, screens to set or
 * change a password, and logout. The switch's on state is the selected state of an image view,
 * first taken from the "memberstatus" extra. A tap sends a request for the opposite state, and the
 * view flips only once a response arrives. Logout asks for confirmation, empties the stored userId
 * and starts FastActivity as a new task.
 */
package com.dj.conslehome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.BaseBean;
import com.dj.conslehome.dialog.Dialog;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_setting_jifen)
    ImageView ivSettingJifen;
    @BindView(R.id.llayout_setting_password)
    LinearLayout llayoutSettingPassword;
    @BindView(R.id.llayout_setting_change)
    LinearLayout llayoutSettingChange;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        includeConfirm.setText("退出");
        // Only the exact string "1" starts the switch in the selected state; a missing extra
        // leaves it off.
        if ("1".equals(getIntent().getStringExtra("memberstatus"))) {
            ivSettingJifen.setSelected(true);
        }
    }

    @OnClick({R.id.iv_setting_jifen, R.id.llayout_setting_password, R.id.llayout_setting_change, R.id.include_confirm})
    public void OnClick(View view) {
        // Drops a tap that follows the previous one too closely.
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_setting_jifen:
                automaticConversion();
                break;
            case R.id.llayout_setting_password:
                startActivity(new Intent(mContext, PasswordActivity.class).putExtra("type","set"));
                break;
            case R.id.llayout_setting_change:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.include_confirm:
                new Dialog(mContext, "退出", "确认退出该账号?", new ListenerUtils.OnViewListener() {
                    @Override
                    public void onCallback(View view) {
                        SharedPreferenceUtil.SaveData("userId","");
                        // NEW_TASK together with CLEAR_TASK removes the existing activity stack,
                        // so back does not return to logged-in screens.
                        startActivity(new Intent(mContext, FastActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                });
                break;

        }
    }

    //自动兑换接口
    private void automaticConversion() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        // Sends the state being asked for: a selected switch sends "0" and an unselected one sends
        // "1".
        map.put("status", ivSettingJifen.isSelected() ? "0" : "1");
        OkHttp.post(mContext, "积分转换", "https://server.example/app/home/automaticConversion", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Any response flips the switch and posts "refreshUserInfo" so subscribers reload
                // user data.
                ivSettingJifen.setSelected(!ivSettingJifen.isSelected());
                EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_setting;
    }

    @Override
    public String setTitleText() {
        return "设置";
    }
}
