/*
 * Invites another member by phone. The user enters the member's number, requests a verification
 * code for it, and then submits the code together with their own stored phone. The field phone
 * records the number for which a code request succeeded, and the submit sends that number rather
 * than the current text, so editing the box afterwards still targets the earlier number. A
 * 60-second TimeCount locks the get-code text and shows the remaining seconds, and onDestroy
 * cancels it. On success a refreshFamily event is posted and the screen closes.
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
import com.dj.conslehome.bean.GetCodeBean;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.TimeCount;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InvitationFamilyActivity extends BaseActivity {

    @BindView(R.id.et_invitationFamily_phone)
    EditText etInvitationFamilyPhone;
    @BindView(R.id.et_invitationFamily_code)
    EditText etInvitationFamilyCode;
    @BindView(R.id.tv_invitationFamily_getCode)
    TextView tvInvitationFamilyGetCode;
    @BindView(R.id.include_confirm)
    TextView includeConfirm;

    /**
     * Empty until a code request succeeds, and submit refuses while it is empty.
     */
    String phone = "";
    /**
     * Created on each successful code request; it stays null before the first one, hence the null
     * check in onDestroy.
     */
    TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        includeConfirm.setText("邀请");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its callbacks no longer update views of the destroyed
        // screen.
        if (timeCount != null) timeCount.cancel();
    }

    @OnClick({R.id.tv_invitationFamily_getCode, R.id.include_confirm})
    public void OnClick(View view) {
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_invitationFamily_getCode:
                if (TextUtils.isEmpty(etInvitationFamilyPhone.getText())) {
                    ToastUtils.showToast(mContext, "请输入邀请成员的手机号");
                } else {
                    getCode();
                }
                break;

            case R.id.include_confirm:
                // Checks stop at the first failure: the number must be entered, a code must have
                // been requested, and the code must be typed.
                if (TextUtils.isEmpty(etInvitationFamilyPhone.getText())) {
                    ToastUtils.showToast(mContext, "请输入邀请成员的手机号");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, "请获取验证码");
                } else if (TextUtils.isEmpty(etInvitationFamilyCode.getText())) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                } else {
                    inviteTeamMembersSubmit();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", etInvitationFamilyPhone.getText().toString());
        OkHttp.post(mContext, "获取验证码", "https://app.example/app/home/getCode", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                GetCodeBean bean = new Gson().fromJson(result, GetCodeBean.class);
                // The number is read back from the request map, so it is the text sent with this
                // request even if the box has changed since.
                phone = map.get("phone");
                // Runs 60000 ms in 1000 ms steps; with 59000 ms left the text reads "59s". Each
                // tick keeps the text unclickable, and finish restores the label and clickability.
                timeCount = new TimeCount(60000L, 1000L, new TimeCount.OnCountDownTimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvInvitationFamilyGetCode.setClickable(false);
                        tvInvitationFamilyGetCode.setText((millisUntilFinished / 1000L) + "s");
                    }

                    @Override
                    public void onFinish() {
                        tvInvitationFamilyGetCode.setText("获取验证码");
                        tvInvitationFamilyGetCode.setClickable(true);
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
     * 邀请成员提交
     */
    private void inviteTeamMembersSubmit() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        // telephone is the invited number captured at code time; phone is the current user's
        // number from preferences.
        map.put("telephone", phone);
        map.put("code", etInvitationFamilyCode.getText().toString());
        OkHttp.post(mContext, "邀请组员", "https://app.example/app/home/inviteTeamMembersSubmit", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                // The body is not parsed, so any response delivered to onResponse counts as
                // success.
                EventBus.getDefault().post(new CommonEvent("refreshFamily"));
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_invitation_family;
    }

    @Override
    public String setTitleText() {
        return "邀请成员";
    }
}
