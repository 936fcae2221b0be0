/*
 * One-button notice popup that builds and shows itself in its constructor, covering the screen
 * with a translucent background. Pressing the button dismisses it and then calls the listener if
 * one was given. Unlike the other popups, it sets no touch listener on the root view to dismiss on
 * tap.
 */
package com.dj.conslehome.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

public class DialogHint extends PopupWindow {
    public DialogHint(Context context, String confirmText, String msg, ListenerUtils.OnViewListener onViewListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Views are looked up by id here instead of through bound fields.
        View view = inflater.inflate(R.layout.dialog_hint, null);
        TextView tvDialogHintConfirm = view.findViewById(R.id.tv_dialogHint_confirm);
        TextView tvDialogHintMsg = view.findViewById(R.id.tv_dialogHint_msg);

        tvDialogHintConfirm.setText(confirmText);
        tvDialogHintMsg.setText(msg);
        tvDialogHintConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional: passing null gives a button that only closes the
                // popup.
                if (null != onViewListener) {
                    onViewListener.onCallback(v);
                }
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置沉浸式状态栏
        UtilsBox.fitPopupWindowOverStatusBar(this, true);
        this.setFocusable(true);
        // 设置背景灰色
        ColorDrawable dw = new ColorDrawable(0X50000000);
        // The ColorDrawable gives the full-screen popup its tinted backdrop behind the centred
        // content.
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // 显示窗口 设置layout在PopupWindow中显示的位置
        this.showAtLocation(view, Gravity.CENTER, 0, 0);

    }
}
