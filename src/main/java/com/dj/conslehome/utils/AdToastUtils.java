/*
 * Shows a message as a long-duration custom toast at the bottom center of the screen, replacing
 * any toast this class showed before. showToast ignores a null context or an empty message,
 * cancels the stored toast, then builds a Customtoast from the item_ad_toast layout and shows it.
 * Any exception, such as one from calling it off the main thread, is caught and logged.
 */
package com.dj.conslehome.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.conslehome.R;

public class AdToastUtils {

    private static Toast toast;

    /*
     * 底部居中-自定义长时间toast
     */
    public static void showToast(Context mContext, String msg) {
        if (mContext == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = new Customtoast(mContext, msg);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            UtilsBox.Log("可能在子线程调了Toast");
        }
    }

    private static class Customtoast extends Toast {
        public Customtoast(Context context, String text) {
            super(context);
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.item_ad_toast, null);
            TextView tv = v.findViewById(R.id.textView_toast);
            tv.setText(text);
            this.setDuration(LENGTH_LONG);
            this.setView(v);
            // The vertical offset from the bottom edge is whatever UtilsBox.px2mm returns for 180
            // with this context.
            this.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, UtilsBox.px2mm(context, 180));//直接px转换
        }
    }

}
