/*
 * Screen for setting or resetting an account password through phone verification. Tapping the code
 * button posts the typed phone number to getCode. On success the number is kept in phone, and a
 * sixty-second countdown locks the button while showing the seconds left. Tapping confirm checks
 * each field in turn and, once a code has been requested, posts the stored phone, the code and
 * both password entries to setPassword. It then toasts the server's message and closes the screen.
 * onDestroy cancels the countdown so its callbacks stop touching the views.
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
import com.dj.conslehome.bean.GetCodeBean;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.TimeCount;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PasswordActivity extends BaseActivity {
    @BindView(R.id.et_password_phone)
    EditText etPasswordPhone;
    @BindView(R.id.et_password_code)
    EditText etPasswordCode;
    @BindView(R.id.tv_password_getCode)
    TextView tvPasswordGetCode;
    @BindView(R.id.et_password_psd)
    EditText etPasswordPsd;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;

    /**
     * Intent extra read in onCreate; only the value "forget" changes anything, and it only swaps
     * the title.
     */
    String type = "";
    /**
     * Phone number for which a code was last requested successfully; it stays empty until then,
     * and confirm refuses to go on while it is empty.
     */
    String phone = "";
    /**
     * Countdown created on each successful code request; it is null until the first one.
     */
    TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        includeConfirm.setText("确认");

        type = getIntent().getStringExtra("type");
        // The literal comes first, so a missing extra (null) simply keeps the default title from
        // setTitleText.
        if ("forget".equals(type)) {
            setTitle("忘记密码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen where no code was ever requested.
        if (timeCount != null) timeCount.cancel();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_password;
    }

    @Override
    public String setTitleText() {
        return "设置密码";
    }

    @OnClick({R.id.tv_password_getCode, R.id.include_confirm})
    public void OnClick(View view) {
        // Returns early when UtilsBox reports a repeated tap, so one press cannot send two
        // requests.
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_password_getCode:
                if (TextUtils.isEmpty(etPasswordPhone.getText())) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                } else {
                    getCode();
                }
                break;
            case R.id.include_confirm:
                if (TextUtils.isEmpty(etPasswordPhone.getText())) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, "请获取验证码");
                } else if (TextUtils.isEmpty(etPasswordCode.getText())) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                } else if (TextUtils.isEmpty(etPasswordPsd.getText())) {
                    ToastUtils.showToast(mContext, "请输入密码");
                } else if (TextUtils.isEmpty(etPasswordAgain.getText())) {
                    ToastUtils.showToast(mContext, "请再次输入密码");
                } else if (!etPasswordPsd.getText().toString().equals(etPasswordAgain.getText().toString())) {
                    ToastUtils.showToast(mContext, "两次密码不一致");
                } else {
                    setPassword();
                }
                break;

        }
    }

    private void getCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", etPasswordPhone.getText().toString());
        OkHttp.post(mContext, "获取验证码", "https://water.example/app/home/getCode", params, "", true,
                new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String response) {
                        GetCodeBean getCodeBean = new Gson().fromJson(response, GetCodeBean.class);
                        // Takes the number from the request map rather than the field, so later
                        // edits to the field do not change what setPassword sends.
                        phone = params.get("phone");
                        // Passes 60000 and 1000. onTick uses integer division, so 42500 ms
                        // remaining shows "42s". The button stays unclickable until onFinish
                        // restores its label and clickability.
                        timeCount = new TimeCount(1000 * 60, 1000, new TimeCount.OnCountDownTimerListener() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvPasswordGetCode.setClickable(false);
                                tvPasswordGetCode.setText(millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                tvPasswordGetCode.setText("获取验证码");
                                tvPasswordGetCode.setClickable(true);

                            }
                        });
                        timeCount.start();
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    private void setPassword() {
        Map<String, String> params = new HashMap<>();
        // Sends the stored phone, not the current text of the phone field.
        params.put("phone", phone);
        params.put("authCode", etPasswordCode.getText().toString());
        params.put("onePassword", etPasswordPsd.getText().toString());
        params.put("twoPassword", etPasswordAgain.getText().toString());
        OkHttp.post(mContext, "设置密码", "https://water.example/app/home/setPassword", params, "", true,
                new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String response) {
                        // Toasts the server's msg and finishes the activity whatever that message
                        // says, because onResponse checks no status.
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        ToastUtils.showToast(mContext, baseBean.getMsg());
                        finish();
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
}
