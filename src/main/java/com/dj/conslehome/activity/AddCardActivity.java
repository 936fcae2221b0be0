/*
 * Lets the user bind a water card by its number. A tap on confirm checks the field, then posts the
 * phone number saved in preferences along with the typed card number to MyUrl.addWaterCard. When a
 * response arrives, the screen broadcasts a "refreshCardList" CommonEvent over EventBus and
 * closes.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.conslehome.R;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.MyUrl;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加水卡
 */
public class AddCardActivity extends BaseActivity {

    EditText etAddCardNo;
    TextView tvAddCardConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etAddCardNo = findViewById(R.id.et_add_card_no);
        tvAddCardConfirm = findViewById(R.id.tv_add_card_confirm);
        tvAddCardConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too soon after the last one are dropped, so a double tap does not
                // send the card twice.
                if (UtilsBox.isFastClick()) {
                    return;
                }
                // Only an empty field is refused; a field holding just spaces passes and is sent
                // unchanged.
                if (TextUtils.isEmpty(etAddCardNo.getText())) {
                    ToastUtils.showToast(mContext, "请输入水卡号");
                } else {
                    addWaterCard();
                }
            }
        });
    }

    /*添加水卡*/
    private void addWaterCard() {
        Map<String, String> map = new HashMap<>();
        // The phone is whatever an earlier screen stored under "phone"; this screen does not check
        // it.
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        map.put("cardNo", etAddCardNo.getText().toString());
        OkHttp.post(mContext, "添加水卡", MyUrl.addWaterCard, map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                // CardActivity reloads its list on this tag.
                EventBus.getDefault().post(new CommonEvent("refreshCardList"));
                // The event goes out before finish. If the request fails, onError does nothing, so
                // no event is posted and the screen stays open.
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_add_card;
    }

    @Override
    public String setTitleText() {
        return "添加水卡";
    }
}
