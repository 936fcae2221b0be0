/*
 * Shows a blocking update dialog that can only be left through its confirm button. A static field
 * holds at most one instance at a time. Show builds and shows the dialog only when none is held
 * and returns the held one otherwise. Hide dismisses it and clears the field so the next Show
 * builds a fresh dialog.
 */
package com.dj.conslehome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;

/**
 * 自定义dialog
 */
public class DialogVersionBack extends Dialog {
    /**
     * Shared by every caller; while it is non-null, Show ignores new msg and listener arguments
     * and returns this same instance.
     */
    public static DialogVersionBack dialog;

    public DialogVersionBack(Context context, int style) {
        super(context, style);
    }

    public static DialogVersionBack Show(Context context, String msg, ListenerUtils.OnViewListener listener) {
        // The whole setup runs only on the first call, or after Hide has cleared the field; later
        // calls skip straight to the return.
        if (dialog == null) {
            dialog = new DialogVersionBack(context, R.style.custom_progress);
            dialog.setTitle("");
            dialog.setContentView(R.layout.dialog_version);
            TextView tvDialogVersionMsg = dialog.findViewById(R.id.tv_dialogVersion_msg);
            ImageView ivDialogVersionClose = dialog.findViewById(R.id.iv_dialogVersion_close);
            TextView tvDialogVersionConfirm = dialog.findViewById(R.id.tv_dialogVersion_confirm);
            ivDialogVersionClose.setVisibility(View.INVISIBLE);
            tvDialogVersionMsg.setText(TextUtils.isEmpty(msg)? "发现新版本,请更新":msg);
            tvDialogVersionConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogVersionBack.Hide();
                    listener.onCallback(v);
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(lp);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    public static void Hide() {
        // The field is cleared only when the dialog is showing, so a held dialog that is not
        // visible is kept, and the next Show returns it without showing it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
