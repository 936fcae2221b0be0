/*
 * Generic two-button modal built on the shared dialog layout and kept as one static instance. Show
 * creates and displays it only when the field is null, and Hide dismisses and clears it. The
 * cancel button and its divider can be hidden to leave a single confirm button.
 */
package com.dj.conslehome.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;

public class DialogBack extends android.app.Dialog {
    public static DialogBack dialog;

    public DialogBack(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * isQxShow chooses between the two-button and confirm-only layouts. While an instance exists,
     * the arguments are ignored and that instance is returned.
     */
    public static DialogBack Show(Context context, boolean isQxShow, String confirmText, String msg, final ListenerUtils.OnViewListener onViewListener) {
        if (dialog == null) {
            dialog = new DialogBack(context, R.style.custom_progress);
            dialog.setTitle("");
            dialog.setContentView(R.layout.dialog);
            LinearLayout llayoutDialog = dialog.findViewById(R.id.llayout_dialog);
            TextView dialogMsg = dialog.findViewById(R.id.tv_dialog_msg);
            TextView dialogCancel = dialog.findViewById(R.id.tv_dialog_cancel);
            TextView dialogConfirm = dialog.findViewById(R.id.tv_dialog_confirm);
            View viewLine = dialog.findViewById(R.id.view_dialog_line);
            if (isQxShow) {
                dialogCancel.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden button and line take no space.
                dialogCancel.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
            dialogMsg.setText(msg);
            dialogConfirm.setText(confirmText);
            dialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs after Hide, when the static field is already cleared.
                    Hide();
                    onViewListener.onCallback(view);
                }
            });
            dialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Hide();
                }
            });
            //点击空白,不关闭对话框
            dialog.setCancelable(false);
            // The back key and outside touches cannot close the dialog, which leaves the buttons
            // or a call to Hide as the ways out.
            dialog.setCanceledOnTouchOutside(false);
            //改变对话框属性，居中显示
            @SuppressLint("DefaultLocale") WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            //重设该对话框显示样式；
            lp.gravity = Gravity.CENTER;
            //背景变暗
            WindowManager.LayoutParams parentParams = dialog.getWindow().getAttributes();
            parentParams.dimAmount = 0.5f;
            // lp and parentParams are the same attributes object, so this call applies both the
            // centred gravity and the 0.5 dim.
            dialog.getWindow().setAttributes(parentParams);
            if (!dialog.isShowing())
                dialog.show();

        }
        return dialog;

    }




    public static void Hide() {
        if (dialog != null) {
            // When the dialog exists but is not showing, nothing happens and the field keeps it.
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
