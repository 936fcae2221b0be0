/*
 * Runs a scan-to-dispense screen. The device code from the launching intent and the stored phone
 * number load a grid of water packages and the user's water cards. The user picks a package and
 * either the points path or one card. The pay button posts a charge, and on success starts
 * dispensing on the chosen path, keeps the returned session id and sets isGetWater, so that the
 * same button then stops the session. Stopping refreshes either the points balance or the chosen
 * card's balances. The fields waterType, cardNo, price, id and isGetWater are shared state that
 * the click handlers and network callbacks read and write.
 */
package com.dj.conslehome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.conslehome.R;
import com.dj.conslehome.adapter.WaterAdapter;
import com.dj.conslehome.adapter.WaterCardAdapter;
import com.dj.conslehome.bean.CardBean;
import com.dj.conslehome.bean.UserInfoBean;
import com.dj.conslehome.bean.WateOnBean;
import com.dj.conslehome.bean.WaterBean;
import com.dj.conslehome.event.CommonEvent;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.OkHttp;
import com.dj.conslehome.utils.SharedPreferenceUtil;
import com.dj.conslehome.utils.ToastUtils;
import com.dj.conslehome.utils.UtilsBox;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WaterActivity extends BaseActivity {
    @BindView(R.id.rv_water)
    RecyclerView rvWater;
    @BindView(R.id.tv_water_cdk)
    TextView tvWaterCdk;
    @BindView(R.id.llayout_water_cdk)
    LinearLayout llayoutWaterCdk;
    @BindView(R.id.iv_water_integral)
    ImageView ivWaterIntegral;
    @BindView(R.id.llayout_water_integral)
    LinearLayout llayoutWaterIntegral;
    @BindView(R.id.iv_water_card)
    ImageView ivWaterCard;
    @BindView(R.id.llayout_water_card)
    LinearLayout llayoutWaterCard;
    @BindView(R.id.iv_water_wechat)
    ImageView ivWaterWechat;
    @BindView(R.id.llayout_water_wechat)
    LinearLayout llayoutWaterWechat;
    @BindView(R.id.rv_water_card)
    RecyclerView rvWaterCard;
    @BindView(R.id.iv_water_alipay)
    ImageView ivWaterAlipay;
    @BindView(R.id.llayout_water_alipay)
    LinearLayout llayoutWaterAlipay;
    @BindView(R.id.tv_water_recharge)
    TextView tvWaterRecharge;
    @BindView(R.id.tv_water_pay)
    TextView tvWaterPay;
    @BindView(R.id.tv_water_integral)
    TextView tvWaterIntegral;
    /**
     * Package options shown in the three-column grid; item clicks keep at most one of them marked
     * selected.
     */
    List<WaterBean.DataBean.WaterListBean> list;
    WaterAdapter adapter;
    /**
     * The user's water cards; a tap marks one selected, and waterCardList later patches that
     * entry's money fields.
     */
    List<WaterBean.DataBean.WaterCardListBean> listCard;
    WaterCardAdapter adapterCard;
    /**
     * Only a card tap sets this to 1, and only the points row sets it back to 0; OnClick maps it
     * directly to pay codes "0" and "1".
     */
    int waterType = 0;//0 积分临时取水   1   水卡取水
    /**
     * Stays -1 until one of the two recharge-method rows is tapped; the recharge button refuses to
     * proceed while it is -1.
     */
    int rechargeType = -1;//2微信充值   3  支付宝充值
    /**
     * Read from the intent extra "code" in initView and sent with the package fetch and both start
     * requests.
     */
    String eqcode = "";
    /**
     * Empty means the points path; the stop branch of tv_water_pay uses this, not waterType, to
     * pick the stop endpoint.
     */
    String cardNo = "";
    String capacity = "";
    /**
     * Set from the selected package; while it is empty, the pay button shows a toast and sends
     * nothing.
     */
    String price = "";
    /**
     * Session id returned by either start request and sent back to the matching stop request.
     */
    String id = "";
    /**
     * True from a successful start until a successful stop; while true, switching between points
     * and cards is blocked.
     */
    boolean isGetWater = false;//是否在取水


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are null until bound, so binding must come before initView touches them.
        ButterKnife.bind(this);
        // initView creates the lists and adapters that the getWater callback fills, so it has to
        // run before that request is sent.
        initView();
        getUserInfo();
        getWater();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On every exit, posts a CommonEvent tagged "refreshUserInfo" on the default EventBus,
        // after points or card balances may have changed here.
        EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
    }

    @OnClick({R.id.llayout_water_integral, R.id.llayout_water_card, R.id.llayout_water_wechat, R.id.llayout_water_alipay, R.id.tv_water_recharge, R.id.tv_water_pay})
    public void OnClick(View view) {
        // Returns early when UtilsBox.isFastClick reports a repeated tap, before any state
        // changes.
        if (UtilsBox.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.llayout_water_integral:
                // The path cannot change mid-session, because the stop request picks its endpoint
                // from cardNo.
                if (isGetWater) {
                    ToastUtils.showToast(mContext, "正在取水中,请先停止取水");
                    return;
                }
                // Clearing cardNo is what makes a later stop go to the points endpoint; the card
                // list loses its selection marks to match.
                cardNo = "";
                waterType = 0;
                ivWaterIntegral.setSelected(true);
                for (int i = 0; i < listCard.size(); i++) {
                    listCard.get(i).setSelect(false);
                }
                adapterCard.notifyDataSetChanged();
                break;
            case R.id.llayout_water_card:
                // The header toggles the card list only while its icon is visible; getWater hides
                // the icon whenever cards exist, so in that case the list stays open.
                if (ivWaterCard.getVisibility() == View.VISIBLE) {
                    ivWaterCard.setSelected(!ivWaterCard.isSelected());
                    if (ivWaterCard.isSelected()) {
                        rvWaterCard.setVisibility(View.VISIBLE);
                    } else {
                        rvWaterCard.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.llayout_water_wechat:
                // Recharge methods apply only on the card path, so nothing is recorded until a
                // card is selected.
                if (waterType != 1) {
                    ToastUtils.showToast(mContext, "请选择水卡充值");
                    return;
                }
                rechargeType = 2;
                ivWaterWechat.setSelected(true);
                ivWaterAlipay.setSelected(false);
                break;
            case R.id.llayout_water_alipay:
                if (waterType != 1) {
                    ToastUtils.showToast(mContext, "请选择水卡充值");
                    return;
                }
                rechargeType = 3;
                ivWaterWechat.setSelected(false);
                ivWaterAlipay.setSelected(true);
                break;
            case R.id.tv_water_recharge:
                if (waterType != 1) {
                    ToastUtils.showToast(mContext, "请选择水卡充值");
                    return;
                }
                if (rechargeType == -1) {
                    ToastUtils.showToast(mContext, "请选择充值方式");
                    return;
                } else if (rechargeType == 2) {
                    payzhifu("2");
                } else if (rechargeType == 3) {
                    payzhifu("3");
                }
                break;
            case R.id.tv_water_pay:
                // During a session this button stops it; an empty cardNo means the session was
                // started on the points path.
                if (isGetWater) {
                    if (TextUtils.isEmpty(cardNo)) {
                        stopWaterIntegral();
                    } else {
                        stopWater();
                    }
                } else {
                    // price is set by a package tap, or automatically in getWater when exactly one
                    // package comes back.
                    if (TextUtils.isEmpty(price)) {
                        ToastUtils.showToast(mContext, "请选择取水套餐");
                        return;
                    }
                    if (waterType == -1) {
                        ToastUtils.showToast(mContext, "请选择支付方式");
                        return;
                    } else if (waterType == 0) {
                        payzhifu("0");
                    } else if (waterType == 1) {
                        payzhifu("1");
                    }
                }
                break;
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_water;
    }

    @Override
    public String setTitleText() {
        return "扫码取水";
    }

    private void initView() {
        // Starts on the points path so the icon matches the initial waterType of 0.
        ivWaterIntegral.setSelected(true);
        eqcode = getIntent().getStringExtra("code");
        list = new ArrayList<>();
        adapter = new WaterAdapter(mContext, list);
        rvWater.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvWater.setAdapter(adapter);
        // Single-select: clears every mark, marks the tapped package and copies its name and price
        // into capacity and price.
        adapter.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                capacity = list.get(position).getName();
                price = list.get(position).getPrice();
            }
        });
        listCard = new ArrayList<>();
        adapterCard = new WaterCardAdapter(mContext, listCard);
        rvWaterCard.setLayoutManager(new LinearLayoutManager(mContext));
        rvWaterCard.setAdapter(adapterCard);
        // A card tap switches to the card path: it unmarks the points icon, marks only this card,
        // sets waterType to 1 and stores its card number.
        adapterCard.setOnItemClickListener(new ListenerUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isGetWater) {
                    ToastUtils.showToast(mContext, "正在取水中,请先停止取水");
                    return;
                }
                ivWaterIntegral.setSelected(false);
                for (int i = 0; i < listCard.size(); i++) {
                    listCard.get(i).setSelect(false);
                }
                listCard.get(position).setSelect(true);
                adapterCard.notifyDataSetChanged();
                waterType = 1;
                cardNo = listCard.get(position).getWaterCardNo();
            }
        });
    }

    /**
     * Posts eqcode and phone; the callback replaces both lists in place, so the adapters built in
     * initView keep their list references.
     */
    private void getWater() {
        Map<String, String> params = new HashMap<>();
        params.put("eqcode", eqcode);
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "扫码取水", "https://water-service.example/app/home/scanningCodeToFetchWater", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                WaterBean waterBean = new Gson().fromJson(result, WaterBean.class);
                list.clear();
                // A missing data block or list leaves the list empty instead of failing.
                if (waterBean.getData() != null && waterBean.getData().getWaterList() != null) {
                    list.addAll(waterBean.getData().getWaterList());
                }
                // With exactly one package it is preselected so the user can pay without tapping;
                // with zero or several, capacity and price keep their earlier values (empty at
                // start).
                if (list.size() == 1) {
                    list.get(0).setSelect(true);
                    capacity = list.get(0).getName();
                    price = list.get(0).getPrice();
                }
                adapter.notifyDataSetChanged();

                listCard.clear();
                if (waterBean.getData() != null && waterBean.getData().getWaterCardList() != null) {
                    listCard.addAll(waterBean.getData().getWaterCardList());
                }
                adapterCard.notifyDataSetChanged();
                // No cards hides the whole card section; otherwise the toggle icon is hidden and
                // the list is shown open.
                if (listCard.size() == 0) {
                    llayoutWaterCard.setVisibility(View.GONE);
                } else {
                    ivWaterCard.setVisibility(View.GONE);
                    rvWaterCard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Posts the charge for the selected package; payType follows the code table in the trailing
     * comment.
     */
    private void payzhifu(String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        // Converts price to hundredths and truncates toward zero: if getDouble yields 1.5 for
        // "1.5", the value sent is 150.
        params.put("consumeMoney", "" + (int) (UtilsBox.getDouble(price) * 100));
        params.put("payType", payType);//付款方式  0积分支付 , 1水卡 ,2微信 ,3支付宝（充值）
        OkHttp.post(mContext, "取水", "https://water-service.example/app/home/payzhifu", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                // Success starts dispensing only for codes "0" (points) and "1" (card); codes "2"
                // and "3" reach branches that take no action.
                if ("0".equals(payType)) {
                    getWaterOnIntegral();
                } else if ("1".equals(payType)) {
                    getWaterOn();
                } else if ("2".equals(payType)) {

                } else if ("3".equals(payType)) {

                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Starts card dispensing; it is called only from payzhifu's callback after the charge
     * succeeds, and it sends cardNo with the amount in hundredths.
     */
    private void getWaterOn() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        params.put("eqcode", eqcode);
        params.put("consumeMoney", "" + (int) (UtilsBox.getDouble(price) * 100));
        params.put("cardNo", cardNo);
        OkHttp.post(mContext, "开始出水", "https://water-service.example/app/home/getWaterOn", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                WateOnBean wateOnBean = new Gson().fromJson(result, WateOnBean.class);
                // Enters the in-session state: the pay button now stops, path switching is
                // blocked, and id is kept for stopWater.
                isGetWater = true;
                tvWaterPay.setText("停止取水");
                id = wateOnBean.getData().getId();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Ends a card session by its id; success leaves the session state and reloads the card
     * balances.
     */
    private void stopWater() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttp.post(mContext, "中断出水", "https://water-service.example/app/home/stopWater", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                isGetWater = false;
                tvWaterPay.setText("取水");
                waterCardList();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Reloads the user's cards and copies the three money fields onto the listCard entry whose
     * number equals cardNo, leaving the other cards and all selection marks as they are.
     */
    private void waterCardList() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "水卡列表", "https://water-service.example/app/home/waterCardList", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                CardBean cardBean = new Gson().fromJson(result, CardBean.class);
                if (cardBean.getData() != null && cardBean.getData().getWaterCardList() != null) {
                    // This local list shadows the package list field; it holds only the freshly
                    // fetched cards.
                    List<CardBean.DataBean.WaterCardListBean> list = cardBean.getData().getWaterCardList();
                    for (int j = 0; j < list.size(); j++) {
                        if (cardNo.equals(list.get(j).getWaterCardNo())) {
                            String cardMoney = list.get(j).getCardMoney();
                            String giveMoney = list.get(j).getGiveMoney();
                            String experienceMoney = list.get(j).getExperienceMoney();
                            // Matches by card number rather than by position, because the fetched
                            // order need not match listCard's order.
                            for (int i = 0; i < listCard.size(); i++) {
                                if (cardNo.equals(listCard.get(i).getWaterCardNo())) {
                                    listCard.get(i).setCardMoney(cardMoney);
                                    listCard.get(i).setGiveMoney(giveMoney);
                                    listCard.get(i).setExperienceMoney(experienceMoney);
                                    adapterCard.notifyDataSetChanged();
                                }
                            }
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
     * Same as getWaterOn except that no card number is sent and the points start endpoint is used.
     */
    private void getWaterOnIntegral() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        params.put("eqcode", eqcode);
        params.put("consumeMoney", "" + (int) (UtilsBox.getDouble(price) * 100));
        OkHttp.post(mContext, "开始出水", "https://water-service.example/app/home/getWaterOnIntegral", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                WateOnBean wateOnBean = new Gson().fromJson(result, WateOnBean.class);
                isGetWater = true;
                tvWaterPay.setText("停止取水");
                id = wateOnBean.getData().getId();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Ends a points session by its id, then reloads user info so the remaining-points label shows
     * the new balance.
     */
    private void stopWaterIntegral() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttp.post(mContext, "中断出水", "https://water-service.example/app/home/stopWaterIntegral", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                isGetWater = false;
                tvWaterPay.setText("取水");
                getUserInfo();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Fetches the user record and writes the points balance into the label; it runs on create and
     * after each points stop.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedPreferenceUtil.getStringData("phone"));
        OkHttp.post(mContext, "获取用户信息", "https://water-service.example/app/home/getUserInfo", params, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String result) {
                UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                // With no data block, the label keeps its previous text.
                if (userInfoBean.getData() != null) {
                    String integration = userInfoBean.getData().getIntegration();
                    tvWaterIntegral.setText("剩余"+integration + "积分");
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
