/*
 * Shows a full-screen update notice popup as soon as it is constructed. The message defaults to a
 * fixed text when msg is null or empty. The confirm button closes the popup and then notifies the
 * listener with the clicked view. The close icon and touches on the dimmed backdrop only close the
 * popup and never call the listener.
 */
package com.dj.conslehome.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

/**
 * 自定义popup
 */
public class DialogVersion extends PopupWindow {
    @BindView(R.id.iv_dialogVersion_close)
    ImageView ivDialogVersionClose;
    @BindView(R.id.tv_dialogVersion_msg)
    TextView tvDialogVersionMsg;
    @BindView(R.id.tv_dialogVersion_confirm)
    TextView tvDialogVersionConfirm;

    public DialogVersion(Context context, String msg, ListenerUtils.OnViewListener listener) {
        super(context);

        //加载布局
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_version, null);
        ButterKnife.bind(this, inflate);

        // TextUtils.isEmpty is true for both null and "", so either one shows the default update
        // message.
        tvDialogVersionMsg.setText(TextUtils.isEmpty(msg)? "发现新版本,请更新":msg);
        tvDialogVersionConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs after the popup has been
                // asked to close.
                DialogVersion.this.dismiss();
                listener.onCallback(v);
            }
        });
        ivDialogVersionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses; the caller gets no callback for this choice.
                DialogVersion.this.dismiss();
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
        try {
            // If showAtLocation throws, the error is logged and the constructor still returns. The
            // object then exists, but the popup is not on screen.
            showAtLocation(inflate, Gravity.CENTER, 0, 0);
        }catch (Exception e){
            UtilsBox.Log("弹框报错:" + e.toString());
        }
        //点击时，隐藏掉pop窗口
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DialogVersion.this.dismiss();
                return true;
            }
        });
    }
}
