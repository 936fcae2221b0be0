/*
 * Full-screen confirm popup that builds, wires and shows itself inside its constructor, so
 * creating an instance is the same as displaying it. The confirm button dismisses and then hands
 * the click to the caller's listener. The cancel button and any touch that reaches the root view
 * only dismiss.
 */
package com.dj.conslehome.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

public class Dialog extends PopupWindow {
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @BindView(R.id.tv_dialog_confirm)
    TextView tvDialogConfirm;
    @BindView(R.id.view_dialog_line)
    View viewDialogLine;
    @BindView(R.id.tv_dialog_msg)
    TextView tvDialogMsg;
    @BindView(R.id.llayout_dialog)
    LinearLayout llayoutDialog;

    /**
     * onViewListener is called without a null check, so callers must pass one. msg and confirmText
     * go straight into the bound text views.
     */
    public Dialog(Context context, String confirmText, String msg, ListenerUtils.OnViewListener onViewListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog, null);
        // Must run before the fields are used: it fills the @BindView fields from the inflated
        // view, and they stay null otherwise.
        ButterKnife.bind(this, view);
        tvDialogMsg.setText(msg);
        tvDialogConfirm.setText(confirmText);
        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener sees the popup already
                // closing.
                dismiss();
                onViewListener.onCallback(v);
            }
        });

        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(view);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Both dimensions use MATCH_PARENT so the popup covers the screen and its translucent
        // background acts as a dimmed overlay.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置沉浸式状态栏
        UtilsBox.fitPopupWindowOverStatusBar(this, true);
        // Focusable lets the popup receive key events while shown.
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
                // Returning true consumes the touch, so the tap that closes the popup is not
                // passed on.
                dismiss();
                return true;
            }
        });
    }
}
