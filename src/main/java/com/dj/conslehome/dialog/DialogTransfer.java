/*
 * Full-screen popup for converting points to a chosen water card: it prefills the amount, lets the
 * user pick one of the given cards, validates the input and posts the conversion. The card picker
 * reuses DialogList with CommonBean rows whose A is the card label and B the card id. The chosen
 * id is kept in cardId for the confirm step. When the request returns a response, the popup shows
 * the returned message, posts refresh events on EventBus and closes.
 */
package com.dj.conslehome.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.bean.BaseBean;
import com.dj.conslehome.bean.CardBean;
import com.dj.conslehome.bean.CommonBean;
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

public class DialogTransfer extends PopupWindow {
    @BindView(R.id.et_transfer_num)
    EditText etTransferNum;
    @BindView(R.id.tv_transfer_card)
    TextView tvTransferCard;
    @BindView(R.id.tv_transfer_confirm)
    TextView tvTransferConfirm;
    /**
     * Id of the chosen card. It stays empty until a card is picked or the list has exactly one
     * card, and the confirm step refuses to post while it is empty.
     */
    String cardId = "";
    Context mContext;

    /**
     * num is the points available: it prefills the input and is the upper bound checked on
     * confirm.
     */
    public DialogTransfer(Context context, final String num, List<CardBean.DataBean.WaterCardListBean> cardList) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_transfer, null);
        ButterKnife.bind(this, view);
        etTransferNum.setText(num);
        //当前只有一张卡时，自动选择不需要选择
        if (cardList.size() == 1) {
            // With exactly one card, it is selected up front and the picker stays disabled below.
            cardId = cardList.get(0).getId();
            // A card type of "0" is labelled as a physical card and every other value as a virtual
            // one; the same rule builds the picker rows below.
            tvTransferCard.setText(("0".equals(cardList.get(0).getCardType()) ? "实体卡 : " : "虚拟卡: ") + cardList.get(0).getWaterCardNo());
        }
        List<CommonBean> list = new ArrayList<>();
        for (int i = 0; i < cardList.size(); i++) {
            String cardType = cardList.get(i).getCardType();
            list.add(new CommonBean(("0".equals(cardType) ? "实体卡 : " : "虚拟卡: ")
                    + cardList.get(i).getWaterCardNo()
                    , cardList.get(i).getId(), false));
        }
        tvTransferCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For exactly one card the click does nothing; with zero cards the picker still
                // opens, on an empty list.
                if (list.size() !=1) {
                    new DialogList(context, list, new ListenerUtils.OnStringListener() {
                        @Override
                        public void onCallback(String... value) {
                            // value[0] is the picked row's A (label) and value[1] its B (card id),
                            // in the order DialogList sends them.
                            tvTransferCard.setText(value[0]);
                            cardId = value[1];

                        }
                    });
                }
            }
        });

        tvTransferConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String transferNum = etTransferNum.getText().toString();
                // Checks run in order and only the first failure is shown: for num "100", input
                // "150" passes the first check, fails the second and toasts the limit message
                // without posting.
                if (UtilsBox.getDouble(transferNum)<=0) {
                    ToastUtils.showToast(context,"请输入积分");
                }else if(UtilsBox.getDouble(transferNum)>UtilsBox.getDouble(num)){
                    ToastUtils.showToast(context,"输入积分不能大于当前拥有积分");
                }else if(TextUtils.isEmpty(cardId)){
                    ToastUtils.showToast(context,"请选择水卡");
                }else {
                    // The typed string is sent as entered, not the parsed number.
                    pointsConversion(transferNum,cardId);
                }
            }
        });
        this.setContentView(view);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置沉浸式状态栏
        UtilsBox.fitPopupWindowOverStatusBar(this, true);
        this.setFocusable(true);
        // 设置背景灰色
        ColorDrawable dw = new ColorDrawable(0X50000000);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // 显示窗口 设置layout在PopupWindow中显示的位置
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        // 点击弹窗任意位置关闭
        view.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    /**
     * Posts the phone from shared preferences, the points string and the card id as a string map
     * through the project's OkHttp helper.
     */
    private void pointsConversion(String points, String cardId) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedPreferenceUtil.getStringData("phone"));
        map.put("points", points);
        map.put("cardId", cardId);
        OkHttp.post(mContext, "转换积分", "https://points-server.example/app/home/pointsConversion", map, "", true, new ListenerUtils.OnOkhttpListener() {
            @Override
            public void onResponse(String json) {
                // The response body is parsed as BaseBean and its msg is shown whatever it says;
                // then both refresh events go out before the popup closes.
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                ToastUtils.showToast(mContext, baseBean.getMsg());
                EventBus.getDefault().post(new CommonEvent("refreshPoint"));
                EventBus.getDefault().post(new CommonEvent("refreshUserInfo"));
                dismiss();
            }

            @Override
            public void onError() {

            }
        });
    }
}
