/*
 * Shows the consent agreement as one shared modal dialog kept in a static field. Show builds and
 * displays it only when none exists, and Hide dismisses it and clears the field so the next Show
 * builds a fresh one. The two links in the text only write a log line. Cancelling by back key or
 * outside touch is turned off, so inside the dialog the confirm button is the only control that
 * closes it.
 */
package com.dj.conslehome.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dj.conslehome.R;
import com.dj.conslehome.utils.ListenerUtils;
import com.dj.conslehome.utils.UtilsBox;

public class DialogAgreement extends android.app.Dialog {
    public static DialogAgreement dialog;
    /**
     * Static so the span colour callbacks can reach it; each new instance overwrites it with its
     * own context.
     */
    private static Context mContext;

    public DialogAgreement(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * While an instance exists, later calls return it unchanged and ignore the new context and
     * listener.
     */
    public static DialogAgreement Show(Context context, final ListenerUtils.OnViewListener onViewListener) {
        if (dialog == null) {
            dialog = new DialogAgreement(context, R.style.custom_progress);
            dialog.setTitle("");
            dialog.setContentView(R.layout.dialog_agreement);
            TextView content = dialog.findViewById(R.id.tv_dialogAgreement_content);
            TextView confirm = dialog.findViewById(R.id.tv_dialogAgreement_confirm);
            //用户协议、隐私政策做超链接
            SpannableStringBuilder builder = new SpannableStringBuilder("1.在浏览使用时，我们会收集、使用设备标识信息用于推荐。\n2.我们可能会申请位置权限，用于帮助丰富信息推荐维度。\n3.你可以查看完整版《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n\n如果你同意请点击下面的按钮以接受我们的服务。");
            ClickableSpan userClickable = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    UtilsBox.Log("用户协议");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Only the colour is set, without calling super, so the link text is not
                    // underlined the way the default span would draw it.
                    ds.setColor(ContextCompat.getColor(mContext, R.color.red)); // 设置超链接颜色
                }
            };

            ClickableSpan privacyClickable = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    UtilsBox.Log("隐私政策");

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(mContext, R.color.red)); // 设置超链接颜色
                }
            };
            //设置部分文字点击事件
            builder.setSpan(userClickable, 67, 73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both spans use fixed character offsets into the literal above, with exclusive end
            // offsets, so editing that text shifts which characters act as links.
            builder.setSpan(privacyClickable, 74, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(builder);
            //设置内容可响应超链接
            content.setMovementMethod(LinkMovementMethod.getInstance());
            //设置点击背景透明
            content.setHighlightColor(Color.TRANSPARENT);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hide runs before the callback, so the static field is already null when the
                    // listener runs and a Show from inside it builds a new dialog.
                    Hide();
                    onViewListener.onCallback(view);
                }
            });
            //点击空白,不关闭对话框
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            //改变对话框属性，居中显示
            @SuppressLint("DefaultLocale") WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            //重设该对话框显示样式；
            lp.gravity = Gravity.CENTER;
            //背景变暗
            WindowManager.LayoutParams parentParams = dialog.getWindow().getAttributes();
            parentParams.dimAmount = 0.5f;
            // Both getAttributes calls return the window's own parameters object, so the gravity
            // set on lp is applied here too, along with the dim amount.
            dialog.getWindow().setAttributes(parentParams);
            if (!dialog.isShowing())
                dialog.show();

        }
        return dialog;

    }




    public static void Hide() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                // The field is cleared only when the dialog was showing; a dialog that exists but
                // is hidden stays stored and is returned by the next Show.
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
