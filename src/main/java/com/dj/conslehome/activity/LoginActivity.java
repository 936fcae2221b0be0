/*
 * Shows a phone-and-password login screen with a tappable notice linking to the user agreement and
 * privacy policy pages. Clicks on the forget, checkbox, confirm and fast views all go through
 * OnClick. For the confirm button, OnClick checks the phone, then the password, then the
 * checkbox's selected state, and only then initializes DUOTSDK and calls appApiLogin. appApiLogin
 * posts the credentials. When a response arrives, it posts a "finishFast" CommonEvent, stores the
 * phone number, opens MainActivity and finishes this screen.
 */
package com.dj.conslehome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.MyApplication;
import com.dj.conslehome.R;
import com.dj.conslehome.bean.BaseBean;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.dout.sdk.duotsdk.DUOTSDK;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_login_check)
    ImageView ivLoginCheck;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.tv_login_fast)
    TextView tvLoginFast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up required views in the window and fails on any missing one, so it runs
        // after super.onCreate; initView reads the bound fields, so it comes after binding.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * 初始化布局
     */
    private void initView() {
        goneBar();
        includeConfirm.setText("登录");
        //用户协议和隐私政策颜色点击事件
        SpannableStringBuilder spanStr = new SpannableStringBuilder("已阅读并同意《用户协议》和《隐私政策》，运营商将对您提供的手机号进行验证");
        // Colors the span with themeColor in place of the default link style and opens
        // AgreeActivity with type "1" when tapped.
        ClickableSpan userClickable = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.themeColor));
            }

            @Override
            public void onClick(@NonNull View widget) {
                UtilsBox.Log("用户协议");
                startActivity(new Intent(mContext, AgreeActivity.class).putExtra("type", "1"));
            }
        };
        // Same as userClickable but opens AgreeActivity with type "2".
        ClickableSpan privacyClickable = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.themeColor));
            }

            @Override
            public void onClick(@NonNull View widget) {
                UtilsBox.Log("隐私政策");
                startActivity(new Intent(mContext, AgreeActivity.class).putExtra("type", "2"));
            }
        };
        // Offsets count characters: the six-character prefix fills 0 to 5, so "《用户协议》" spans 6 to
        // 12 exclusive, "和" sits at 12, and "《隐私政策》" spans 13 to 19; changing the sentence means
        // recomputing these offsets.
        spanStr.setSpan(userClickable, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(privacyClickable, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginAgreement.setText(spanStr);
        tvLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvLoginAgreement.setHighlightColor(Color.TRANSPARENT);//去除点击后的背景高亮
    }

    @OnClick({R.id.tv_login_forget, R.id.iv_login_check, R.id.include_confirm, R.id.tv_login_fast})
    public void OnClick(View view) {
        // Taps that UtilsBox.isFastClick() reports as too quick are dropped before any branch
        // runs.
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login_forget:
                startActivity(new Intent(mContext,PasswordActivity.class).putExtra("type", "forget"));
                break;
            case R.id.iv_login_check:
                // The selected flag is the only consent state; the confirm branch reads it and
                // nothing else sets it.
                ivLoginCheck.setSelected(!ivLoginCheck.isSelected());
                break;
            case R.id.include_confirm:
                // Checks run in order phone, password, consent; only the first failing one shows a
                // toast, and no request is sent unless all pass.
                if(TextUtils.isEmpty(etLoginPhone.getText())){
                    ToastUtils.showToast(mContext,"请输入手机号");
                }else{
                    if(TextUtils.isEmpty(etLoginPassword.getText())){
                        ToastUtils.showToast(mContext,"请输入密码");
                    }else {
                        if (ivLoginCheck.isSelected()) {
                            // The SDK is initialized on every login attempt that passes the
                            // checks, before the request is posted.
                            DUOTSDK.init(MyApplication.getApp(), "YOUR_APP_ID", "YOUR_APP_KEY", "示例应用");//app，appid，appkey
                            DUOTSDK.setDownCheck(true);
                            appApiLogin();
                        } else {
                            ToastUtils.showToast(mContext, "请阅读并勾选《用户协议和隐私政策》");
                        }
                    }
                }
                break;
            case R.id.tv_login_fast:
                // Closes this screen without logging in.
                finish();
                break;
        }
    }

    /**
     * 调登录接口
     */
    private void appApiLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", etLoginPhone.getText().toString());
        params.put("password", etLoginPassword.getText().toString());
        // Credentials go as the phone and password params; the listener below handles the result.
        OkHttp.post(mContext, "账号密码登录", "https://app-server.example/app/home/appApiLogin", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                // Other subscribers receive "finishFast" before this screen opens MainActivity.
                EventBus.getDefault().post(new CommonEvent("finishFast"));
                // The phone is read from the field again at response time, not taken from the sent
                // params.
                SharedPreferenceUtil.SaveData("phone", etLoginPhone.getText().toString());

                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public int setBaseView() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_login;
    }
}
