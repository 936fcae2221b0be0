/*
 * Shows a full-screen membership prompt popup as soon as it is constructed. The confirm button
 * closes it and then passes the clicked view to the listener. Touches on the dimmed backdrop close
 * it without a callback. The constructor assigns ten view fields through ButterKnife but sets no
 * text on any of them, so their content here comes from the layout.
 */
package com.dj.conslehome.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

public class DialogVipHint extends PopupWindow {
    /**
     * All ten fields are package-visible and assigned by DialogVipHint_ViewBinding during
     * ButterKnife.bind, so code in the same package can change them after construction.
     */
    @BindView(R.id.llayout_vipHint_equity)
    LinearLayout llayoutVipHintEquity;
    @BindView(R.id.iv_vipHint)
    ImageView ivVipHint;
    @BindView(R.id.tv_vipHint_one)
    TextView tvVipHintOne;
    @BindView(R.id.tv_vipHint_title)
    TextView tvVipHintTitle;
    @BindView(R.id.tv_vipHint_info)
    TextView tvVipHintInfo;
    @BindView(R.id.tv_vipHint_price1)
    TextView tvVipHintPrice1;
    @BindView(R.id.tv_vipHint_money)
    TextView tvVipHintMoney;
    @BindView(R.id.tv_vipHint_price2)
    TextView tvVipHintPrice2;
    @BindView(R.id.tv_vipHint_discount)
    TextView tvVipHintDiscount;
    @BindView(R.id.tv_vipHint_confirm)
    TextView tvVipHintConfirm;

    public DialogVipHint(Context context, ListenerUtils.OnViewListener listener) {
        super(context);

        //加载布局
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_vip_hint, null);
        ButterKnife.bind(this, inflate);

        // Confirm is the only choice that reaches the listener; dismiss runs first, so the popup
        // is already closing when the callback fires.
        tvVipHintConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogVipHint.this.dismiss();
                listener.onCallback(v);
            }
        });

        setContentView(inflate);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        UtilsBox.fitPopupWindowOverStatusBar(this,true);
        //设置可以获取焦点
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        //设置弹出窗体显示时的动画
        setAnimationStyle(R.style.pupopWindowAnimation);
        //居中显示
        showAtLocation(inflate, Gravity.CENTER, 0, 0);
        //点击时，隐藏掉pop窗口
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that no child consumes land here and close the popup, and returning true
                // stops them from going further. Because the popup shows before this listener is
                // set, there is a short window in which a touch is not handled by it.
                DialogVipHint.this.dismiss();
                return true;
            }
        });
    }
}
