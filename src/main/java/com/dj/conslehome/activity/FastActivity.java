/*
 * Login screen that works with a one-time code sent to a phone number. The user requests a code
 * with getCode, which on success records the number in phone and starts a 60-second countdown on
 * the request button. Confirm checks the phone field, that a code was requested, the code field
 * and the agreement checkbox. It then sets up DUOTSDK and calls loginByCode, which saves the
 * session values and moves on to MainActivity. The screen also closes itself when a "finishFast"
 * event arrives on EventBus. It registers for EventBus in onCreate and unregisters in onDestroy.
 */
package com.dj.conslehome.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.MyApplication;
import com.dj.conslehome.R;
import com.dj.conslehome.bean.GetCodeBean;
import com.dj.conslehome.bean.LoginBean;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.TimeCount;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.dout.sdk.duotsdk.DUOTSDK;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速登录
 */
@SuppressLint("NonConstantResourceId")
public class FastActivity extends BaseActivity {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_login_getCode)
    TextView tvLoginGetCode;
    @BindView(R.id.iv_login_check)
    ImageView ivLoginCheck;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;

    /**
     * Stays empty until a code request succeeds, so the confirm check reads an empty value as "no
     * code requested yet".
     */
    String phone = "";
    /**
     * Null until the first successful code request, which is why onDestroy checks it before
     * cancelling.
     */
    TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so refreshEventBus receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown from updating tvLoginGetCode after the screen is gone.
        if (timeCount != null) timeCount.cancel();
    }

    private void initView() {
        goneBar();
        includeConfirm.setText("验证并登录");
        SpannableStringBuilder ssb = new SpannableStringBuilder("已阅读并同意《用户协议》和《隐私政策》，运营商将对您提供的手机号进行验证");
        //设置部分文字点击事件
        ClickableSpan userClickable = new ClickableSpan() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                UtilsBox.Log("用户协议");
                // AgreeActivity is told which document to show through the "type" extra: "1" here,
                // and "2" for the privacy span.
                startActivity(new Intent(mContext, AgreeActivity.class).putExtra("type","1"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super keeps the span in the theme colour and leaves
                // out the default link underline.
                ds.setColor(ContextCompat.getColor(mContext, R.color.themeColor));
            }
        };
        ClickableSpan privacyClickable = new ClickableSpan() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                UtilsBox.Log("隐私政策");
                startActivity(new Intent(mContext, AgreeActivity.class).putExtra("type","2"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.themeColor));
            }
        };
        // The offsets count characters in the sentence above: 《 at index 6 through 》 at 11 gives 6
        // to 12, and 《 at 13 through 》 at 18 gives 13 to 19. Any change to the text has to move
        // these numbers too.
        ssb.setSpan(userClickable, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacyClickable, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginAgreement.setText(ssb);
        // Without LinkMovementMethod, taps on the text would never reach the spans' onClick.
        tvLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvLoginAgreement.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(CommonEvent event) {
        // Any other CommonEvent tag is ignored here.
        if ("finishFast".equals(event.getTag())) {
            finish();
        }
    }


    @OnClick({R.id.tv_login_password, R.id.include_confirm, R.id.tv_login_getCode, R.id.iv_login_check})
    public void OnClick(View view) {
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.include_confirm:
                if (TextUtils.isEmpty(etLoginPhone.getText())) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, "请获取验证码");
                } else if (TextUtils.isEmpty(etLoginCode.getText())) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                } else if (!ivLoginCheck.isSelected()) {
                    ToastUtils.showToast(mContext, "请阅读并勾选《用户协议和隐私政策》");
                } else {
                    // The SDK is set up again on each valid confirm, just before the login
                    // request.
                    DUOTSDK.init(MyApplication.getApp(), "YOUR_DUOT_APP_ID", "YOUR_DUOT_APP_KEY", "示例应用");
                    DUOTSDK.setDownCheck(true);
                    loginByCode();
                }
                break;
            case R.id.iv_login_check:
                ivLoginCheck.setSelected(!ivLoginCheck.isSelected());
                break;
            case R.id.tv_login_getCode:
                if (TextUtils.isEmpty(etLoginPhone.getText())) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                } else {
                    getCode();
                }
                break;
            case R.id.tv_login_password:
                // This screen is not finished here, so it stays under LoginActivity until a
                // "finishFast" event or a code login closes it.
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        // The number is read when the request is built, and the same map entry is stored on
        // success.
        map.put("phone", etLoginPhone.getText().toString());
        OkHttp.post(mContext, "获取验证码", "https://api.example/app/home/getCode", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                GetCodeBean getCodeBean = new Gson().fromJson(result, GetCodeBean.class);
                // The number the code was sent to. Edits to the field, during the request or later,
                // do not change what login sends.
                phone = map.get("phone");
                // The countdown runs 60000 ms in 1000 ms steps. For example, 59000 ms left shows
                // "59s" through integer division. The button cannot be clicked during ticks and
                // becomes clickable again in onFinish, so a new request, and a new timer replacing
                // timeCount, can start only after the countdown ends.
                timeCount = new TimeCount(60000, 1000, new TimeCount.OnCountDownTimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvLoginGetCode.setClickable(false);
                        tvLoginGetCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        tvLoginGetCode.setText("获取验证码");
                        tvLoginGetCode.setClickable(true);
                    }
                });
                timeCount.start();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 验证码登录
     */
    private void loginByCode() {
        Map<String, String> map = new HashMap<>();
        // Sends the number the code went to, even if the phone field has been edited since.
        map.put("phone", phone);
        map.put("authCode", etLoginCode.getText().toString());
        OkHttp.post(mContext, "验证码登录", "https://api.example/app/home/loginByCode", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                // A response without data leaves the user on this screen with nothing saved.
                if (loginBean.getData() != null) {
                    // CreateFamilyActivity reads this "phone" value back later when it builds its
                    // request.
                    SharedPreferenceUtil.SaveData("phone", phone);
                    SharedPreferenceUtil.SaveData("token", loginBean.getData().getToken());
                    SharedPreferenceUtil.SaveData("userId", loginBean.getData().getUserInfo().getId());
                    //登录返回经销商信息
                    SharedPreferenceUtil.SaveData("dealerId", loginBean.getData().getUserInfo().getDealerId());
                    startActivity(new Intent(mContext, MainActivity.class));
                    // Finishing after starting MainActivity takes the login screen out of the back
                    // stack.
                    finish();
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    public int setBaseView() {
        return R.layout.activity_fast;
    }

    @Override
    public String setTitleText() {
        return null;
    }
}
