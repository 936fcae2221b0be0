/*
 * Water-dispensing screen that pays either from a water card or from the user's points, chosen by
 * whether the cardNo extra is empty. In card mode it loads the card list to find that card's
 * balance, and it allows a start only when the balance covers the price. In points mode it loads
 * the points total instead. The confirm button's text serves as state: while it reads "开始取水", a
 * tap starts dispensing and stores the returned order id. Otherwise a tap stops that order by id
 * and reloads the balance or the points. Leaving in points mode posts a refresh event on EventBus.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.CardBean;
import com.dj.conslehome.bean.UserInfoBean;
import com.dj.conslehome.bean.WateOnBean;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_pay_info)
    TextView tvPayInfo;
    @BindView(R.id.tv_pay_cardNum)
    TextView tvPayCardNum;
    @BindView(R.id.tv_pay_cardBalance)
    TextView tvPayCardBalance;
    @BindView(R.id.tv_pay_confirm)
    TextView tvPayConfirm;
    @BindView(R.id.llayout_pay_card)
    LinearLayout llayoutPayCard;
    @BindView(R.id.tv_pay_integral)
    TextView tvPayIntegral;
    @BindView(R.id.llayout_pay_integral)
    LinearLayout llayoutPayIntegral;

    /**
     * Equipment code from the intent, sent as eqcode when starting.
     */
    String code = "";
    /**
     * Card number from the intent; if it is empty or missing, the whole screen runs in points
     * mode.
     */
    String cardNo = "";
    String capacity = "";
    /**
     * Price as text; UtilsBox.getDouble parses it both for the balance check and for the
     * consumeMoney amount.
     */
    String price = "";
    /**
     * Sum of the selected card's three money fields, set by waterCardList. It stays 0.00 until
     * that list returns, so a start tap before then is refused for any positive price.
     */
    double balance = 0.00;
    /**
     * Order id from the last start response; both stop requests send it back.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        cardNo = getIntent().getStringExtra("cardNo");
        capacity = getIntent().getStringExtra("capacity");
        price = getIntent().getStringExtra("price");
        // TextUtils.isEmpty treats both null and "" as points mode.
        if (TextUtils.isEmpty(cardNo)) {
            llayoutPayIntegral.setVisibility(View.VISIBLE);
            llayoutPayCard.setVisibility(View.GONE);
            tvPayInfo.setText(capacity + "升");
            getUserInfo();
        } else {
            llayoutPayIntegral.setVisibility(View.GONE);
            llayoutPayCard.setVisibility(View.VISIBLE);
            // Card mode shows price per volume; for example, price "2" and capacity "5" render as
            // the formatted price followed by "元/5升".
            tvPayInfo.setText(UtilsBox.ddf(2, price) + "元/" + capacity + "升");
            waterCardList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same mode test as onCreate, so only points mode asks listeners to refresh user info on
        // exit.
        if (TextUtils.isEmpty(cardNo)) {
            EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_pay;
    }

    @Override
    public String setTitleText() {
        return "取水";
    }

    @OnClick(R.id.tv_pay_confirm)
    public void OnClick(View view) {
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_pay_confirm:
                // Mode is checked first and button text second, so each of the four branches sends
                // exactly one request.
                if (TextUtils.isEmpty(cardNo)) {
                    if ("开始取水".equals(tvPayConfirm.getText().toString())) {
                        getWaterOnIntegral();
                    } else {
                        stopWaterIntegral();
                    }
                } else {
                    if ("开始取水".equals(tvPayConfirm.getText().toString())) {
                        // Because the test is >=, an exact balance passes; for example, balance
                        // 3.0 against price "3" starts.
                        if (balance >= UtilsBox.getDouble(price)) {
                            getWaterOn();
                        } else {
                            ToastUtils.showToast(mContext, "水卡余额不足,请选择其他水卡");
                        }
                    } else {
                        stopWater();
                    }
                }
                break;
        }
    }

    /**
     * 开始出水 卡
     */
    private void getWaterOn() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        params.put("eqcode", code);
        // Sends the price in hundredths, so "3.5" gives 350. Math.round absorbs binary error:
        // 0.29*100 is 28.999999999999996, which rounds to 29 instead of truncating to 28.
        params.put("consumeMoney", (int) Math.round(UtilsBox.getDouble(price) * 100) + "");
        params.put("cardNo", cardNo);
        OkHttp.post(mContext, "开始出水", "https://water.example/app/home/getWaterOn", params, "", true,
                new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String response) {
                        WateOnBean wateOnBean = new Gson().fromJson(response, WateOnBean.class);
                        // The id is stored before the button flips, so stopWater has it on the
                        // next tap.
                        id = wateOnBean.getData().getId();
                        tvPayConfirm.setText("停止取水");
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * 停止出水 卡
     */
    private void stopWater() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttp.post(mContext, "中断出水", "https://water.example/app/home/stopWater", params, "", true,
                new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String response) {
                        tvPayConfirm.setText("开始取水");
                        // Reloads the card list so the balance reflects the charge before another
                        // start.
                        waterCardList();
                    }

                    @Override
                    public void onError() {

                    }
                });

    }

    /**
     * 水卡列表 （刷新余额）
     */
    private void waterCardList() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "水卡列表", "https://water.example/app/home/waterCardList", params, "", true,
                new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String response) {
                        CardBean cardBean = new Gson().fromJson(response, CardBean.class);
                        if (cardBean.getData() != null && cardBean.getData().getWaterCardList() != null) {
                            List<CardBean.DataBean.WaterCardListBean> list = cardBean.getData().getWaterCardList();
                            for (int i = 0; i < list.size(); i++) {
                                // Matches by card number; every matching entry is applied in turn,
                                // so if several match, the last one's values remain shown.
                                if (cardNo.equals(list.get(i).getWaterCardNo())) {
                                    String cardMoney = list.get(i).getCardMoney();
                                    String giveMoney = list.get(i).getGiveMoney();
                                    String experienceMoney = list.get(i).getExperienceMoney();
                                    // For example, card 10, give 2 and experience 0.5 add up to
                                    // 12.5.
                                    balance = (UtilsBox.getDouble(cardMoney) + UtilsBox.getDouble(giveMoney) + UtilsBox.getDouble(experienceMoney));
                                    // 卡类型 0： 实体卡 1：虚拟卡
                                    String cardType = list.get(i).getCardType();
                                    // Any card type other than "0" is labelled virtual.
                                    tvPayCardNum.setText(("0".equals(cardType) ? "实体卡" : "虚拟卡") + (TextUtils.isEmpty(cardNo) ? "" : ": " + cardNo));
                                    tvPayCardBalance.setText(UtilsBox.ddf(2, balance) + "元");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }


    /**
     * 开始出水  积分
     */
    private void getWaterOnIntegral() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        params.put("eqcode", code);
        // Sends the same hundredths amount but no cardNo, and this path runs no balance check.
        params.put("consumeMoney", (int) Math.round(UtilsBox.getDouble(price) * 100) + "");
        OkHttp.post(mContext, "开始出水", "https://water.example/app/home/getWaterOnIntegral", params, "", true,
                new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String response) {
                        WateOnBean wateOnBean = new Gson().fromJson(response, WateOnBean.class);
                        id = wateOnBean.getData().getId();
                        tvPayConfirm.setText("停止取水");
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * 停止出水  积分
     */
    private void stopWaterIntegral() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttp.post(mContext, "中断出水", "https://water.example/app/home/stopWaterIntegral", params, "", true,
                new ListenerUtils.OnOkhttpListener() {
                    @Override
                    public void onResponse(String response) {
                        tvPayConfirm.setText("开始取水");
                        // Reloads the points total after stopping.
                        getUserInfo();
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "获取用户信息", "https://water.example/app/home/getUserInfo", params, "", true,
                new ListenerUtils.OnOkhttpListener() {

                    @Override
                    public void onResponse(String response) {
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        // The points text changes only when data is present; otherwise it keeps
                        // its previous value.
                        if (userInfoBean.getData() != null) {
                            tvPayIntegral.setText(userInfoBean.getData().getIntegration());
                        }
                    }

                    @Override
                    public void onError() {

                    }


                });
    }
}
