/*
 * Changes the signed-in user's password. On confirm it checks that the old, new and repeated
 * passwords are filled and that the two new ones match. It then posts them with the phone number
 * saved in SharedPreferences, shows the server's message and closes the screen.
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
import com.dj.conslehome.bean.BaseBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/*
 * 修改密码页面
 * */

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.et_password_phone)
    EditText etPasswordOld;
    @BindView(R.id.et_password_psd)
    EditText etPasswordPsd;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;

    @Override
    public int setBaseView() {
        return R.layout.activity_change_password;
    }

    @Override
    public String setTitleText() {
        return "修改密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The shared confirm button's label is set in code for this screen.
        includeConfirm.setText("确认");
    }

    @OnClick(R.id.include_confirm)
    public void OnClick(View view) {
        if (UtilsBox.isFastClick())
            return;
        if (view.getId() == R.id.include_confirm) {
            // etPasswordOld is sent as oldPassword. Checks run in
            // order: the first empty field shows its toast and stops the submit.
            if (TextUtils.isEmpty(etPasswordOld.getText())) {
                ToastUtils.showToast(mContext, "请输入旧密码");
                return;
            }

            if (TextUtils.isEmpty(etPasswordPsd.getText())) {
                ToastUtils.showToast(mContext, "请输入新密码");
                return;
            }

            if (TextUtils.isEmpty(etPasswordAgain.getText())) {
                ToastUtils.showToast(mContext, "请再次输入新密码");
                return;
            }

            // An exact, case-sensitive string comparison with no trimming, so "abc" and "abc "
            // count as different.
            if (!etPasswordPsd.getText().toString().equals(etPasswordAgain.getText().toString())) {
                ToastUtils.showToast(mContext, "两次密码不一致");
                return;
            }

            //修改密码
            updatePassword();
        }
    }

    private void updatePassword() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        map.put("oldPassword", etPasswordOld.getText().toString());
        // Both new-password fields are sent to the server, even though they were just checked to
        // be equal.
        map.put("onePassword", etPasswordPsd.getText().toString());
        map.put("twoPassword", etPasswordAgain.getText().toString());
        OkHttp.post(mContext, "修改密码", "https://api.example/app/home/updatePassword", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                ToastUtils.showToast(mContext, bean.getMsg());
                // The screen closes after any response that reaches onResponse, whatever the
                // message says. On error it stays open with the entered text kept.
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }
}
